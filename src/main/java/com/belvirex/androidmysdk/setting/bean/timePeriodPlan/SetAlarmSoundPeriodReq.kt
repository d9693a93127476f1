/*
 * Request bean extending PublicMqttBean that carries the alarm-sound schedule as a ScheduleBean.
 */
package com.belvirex.androidmysdk.setting.bean.timePeriodPlan

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean

data class SetAlarmSoundPeriodReq(
        var sound_alarm_schedule: ScheduleBean
) : PublicMqttBean()
