/*
 * Keeps one process-wide log channel. applyConfig parses the pushed eventConfig, puts the caller's
 * terminalId on it and passes it to initialize; on success it caches the config as JSON in private
 * preferences. initialize replaces the current ClsApi, releasing the old one, and records the app
 * context and package name. Each ClsApi builds a JSON body from a LogItem on the caller's thread
 * and posts it from its own background thread. The IP point info is cached apart from the config,
 * and uninit leaves both cached entries on disk.
 */
package com.belvirex.miaoyan.adx.cls

import android.content.Context
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.AdxLogConfigResponse
import com.belvirex.miaoyan.cls.android.producer.common.LogItem
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.concurrent.Executors

/**
 * CLS 日志通道管理：保存日志配置（含本地缓存），构造发送 client（[ClsApi]）。
 *
 * 日志配置 eventConfig 为 JSON：`{"endpoint": 上报地址, "topicId": 主题, "terminalId": 终端}`。
 * 无法解析时（如下发的是加密串），若允许解密失败兜底，则以“兜底模式”完成初始化：
 * [isInitialized] 为 true 但 [clsApi] 为 null，埋点调用被跳过而不报错。
 */
object MiaoyanBidClsManager {

    private const val TAG = "CLS|Manager"
    private const val SP_NAME = "miaoyan_bid_cls"
    private const val KEY_CONFIG = "cls_config"
    private const val KEY_IP_POINT = "ip_point_info"

    private val gson = Gson()

    /** CLS 日志配置 */
    data class ClsConfig(
        @SerializedName("endpoint") val endpoint: String? = null,
        @SerializedName("topicId") val topicId: String? = null,
        @SerializedName("terminalId") val terminalId: String? = null,
    )

