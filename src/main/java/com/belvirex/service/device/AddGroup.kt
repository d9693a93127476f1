/*
 * Creates a named group by sending the name with the base parameters, then passes the returned
 * data or the error code and message to an optional listener.
 */
package com.belvirex.service.device

import com.belvirex.sdk.http.ApiCreator
import com.belvirex.sdk.http.bean.ApiResult
import com.belvirex.sdk.http.callApi
import com.belvirex.service.ServiceApi
import com.belvirex.service.utils.HttpUtils

suspend fun addGroup(groupName: String, listener: AddGroupResultListener?) {
    val baseParam = HttpUtils.createBaseParams()
    baseParam["groupingName"] = groupName
    val apiResult = callApi { ApiCreator.create(ServiceApi::class.java).addGrouping(baseParam) }
    when (apiResult) {
        is ApiResult.Success -> {
            // The listener receives the whole response data unchanged.
            listener?.onSuccess(apiResult.data)
        }
        is ApiResult.Error -> {
            listener?.onFailure(apiResult.code, apiResult.message)
        }
    }
}
