/*
 * Adapts a Miaoyan bid session to a client-bidding splash adapter. startBiddingRequest reads
 * unit_id and initialises the SDK through MiaoyanBidInitManager. loadAndBid then creates a
 * MiaoyanBidAdSession and reports its price and cache id to the ATBiddingListener. Later, show
 * installs an event bridge on that session, renders into the given container and schedules a
 * main-thread backup that sends onSplashAdDismiss after the close-icon delay. The dismissed flag
 * and notifyDismiss allow at most one dismiss per show, and destory cancels the backup, releases
 * the container and destroys the session.
 */
package com.belvirex.miaoyan.takuadapter.custom

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.AdError
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener
import com.belvirex.miaoyan.adx.render.renderer.SplashRenderer
import com.belvirex.miaoyan.takuadapter.LoggingEventBridge
import com.belvirex.miaoyan.takuadapter.MediationInitCallback
import com.belvirex.miaoyan.takuadapter.MiaoyanBidAdSession
import com.belvirex.miaoyan.takuadapter.MiaoyanBidInitManager
import com.belvirex.miaoyan.takuadapter.MiaoyanBidLoadCallback
import com.belvirex.miaoyan.takuadapter.MiaoyanTakuEventBridge
import com.belvirex.miaoyan.takuadapter.TakuAdapterLog
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Taku 开屏 Adapter（Client Bidding 模式，竞价入口为 startBiddingRequest）。
 *
 * 展示后若超时仍未收到 onAdClose，按关闭秒数延时兜底回调 onSplashAdDismiss。
 */
class MiaoyanSplashAdapter : CustomSplashAdapter() {

    /**
     * Created in loadAndBid and read by isAdReady and show; null before a bid has loaded and after
     * destory.
     */
    private var session: MiaoyanBidAdSession? = null
    /**
     * Taken from serverExtra "unit_id" in startBiddingRequest and also passed as the session's
     * sourceId.
     */
    private var placementId: String? = null

    /**
     * Bound to the main looper, so the dismiss backup runs on the main thread whichever thread
     * called show.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The pending backup posted by show, kept so it can be removed on close, show failure, a new
     * show or destory.
     */
    private var autoDismissRunnable: Runnable? = null
    /** 本次展示是否已回调 [CustomSplashEventListener.onSplashAdDismiss]，防 onAdClose 与 backup 重复触发 */
    private val dismissed = AtomicBoolean(false)
    /**
     * The container passed to show, kept so SplashRenderer.release receives it on dismiss or
     * destroy.
     */
    private var splashContainer: ViewGroup? = null

    /**
     * Builds an AdError by reflection from the first declared constructor with four parameters,
     * passing code and message twice each. It returns null when no such constructor exists or the
     * call throws, and callers then send no show-fail callback.
     */
    private fun createAdError(code: String, message: String): AdError? {
        return try {
            val ctor = AdError::class.java.declaredConstructors.firstOrNull { it.parameterTypes.size == 4 }
                ?: return null
            // Needed because the selected constructor may not be public.
            ctor.isAccessible = true
            ctor.newInstance(code, message, code, message) as? AdError
        } catch (e: Exception) {
            TakuAdapterLog.w(TAG, "createAdError: reflection failed: ${e.message}")
            null
        }
    }

    override fun getNetworkName(): String = NETWORK_NAME

    override fun getNetworkSDKVersion(): String = SDK_VERSION

    /**
     * Returns an empty string until startBiddingRequest has read a unit_id.
     */
    override fun getNetworkPlacementId(): String {
        val result = placementId ?: ""
        TakuAdapterLog.d(TAG, "getNetworkPlacementId: $result")
        return result
    }

    /**
     * False when no session exists, so before a successful bid or after destory this reports not
     * ready.
     */
    override fun isAdReady(): Boolean {
        val result = session?.isReady() == true
        TakuAdapterLog.d(TAG, "isAdReady: $result")
        return result
    }

    /**
     * Loading happens only through startBiddingRequest; this override is required by
     * CustomSplashAdapter but does nothing.
     */
    override fun loadCustomNetworkAd(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>,
    ) {
        TakuAdapterLog.d(TAG, "loadCustomNetworkAd: no-op (Client Bidding mode uses startBiddingRequest)")
    }

