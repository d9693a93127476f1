package com.belvirex.androidmysdk.setting.bean.doorlock

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

/**
 *  门锁设备夜视模式请求数据模型
 */

data class SetLockNightModelReq(
        var night_vision_mode:Int,
        var night_vision_strategy:Int
):PublicMqttBean()
