package com.belvirex.service.device

import com.belvirex.sdk.http.bean.BaseResponse

/**
 * How far a newly configured device has come in reaching the cloud: "0" online and ready to bind,
 * "1" the server has not heard from it yet, "2" known but not online.
 */
data class AccessProgress(
    var progress: String? = null
) : BaseResponse() {
    fun isReady(): Boolean = progress == "0"
}
