/*
 * Passes each warm light integer result, tagged with its loading operation, through the
 * SettingHelp loading listener wrapper on to the original listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.lightPattern.SetWarmLightListener

class WarmLightWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetWarmLightListener
): SetWarmLightListener {
    override fun getResultData(value: Int) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(value)
        }
    }
}
