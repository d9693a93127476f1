/*
 * Lets a caller's SetLightPatternTimeListener receive light-pattern schedule replies only after
 * they pass through the loading handler held by SettingHelp.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightPatternTimeListener
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightPatternTimeResp

class LightModeScheduleWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetLightPatternTimeListener
): SetLightPatternTimeListener {

    override fun getResultData(setLightPatternTimeResp: SetLightPatternTimeResp) {
        help.loadingListenerWrapper.handleSuccessCallback(
            operation,
            this
        ) {
            // The response object is forwarded as received, and this wrapper does not inspect it.
            original.getResultData(setLightPatternTimeResp)
        }

    }
}
