/*
 * Removes the listed devices from one group by adding groupingId to base parameters built from the
 * uid list. The result goes to an optional listener.
 */
package com.belvirex.service.device

import com.belvirex.sdk.http.ApiCreator
import com.belvirex.sdk.http.bean.ApiResult
import com.belvirex.sdk.http.callApi
import com.belvirex.service.ServiceApi
import com.belvirex.service.utils.HttpUtils

suspend fun removeDeviceFromGroup(deviceUids: List<String>,groupId:Int, listener:RemoveDevicesFromGroupListener?){

    // The uid list goes into the map through the list-aware base params helper, and groupingId is
    // added to that same map.
    val params = HttpUtils.createBaseParamsWithDeviceList(deviceUids)
    params["groupingId"] = groupId
    val result = callApi { ApiCreator.createApi(ServiceApi::class.java).removeDeviceGrouping(params) }
    // Any result other than Success or Error is ignored.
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
