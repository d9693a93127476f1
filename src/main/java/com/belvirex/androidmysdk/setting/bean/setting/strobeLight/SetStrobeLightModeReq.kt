/*
 * Request setting the alarm light mode as a required Int, with no default value.
 */
package com.belvirex.androidmysdk.setting.bean.setting.strobeLight

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

data class SetStrobeLightModeReq(
    var alarm_light_mode: Int
) : PublicMqttBean()
