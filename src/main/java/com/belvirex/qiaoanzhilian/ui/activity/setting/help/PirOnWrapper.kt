/*
 * Stands in for a SetPirOnListener and sends the PIR-on response through the SettingHelp's loading
 * handler with its LoadingOperation. The handler receives a lambda that passes the response to the
 * original listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.setting.pir.SetPirOnListener
import com.belvirex.androidmysdk.setting.bean.setting.pir.SetPirOnResp

class PirOnWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetPirOnListener
) : SetPirOnListener {
    override fun getResultData(bean: SetPirOnResp) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this, {
            original.getResultData(bean)
        })
    }
}
