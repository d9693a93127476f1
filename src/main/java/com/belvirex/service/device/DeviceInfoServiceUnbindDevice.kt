/*
 * Unbinds a device through the bind/unbind API call. The request carries operation "1", the device
 * id and the time zone and language parameters, and the result is reported to the listener.
 */
package com.belvirex.service.device

import com.belvirex.androidmysdk.util.CommonUtil
import com.belvirex.sdk.http.ApiCreator
import com.belvirex.sdk.http.bean.ApiResult
import com.belvirex.sdk.http.callApi
import com.belvirex.service.ServiceApi
import com.belvirex.service.utils.HttpUtils

//解绑设备
suspend fun unbindDevice(deviceId: String, listener: UnbindDeviceListener?) {
    // The device id goes to createBaseParams and is also put explicitly under device_id.
    val paramsObject = HttpUtils.createBaseParams(deviceId)
    paramsObject.put("operation", "1")
    paramsObject.put("device_id", deviceId)
    paramsObject.put("env_params", CommonUtil.getTimeZoneAndLaunge())
    val result = callApi {
        ApiCreator.create(ServiceApi::class.java).bindUnbindDevice(paramsObject)
    }
    when (result) {
        is ApiResult.Success -> listener?.onSuccess()
        is ApiResult.Error -> listener?.onFailure(result.code, result.message)
    }
}
