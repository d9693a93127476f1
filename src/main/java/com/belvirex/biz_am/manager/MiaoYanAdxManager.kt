/*
 * A single instance holds all ad state for the app. Splash loads race a main-thread timeout
 * against the SDK callback through a per-load settled flag. Feed and banner sessions and their
 * views are kept in lists until closeFeedAndBannerAds clears them. Interstitials are preloaded
 * into a map keyed by position and shown at most once each, gated by the once-per-lifecycle, shown
 * and preview-page flags. destroy releases all three kinds.
 */
package com.belvirex.biz_am.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.belvirex.miaoyan.adx.MiaoyanBidSdk
import com.belvirex.miaoyan.takuadapter.MiaoyanBidAdSession
import com.belvirex.miaoyan.takuadapter.MiaoyanBidLoadCallback
import com.belvirex.miaoyan.takuadapter.MiaoyanTakuEventBridge
import com.belvirex.sdk.logger.LogUtils

/**
 * 喵眼 ADX 的广告管理器：通过项目自己的 ADX SDK（MiaoyanBidSdk）竞价取广告，开屏在 load 成功时
 * 直接渲染进容器，Banner / 信息流渲染成 View 交给调用方，插屏先预加载再展示。
 */
class MiaoYanAdxManager private constructor() : MiaoYanAdxManagerBase() {

