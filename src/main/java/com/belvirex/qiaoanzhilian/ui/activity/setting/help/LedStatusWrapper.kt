/*
 * Wraps a LedStatusListener whose result is a plain Int code. The code is passed on unchanged, but
 * only from the callback that the settings loading handler may run.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.ledStatus.LedStatusListener

class LedStatusWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: LedStatusListener
): LedStatusListener {
    override fun getResultData(code: Int) {
        help.loadingListenerWrapper.handleSuccessCallback(
            operation,
            this
        ) {
            original.getResultData(code)
        }
    }
}
