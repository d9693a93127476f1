/*
 * Routes intelligent-linkage switch results through the settings loading handler before they can
 * reach the listener the caller supplied.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.setting.intelligentLinkage.SetIntelligentLinkSwitchListener

class IntelligentLinkageSwitchWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetIntelligentLinkSwitchListener
): SetIntelligentLinkSwitchListener {
    override fun getResultData(bean: CommonPublicMqttRespBean) {
        // The handler receives the pending operation and this wrapper, not the wrapped listener
        // itself.
        help.loadingListenerWrapper.handleSuccessCallback(
            operation,
            this
        ) {
            // This runs only if handleSuccessCallback invokes the lambda, because the wrapped
            // listener is never called directly.
            original.getResultData(bean)
        }
    }
}
