/*
 * Holds the server base address and a route tag in one shared object and builds each full endpoint
 * URL by appending a fixed path to the current base. Both values are volatile, so a setter call on
 * one thread is seen by later URL calls on other threads.
 */
package com.belvirex.miaoyan.adx.network

/**
 * 竞价接口路径管理
 * - 单例
 */
object BidApi {
    const val PATH_BID_REQUEST = "/api/adssp/adxsdk/v2/getAds"
    const val PATH_GET_ENCRYPTED = "/api/adssp/adxsdk/v2/getEncrypted"
    const val PATH_QUERY_ADX_LOG_CONFIG = "/api/adssp/adxsdk/v2/getAdxSdkLogConfig"

    @Volatile private var baseUrl: String = "https://ad.adserver.example"
    @Volatile private var routeTagValue: String = ""

    /** 竞价请求完整 URL */
    fun bidRequestUrl(): String {
        return "$baseUrl$PATH_BID_REQUEST"
    }

    fun getEncryptedUrl(): String {
        return "$baseUrl$PATH_GET_ENCRYPTED"
    }

    /** ADX 日志配置查询完整 URL */
    fun queryAdxLogConfigUrl(): String {
        return "$baseUrl$PATH_QUERY_ADX_LOG_CONFIG"
    }

    val routeTag: String
        get() = routeTagValue

    fun setBaseUrl(url: String) {
        // Trailing slashes are stripped so that adding a path that starts with '/' leaves a single
        // slash, e.g. "host/" plus "/api" gives "host/api". Input that is empty, or only slashes,
        // falls back to the default base.
        baseUrl = url.trimEnd('/').ifEmpty { "https://ad.adserver.example" }
    }

    fun setRouteTag(routeTag: String?) {
        routeTagValue = routeTag ?: ""
    }
}
