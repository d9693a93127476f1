/*
 * Brightness request with mode, level and index, all plain integers with no range checks here.
 */
package com.belvirex.androidmysdk.setting.bean.lightPattern

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

data class SetLightBrightnessReq(
    var lighting_mode: Int,        // int 灯模式id
    var lighting_level: Int,
    var lighting_index: Int
): PublicMqttBean()
