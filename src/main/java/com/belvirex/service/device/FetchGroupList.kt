/*
 * Fetches the grouping list using only the base request params and reports the list or an error to
 * the optional listener.
 */
package com.belvirex.service.device

import com.belvirex.sdk.http.ApiCreator
import com.belvirex.sdk.http.bean.ApiResult
import com.belvirex.sdk.http.callApi
import com.belvirex.service.ServiceApi
import com.belvirex.service.utils.HttpUtils

@JvmSynthetic
suspend fun fetchGroupList(listener: GetGroupResultListener?) {
    when (val result = callApi {
        // The base params are built inside the callApi block, just before the request they feed.
        val params = HttpUtils.createBaseParams()
        ApiCreator.create(ServiceApi::class.java).queryGroupingList(params)
    }) {
        is ApiResult.Success -> {
            listener?.onSuccess(result.data.groupingList)
        }
        is ApiResult.Error -> {
            listener?.onFailure(result.code, result.message)
        }
    }
}
