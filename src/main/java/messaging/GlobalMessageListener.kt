package messaging

import com.belvirex.androidmysdk.setting.base.MessageListenerHandler
import com.belvirex.mqttlibrary.MqttMessageCallback
import com.belvirex.sdk.logger.LogUtils

/**
 * The one MQTT callback of the SDK: every device message goes to the waiting setting listener
 * (MessageListenerHandler) and to the listeners registered with MessageRouter.
 */
class GlobalMessageListener : MqttMessageCallback {

    override fun onConnectionLost(clusterId: String, cause: Throwable?) {
        LogUtils.w("MYSDK-MQTT-GlobalMessageListener", "连接断开: $clusterId ${cause?.message ?: ""}")
    }

    override fun onMessageReceived(topic: String, message: String) {
        MessageListenerHandler.tranSettingResponseEvent(message)
        MessageRouter.route(message)
    }
}
