/*
 * Renames a device group by sending the base parameters plus the group id and new name through
 * callApi, then reporting the outcome to an optional listener.
 */
package com.belvirex.service.device

import com.belvirex.sdk.http.bean.ApiResult
import com.belvirex.sdk.http.callApi
import com.belvirex.service.utils.HttpUtils

suspend fun modifyGroupName(groupId: Int, newGroupName: String, listener: ModifyGroupNameListener?){
    val params = HttpUtils.createBaseParams()
    params["groupingId"] = groupId
    params["groupingName"] = newGroupName
    val result = callApi { modifyGroupNameCallResult(params) }
    // A result that is neither Success nor Error reaches no listener callback.
    when(result){
        is ApiResult.Success -> {
            listener?.onSuccess()
        }
        is ApiResult.Error -> {
            listener?.onFailure(result.code, result.message)
        }
        else -> {
        }
    }
}
