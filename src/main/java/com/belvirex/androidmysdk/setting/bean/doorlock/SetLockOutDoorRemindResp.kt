package com.belvirex.androidmysdk.setting.bean.doorlock

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

/**
 *门锁设备外出提醒响应数据模型
 */
data class SetLockOutDoorRemindResp(
        var dl_reminder_for_goout: Int = 0,
        var dl_voice_id: Int = 0
):PublicMqttRespBean()
