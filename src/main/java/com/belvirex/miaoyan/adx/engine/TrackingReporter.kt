/*
 * Sends ad tracking pings: each public report method picks a URL list from the ad material by
 * event, writes event-specific fields into the shared MacroContext, and hands the list to fire.
 * fire fills missing device and app fields on the caller's thread and snapshots the context. It
 * then expands each template through MacroEngine on an IO coroutine and issues one GET per URL.
 * Impressions are deduplicated process-wide through a concurrent key set, while other events may
 * fire again. Request failures are logged and swallowed rather than passed back to callers.
 */
package com.belvirex.miaoyan.adx.engine

import android.webkit.WebSettings
import com.belvirex.miaoyan.adx.MiaoyanBidSdk
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.AdMaterialResultVO
import com.belvirex.miaoyan.adx.bean.MiaoyanBidAdWrapper
import java.net.HttpURLConnection
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketTimeoutException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.io.readText
import kotlin.io.use

/**
 * 上报集中入口。
 *
 * - 每个 report* 方法独立接收业务上下文(ad/ctx/platform),**同步写入 ctx 业务字段**
 * - SDK 公共字段在 fire() 入队前通过 [fillCommonMacros] 填充(仅空时填)
 */
object TrackingReporter {

    private const val TAG = "Track"
    /**
     * The supervisor job keeps one failed launch from cancelling the scope, so later pings still
     * run, and Dispatchers.IO keeps the blocking HTTP calls off the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds keys from impressionDedupKey; add returns false for a key already present, which is
     * how reportImpression drops repeats. Entries are never removed here, so a key blocks repeats
     * for the process lifetime.
     */
    private val reportedImpressionKeys = ConcurrentHashMap.newKeySet<String>()

    /**
     * Selects both the URL list and the dpResult value in reportDeepLink.
     */
    enum class DpState { START, SUCCESS, FAILURE }
    enum class DownloadStage { START, COMPLETE, INSTALL_START, INSTALL_COMPLETE }

    // ─────────────────────────────────────────────────────────────
    //  公开入口(每个方法接收完整的业务上下文)
    // ─────────────────────────────────────────────────────────────

    fun reportBiddingResult(
        isWin: Boolean,
        wrapper: MiaoyanBidAdWrapper,
        ctx: MacroContext,
        reason: String? = null
    ) {
        SdkLogger.i(TAG, "reportBiddingResult: win=${isWin}, sourceId=${wrapper.sourceId}, platform=${wrapper.platform}, " +
                "winPrice=${ctx.winPrice}, lossPrice=${ctx.lossPrice}")
        val ad = wrapper.ad

        // Without ad material there are no URL lists, so neither win nor loss is reported.
        if (ad == null) {
            SdkLogger.w(TAG, "reportBiddingResult: wrapper.ad is null, skip")
            return
        }
        if (isWin) {
            // On a win the default is written only when no lossCode is set yet, before reportWin
            // expands macros from ctx.
            if (ctx.lossCode.isNullOrEmpty()) ctx.lossCode = "1010"
            reportWin(ad, ctx, wrapper.platform)
        } else {
            // A null reason becomes "1000", which reportLoss writes into ctx.lossCode before
            // firing.
            reportLoss(ad, ctx, wrapper.platform, reason ?: "1000")
        }
    }

    fun reportImpression(ad: AdMaterialResultVO, ctx: MacroContext, platform: String?) {
        val urls = ad.impressionTrackingURLs

        // Returns before touching the dedup set, so an ad without impression URLs never uses up a
        // key.
        if (urls == null || urls.isEmpty()) return

        // The same ad object, platform and URL list give the same key; the same ad under another
        // platform reports again.
        val key = impressionDedupKey(ad, platform, urls)
        if (!reportedImpressionKeys.add(key)) {
            SdkLogger.d(TAG, "reportImpression: skip duplicate, platform=$platform, key=$key")
            return
        }
        SdkLogger.i(TAG, "reportImpression: urlCount=${urls.size}, platform=$platform")
        fire(urls, ad, ctx, platform, "imp")
    }

    fun reportClick(ad: AdMaterialResultVO, ctx: MacroContext, platform: String?) {
        val urls = ad.clickTrackingURLs
        SdkLogger.i(TAG, "reportClick: urlCount=${urls?.size ?: 0}, platform=$platform")

        if (urls != null) fire(urls, ad, ctx, platform, "click")
    }

