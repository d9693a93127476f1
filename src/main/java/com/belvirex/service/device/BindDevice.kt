/*
 * Binds a device by copying the DeviceBindParams fields into the base parameters, adding
 * CommonUtil's env_params value and calling the endpoint shared with unbinding. The listener then
 * receives the response's bodyInfo or the error.
 */
package com.belvirex.service.device

import com.belvirex.androidmysdk.util.CommonUtil
import com.belvirex.sdk.http.ApiCreator
import com.belvirex.sdk.http.bean.ApiResult
import com.belvirex.sdk.http.callApi
import com.belvirex.service.ServiceApi
import com.belvirex.service.utils.HttpUtils

suspend fun bindDevice(bindParams: DeviceBindParams, listener: BingDeviceListener?) {
    val baseParam = HttpUtils.createBaseParams()
    // The operation flag is sent as the string "0" on the endpoint that bind and unbind share.
    baseParam["operation"] = "0"
    baseParam["device_id"] = bindParams.deviceId
    baseParam["device_sk"] = bindParams.deviceSk
    baseParam["bind_cert"] = bindParams.bindCert
    baseParam["bind_type"] = bindParams.bindType
    baseParam["device_name"] = bindParams.deviceName
    baseParam["env_params"] = CommonUtil.getTimeZoneAndLaunge()
    val apiResult = callApi { ApiCreator.create(ServiceApi::class.java).bindUnbindDevice(baseParam) }
    when (apiResult) {
        is ApiResult.Success -> {
            val result = apiResult.data.bodyInfo
            // A missing body still counts as success, reported with an empty BoundInfo
            result?.let {
                listener?.onSuccess(it)
            } ?: listener?.onSuccess(BoundInfo())
        }
        is ApiResult.Error -> {
            // Errors are passed through with the code and message that callApi supplied.
            listener?.onFailure(apiResult.code, apiResult.message)
        }
    }
}
