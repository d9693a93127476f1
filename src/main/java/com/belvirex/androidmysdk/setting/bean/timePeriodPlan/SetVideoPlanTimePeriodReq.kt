/*
 * Builds a request that sets the recording mode and the weekly recording schedule.
 */
package com.belvirex.androidmysdk.setting.bean.timePeriodPlan

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean

/**
 * The schedule is non-null and required even when record_type is 0 or 1.
 */
data class SetVideoPlanTimePeriodReq(
    //0：不进行录像
    //1：全天录像
    //2：进行按周计划录像
    var record_type: Int,
    //录像周计划
    var newrecord_schedule: ScheduleBean
) : PublicMqttBean()
