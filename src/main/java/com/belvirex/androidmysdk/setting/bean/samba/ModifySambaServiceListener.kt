package com.belvirex.androidmysdk.setting.bean.samba

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean

/** The device's answer (status 0 = done). */
interface ModifySambaServiceListener {
    fun getResultData(bean: CommonPublicMqttRespBean)
}
