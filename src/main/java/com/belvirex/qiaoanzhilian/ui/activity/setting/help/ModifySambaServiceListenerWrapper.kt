/*
 * Wraps a Samba-service modify listener so the MQTT response bean reaches the original listener
 * through the setting helper's success handling.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.samba.ModifySambaServiceListener

class ModifySambaServiceListenerWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: ModifySambaServiceListener
) : ModifySambaServiceListener {

    override fun getResultData(bean: CommonPublicMqttRespBean) {
        // The bean is forwarded exactly as received; nothing here inspects or changes it.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(bean)
        }
    }
}
