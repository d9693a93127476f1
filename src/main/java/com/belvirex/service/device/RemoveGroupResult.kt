/*
 * Deletes a group and returns the raw BaseResponse without a listener.
 */
package com.belvirex.service.device

import com.belvirex.sdk.http.bean.BaseResponse
import com.belvirex.sdk.http.createMainApi
import com.belvirex.service.ServiceApi

suspend fun removeGroupResult(params: MutableMap<String, Any>, groupId: Int) : BaseResponse {
    // This writes into the caller's own map.
    params["groupingId"] = groupId
    return ServiceApi::class.createMainApi().deleteGrouping(params)
}
