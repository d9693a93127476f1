/*
 * Sends the caller's params to the update-grouping call and returns its raw response, with no
 * callApi wrapping and no listener.
 */
package com.belvirex.service.device

import com.belvirex.sdk.http.ApiCreator
import com.belvirex.sdk.http.bean.BaseResponse
import com.belvirex.service.ServiceApi

@JvmSynthetic
suspend fun modifyGroupNameCallResult(params: Map<String, Any>): BaseResponse {
    return ApiCreator.create(ServiceApi::class.java).updateGrouping(params)
}
