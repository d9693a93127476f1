/*
 * Wraps a WDR mode listener; the integer code is forwarded unchanged to the original listener from
 * within the lambda given to handleSuccessCallback.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.setting.hdr.SetWdrModeListener

class WdrModeSwitchWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetWdrModeListener
): SetWdrModeListener {

    override fun getResultData(code: Int) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(code)
        }
    }
}
