/*
 * Queries device details with a parameter map that the caller builds, and passes only the first
 * returned record to the listener.
 */
package com.belvirex.service.device

import com.belvirex.sdk.http.ApiCreator
import com.belvirex.sdk.http.bean.ApiResult
import com.belvirex.sdk.http.callApi
import com.belvirex.service.ServiceApi

suspend fun getDeviceDetail(listener: DeviceDetailResultListener?, params: MutableMap<String, Any>) {
    val apiResult = callApi { ApiCreator.create(ServiceApi::class.java).queryDeviceInfo(params) }
    when (apiResult) {
        is ApiResult.Success -> {
            val data = apiResult.data.data
            // A null or empty list is reported as a failure with the local code "no data" rather
            // than a server error.
            if (data == null || data.isEmpty()) {
                listener?.onFailure("no data","data is null")
            } else {
                listener?.onSuccess(data[0])
            }
        }
        is ApiResult.Error -> {
            listener?.onFailure(apiResult.code, apiResult.message)
        }
    }
}
