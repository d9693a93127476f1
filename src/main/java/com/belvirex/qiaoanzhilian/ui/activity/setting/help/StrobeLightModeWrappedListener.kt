/*
 * Sits between the SDK and a strobe light mode listener, handing each result to the SettingHelp
 * loading listener wrapper together with the loading operation it was made for.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.setting.strobeLight.SetStrobeLightModeListener
import com.belvirex.androidmysdk.setting.bean.setting.strobeLight.SetStrobeLightModeResp

class StrobeLightModeWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetStrobeLightModeListener
): SetStrobeLightModeListener {
    override fun getResultData(bean: SetStrobeLightModeResp) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(bean)
        }
    }
}
