/*
 * Adds a mutable Sensor433Bean list, deletelist, to PublicMqttRespBean; equality compares that
 * list only.
 */
package com.belvirex.androidmysdk.setting.bean.sensor

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

data class DeleteSensorResp (
    var deletelist: List<Sensor433Bean>
) : PublicMqttRespBean()
