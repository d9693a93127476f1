/*
 * Request setting the alarm light switch as a required Int, with no default value.
 */
package com.belvirex.androidmysdk.setting.bean.setting.strobeLight

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

data class SetStrobeLightSwitchReq(
    //0: 关  1：开
    var alarm_light_switch: Int
) : PublicMqttBean()
