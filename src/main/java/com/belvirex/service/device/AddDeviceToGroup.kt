/*
 * Sends a request adding the given device uids to a group and reports the ApiResult outcome to an
 * optional listener.
 */
package com.belvirex.service.device

import com.belvirex.sdk.http.ApiCreator
import com.belvirex.sdk.http.bean.ApiResult
import com.belvirex.sdk.http.callApi
import com.belvirex.service.ServiceApi
import com.belvirex.service.utils.HttpUtils

suspend fun addDeviceToGroup(
    deviceUids: List<String>,
    groupId: Int,
    listener: AddDevicesToGroupListener?
) {
    val baseParam = HttpUtils.createBaseParamsWithDeviceList(deviceUids)
    // The group id travels in the same map as the device list, under the groupingId key.
    baseParam["groupingId"] = groupId
    val apiResult = callApi { ApiCreator.create(ServiceApi::class.java).addDeviceToGrouping(baseParam) }
    when (apiResult) {
        is ApiResult.Success -> {
            listener?.onSuccess()
        }
        is ApiResult.Error -> {
            listener?.onFailure(apiResult.code, apiResult.message)
        }
    }
}
