package com.belvirex.androidmysdk.setting.bean.sensor

/** The device's answer to pairing: status 0 still waiting, 1 paired (alivelist: all sensors). */
interface AddSensorListener {
    fun getResultData(bean: AddSensorResp)
}
