/*
 * Request payload with a fill-light mode number and an optional schedule, extending the shared
 * MQTT request base.
 */
package com.belvirex.androidmysdk.setting.bean.lightPattern

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean

data class SetFillLightModeReq(
    var filllight_mode: Int,
    var filllight_time: ScheduleBean?
): PublicMqttBean()
