/*
 * Response with the same mode and schedule fields as the request; the schedule is nullable, so
 * check it before use.
 */
package com.belvirex.androidmysdk.setting.bean.lightPattern

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean

data class SetFillLightModeResp(
    var filllight_mode: Int,
    var filllight_time: ScheduleBean?
): PublicMqttRespBean()
