package com.belvirex.androidmysdk.setting.bean.doorlock

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

/**
 *  门锁设备外出提醒请求数据模型
 */
data class  SetLockOutDoorRemindReq(
        var dl_reminder_for_goout: Int = 0,
        var url: String? = null,
        var action:String? = null,
        var dl_voice_id:Int? = 0
):PublicMqttBean()
