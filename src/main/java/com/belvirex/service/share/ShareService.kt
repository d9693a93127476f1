/*
 * Sends a device-share request from a coroutine on the main dispatcher and reports the outcome to
 * an optional listener. Success calls onSuccess, and an error passes its code and message to
 * onFailure.
 */
package com.belvirex.service.share

import com.belvirex.sdk.http.ApiCreator
import com.belvirex.sdk.http.bean.ApiResult
import com.belvirex.sdk.http.callApi
import com.belvirex.service.ServiceApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ShareService {
    /**
     * 分享设备
     */
    fun deviceShare(params: Map<String, Any?>, listener: DeviceShareListener?) {
        // The scope is created for this call and never stored, so callers get no handle to it;
        // listener callbacks run on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            val result = callApi {
                ApiCreator.create(ServiceApi::class.java).shareDevice(params)
            }
            when (result) {
                is ApiResult.Success -> {
                    // With a null listener, the result of either branch is dropped with no
                    // callback.
                    listener?.onSuccess()
                }
                is ApiResult.Error -> {
                    listener?.onFailure(result.code, result.message)
                }
            }
        }
    }
}