    override fun show(activity: Activity, viewGroup: ViewGroup?) {
        TakuAdapterLog.enter(TAG, "show", mapOf("container" to if (viewGroup != null) "non-null" else "null"))
        val s = session
        // A missing or unready session fails the show at once, without touching the dismiss state
        // or scheduling a backup.
        if (s == null || !s.isReady()) {
            TakuAdapterLog.w(TAG, "show: ad not ready → onSplashAdShowFail")
            createAdError("-1", "ad not ready")?.let { mImpressionListener?.onSplashAdShowFail(it) }
            return
        }
        // Resets per-show state, because a previous show's dismissed flag or a still-pending
        // backup would otherwise block or trigger this show's dismiss.
        dismissed.set(false)
        autoDismissRunnable?.let { mainHandler.removeCallbacks(it) }
        autoDismissRunnable = null
        splashContainer = viewGroup

        // 未配置或非正数时默认 5s
        val closeSeconds = s.getWrapper()?.sourceStyleConfig?.secondsUntilTheCloseIcon
            ?.takeIf { it > 0 } ?: 5
        TakuAdapterLog.d(TAG, "show: setting eventBridge, closeSeconds=$closeSeconds")

        // The bridge is attached before s.show, so callbacks fired during rendering already reach
        // mImpressionListener.
        s.eventBridge = LoggingEventBridge(object : MiaoyanTakuEventBridge {
            override fun onAdShow() {
                TakuAdapterLog.d(TAG, "show: onAdShow → onSplashAdShow")
                mImpressionListener?.onSplashAdShow()
            }

            override fun onAdClick() {
                TakuAdapterLog.d(TAG, "show: onAdClick → onSplashAdClicked")
                mImpressionListener?.onSplashAdClicked()
            }

            override fun onAdShowFail(errorMessage: String?) {
                TakuAdapterLog.w(TAG, "show: onAdShowFail → onSplashAdShowFail: $errorMessage")
                // Setting the flag means a later onAdClose, or the backup, sends no dismiss after
                // a failure. The backup is posted after s.show returns, even if this fires during
                // it.
                dismissed.set(true)
                autoDismissRunnable?.let { mainHandler.removeCallbacks(it) }
                autoDismissRunnable = null
                createAdError("-1", errorMessage ?: "unknown")?.let {
                    mImpressionListener?.onSplashAdShowFail(it)
                }
            }

            // Routed through notifyDismiss, so a close that races the backup yields only one
            // onSplashAdDismiss.
            override fun onAdClose() {
                TakuAdapterLog.d(TAG, "show: onAdClose → onSplashAdDismiss")
                notifyDismiss("renderer_onAdClose")
            }
        })

        s.show(activity, viewGroup)
        // 兜底：超时仍未收到 onAdClose 时自动 dismiss
        val r = Runnable { notifyDismiss("timeout_backup") }
        autoDismissRunnable = r
        // The delay is closeSeconds in milliseconds: a configured 3 gives 3000 ms, and a missing
        // or zero value gives 5000 ms. The runnable does nothing if a dismiss has already
        // happened.
        mainHandler.postDelayed(r, closeSeconds * 1000L)
        TakuAdapterLog.d(TAG, "show: scheduled auto-dismiss backup in ${closeSeconds}s")
        TakuAdapterLog.leave(TAG, "show", "ok")
    }

    /**
     * Cancels the backup before releasing the container and destroying the session, so no backup
     * is left pending after teardown; it does not send onSplashAdDismiss itself.
     */
    override fun destory() {
        TakuAdapterLog.enter(TAG, "destory")
        autoDismissRunnable?.let { mainHandler.removeCallbacks(it) }
        autoDismissRunnable = null
        SplashRenderer.release(splashContainer)
        splashContainer = null
        session?.destroy()
        session = null
        TakuAdapterLog.leave(TAG, "destory", "ok")
    }

