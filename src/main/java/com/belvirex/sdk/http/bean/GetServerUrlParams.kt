package com.belvirex.sdk.http.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * getAppConfig 请求参数
 * @param header 公共请求头
 * @param appDeviceId 应用唯一标识
 */
data class GetServerUrlParams(
    @SerializedName("header") var header: Any? = null,
    @SerializedName("appDeviceId") var appDeviceId: String? = null
) : Serializable
