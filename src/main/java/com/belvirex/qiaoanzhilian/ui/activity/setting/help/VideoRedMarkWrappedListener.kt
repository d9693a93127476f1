/*
 * Relays the integer result of a recording red mark setting to the original listener through the
 * SettingHelp loading listener wrapper.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.recStream.SetRecRedMarkListener

class VideoRedMarkWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetRecRedMarkListener
): SetRecRedMarkListener {
    override fun getResultData(value: Int) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(value)
        }
    }
}
