package com.belvirex.androidmysdk.setting.bean.sensor

/** The device's answer to deleting sensors (deletelist: the sensors it still has). */
interface DeleteSensorListener {
    fun getResultData(bean: DeleteSensorResp)
}