    /**
     * Always returns true. The result reaches biddingListener through onC2SBiddingResultWithCache:
     * immediately for a missing unit_id, otherwise later from the init failure or from loadAndBid.
     */
    override fun startBiddingRequest(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>,
        biddingListener: ATBiddingListener,
    ): Boolean {
        TakuAdapterLog.enter(TAG, "startBiddingRequest", mapOf(
            "serverExtra.keys" to serverExtra.keys.toList(),
            "localExtra.keys" to localExtra.keys.toList(),
        ))
        // Map.forEach with a two-argument lambda uses the Java 8 default method, which is
        // available only from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            serverExtra.forEach { key, _ -> TakuAdapterLog.d(TAG, "startBiddingRequest: serverExtra key=$key") }
        }
        placementId = serverExtra["unit_id"] as? String
        TakuAdapterLog.d(TAG, "startBiddingRequest: placementId=$placementId")
        // A missing, non-String or empty unit_id fails the bid at once and skips SDK
        // initialisation.
        if (placementId.isNullOrEmpty()) {
            TakuAdapterLog.w(TAG, "startBiddingRequest: unit_id is empty → fail")
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("unit_id is empty"), null)
            return true
        }

        // Missing, non-numeric or non-positive sizes fall back to 1080×1920. For example, width 0
        // and height 1280.5 give 1080×1280, because toInt truncates.
        val width = (localExtra["width"] as? Number)?.toInt()?.takeIf { it > 0 } ?: 1080
        val height = (localExtra["height"] as? Number)?.toInt()?.takeIf { it > 0 } ?: 1920
        TakuAdapterLog.d(TAG, "startBiddingRequest: width=$width, height=$height")

        // The load waits for init success, so loadAndBid runs from the init callback rather than
        // inline.
        MiaoyanBidInitManager.initSdk(context, serverExtra, localExtra, object : MediationInitCallback {
            override fun onSuccess() {
                TakuAdapterLog.d(TAG, "startBiddingRequest: init success → loadAndBid")
                loadAndBid(context, width, height, biddingListener)
            }

            override fun onFail(message: String) {
                TakuAdapterLog.e(TAG, "startBiddingRequest: init fail → $message")
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null)
            }
        })
        TakuAdapterLog.leave(TAG, "startBiddingRequest", "true")
        return true
    }

    private fun loadAndBid(
        context: Context,
        width: Int,
        height: Int,
        listener: ATBiddingListener,
    ) {
        TakuAdapterLog.enter(TAG, "loadAndBid", mapOf("w×h" to "${width}×$height"))
        // Read into a local because placementId is a mutable field set in startBiddingRequest; a
        // null value fails the bid.
        val pid = placementId
        if (pid == null) {
            TakuAdapterLog.w(TAG, "loadAndBid: placementId is null → fail")
            listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("placementId is null"), null)
            return
        }
        TakuAdapterLog.d(TAG, "loadAndBid: creating session, adType=SPLASH")
        // Each bid creates a fresh session and stores it before loading, so isAdReady and show
        // work on the latest one.
        val s = MiaoyanBidAdSession(
            context = context,
            placementId = pid,
            adType = 5,
            sourceId = pid,
            width = width,
            height = height,
        )
        session = s

        s.load(object : MiaoyanBidLoadCallback {
            // The price is passed through as a cent amount with RMB_CENT, together with the
            // session's cacheId. It also carries a MiaoyanTakuBiddingNotice over the same session,
            // so win, loss and display notices reach it.
            override fun onSuccess(bidPriceCent: Double) {
                TakuAdapterLog.step(
                    TAG, "bidding_success", null,
                    "price=$bidPriceCent, cacheId=${s.cacheId}, currency=RMB_CENT",
                )
                val notice = MiaoyanTakuBiddingNotice(s)
                listener.onC2SBiddingResultWithCache(
                    ATBiddingResult.success(
                        bidPriceCent,
                        s.cacheId,
                        notice,
                        ATAdConst.CURRENCY.RMB_CENT,
                    ),
                    null,
                )
            }

            override fun onFail(errorMsg: String) {
                TakuAdapterLog.e(TAG, "bidding_fail: $errorMsg")
                listener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null)
            }
        })
        TakuAdapterLog.leave(TAG, "loadAndBid", "loading")
    }

    /**
     * Only the first caller per show passes compareAndSet. Later ones just log and return:
     * onAdClose after the backup, the backup after onAdClose, or either after onAdShowFail.
     */
    private fun notifyDismiss(reason: String) {
        if (!dismissed.compareAndSet(false, true)) {
            TakuAdapterLog.d(TAG, "notifyDismiss: already dismissed, skip reason=$reason")
            return
        }
        // Cancels the backup when the renderer closed first, then releases the container and
        // clears it before telling the listener.
        autoDismissRunnable?.let { mainHandler.removeCallbacks(it) }
        autoDismissRunnable = null
        SplashRenderer.release(splashContainer)
        splashContainer = null
        TakuAdapterLog.i(TAG, "notifyDismiss: reason=$reason → onSplashAdDismiss")
        mImpressionListener?.onSplashAdDismiss()
    }

    companion object {
        private const val TAG = "Taku|Splash"
        private const val NETWORK_NAME = "MiaoyanBid"
        private const val SDK_VERSION = "1.0.0"
    }
}