    companion object {
        private const val TAG = "MiaoYanAdxManager"
        private const val TYPE_FEED = 1
        private const val TYPE_INTERSTITIAL = 4
        private const val TYPE_SPLASH = 5
        /** 开屏竞价的最长等待，超时后回调 onAdLoadTimeout，迟到的结果丢弃 */
        const val SPLASH_LOAD_TIMEOUT_MS = 5000L
        /** Setting: the ADX bid server's base URL (unset: the SDK's own default). */
        const val SETTING_ADX_BASE_URL = "belvirex.adxBaseUrl"
        /** 开屏展示时长，到时自动关闭 */
        const val SPLASH_SHOW_MS = 5000L

        @Volatile
        private var instance: MiaoYanAdxManager? = null

        @JvmStatic
        fun getInstance(): MiaoYanAdxManager =
            instance ?: synchronized(this) { instance ?: MiaoYanAdxManager().also { instance = it } }
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Only the current splash session may deliver. A success from an earlier session fails the
     * identity check inside loadSplashAd.
     */
    private var splashSession: MiaoyanBidAdSession? = null
    private var splashShown = false
    /**
     * Holds one session per position id. Replacing an entry destroys the old session.
     */
    private val interstitials = HashMap<String, MiaoyanBidAdSession>()
    private var interstitialShown = false
    /**
     * When true, interstitialShown blocks further shows until resetInterstitialOnForeground clears
     * it.
     */
    private var oncePerAppLifecycle = false
    private val feedViews = ArrayList<View>()
    private val feedSessions = ArrayList<MiaoyanBidAdSession>()
    /**
     * Set by setHadGotoPreviewPage and cleared in onResume. While it is set, no interstitial is
     * shown.
     */
    private var hadGotoPreviewPage = false

    /** appKey / appSecret / channel / ext carry the splash position id, the user id, and the feed and interstitial position ids. */
    override fun init(application: Application, appId: String, appKey: String, appSecret: String, channel: String, ext: String) {
        // Non-numeric ids become null through toLongOrNull, so "abc" is passed as null. An unset
        // system property gives a null baseUrl.
        MiaoyanBidSdk.init(
            application,
            appId.toLongOrNull(),
            baseUrl = System.getProperty(SETTING_ADX_BASE_URL),
            positionId = appKey.toLongOrNull(),
            feedPositionId = channel.toLongOrNull(),
            interstitialPositionId = ext.toLongOrNull(),
            ext = mapOf("user_id" to appSecret)
        ) { ok -> LogUtils.d(TAG, "init appId=$appId ok=$ok") }
    }

    override fun isInitialized(): Boolean = MiaoyanBidSdk.initialized

    override fun loadSplashAd(activity: AppCompatActivity, container: FrameLayout, positionId: String, deviceWidth: Int, deviceHeight: Int, listener: MiaoYanAdxSplashListener) {
        // The previous session is destroyed and replaced first, so its late success no longer
        // matches splashSession.
        releaseSplashAd()
        splashShown = false
        val session = MiaoyanBidAdSession(activity, positionId, TYPE_SPLASH, positionId, "", deviceWidth, deviceHeight)
        splashSession = session
        // Local to this load. The first of timeout, success or failure sets it, and the others
        // then do nothing.
        var settled = false
        val timeout = Runnable {
            if (!settled) {
                settled = true
                listener.onAdLoadTimeout()
            }
        }
        handler.postDelayed(timeout, SPLASH_LOAD_TIMEOUT_MS)
        session.load(object : MiaoyanBidLoadCallback {
            override fun onSuccess(eCPM: Double) {
                // SDK callbacks are moved onto the main looper, so settled, the views and the
                // listener are touched on one thread.
                handler.post {
                    // A success after the timeout, after a newer load, or while the activity
                    // finishes is dropped without a listener call.
                    if (settled || splashSession !== session || activity.isFinishing) return@post
                    settled = true
                    handler.removeCallbacks(timeout)
                    val info = MiaoYanAdxAdInfo(positionId, session.getWrapper()?.adId ?: "", eCPM, "miaoyan_adx")
                    // Only the first of the ad's own close (skipped true) and the SPLASH_SHOW_MS
                    // timer (skipped false) reaches onAdDismiss.
                    var closed = false
                    val close = { skipped: Boolean ->
                        if (!closed) {
                            closed = true
                            listener.onAdDismiss(info, MiaoYanAdxSplashExtraInfo(skipped))
                        }
                    }
                    session.eventBridge = object : MiaoyanTakuEventBridge {
                        override fun onAdShow() {
                            splashShown = true
                            listener.onAdShow(info)
                        }

                        override fun onAdClick() = listener.onAdClick(info)
                        override fun onAdClose() = close(true)
                        // A failed show goes to onNoAdError and not onAdDismiss.
                        override fun onAdShowFail(msg: String?) =
                            listener.onNoAdError(MiaoYanAdxAdError("show_fail", msg ?: "", positionId))
                    }
                    session.show(activity, container)
                    listener.onAdLoaded(false)
                    // The 5000 ms auto-close counts from the show call, not from onAdShow.
                    handler.postDelayed({ close(false) }, SPLASH_SHOW_MS)
                }
            }

            override fun onFail(msg: String) {
                handler.post {
                    if (settled) return@post
                    settled = true
                    handler.removeCallbacks(timeout)
                    listener.onNoAdError(MiaoYanAdxAdError("no_fill", msg, positionId))
                }
            }
        })
    }

    override fun releaseSplashAd() {
        splashSession?.destroy()
        splashSession = null
    }

    /**
     * Reset to false at each splash load and set by the bridge's onAdShow.
     */
    override fun hasSplashShown(): Boolean = splashShown

    /**
     * Banners use the feed path unchanged, so they land in the same lists and close with the feed
     * ads.
     */
    override fun loadBannerAd(activity: AppCompatActivity, positionId: String, deviceWidth: Int, deviceHeight: Int, callback: (View?, Throwable?) -> Unit) =
        loadFeedAd(activity, positionId, deviceWidth, deviceHeight, callback)

    override fun loadFeedAd(activity: AppCompatActivity, positionId: String, deviceWidth: Int, deviceHeight: Int, callback: (View?, Throwable?) -> Unit) {
        val session = MiaoyanBidAdSession(activity, positionId, TYPE_FEED, positionId, null, deviceWidth, deviceHeight)
        // Tracked until closeFeedAndBannerAds. A success after that clearing fails the membership
        // check and is dropped.
        feedSessions.add(session)
        session.load(object : MiaoyanBidLoadCallback {
            override fun onSuccess(eCPM: Double) {
                handler.post {
                    if (session !in feedSessions) return@post
                    // Each ad gets its own holder that the caller attaches. It is recorded so
                    // closeFeedAndBannerAds can detach it.
                    val holder = FrameLayout(activity)
                    session.show(activity, holder)
                    feedViews.add(holder)
                    callback(holder, null)
                }
            }

            override fun onFail(msg: String) {
                // Failures are passed on without the membership check, so the callback can run
                // after the ads were closed.
                handler.post { callback(null, IllegalStateException(msg)) }
            }
        })
    }

    override fun closeFeedAndBannerAds() {
        for (v in feedViews) {
            (v.parent as? ViewGroup)?.removeView(v)
        }
        feedViews.clear()
        feedSessions.forEach { it.destroy() }
        feedSessions.clear()
    }

    override fun registerFeedAdView(view: View) {
        // Skips views already listed, so registering one twice detaches it only once.
        if (!feedViews.contains(view)) feedViews.add(view)
    }

    override fun preloadInterstitial(context: Context, positionId: String) {
        // A ready session is kept as it is. A missing, still loading or failed one is replaced by
        // a new load.
        if (interstitials[positionId]?.isReady() == true) return
        val session = MiaoyanBidAdSession(context, positionId, TYPE_INTERSTITIAL, positionId)
        // put returns the session it displaced, which is destroyed so one live session per
        // position remains.
        interstitials.put(positionId, session)?.destroy()
        session.load(object : MiaoyanBidLoadCallback {
            override fun onSuccess(eCPM: Double) = LogUtils.d(TAG, "interstitial ready $positionId")
            override fun onFail(msg: String) = LogUtils.d(TAG, "interstitial no fill $positionId: $msg")
        })
    }

    override fun showInterstitialIfReady(activity: AppCompatActivity, positionId: String): Boolean {
        // oncePerAppLifecycle blocks only after a show has happened.
        if (oncePerAppLifecycle && interstitialShown) return false
        if (hadGotoPreviewPage) return false
        val session = interstitials[positionId]
        if (session == null || !session.isReady()) return false
        // Removed before showing, so each session shows once and the next show needs another
        // preload.
        interstitials.remove(positionId)
        session.show(activity)
        interstitialShown = true
        return true
    }

    override fun setInterstitialOncePerAppLifecycle(oncePerAppLifecycle: Boolean) {
        this.oncePerAppLifecycle = oncePerAppLifecycle
    }

    override fun resetInterstitialOnForeground() {
        interstitialShown = false
    }

    override fun hasInterstitialShown(): Boolean = interstitialShown

    override fun setHadGotoPreviewPage(had: Boolean) {
        hadGotoPreviewPage = had
    }

    /**
     * Coming back to a screen lifts the preview-page block on interstitials.
     */
    override fun onResume(activity: Activity, slotId: String) {
        hadGotoPreviewPage = false
    }

    override fun destroy() {
        // Splash, interstitials, then feed and banner views with their sessions are released,
        // leaving the instance reusable for new loads.
        releaseSplashAd()
        interstitials.values.forEach { it.destroy() }
        interstitials.clear()
        closeFeedAndBannerAds()
    }
}
