package com.belvirex.androidmysdk.setting.bean.doorlock

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

/**
 *  门锁设备夜视模式响应数据模型
 */

data class SetLockNightModelResp(
        var night_vision_mode:Int,
        var night_vision_strategy:Int
):PublicMqttRespBean()
