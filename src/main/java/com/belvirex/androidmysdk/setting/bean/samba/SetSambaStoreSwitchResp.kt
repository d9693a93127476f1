/*
 * Adds a mutable Int store_switch to PublicMqttRespBean; data-class equality compares only it.
 */
package com.belvirex.androidmysdk.setting.bean.samba

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

data class SetSambaStoreSwitchResp (
    var store_switch: Int
) : PublicMqttRespBean()
