package com.belvirex.androidmysdk.setting.bean.sensor

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

//删除
data class DeleteSensorReq(
    var deletelist: List<Sensor433Bean>
) : PublicMqttBean()
