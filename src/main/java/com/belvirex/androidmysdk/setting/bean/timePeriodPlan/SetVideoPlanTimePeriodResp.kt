/*
 * Holds the reply's recording mode and weekly recording schedule.
 */
package com.belvirex.androidmysdk.setting.bean.timePeriodPlan

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean

/**
 * Same fields as SetVideoPlanTimePeriodReq, but on the response base.
 */
data class SetVideoPlanTimePeriodResp(
    //0：不进行录像
    //1：全天录像
    //2：进行按周计划录像
    var record_type: Int,
    //录像周计划
    var newrecord_schedule: ScheduleBean
) : PublicMqttRespBean()
