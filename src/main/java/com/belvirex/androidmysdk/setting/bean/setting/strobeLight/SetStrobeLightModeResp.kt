/*
 * Response returning the alarm light mode as a required Int, extending PublicMqttRespBean.
 */
package com.belvirex.androidmysdk.setting.bean.setting.strobeLight

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

data class SetStrobeLightModeResp(
    var alarm_light_mode: Int
) : PublicMqttRespBean()
