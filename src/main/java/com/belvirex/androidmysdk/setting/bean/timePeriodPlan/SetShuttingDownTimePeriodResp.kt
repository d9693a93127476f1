/*
 * Holds a reply's video on/off switch value together with its weekly schedule.
 */
package com.belvirex.androidmysdk.setting.bean.timePeriodPlan

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean

/**
 * Generated equals covers only these two properties, not inherited ones.
 */
data class SetShuttingDownTimePeriodResp(
    var video_on_off_switch: Int,
    //视频开关周计划
    var video_on_off_schedule: ScheduleBean
) : PublicMqttRespBean()
