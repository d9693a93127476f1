/*
 * Forwards a GB/T result code to the wrapped listener directly, with no loading wrapper.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.gbt.SetGbtResultListener

/**
 * Passes the result straight to [original].
 */
class GbtDataWrapper(private val original: SetGbtResultListener) : SetGbtResultListener {
    override fun getResultData(code: Int) {
        original.getResultData(code)
    }
}
