/*
 * Queries one page of devices through the service and reports either the device data or an error
 * code and message to the listener, if one is given.
 */
package com.belvirex.service.device

import com.belvirex.sdk.http.ApiCreator
import com.belvirex.sdk.http.bean.ApiResult
import com.belvirex.sdk.http.callApi
import com.belvirex.service.ServiceApi
import com.belvirex.service.utils.HttpUtils

@JvmSynthetic
suspend fun fetchDeviceList(groupId: Int?, nextStartRowKey: String?, pageSize: Int, listener: DeviceListResultListener?) {
    val params = HttpUtils.createBaseParams()
    // A null or zero groupId sends no grouping filter.
    if (null != groupId && 0 != groupId) {
        params["groupingId"] = groupId
    }
    // The paging cursor and page size are sent together as one entry.
    params["page"] = PageInfo(nextStartRowKey, pageSize)

    when (val result = callApi { ApiCreator.create(ServiceApi::class.java).queryDeviceList(params) }) {
        is ApiResult.Success -> {
            listener?.onSuccess(result.data.data)
        }
        is ApiResult.Error -> {
            listener?.onFailure(result.code, result.message)
        }
    }
}