    fun reportDeepLink(
        state: DpState,
        ad: AdMaterialResultVO,
        ctx: MacroContext,
        platform: String?,
        reason: String? = null
    ) {
        // START sets dpResult to null, clearing a value left by an earlier state on the same ctx;
        // for example, SUCCESS then START sends the start URLs with no dpResult.
        ctx.dpResult = when (state) {
            DpState.SUCCESS -> "0"
            DpState.FAILURE -> "1"
            DpState.START -> null
        }
        // A null or empty reason keeps any earlier dpReason on ctx.
        if (!reason.isNullOrEmpty()) ctx.dpReason = reason

        val urls = when (state) {
            DpState.START -> ad.deepLinkStartURLs
            DpState.SUCCESS -> ad.deepLinkSuccessURLs
            DpState.FAILURE -> ad.deepLinkFailureURLs
        }
        SdkLogger.i(TAG, "reportDeepLink: state=$state, dpResult=${ctx.dpResult}, dpReason=${ctx.dpReason}, " +
                "urlCount=${urls?.size ?: 0}, platform=$platform")

        // The tag, e.g. "dp_FAILURE", is used only in log lines.
        if (urls != null) fire(urls, ad, ctx, platform, "dp_${state.name}")
    }

    fun reportDownload(
        stage: DownloadStage,
        ad: AdMaterialResultVO,
        ctx: MacroContext,
        platform: String?
    ) {
        val urls = when (stage) {
            DownloadStage.START -> ad.downloadStartURLs
            DownloadStage.COMPLETE -> ad.downloadCompleteURLs
            DownloadStage.INSTALL_START -> ad.installStartURLs
            DownloadStage.INSTALL_COMPLETE -> ad.installCompleteURLs
        }
        SdkLogger.i(TAG, "reportDownload: stage=$stage, urlCount=${urls?.size ?: 0}, platform=$platform")

        if (urls != null) fire(urls, ad, ctx, platform, "dl_${stage.name}")
    }

    fun reportWin(ad: AdMaterialResultVO, ctx: MacroContext, platform: String?) {
        val urls = ad.winTrackingURLs
        SdkLogger.i(TAG, "reportWin: urlCount=${urls?.size ?: 0}, platform=$platform")

        if (urls != null) fire(urls, ad, ctx, platform, "win")
    }

    fun reportLoss(ad: AdMaterialResultVO, ctx: MacroContext, platform: String?, lossCode: String) {
        // Overwrites unconditionally, unlike the win path in reportBiddingResult, which only fills
        // an empty lossCode.
        ctx.lossCode = lossCode
        val urls = ad.lossTrackingURLs
        SdkLogger.i(TAG, "reportLoss: urlCount=${urls?.size ?: 0}, platform=$platform, lossCode=$lossCode")

        if (urls != null) fire(urls, ad, ctx, platform, "loss")
    }

    // ─────────────────────────────────────────────────────────────
    //  底层
    // ─────────────────────────────────────────────────────────────

    private fun fire(
        urls: List<String>?,
        ad: AdMaterialResultVO,
        ctx: MacroContext,
        platform: String?,
        tag: String
    ) {
        // Callers pass non-null lists, but an empty list also stops here, so no macros are filled
        // and no coroutine starts.
        if (urls.isNullOrEmpty()) return

        SdkLogger.d(TAG, "fire[$tag]: ${urls.size} urls")
        // Macros are filled on the calling thread and the URLs are expanded inside the coroutine
        // from a snapshot of ctx, so they read ctx as it was at call time.
        fillCommonMacros(ctx)
        val snapshot = ctx.snapshot()
        // All URLs of one call run in order in a single coroutine; a throw on one template is
        // caught so the remaining URLs are still sent.
        scope.launch {
            for (template in urls) {
                try {
                    val url = MacroEngine.replaceUrl(template, ad.microReplace, snapshot, platform)
                    get(url, snapshot.ua)
                } catch (t: Throwable) {
                    SdkLogger.w(TAG, "[$tag] report fail: ${t.message}", t)
                }
            }
        }
    }

    /**
     * 填补上报上下文的公共设备/应用字段。
     * 仅当字段为空时才填充,已设置的值不会被覆盖。
     */
    private fun fillCommonMacros(context: MacroContext) {
        // getDefaultUserAgent runs on the caller's thread; an exception leaves ua null, and
        // trackingRequestHeaders then adds no User-Agent header.
        if (context.ua.isNullOrEmpty()) {
            context.ua = try {
                WebSettings.getDefaultUserAgent(MiaoyanBidSdk.application)
            } catch (e: Exception) {
                null
            }
        }
        if (context.appPkg.isNullOrEmpty()) {
            context.appPkg = MiaoyanBidSdk.application?.packageName
        }
        if (context.appName.isNullOrEmpty()) {
            context.appName = try {
                MiaoyanBidSdk.application?.let { app ->
                    app.packageManager.getApplicationLabel(app.applicationInfo).toString()
                }
            } catch (e: Exception) {
                null
            }
        }
        // One clock read feeds both fields, so when both are empty they hold the same millisecond
        // value.
        val ts = System.currentTimeMillis().toString()
        if (context.timestamp.isNullOrEmpty()) context.timestamp = ts
        if (context.time.isNullOrEmpty()) context.time = ts
        if (context.oaid.isNullOrEmpty()) {
            val oaid = MiaoyanBidSdk.cachedOaid
            // An empty cached OAID is stored as null, so the field stays empty and the next call
            // tries the cache again.
            context.oaid = oaid.ifEmpty { null }
        }
        if (context.ip.isNullOrEmpty()) {
            context.ip = getLocalIpAddress()
        }
    }

