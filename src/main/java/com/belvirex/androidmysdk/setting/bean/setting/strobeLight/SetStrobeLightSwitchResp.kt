/*
 * Response carrying the alarm light switch state as a required Int, extending PublicMqttRespBean.
 */
package com.belvirex.androidmysdk.setting.bean.setting.strobeLight

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

data class SetStrobeLightSwitchResp(
    //0: 关  1：开
    var alarm_light_switch: Int
) : PublicMqttRespBean()
