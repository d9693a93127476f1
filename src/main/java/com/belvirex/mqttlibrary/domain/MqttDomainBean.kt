/*
 * Holds the MQTT host chosen for one cluster id, with an optional expiry time in milliseconds.
 */
package com.belvirex.mqttlibrary.domain

import java.io.Serializable

data  class MqttDomainBean(
    val mongoClusterId:String,
    var url:String,
    var expireTime:Long? = null
):Serializable
