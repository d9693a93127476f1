/*
 * Forwards a fill light mode result to the wrapped listener with no loading wrapper, operation or
 * toast.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.lightPattern.SetFillLightModeListener
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetFillLightModeResp

/**
 * Passes the result straight to [original].
 */
class FillLightModeWrapper(
    private val original: SetFillLightModeListener
) : SetFillLightModeListener {
    override fun getResultData(setFillLightModeResp: SetFillLightModeResp) {
        // The response is passed on untouched and at once.
        original.getResultData(setFillLightModeResp)
    }
}
