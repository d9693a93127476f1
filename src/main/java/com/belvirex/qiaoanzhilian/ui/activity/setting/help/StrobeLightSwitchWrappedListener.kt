/*
 * Wraps a strobe light switch listener: each result is passed to handleSuccessCallback with the
 * operation and this wrapper, and the lambda given there forwards the response unchanged to the
 * original listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.setting.strobeLight.SetStrobeLightSwitchListener
import com.belvirex.androidmysdk.setting.bean.setting.strobeLight.SetStrobeLightSwitchResp

class StrobeLightSwitchWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetStrobeLightSwitchListener
): SetStrobeLightSwitchListener {
    override fun getResultData(bean: SetStrobeLightSwitchResp) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(bean)
        }
    }
}
