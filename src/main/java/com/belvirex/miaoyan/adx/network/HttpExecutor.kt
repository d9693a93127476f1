package com.belvirex.miaoyan.adx.network

import com.belvirex.miaoyan.adx.SdkLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets

/**
 * JSON POST 执行器（阻塞调用，须在 IO 线程使用）。
 * 任何网络或解析错误都记录日志并返回 null，不向上抛出。
 */
internal object HttpExecutor {

    private const val TAG = "Http"
    private const val TIMEOUT_MS = 10_000
    /** 全链路染色路由标签的请求头 */
    const val HEADER_ROUTE_TAG = "route-tag"

    private val gson = Gson()

    fun toJson(any: Any): String = gson.toJson(any)

    fun <T> postJson(urlString: String, body: String, responseType: TypeToken<T>): T? {
        val startedAt = System.currentTimeMillis()
        SdkLogger.i(TAG, "── POST $urlString ──")
        var connection: HttpURLConnection? = null
        return try {
            connection = (URL(urlString).openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                connectTimeout = TIMEOUT_MS
                readTimeout = TIMEOUT_MS
                doOutput = true
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
                BidApi.routeTag.takeIf { it.isNotEmpty() }?.let { setRequestProperty(HEADER_ROUTE_TAG, it) }
            }
            connection.outputStream.use { it.write(body.toByteArray(StandardCharsets.UTF_8)) }
            val code = connection.responseCode
            val cost = System.currentTimeMillis() - startedAt
            if (code !in 200..299) {
                val err = connection.errorStream?.bufferedReader(StandardCharsets.UTF_8)?.use { it.readText() }.orEmpty()
                SdkLogger.e(TAG, "── POST $code FAIL ${cost}ms <- $urlString ── $err")
                return null
            }
            val text = connection.inputStream.bufferedReader(StandardCharsets.UTF_8).use { it.readText() }
            SdkLogger.i(TAG, "── POST $code OK ${cost}ms <- $urlString ──")
            SdkLogger.longLog(SdkLogger.Level.DEBUG, TAG, "  resp: ", text)
            if (text.isBlank()) null else gson.fromJson<T>(text, responseType.type)
        } catch (e: Exception) {
            SdkLogger.w(TAG, "POST fail ${System.currentTimeMillis() - startedAt}ms url=$urlString: ${e.message}", e)
            null
        } finally {
            connection?.disconnect()
        }
    }
}
