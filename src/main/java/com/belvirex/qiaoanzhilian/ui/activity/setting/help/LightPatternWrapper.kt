/*
 * Puts the settings loading handler between light-pattern set replies, which arrive as
 * CommonPublicMqttRespBean, and the listener the caller originally supplied.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightPatternListener

class LightPatternWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetLightPatternListener
): SetLightPatternListener {

    override fun getResultData(bean: CommonPublicMqttRespBean) {
        // Every argument except the reply is fixed at construction, so one wrapper instance is
        // tied to one loading operation.
        help.loadingListenerWrapper.handleSuccessCallback(
            operation,
            this
        ) {
            original.getResultData(bean)
        }
    }
}
