package com.belvirex.androidmysdk.setting.bean.samba

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

/**
 * 设置Samba存储开关
 */
data class SetSambaStoreSwitchReq (
    var store_switch: Int
) : PublicMqttBean()
