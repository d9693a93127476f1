package com.belvirex.sdk.http.bean

import java.io.Serializable

/**
 * 外部（局域网联调）服务器地址；设置后不切换备用域名
 */
data class ExternalServerUrls(
    var mainServerUrl: String? = null,
    var adServerUrl: String? = null,
    var nettyServerUrl: String? = null,
    var enableEncryption: Boolean = false
) : Serializable
