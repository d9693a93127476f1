/*
 * Saves a new group order by posting the given list under groupingSortInfo, added to the base
 * request parameters. Only success, or the error code and message, reaches the listener.
 */
package com.belvirex.service.device

import com.belvirex.sdk.http.ApiCreator
import com.belvirex.sdk.http.bean.ApiResult
import com.belvirex.sdk.http.callApi
import com.belvirex.service.ServiceApi
import com.belvirex.service.utils.HttpUtils

suspend fun sortGroupList(
    groupInfoList: MutableList<GroupSortItem>,
    listener: SortGroupsResultListener?
) {
    val paramMap = HttpUtils.createBaseParams()
    paramMap.put("groupingSortInfo", groupInfoList)
    val result = callApi {
        ApiCreator.create(ServiceApi::class.java).updateGroupingSort(paramMap)
    }
    // No response data is passed on; a null listener ignores the result.
    when(result) {
        is ApiResult.Success -> listener?.onSuccess()
        is ApiResult.Error -> listener?.onFailure(result.code, result.message)
    }
}
