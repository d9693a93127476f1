package com.belvirex.androidmysdk.setting.bean.samba

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean

/** The device's answer to clearing its stored history videos (status 0 = done). */
interface ClearHistoryVideoListener {
    fun getResultData(bean: CommonPublicMqttRespBean)
}
