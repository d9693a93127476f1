/*
 * Request bean extending PublicMqttBean that pairs an integer video on/off switch with its
 * ScheduleBean schedule.
 */
package com.belvirex.androidmysdk.setting.bean.timePeriodPlan

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean

data class SetShuttingDownTimePeriodReq(
        var video_on_off_switch: Int,
        var video_on_off_schedule: ScheduleBean
) : PublicMqttBean()
