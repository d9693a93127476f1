package com.belvirex.androidmysdk.setting.bean.doorlock

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

/**
 * 门锁设备录像分包设置请求数据模型
 */

data class LockDoorRecordModeReq (
        var dl_record_type:Int,
        var dl_record_duration:Int
):PublicMqttBean()
