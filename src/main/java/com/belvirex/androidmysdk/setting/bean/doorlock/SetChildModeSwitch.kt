package com.belvirex.androidmysdk.setting.bean.doorlock

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

/**
 *  门锁设备儿童模式设备请求数据模型
 */

data class SetChildModeSwitch(var child_lock_status:Int):PublicMqttBean()
