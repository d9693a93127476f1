/*
 * Sends one log-config query and returns the parsed reply. post builds a LogConfigRequest from the
 * caller's header map and terminalId, and serializes it with HttpExecutor.toJson. It then posts
 * the JSON to BidApi.queryAdxLogConfigUrl() and parses the reply through the shared responseType
 * token. A null reply is logged as an error and returned as null. Any other reply is logged and
 * returned as is, whatever its errorCode.
 */
package com.belvirex.miaoyan.adx.network

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.AdxLogConfigResponse

/**
 * 日志配置客户端（queryAdxLogConfig）。
 *
 * 使用方式：
 * ```
 * val config = LogConfigClient.post(header, terminalId = "xxx")
 * ```
 */
object LogConfigClient {

    private const val TAG = "LogConfig"

    /**
     * Created once and reused on every call; the anonymous subclass keeps the generic type
     * AdxLogConfigResponse available for parsing.
     */
    private val responseType = object : TypeToken<AdxLogConfigResponse>() {}

    /** 请求体：header、终端平台、terminalId、包名 */
    data class LogConfigRequest(
        @SerializedName("header")
        val header: Map<String, Any?>,
        @SerializedName("terminal")
        val platform: Int = 1,
        @SerializedName("terminalId")
        val terminalId: String,
        @SerializedName("pkgName")
        val pkgName: String
    )

    /**
     * 发起日志配置请求。
     *
     * @param header 请求头，须包含 package_name
     * @param terminalId 设备唯一标识
     */
    fun post(header: Map<String, Any?>, terminalId: String): AdxLogConfigResponse? {
        SdkLogger.i(TAG, "── queryAdxLogConfig ──")
        SdkLogger.d(TAG, "  request: terminalId=$terminalId, platform=1, package_name=${header["package_name"]}")
        SdkLogger.d(TAG, "  request header: $header")
        /**
         * The unchecked cast throws before any request is sent if package_name is missing or not a
         * String; the value also stays inside header.
         */
        val pkgName = header["package_name"] as String
        val request = LogConfigRequest(header = header, platform = 1, terminalId = terminalId, pkgName = pkgName)
        val body = HttpExecutor.toJson(request)
        SdkLogger.longLog(SdkLogger.Level.DEBUG, TAG, "  request json: ", body)

        val response = HttpExecutor.postJson(
            urlString = BidApi.queryAdxLogConfigUrl(),
            body = body,
            responseType = responseType
        )

        if (response == null) {
            SdkLogger.e(TAG, "queryAdxLogConfig response null")
            return null
        }

        SdkLogger.i(TAG, "  response: errorCode=${response.errorCode}, errorMsg=${response.errorMsg}")
        /**
         * eventConfig.let is not a safe call, so it runs even when data is null; null data, null
         * eventConfig and an empty eventConfig all log false.
         */
        SdkLogger.d(TAG, "  response data:hasEventConfig=${response.data?.eventConfig.let { !(it.isNullOrEmpty()) }}")
        response.data?.ipPointInfo?.let { ip ->
            SdkLogger.d(TAG, "  ipPointInfo: ip=${ip.ip}, province=${ip.province}, city=${ip.city}, carrier=${ip.carrier}")
        }

        return response
    }
}
