/*
 * Adds a mutable Int store_time to PublicMqttRespBean; data-class equality compares only it.
 */
package com.belvirex.androidmysdk.setting.bean.samba

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean

data class SetSambaStoreTimeResp (
    var store_time: Int
) : PublicMqttRespBean()
