/*
 * Requests a device's access progress by device id and device_sk through ServiceApi, reporting the
 * returned data or error to an optional listener. The two overloads build different parameter
 * sets.
 */
package com.belvirex.service.device

import com.belvirex.sdk.http.ApiCreator
import com.belvirex.sdk.http.bean.ApiResult
import com.belvirex.sdk.http.callApi
import com.belvirex.service.ServiceApi
import com.belvirex.service.utils.HttpUtils

suspend fun queryDeviceAccessProgress(uid:String,deviceSk:String,listener: QueryProgressListener?){
    val params = HttpUtils.createBaseParams()
    params["device_id"] = uid
    params["device_sk"] = deviceSk
    // The flag is sent as the string "false", not a Boolean, and this overload sends no bind_cert.
    params["enable_verify"] = "false"
    val result = callApi { ApiCreator.createApi(ServiceApi::class.java).queryDeviceAccessProgress(params) }
    // A null listener drops the outcome, and any other ApiResult falls through silently.
    when(result){
        is ApiResult.Success -> {
            listener?.onSuccess(result.data)
        }
        is ApiResult.Error -> {
            listener?.onFailure(result.code, result.message)
        }
        else -> {
        }
    }
}

/**
 * This overload sends bind_cert instead of enable_verify, with the same device id and secret keys.
 */
suspend fun queryDeviceAccessProgress(uid:String,deviceSk:String,bindCert:String,listener: QueryProgressListener?){
    val params = HttpUtils.createBaseParams()
    params["device_id"] = uid
    params["device_sk"] = deviceSk
    params["bind_cert"] = bindCert
    val result = callApi { ApiCreator.createApi(ServiceApi::class.java).queryDeviceAccessProgress(params) }
    when(result){
        is ApiResult.Success -> {
            listener?.onSuccess(result.data)
        }
        is ApiResult.Error -> {
            listener?.onFailure(result.code, result.message)
        }
        else -> {
        }
    }
}
