/*
 * Wraps a doorbell ring attribute listener so the response bean goes through SettingHelp's loading
 * listener wrapper for one loading operation.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.doorbell.SetDoorbellAttrListener
import com.belvirex.androidmysdk.setting.bean.doorbell.SetDoorbellAttrResp

/**
 * Hands the result to [original] through SettingHelp's loading listener wrapper.
 */
class DoorbellRingAttrWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetDoorbellAttrListener
) : SetDoorbellAttrListener {
    override fun getResultData(bean: SetDoorbellAttrResp) {
        // Passing this wrapper rather than original lets handleSuccessCallback match the callback
        // to the listener built for operation.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this@DoorbellRingAttrWrapper) {
            original.getResultData(bean)
        }
    }
}
