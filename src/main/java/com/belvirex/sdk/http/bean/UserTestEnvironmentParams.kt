package com.belvirex.sdk.http.bean

import java.io.Serializable

/**
 * 用户自定义（联调）环境参数
 */
data class UserTestEnvironmentParams(
    var mainServerParams: ServerParams? = null,
    var adServerParams: ServerParams? = null
) : Serializable {
    /**
     * @param enable 是否启用该服务器的替换地址
     * @param url 替换的服务器地址
     * @param headers 发往该服务器的附加请求头
     */
    data class ServerParams(
        var enable: Boolean = false,
        var url: String? = null,
        var headers: List<Pair<String, String>>? = null
    ) : Serializable
}
