/*
 * Request bean extending PublicMqttBean that carries the flood-light schedule as a ScheduleBean.
 */
package com.belvirex.androidmysdk.setting.bean.timePeriodPlan

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean

data class SetLightTimePeriodReq(
        var newflood_light_schedule: ScheduleBean
) : PublicMqttBean()
