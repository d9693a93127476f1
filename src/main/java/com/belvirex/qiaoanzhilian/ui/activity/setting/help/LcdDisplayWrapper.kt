/*
 * Decorates a SetLcdDisplayListener so LCD display responses reach the caller's listener only
 * through the settings loading handler.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.videoCall.SetLcdDisplayListener
import com.belvirex.androidmysdk.setting.bean.videoCall.SetLcdDisplayResp

class LcdDisplayWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetLcdDisplayListener
): SetLcdDisplayListener {
    override fun getResultData(value: SetLcdDisplayResp) {
        help.loadingListenerWrapper.handleSuccessCallback(
            operation,
            this
        ) {
            original.getResultData(value)
        }

    }

}
