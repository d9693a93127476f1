package com.belvirex.mqttlibrary

import javax.net.ssl.SSLSocketFactory

/**
 * One MQTT cluster the app connects to: its mongo cluster id, broker URI ("ssl://host:port"),
 * the socket factory holding the cluster's CA (null: the system's trust), and the topics to
 * subscribe once connected.
 */
open class DeviceMqttBean(
    var mongoClusterId: String?,
    var serverUri: String,
    var sslSocketFactory: SSLSocketFactory?,
    var subscriptionTopics: List<String>?
)
