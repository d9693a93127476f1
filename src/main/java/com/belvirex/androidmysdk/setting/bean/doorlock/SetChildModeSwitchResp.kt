package com.belvirex.androidmysdk.setting.bean.doorlock

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

/**
 *  门锁设备儿童模式设备响应数据模型
 */

data class SetChildModeSwitchResp(var child_lock_status:Int):PublicMqttRespBean()
