/*
 * Request bean extending PublicMqttBean that carries the alarm-light schedule as a ScheduleBean.
 */
package com.belvirex.androidmysdk.setting.bean.timePeriodPlan

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean

data class SetFlashPlanTimePeriodReq(
        var alarm_light_schedule: ScheduleBean
) : PublicMqttBean()
