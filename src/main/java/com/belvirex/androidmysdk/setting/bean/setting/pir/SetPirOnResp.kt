package com.belvirex.androidmysdk.setting.bean.setting.pir

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

/**
 * The PIR sensor switch the device now has (0 off, 1 on).
 */
data class SetPirOnResp(
    var pir: Int
) : PublicMqttRespBean()
