/*
 * Response bean extending PublicMqttRespBean that holds the returned flood-light schedule as a
 * ScheduleBean.
 */
package com.belvirex.androidmysdk.setting.bean.timePeriodPlan

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean

data class SetLightTimePeriodResp(
        var newflood_light_schedule: ScheduleBean
) : PublicMqttRespBean()
