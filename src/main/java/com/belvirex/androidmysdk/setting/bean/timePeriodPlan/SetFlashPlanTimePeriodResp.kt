/*
 * Response bean extending PublicMqttRespBean that holds the returned alarm-light schedule as a
 * ScheduleBean.
 */
package com.belvirex.androidmysdk.setting.bean.timePeriodPlan

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean

data class SetFlashPlanTimePeriodResp(
        var alarm_light_schedule: ScheduleBean
) : PublicMqttRespBean()
