/*
 * Runs one bid-ad lifecycle for a single placement. load starts a coroutine on the IO scope that
 * builds and posts a bid request, turns the response into a wrapper stored under stateLock,
 * reports the fill result and answers the callback on the main thread. After a successful load,
 * reportWin or reportLoss fill the wrapper's macro context with prices and send tracking and log
 * events, and show renders the stored wrapper and forwards its events to eventBridge. If no
 * wrapper is stored, because load has not succeeded or destroy has cleared it, these methods skip
 * their work.
 */
package com.belvirex.miaoyan.takuadapter

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.belvirex.miaoyan.adx.MiaoyanBidSdk
import com.belvirex.miaoyan.adx.bean.MiaoyanBidAdWrapper
import com.belvirex.miaoyan.adx.cls.MiaoyanBidClsLogger
import com.belvirex.miaoyan.adx.engine.MacroContext
import com.belvirex.miaoyan.adx.engine.TrackingReporter
import com.belvirex.miaoyan.adx.network.BidRequestBuilder
import com.belvirex.miaoyan.adx.network.BidRequestClient
import com.belvirex.miaoyan.adx.render.AdRenderer
import com.belvirex.miaoyan.adx.render.OnAdClickListener
import com.belvirex.miaoyan.adx.render.OnAdCloseListener
import com.belvirex.miaoyan.adx.render.OnAdSkipListener
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Taku 适配器的竞价广告会话：负责请求、缓存、展示广告以及上报竞价结果。
 */
