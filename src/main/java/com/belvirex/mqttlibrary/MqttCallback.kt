package com.belvirex.mqttlibrary

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * Paho callback of one client: hands lost connections and arrived messages (payload as UTF-8 text)
 * on to the message callback together with the client's server URI.
 */
class MqttCallback(
    private val serverUri: String,
    private val callback: MqttMessageCallback
) : MqttCallbackExtended {

    override fun connectComplete(reconnect: Boolean, serverURI: String?) {
    }

    override fun connectionLost(cause: Throwable?) {
        callback.onConnectionLost(serverUri, cause)
    }

    override fun messageArrived(topic: String, message: MqttMessage) {
        callback.onMessageReceived(topic, String(message.payload, Charsets.UTF_8))
    }

    override fun deliveryComplete(token: IMqttDeliveryToken?) {
    }
}
