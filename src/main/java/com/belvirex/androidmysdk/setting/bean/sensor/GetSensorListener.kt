package com.belvirex.androidmysdk.setting.bean.sensor

/** The 433 MHz sensors paired with the device. */
interface GetSensorListener {
    fun getResultData(bean: GetSensorResp)
}
