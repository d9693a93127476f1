/*
 * Brightness response: unlike the request it has no index field, and it may carry a config list
 * that defaults to null.
 */
package com.belvirex.androidmysdk.setting.bean.lightPattern

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.doorbell.LightingConfigs

data class SetLightBrightnessResp(
    var lighting_mode: Int,        // int 灯模式id
    var lighting_level: Int,
    val lighting_configs: List<LightingConfigs>? = null     // array 灯模式信息
): PublicMqttRespBean()
