/*
 * Pairs a nullable integer mode with a nullable ScheduleBean on top of PublicMqttRespBean's
 * fields.
 */
package com.belvirex.androidmysdk.setting.bean.pricacyMask

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean

/**
 * Both properties may be null, so readers must check each before use.
 */
data class PrivacyMaskSetResp(
    var ptz_hide_mode: Int?,
    val ptz_hide_schedule: ScheduleBean?
) : PublicMqttRespBean()