class MiaoyanBidAdSession(
    private val context: Context,
    val placementId: String,
    private val adType: Int,
    private val sourceId: String = placementId,
    private val segmentId: String? = "",
    private val width: Int = 1080,
    private val height: Int = 1920
) {
    companion object {
        /**
         * Shared tag for every log line this session writes.
         */
        private const val TAG = "Taku|Session"
    }

    /** 会话唯一标识。 */
    val cacheId: String = UUID.randomUUID().toString()

    /** ---- 广告数据 ---- */
    @Volatile
    private var wrapper: MiaoyanBidAdWrapper? = null

    /**
     * Set to true only together with wrapper inside load's locked block, and cleared only in
     * destroy. isReady needs both flags.
     */
    @Volatile
    private var loadSuccess = false

    /** 展示时用于回调广告事件的事件桥 */
    @Volatile
    var eventBridge: MiaoyanTakuEventBridge? = null

    /**
     * SupervisorJob keeps one failed load coroutine from cancelling the scope. destroy cancels
     * only the children, so the scope can still launch a later load.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Guards the wrapper and loadSuccess pair and destroy's cancellation, so a load that finishes
     * while destroy runs cannot store its wrapper after the clear.
     */
    private val stateLock = Any()

    /** 加载返回的出价，失败或未加载时为 0 */
    val price: Double get() = wrapper?.adPrice ?: 0.0

    /**
     * Reads under the lock. price, show and the report methods read the volatile field directly
     * instead.
     */
    fun getWrapper(): MiaoyanBidAdWrapper? = synchronized(stateLock) { wrapper }

    /** 是否成功加载 */
    fun isReady(): Boolean {
        // Reads both flags under one lock so they form a consistent pair. The log line reads them
        // again outside the lock.
        val ready = synchronized(stateLock) { loadSuccess && wrapper != null }
        TakuAdapterLog.d(TAG, "isReady: $ready (loadSuccess=$loadSuccess, wrapper=${if (wrapper != null) "non-null" else "null"})")
        return ready
    }

    /**
     * 请求广告。
     *
     * @param callback 加载结果回调（在主线程回调，包含出价等信息）
     */
    fun load(callback: MiaoyanBidLoadCallback) {
        TakuAdapterLog.enter(TAG, "load", mapOf(
            "placementId" to placementId,
            "adType" to adType,
            "sourceId" to sourceId,
            "cacheId" to cacheId,
            "w×h" to "${width}×${height}"
        ))
        // costTime is measured from here, so it includes any delay before the coroutine starts,
        // the request build and the network round trip.
        val loadStartTime = System.currentTimeMillis()
        TakuAdapterLog.step(TAG, "load_start", extra = "sourceId=$sourceId, posId=$placementId")

        // Every outcome below ends in exactly one callback on the main thread: SDK not
        // initialized, parse failure, error response, null response or success.
        scope.launch {
            TakuAdapterLog.d(TAG, "load: getHostConfig...")
            val hostConfig = MiaoyanBidSdk.hostConfig
            // No payload exists yet, so the fill report carries null request ids.
            if (hostConfig == null) {
                TakuAdapterLog.e(TAG, "load: MiaoyanBidSdk not initialized")
                val costTime = (System.currentTimeMillis() - loadStartTime)
                MiaoyanBidClsLogger.reportFill(
                    wrapper = null,
                    positionId = placementId,
                    adType = adType,
                    fillResult = MiaoyanBidClsLogger.mapErrorToFillResult("1", "MiaoyanBidSdk not initialized"),
                    costTime = costTime,
                    segmentRequestId = null,
                    sourceRequestId = null
                )
                withContext(Dispatchers.Main) {
                    callback.onFail("MiaoyanBidSdk not initialized")
                }
                return@launch
            }
            TakuAdapterLog.d(TAG, "load: hostConfig.appId=${hostConfig.appId}, userId=${hostConfig.userId}")

            TakuAdapterLog.d(TAG, "load: building bidRequest payload...")
            // Already on IO. The block only groups building and posting and returns both as a
            // pair. reportLoad runs before the post, using the request ids the builder generated.
            val (payload, response) = withContext(Dispatchers.IO) {
                val loadContext = BidRequestBuilder.BidLoadContext(
                    sourceId,
                    placementId,
                    segmentId,
                    null,
                    null,
                    adType,
                    width,
                    height
                )
                val builder = BidRequestBuilder(hostConfig)
                val p = builder.build(loadContext)
                MiaoyanBidClsLogger.reportLoad(
                    positionId = placementId,
                    adType = adType,
                    segmentRequestId = p.appPayload.segmentRequestId,
                    sourceRequestId = p.appPayload.sourceRequestId
                )
                TakuAdapterLog.payload(TAG, "bidRequest payload:", p.toString())
                TakuAdapterLog.d(TAG, "load: posting bidRequest...")
                val r = BidRequestClient.post(p)
                p to r
            }

            val segReqId = payload.appPayload.segmentRequestId
            val srcReqId = payload.appPayload.sourceRequestId
            // One cost value is shared by every fill report below, whichever branch is taken.
            val costTime = (System.currentTimeMillis() - loadStartTime)

            if (response != null) {
                TakuAdapterLog.d(TAG, "load: response errorCode=${response.errorCode}, errorMsg=${response.errorMsg}")
                TakuAdapterLog.response(TAG, "bidResponse:", response.toString())
                // Success requires the string error code "0" and a non-null sure ad. Anything else
                // goes to the error branch with the server message, or a default when the message
                // is null.
                if (response.errorCode == "0" && response.data?.sureAd?.ad != null) {
                    val w = MiaoyanBidAdWrapper.fromBidResult(
                        response,
                        adType,
                        placementId,
                        srcReqId,
                        segReqId,
                        width,
                        height,
                        loadStartTime
                    )
                    // Parsing can still yield null on a "0" response. That case is reported with
                    // fill result "1" and a fixed failure message.
                    if (w != null) {
                        synchronized(stateLock) {
                            // If destroy has already cancelled this coroutine, this throws
                            // CancellationException inside the lock. The wrapper is then not
                            // stored and no callback fires. If destroy runs later, it clears what
                            // was stored here.
                            ensureActive()
                            wrapper = w
                            loadSuccess = true
                        }
                        TakuAdapterLog.step(TAG, "load_success", costTime,
                            "adId=${w.adId}, platform=${w.platform}, price=${w.adPrice}")
                        MiaoyanBidClsLogger.reportFill(
                            wrapper = w,
                            positionId = placementId,
                            adType = adType,
                            fillResult = "0",
                            costTime = costTime,
                            segmentRequestId = segReqId,
                            sourceRequestId = srcReqId
                        )
                        // The callback receives the wrapper's price. That same value is later
                        // returned by price until destroy.
                        withContext(Dispatchers.Main) {
                            TakuAdapterLog.leave(TAG, "load", "success price=${w.adPrice}")
                            callback.onSuccess(w.adPrice)
                        }
                    } else {
                        MiaoyanBidClsLogger.reportFill(
                            wrapper = null,
                            positionId = placementId,
                            adType = adType,
                            fillResult = "1",
                            costTime = costTime,
                            segmentRequestId = segReqId,
                            sourceRequestId = srcReqId
                        )
                        withContext(Dispatchers.Main) { callback.onFail("parse bidResponse fail") }
                    }
                } else {
                    // Falls back to a fixed message when the server returns no errorMsg, for
                    // example when the code is "0" but no ad is present.
                    val errMsg = response.errorMsg ?: "bidRequest fail (data null)"
                    TakuAdapterLog.e(TAG, "load: bidRequest fail: $errMsg, costTime=${costTime}ms")
                    MiaoyanBidClsLogger.reportFill(
                        wrapper = null,
                        positionId = placementId,
                        adType = adType,
                        fillResult = MiaoyanBidClsLogger.mapErrorToFillResult(response.errorCode, errMsg),
                        costTime = costTime,
                        segmentRequestId = segReqId,
                        sourceRequestId = srcReqId
                    )
                    withContext(Dispatchers.Main) { callback.onFail(errMsg) }
                }
            } else {
                TakuAdapterLog.e(TAG, "load: bidRequest fail (null response), costTime=${costTime}ms")
                MiaoyanBidClsLogger.reportFill(
                    wrapper = null,
                    positionId = placementId,
                    adType = adType,
                    fillResult = MiaoyanBidClsLogger.mapErrorToFillResult("1", "bidRequest fail (null response)"),
                    costTime = costTime,
                    segmentRequestId = segReqId,
                    sourceRequestId = srcReqId
                )
                withContext(Dispatchers.Main) { callback.onFail("bidRequest fail (null response)") }
            }
        }
    }

    /**
     * Reads the wrapper without the lock. A null wrapper, meaning no successful load or a prior
     * destroy, skips all reporting. It uses the wrapper's macroContext, or a fresh one if that is
     * absent, with winPrice as the winner's price string (12.5 becomes "12.5"), lossPrice "0" and
     * the given loss code.
     */
    fun reportLoss(lossCode: String, winPrice: Double) {
        TakuAdapterLog.enter(TAG, "reportLoss", mapOf("lossCode" to lossCode, "winPrice" to winPrice))
        val w = wrapper
        if (w == null) {
            TakuAdapterLog.w(TAG, "reportLoss: wrapper is null, skip")
            return
        }
        val ctx = (w.macroContext ?: MacroContext()).apply {
            this.winPrice = winPrice.toString(); lossPrice = "0"; this.lossCode = lossCode
        }
        TakuAdapterLog.step(TAG, "bidding_loss", extra = "lossCode=$lossCode, winPrice=$winPrice, adId=${w.adId}")
        TrackingReporter.reportBiddingResult(false, w, ctx, lossCode)
        // toLong truncates toward zero, so a win price of 12.9 is logged as 12.
        MiaoyanBidClsLogger.reportBidding(w, placementId, false, winPrice.toLong())
        TakuAdapterLog.leave(TAG, "reportLoss", "ok")
    }

    /**
     * The same null check as reportLoss applies. Here winPrice is this ad's cost price and
     * lossPrice is the second price, and the fixed code "1001" goes to tracking. For example, 10.0
     * and 8.0 become "10.0" and "8.0", and the log receives 10.
     */
    fun reportWin(costPrice: Double, secondPrice: Double) {
        TakuAdapterLog.enter(TAG, "reportWin", mapOf("costPrice" to costPrice, "secondPrice" to secondPrice))
        val w = wrapper
        if (w == null) {
            TakuAdapterLog.w(TAG, "reportWin: wrapper is null, skip")
            return
        }
        val ctx = (w.macroContext ?: MacroContext()).apply {
            winPrice = costPrice.toString(); lossPrice = secondPrice.toString()
        }
        TakuAdapterLog.step(TAG, "bidding_win", extra = "costPrice=$costPrice, secondPrice=$secondPrice, adId=${w.adId}")
        TrackingReporter.reportBiddingResult(true, w, ctx, "1001")
        MiaoyanBidClsLogger.reportBidding(w, placementId, true, costPrice.toLong())
        TakuAdapterLog.leave(TAG, "reportWin", "ok")
    }

    /**
     * 以 Activity 及可选的 ViewGroup 承载广告渲染。
     */
    fun show(activity: Activity, container: ViewGroup? = null) {
        TakuAdapterLog.enter(TAG, "show", mapOf(
            "adType" to adType,
            "container" to if (container != null) "non-null" else "null"
        ))
        val w = wrapper
        if (w == null || w.ad == null) {
            TakuAdapterLog.w(TAG, "show: wrapper or ad is null, skip")
            eventBridge?.onAdShowFail("ad not ready")
            return
        }
        TakuAdapterLog.step(TAG, "show", extra = "adId=${w.adId}, platform=${w.platform}, adType=$adType")

        // Captured once, so all three listeners use this bridge even if eventBridge is later
        // replaced or cleared. Without a bridge, every listener passed to the renderer is null.
        // Skip and close both map to onAdClose.
        val bridge = eventBridge

        val skipListener = if (bridge != null) OnAdSkipListener { bridge.onAdClose() } else null
        val clickListener = if (bridge != null) OnAdClickListener { bridge.onAdClick() } else null
        val closeListener = if (bridge != null) OnAdCloseListener { bridge.onAdClose() } else null

        TakuAdapterLog.d(TAG, "show: calling AdRenderer.render...")
        AdRenderer.render(
            context = activity,
            container = container,
            activity = activity,
            ad = w,
            scene = adType,
            skipListener = skipListener,
            listener = clickListener,
            closeListener = closeListener
        )
        // Fires right after render returns, through whatever eventBridge holds at this moment
        // rather than the captured bridge.
        eventBridge?.onAdShow()
        TakuAdapterLog.leave(TAG, "show", "ok")
    }

    /**
     * 释放资源。
     */
    fun destroy() {
        TakuAdapterLog.enter(TAG, "destroy", mapOf("placementId" to placementId))
        synchronized(stateLock) {
            scope.coroutineContext.cancelChildren()
            wrapper = null
            loadSuccess = false
        }
        eventBridge = null
        TakuAdapterLog.leave(TAG, "destroy", "ok")
    }
}
