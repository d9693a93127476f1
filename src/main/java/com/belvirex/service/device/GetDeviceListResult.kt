/*
 * Fetches the device list directly and returns the raw DataResponse, without callApi wrapping or
 * listener callbacks.
 */
package com.belvirex.service.device

import com.belvirex.sdk.http.ApiCreator
import com.belvirex.sdk.http.bean.DataResponse
import com.belvirex.service.ServiceApi

suspend fun getDeviceListResult(data: MutableMap<String, Any>): DataResponse<DeviceListData> {
    return ApiCreator.create(ServiceApi::class.java).queryDeviceList(data)
}
