package com.belvirex.sdk.http.bean

import java.io.Serializable

/**
 * 请求所在网络的 IP 归属信息
 */
data class IpPointInfo(
    var ip: String? = null,
    var countryCode: String? = null,
    var carrier: String? = null,
    var province: String? = null,
    var city: String? = null
) : Serializable
