/*
 * Adds a mutable Int store_time to PublicMqttBean; generated equals and hashCode use only it.
 */
package com.belvirex.androidmysdk.setting.bean.samba

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean

data class SetSambaStoreTimeReq (
    var store_time: Int
) : PublicMqttBean()
