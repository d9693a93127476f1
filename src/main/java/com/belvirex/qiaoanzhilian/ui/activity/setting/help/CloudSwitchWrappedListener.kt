/*
 * Wraps a SetCloudSwitchListener; the MQTT response bean is not passed on directly but handed,
 * inside a lambda, to handleSuccessCallback with the operation and this wrapper, so forwarding
 * depends on that call.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.setting.cloud.SetCloudSwitchListener

class CloudSwitchWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation?,
    private val original: SetCloudSwitchListener
) : SetCloudSwitchListener {
    override fun getResultData(bean: CommonPublicMqttRespBean) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(bean)
        }
    }
}
