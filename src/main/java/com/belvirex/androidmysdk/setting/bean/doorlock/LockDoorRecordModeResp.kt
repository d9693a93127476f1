package com.belvirex.androidmysdk.setting.bean.doorlock

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

/**
 *  门锁设备录像分包设置响应数据模型
 */

data class LockDoorRecordModeResp (
        var dl_record_type:Int,
        var dl_record_duration:Int
):PublicMqttRespBean()
