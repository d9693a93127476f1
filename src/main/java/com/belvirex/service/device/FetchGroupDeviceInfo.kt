/*
 * Passes the caller-built params straight to the grouping-devices query and reports the result
 * data, or the error code and message, to the listener; a null listener discards the outcome.
 */
package com.belvirex.service.device

import com.belvirex.sdk.http.ApiCreator
import com.belvirex.sdk.http.bean.ApiResult
import com.belvirex.sdk.http.callApi
import com.belvirex.service.ServiceApi

@JvmSynthetic
suspend fun fetchGroupDeviceInfo(listener: GroupDeviceInfoResultListener?, params: Map<String, Any>) {
    when (val result = callApi { ApiCreator.create(ServiceApi::class.java).queryGroupingDevices(params) }) {
        is ApiResult.Success -> {
            listener?.onSuccess(result.data.data)
        }
        is ApiResult.Error -> {
            listener?.onFailure(result.code, result.message)
        }
    }
}
