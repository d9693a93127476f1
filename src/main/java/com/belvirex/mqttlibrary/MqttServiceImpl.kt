/*
 * Implements MqttInterface as a stateless facade: each method forwards to MqttBasicHelp, or for
 * URL lookup to MqttDomainHelper, and returns its result unchanged. Methods that take one
 * clusterId first pass it through MqttBasicHelp.normalizeServerUri. The same id therefore reaches
 * the same stored client whether it is used to connect, subscribe, query or disconnect.
 * publishMessage hands its clusterId over as given.
 */
package com.belvirex.mqttlibrary

import com.belvirex.mqttlibrary.domain.MqttDomainHelper
import org.eclipse.paho.android.service.MqttAndroidClient

/**
 * The MQTT service the SDK hands to callers (LiveServiceFactory.mqttService()): the cluster
 * clients kept by MqttBasicHelp, addressed by server URI.
 */
object MqttServiceImpl : MqttInterface {

    override fun initMqtt(
        mqttList: List<DeviceMqttBean>,
        username: String,
        password: String,
        callback: MqttConnectCallback?
    ) {
        // The whole list goes to MqttBasicHelp in one call, and the one username and password
        // serve every cluster in it.
        MqttBasicHelp.initMultiCluster(mqttList, username, password, callback)
    }

    override fun getMqttUrlByMongoClusterId(clusterId: String?): String? =
        MqttDomainHelper.getUrlByMongoClusterId(clusterId)

    /**
     * The shielding flag lives in MqttBasicHelp, so this getter and the setter below read and
     * write that shared field.
     */
    override fun getMqttSslShieldingEnabled(): Boolean = MqttBasicHelp.mqttSslShieldingEnabled

    override fun setMqttSslShieldingEnabled(enable: Boolean) {
        MqttBasicHelp.mqttSslShieldingEnabled = enable
    }

    override fun addSingleCluster(bean: DeviceMqttBean, callback: MqttConnectCallback?) {
        MqttBasicHelp.addSingleCluster(bean, callback)
    }

    override fun getMqttClient(clusterId: String): MqttAndroidClient? =
        MqttBasicHelp.getMqttClient(MqttBasicHelp.normalizeServerUri(clusterId))

    override fun disconnect(clusterId: String) {
        MqttBasicHelp.disconnect(MqttBasicHelp.normalizeServerUri(clusterId))
    }

    override fun disconnectAll() {
        MqttBasicHelp.disconnectAll()
    }

    override fun reconnectAll() {
        MqttBasicHelp.reconnectAll()
    }

    override fun isConnected(clusterId: String): Boolean =
        MqttBasicHelp.isConnected(MqttBasicHelp.normalizeServerUri(clusterId))

    override fun connectMqtt(clusterId: String, callback: MqttConnectCallback?) {
        MqttBasicHelp.connectToServer(MqttBasicHelp.normalizeServerUri(clusterId), callback)
    }

    override fun subscribeToTopic(clusterId: String, topic: String, callback: MqttSubscribeCallback?) {
        // Wraps the single topic in a one-element list, so it takes the same path as
        // subscribeToTopics.
        MqttBasicHelp.subscribeTopics(listOf(topic), MqttBasicHelp.normalizeServerUri(clusterId), callback)
    }

    override fun subscribeToTopics(topics: List<String>, clusterId: String, callback: MqttSubscribeCallback?) {
        MqttBasicHelp.subscribeTopics(topics, MqttBasicHelp.normalizeServerUri(clusterId), callback)
    }

    override fun unsubscribeTopics(topics: List<String>, clusterId: String) {
        MqttBasicHelp.unsubscribeTopics(topics, MqttBasicHelp.normalizeServerUri(clusterId))
    }

    override fun setMessageCallback(callback: MqttMessageCallback?) {
        MqttBasicHelp.setGlobalMessageCallback(callback)
    }

    /** deviceSn names the device: its commands go to the topic qaiot/mqtt/<deviceSn>. */
    override fun publishMessage(deviceSn: String, clusterId: String, message: String, callback: MqttPublishCallback?) {
        MqttBasicHelp.publishMessage(message, MqttConstant.PUBLISH_TOPIC_PRE + deviceSn, clusterId, callback)
    }
}