    /**
     * 日志发送 client：每条日志单独 POST 到 endpoint，在单线程里按顺序发送；失败只记日志。
     */
    class ClsApi internal constructor(val config: ClsConfig) {
        // Each client has one daemon thread, which sends bodies in the order trackLog queued them
        // and does not keep the process alive; after release, bodies already queued are still
        // sent.
        private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "miaoyan-cls").apply { isDaemon = true } }

        // Only the executor's single thread writes this, so the plain increment is not raced;
        // volatile lets other threads read the latest count.
        @Volatile
        var sentCount: Int = 0
            private set

        fun trackLog(item: LogItem) {
            // The body is built before queuing, so it holds the item's time and contents as they
            // are at call time.
            val body = gson.toJson(
                mapOf(
                    "topic_id" to config.topicId,
                    "terminal_id" to config.terminalId,
                    "logs" to listOf(mapOf("time" to item.GetTime(), "contents" to item.toMap())),
                )
            )
            executor.execute { send(body) }
        }

        private fun send(body: String) {
            // With no endpoint the body is dropped without a warning.
            val endpoint = config.endpoint ?: return
            try {
                val conn = (URL(endpoint).openConnection() as HttpURLConnection).apply {
                    requestMethod = "POST"
                    connectTimeout = 10_000
                    readTimeout = 10_000
                    doOutput = true
                    setRequestProperty("Content-Type", "application/json; charset=utf-8")
                }
                conn.outputStream.use { it.write(body.toByteArray(StandardCharsets.UTF_8)) }
                val code = conn.responseCode
                conn.disconnect()
                // Any 2xx status counts as sent; for example, 204 is counted, while 500 only logs
                // "trackLog: http 500" and is not retried.
                if (code in 200..299) sentCount++ else SdkLogger.w(TAG, "trackLog: http $code")
            } catch (e: Exception) {
                SdkLogger.w(TAG, "trackLog fail: ${e.message}")
            }
        }

        internal fun release() {
            executor.shutdown()
        }
    }

    @Volatile
    var appContext: Context? = null
        private set

    @Volatile
    var packageName: String? = null
        private set

    @Volatile
    var isInitialized: Boolean = false
        private set

    @Volatile
    @get:JvmName("currentClsApi")
    var clsApi: ClsApi? = null
        private set

    @Volatile
    private var decryptFallbackEnabled = true

    fun getClsApi(): ClsApi? = clsApi

    fun setDecryptFallbackEnabled(enabled: Boolean) {
        decryptFallbackEnabled = enabled
    }

    /**
     * 日志 client 依赖的 protobuf 旧版生成代码需要全局放开；本实现以 JSON 发送，无需处理。
     */
    fun allowUnsafePre22ProtobufGencode() = Unit

    /** 读取上次成功应用的配置；没有或损坏时为 null。 */
    fun loadCachedConfig(context: Context): ClsConfig? {
        val json = sp(context).getString(KEY_CONFIG, null) ?: return null
        return try {
            gson.fromJson(json, ClsConfig::class.java)?.takeIf { !it.endpoint.isNullOrEmpty() }
        } catch (e: Exception) {
            null
        }
    }

    /** 用配置构造 client；endpoint 为空时失败。 */
    fun initialize(context: Context, config: ClsConfig): Boolean {
        // This check runs before any state changes, so a rejected config leaves the current client
        // and fields as they were.
        if (config.endpoint.isNullOrEmpty()) return false
        clsApi?.release()
        appContext = context.applicationContext ?: context
        packageName = context.packageName
        clsApi = ClsApi(config)
        isInitialized = true
        SdkLogger.i(TAG, "initialize: endpoint=${config.endpoint}, topic=${config.topicId}")
        return true
    }

    /**
     * 应用日志配置接口返回的 eventConfig。成功时缓存配置并返回 true。
     */
    fun applyConfig(context: Context, eventConfig: String?, terminalId: String): Boolean {
        // The terminalId argument replaces whatever the JSON carried: JSON with terminalId "x",
        // applied with "t1", is initialized and cached with "t1".
        val parsed = parseConfig(eventConfig)?.copy(terminalId = terminalId)
        if (parsed != null && initialize(context, parsed)) {
            sp(context).edit().putString(KEY_CONFIG, gson.toJson(parsed)).apply()
            return true
        }
        // This runs when parsing or initialize fails. With fallback on, the old client is dropped;
        // with it off, the earlier state stays. Either way nothing is cached and false is
        // returned.
        if (decryptFallbackEnabled) {
            // 兜底模式：允许业务继续，埋点被跳过
            appContext = context.applicationContext ?: context
            packageName = context.packageName
            clsApi?.release()
            clsApi = null
            isInitialized = true
            SdkLogger.w(TAG, "applyConfig: eventConfig unusable, fallback mode")
        }
        return false
    }

    private fun parseConfig(eventConfig: String?): ClsConfig? {
        if (eventConfig.isNullOrBlank()) return null
        return try {
            // Valid JSON that is not an object, such as a quoted string or an array, is turned
            // away here; malformed text throws and ends in the catch.
            if (!JsonParser.parseString(eventConfig).isJsonObject) return null
            gson.fromJson(eventConfig, ClsConfig::class.java)?.takeIf { !it.endpoint.isNullOrEmpty() }
        } catch (e: Exception) {
            null
        }
    }

    fun cacheIpPointInfo(context: Context, info: AdxLogConfigResponse.IpPointInfo?) {
        val edit = sp(context).edit()
        // A null info removes the cached entry instead of storing it.
        if (info == null) edit.remove(KEY_IP_POINT) else edit.putString(KEY_IP_POINT, gson.toJson(info))
        edit.apply()
    }

    fun loadCachedIpPointInfo(context: Context): AdxLogConfigResponse.IpPointInfo? {
        val json = sp(context).getString(KEY_IP_POINT, null) ?: return null
        return try {
            gson.fromJson(json, AdxLogConfigResponse.IpPointInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun uninit() {
        clsApi?.release()
        clsApi = null
        // Unlike fallback mode, this sets isInitialized back to false.
        isInitialized = false
        appContext = null
        packageName = null
    }

    private fun sp(context: Context) = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
}
