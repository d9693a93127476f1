/*
 * Adds a mutable Sensor433Bean list, alivelist, to PublicMqttRespBean; equality compares that list
 * only.
 */
package com.belvirex.androidmysdk.setting.bean.sensor

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

data class AddSensorResp (
    var alivelist: List<Sensor433Bean>
) : PublicMqttRespBean()
