/*
 * Removes a group by id with one API call, then reports success, or the error code and message, to
 * the listener.
 */
package com.belvirex.service.device

import com.belvirex.sdk.http.bean.ApiResult
import com.belvirex.sdk.http.callApi
import com.belvirex.service.utils.HttpUtils

suspend fun removeGroup(listener: RemoveGroupResultListener?, groupId: Int) {
    val parma = HttpUtils.createBaseParams()
    val result = callApi {
        removeGroupResult(parma, groupId)
    }
    // With a null listener the call still runs and its outcome is dropped.
    when (result) {
        is ApiResult.Success -> listener?.onSuccess()
        is ApiResult.Error -> listener?.onFailure(result.code, result.message)
    }
}