    private fun getLocalIpAddress(): String? {
        return try {
            // Walks each interface's addresses in enumeration order and takes the first
            // non-loopback IPv4 one; a host with only IPv6 or loopback addresses yields null, as
            // does any exception.
            NetworkInterface.getNetworkInterfaces()?.asSequence()
                ?.flatMap { it.inetAddresses.asSequence() }
                ?.filter { !it.isLoopbackAddress && it is Inet4Address }
                ?.map { it.hostAddress }
                ?.firstOrNull()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * System.identityHashCode ties the key to this ad object rather than its content, so two
     * separate objects with equal content get different keys.
     */
    private fun impressionDedupKey(
        ad: AdMaterialResultVO,
        platform: String?,
        urls: List<String>
    ): String = "${platform.orEmpty()}_${System.identityHashCode(ad)}_${urls.hashCode()}"

    /** 一条 URL 的 GET 上报。成功和失败都打印日志；异常被捕获并记录，不抛出。 */
    private fun get(url: String, ua: String? = null) {
        // Blank URLs are skipped with no request and no log.
        if (url.isBlank()) return
        val startedAt = System.currentTimeMillis()
        val headers = trackingRequestHeaders(ua)
        SdkLogger.i(TAG, "── GET $url ──")
        if (headers.isNotEmpty()) {
            SdkLogger.d(TAG, "GET headers: ${headers.entries.joinToString { "${it.key}=${it.value}" }}")
        }
        var connection: HttpURLConnection? = null
        try {
            connection = (URL(url).openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                connectTimeout = 10_000
                readTimeout = 10_000
                instanceFollowRedirects = true
                headers.forEach { (key, value) -> setRequestProperty(key, value) }
            }
            // Reading responseCode sends the request and waits, bounded by the 10 s connect and 10
            // s read timeouts set above.
            val responseCode = connection.responseCode

            val costMs = System.currentTimeMillis() - startedAt

            // Because redirects are followed, connection.url is the final location; a 302 to
            // another address logs both the requested and final URL.
            val redirected = connection.url?.toString() != url
            if (responseCode in 200..299) {
                SdkLogger.i(TAG, "── GET $responseCode OK ${costMs}ms <- $url${if (redirected) " -> ${connection.url}" else ""} ──")
                // The 2xx body is read only to be logged at debug level.
                val resp = connection.inputStream?.bufferedReader(StandardCharsets.UTF_8)?.use { it.readText() }
                if (!resp.isNullOrEmpty()) {
                    SdkLogger.longLog(SdkLogger.Level.DEBUG, TAG, "  resp: ", resp)
                }
            } else {
                // errorStream can be null, and orEmpty turns that into "" so nothing extra is
                // logged.
                val err = connection.errorStream?.bufferedReader(StandardCharsets.UTF_8)?.use { it.readText() }.orEmpty()
                SdkLogger.e(TAG, "── GET $responseCode FAIL ${costMs}ms <- $url ──")
                if (!err.isEmpty()) {
                    SdkLogger.longLog(SdkLogger.Level.ERROR, TAG, "  err: ", err)
                }
            }

        } catch (e: SocketTimeoutException) {
            // This clause comes before the general Exception one, so timeouts log as warnings
            // without a stack trace.
            val costMs = System.currentTimeMillis() - startedAt
            SdkLogger.w(TAG, "GET TIMEOUT ${costMs}ms url=$url: ${e.message}")
        } catch (e: Exception) {
            val costMs = System.currentTimeMillis() - startedAt
            SdkLogger.w(TAG, "GET fail ${costMs}ms url=$url: ${e.message}", e)
        } finally {
            // Runs on success, HTTP error and exception alike, releasing the connection on every
            // path.
            connection?.disconnect()
        }
    }

    /**
     * A non-empty ua gives a one-entry map; null or "" gives an empty map, so get sets no header
     * and the connection's own default applies.
     */
    internal fun trackingRequestHeaders(ua: String?): Map<String, String> =
        if (ua.isNullOrEmpty()) emptyMap() else mapOf("User-Agent" to ua)
}
