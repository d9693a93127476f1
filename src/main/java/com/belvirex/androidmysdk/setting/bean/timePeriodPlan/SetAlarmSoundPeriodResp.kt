/*
 * Response bean extending PublicMqttRespBean that holds the returned alarm-sound schedule as a
 * ScheduleBean.
 */
package com.belvirex.androidmysdk.setting.bean.timePeriodPlan

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean

data class SetAlarmSoundPeriodResp(
        var sound_alarm_schedule: ScheduleBean
) : PublicMqttRespBean()
