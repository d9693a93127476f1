/*
 * Decorates a DeleteSambaServiceListener so the common MQTT response bean goes through the
 * SettingHelp loading-listener wrapper for one operation before it reaches the original listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.samba.DeleteSambaServiceListener

/**
 * DeleteSambaServiceListener装饰器
 */
class DeleteSambaServiceListenerWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: DeleteSambaServiceListener
) : DeleteSambaServiceListener {
    
    /**
     * Takes the common response bean, not a delete-specific response type.
     */
    override fun getResultData(bean: CommonPublicMqttRespBean) {
        help.loadingListenerWrapper.handleSuccessCallback(
            operation,
            this
        ) {
            original.getResultData(bean)
        }
    }
}
