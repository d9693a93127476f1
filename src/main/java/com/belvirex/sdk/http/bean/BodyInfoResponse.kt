package com.belvirex.sdk.http.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 业务接口通用响应：数据在 body_info 中
 */
data class BodyInfoResponse<T>(
    @SerializedName("body_info") var bodyInfo: T? = null,
    @SerializedName("error_code") var errorCode: String? = null,
    @SerializedName("error_msg") var errorMsg: String? = null
) : Serializable
