/*
 * Dispatches feed, banner, splash, interstitial and reward-video ads to one of two backends: a
 * MiaoYan ADX manager taken from its singleton, and an ITakuAdManager handed in at init. The
 * backend is chosen per call from the slot's displayType in JAAdSlotConfigManager: 3 goes to ADX,
 * 1 goes to Taku, and any other value shows nothing. initJASuperAdManager must run first, because
 * until it stores the Taku manager every Taku call is skipped by a null-checked call. Activity
 * lifecycle hooks forward to both backends, and onStop also spots preview pages by class-name
 * keyword and preloads the interstitial. A splash shown by ADX at load time makes showColdStartAd
 * skip Taku.
 */
package com.belvirex.biz_am.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.belvirex.ads.MyAdConfig
import com.belvirex.ads.utils.CommonUtil
import com.belvirex.ads.utils.EventReportUtils
import com.belvirex.basic.component.ActivityManager
import com.belvirex.sdk.logger.LogUtils

/**
 * 聚合广告管理器（Kotlin 单例）。
 * <p>
 * 按广告位下发的 displayType，在妙言 ADX 与 Taku（{@link ITakuAdManager}，由外部实现并传入）之间分发
 * 信息流 / Banner / 开屏 / 插屏 / 激励视频的加载与展示。
 *
 * 通过 {@link #getInstance()} 获取。
 */
class JASuperADManager private constructor() {

    /**
     * Single callback surface for splash loads from either backend; both adapters in
     * loadColdStartAd forward into it and pass null for the info and extra arguments.
     */
    interface ColdStartAdListener {
        fun onAdClick(info: MiaoYanAdxAdInfo?)

        fun onAdDismiss(info: MiaoYanAdxAdInfo?, extraInfo: MiaoYanAdxSplashExtraInfo?)

        fun onAdLoadTimeout()

        fun onAdLoaded(loaded: Boolean)

        fun onAdShow(info: MiaoYanAdxAdInfo?)

        fun onNoAdError(error: MiaoYanAdxAdError)

        fun onSkipToMain()
    }

    /**
     * Results of a reward video; initIncentiveAd wraps it in RewardVideoAdListener before handing
     * it to Taku.
     */
    interface IncentiveAdListener {
        fun onReward(userData: String, rewardName: String, rewardType: String)
        fun onRewardVideoClosed()
        fun onAdUnavailable()
    }

    /**
     * Stays null until initJASuperAdManager gets past its empty-AppId check; while null, every
     * Taku branch does nothing and the boolean queries return false.
     */
    private var takuAdManager: ITakuAdManager? = null

    /**
     * Release IDs are the baseline when testEnv is false; any non-empty ID passed to init
     * overwrites the matching Release field, so a later production init keeps that override.
     */
    var positionIdRelease = "YOUR_MIAOYAN_POSITION_ID_RELEASE"
    var feedAdIdRelease = "YOUR_MIAOYAN_FEED_AD_ID_RELEASE"
    var interstitialAdIdRelease = "YOUR_MIAOYAN_INTERSTITIAL_AD_ID_RELEASE"
    var appIdRelease = "YOUR_MIAOYAN_APP_ID_RELEASE"
    /**
     * Debug IDs are the baseline when testEnv is true; init parameters never overwrite them, only
     * the Release fields.
     */
    var positionIdDebug: String = "YOUR_MIAOYAN_POSITION_ID_DEBUG"
    var feedAdIdDebug: String = "YOUR_MIAOYAN_FEED_AD_ID_DEBUG"
    var interstitialAdIdDebug: String = "YOUR_MIAOYAN_INTERSTITIAL_AD_ID_DEBUG"
    var appIdDebug: String = "YOUR_MIAOYAN_APP_ID_DEBUG"

    /**
     * Bound when the singleton is built, so ADX calls reach a manager even before init, unlike the
     * Taku ones.
     */
    private val miaoYanAdxManager: MiaoYanAdxManagerBase = MiaoYanAdxManager.getInstance()

    /** 直播页等“直播预览页”类名关键字。若某页面类名包含任一关键字，回退时将预加载插屏。可通过 setter 覆盖。 */
    private var previewPageClassKeywords: List<String> = DEFAULT_PREVIEW_PAGE_CLASS_KEYWORDS

    companion object {

        /**
         * Volatile so the unlocked first read in getInstance sees an instance fully published by
         * another thread.
         */
        @Volatile
        private var instance: JASuperADManager? = null

        /**
         * Fallback list for setPreviewPageClassKeywords whenever it ends up with no usable
         * keyword.
         */
        private val DEFAULT_PREVIEW_PAGE_CLASS_KEYWORDS = listOf(
                "CameraPlayer",
                "GunBall",
                "DoorbellCloudPlayBack",
                "VideoCallPlay",
                "CameraLivePlayer"
        )

        /**
         * 获取 JASuperADManager 单例实例。
         */
        @JvmStatic
        fun getInstance(): JASuperADManager {
            // Double-checked locking: the fast path skips the lock once the instance exists, and
            // the second check inside synchronized stops two threads from each building one.
            return instance ?: synchronized(this) {
                instance ?: JASuperADManager().also { instance = it }
            }
        }

        // --- 静态工具（业务侧可用，无需实例状态） ---
        /** 根据 JAAdSlotConfigManager 下发的 displayType 判断是否应展示（1=Taku，3=妙言 ADX） */
        fun isSlotDisplayable(slotId: String): Boolean {
            // Only types 1 and 3 pass; for example, 0 or 2 returns false and the caller shows no
            // ad.
            val type = JAAdSlotConfigManager.getDisplayType(slotId)
            return type == 1 || type == 3
        }

        /** 根据 slot 的 displayType 是否使用 ADX（3=ADX） */
        fun isMiaoYanAdxSlot(slotId: String): Boolean =
            JAAdSlotConfigManager.getDisplayType(slotId) == 3

        /** 返回 (screenWidth, screenHeight) 像素（宽取较短边），供广告 load 的宽高参数 */
        fun getScreenSize(activity: AppCompatActivity): Pair<Int, Int> {
            // Reads the default display's metrics, then swaps so the first value is always the
            // shorter side, e.g. a landscape 2400x1080 gives (1080, 2400).
            val metrics = DisplayMetrics()
            val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            var w = metrics.widthPixels
            var h = metrics.heightPixels
            if (w > h) {
                val t = w
                w = h
                h = t
            }
            return w to h
        }
    }

    /**
     * 关闭信息流与 Banner 广告
     */
    fun closeFeedAndBannerAds() {
        // Closes on both backends whatever the slots' displayType, and Taku only if it was set.
        LogUtils.d("JASuperAD","[JASuperADManager] closeFeedAndBannerAds")
        miaoYanAdxManager.closeFeedAndBannerAds()
        takuAdManager?.closeFeedAndBannerAds()
    }

    /** 妙言 ADX 是否已展示过插屏。 */
    fun hasInterstitialShown(): Boolean = miaoYanAdxManager.hasInterstitialShown()

    /**
     * 初始化激励视频（经 Taku 实现）。
     *
     * @param activity 当前页面
     * @param userData 自定义数据，透传给激励视频
     * @param agentCode 渠道编码，可为空
     * @param listener 激励视频结果回调（reward/close/unavailable）
     */
    fun initIncentiveAd(activity: Activity, userData: String, agentCode: String? = "", listener: IncentiveAdListener) {
        LogUtils.d("JASuperAD","[JASuperADManager] initIncentiveAd userData=$userData agentCode=$agentCode")
        // Without a Taku manager this is a no-op and the listener never hears back; agentCode is
        // passed through even when null.
        takuAdManager?.initRewardVideoAd(activity, userData, agentCode, RewardVideoAdListener(listener))
    }

    /**
     * 对外初始化方法：配置 MyAdConfig 并初始化妙言 ADX。
     * 妙言 ADX AppId 未配置（为空）时直接返回，不做任何初始化。
     *
     * @param context 应用 Context
     * @param userId 用户 id
     * @param adManager ITakuAdManager 实现（必传），由外部实现并传入。
     * @param testEnv true=测试环境，false=生产
     * @param extMap 透传扩展信息 ext
     * @param logOpen true=日志打印，false=不打印
     * @param appIdParam 妙言 AppId，非空时覆盖 Release 默认值并使用；空则用 testEnv 对应默认
     * @param positionIdParam 妙言 PositionId，非空时覆盖 Release 默认值并使用
     * @param feedAdIdParam 妙言信息流 ID，非空时覆盖 Release 默认值并使用
     * @param interstitialAdIdParam 妙言插屏 ID，非空时覆盖 Release 默认值并使用
     */
    @JvmOverloads
    fun initJASuperAdManager(
        context: Application,
        userId: String,
        adManager: ITakuAdManager,
        testEnv: Boolean,
        extMap: Map<String, Any>,
        logOpen: Boolean,
        appIdParam: String? = "",
        positionIdParam: String? = "",
        feedAdIdParam: String? = "",
        interstitialAdIdParam: String? = ""
    ) {
        // The AppId from slot config only gates init: when it is empty, the method returns before
        // storing adManager, so Taku stays null as well. When it is non-empty, the ID actually
        // used comes from the fields and parameters below.
        val appId = JAAdSlotConfigManager.getMiaoYanAdxAppId()
        if (appId.isEmpty()) return
        this.takuAdManager = adManager

        var nowFeedAdId: String
        var nowInterstitialAdId: String
        var nowAppId: String
        var nowPositionId: String
        // Picks the baseline ID set; the parameters below may replace each value.
        if (testEnv) {
            nowAppId = appIdDebug
            nowPositionId = positionIdDebug
            nowFeedAdId = feedAdIdDebug
            nowInterstitialAdId = interstitialAdIdDebug
        } else {
            nowAppId = appIdRelease
            nowPositionId = positionIdRelease
            nowFeedAdId = feedAdIdRelease
            nowInterstitialAdId = interstitialAdIdRelease
        }

        // A non-empty parameter replaces both the value used now and the Release field, even in
        // test mode. For example, with testEnv true and appIdParam "X", nowAppId and appIdRelease
        // both become "X" and appIdDebug stays as it was. Null or "" keeps the baseline.
        if (appIdParam?.isNotEmpty() == true) {
            appIdRelease = appIdParam
            nowAppId = appIdParam
        }

        if (positionIdParam?.isNotEmpty() == true) {
            positionIdRelease = positionIdParam
            nowPositionId = positionIdParam
        }

        if (feedAdIdParam?.isNotEmpty() == true) {
            feedAdIdRelease = feedAdIdParam
            nowFeedAdId = feedAdIdParam
        }
        if (interstitialAdIdParam?.isNotEmpty() == true) {
            interstitialAdIdRelease = interstitialAdIdParam
            nowInterstitialAdId = interstitialAdIdParam
        }
        // Global ad config gets the user, package, version, resolved AppId and ext, with Wi-Fi
        // info and personalised recommendation allowed and location info disallowed; it is set
        // before the ADX init call below.
        MyAdConfig.getInstance()
            .setUserId(userId)
            .setPackageName(context.packageName)
            .setVersionName(EventReportUtils.getAppVersionName(context))
            .setAppId(nowAppId)
            .setExt(extMap)
            .setLogOpen(logOpen)
            .setTestEnv(testEnv)
            .setAllowWifiInfo(true)
            .setAllowLocationInfo(false)
            .setAllowPersonalizedRecommendation(true)

        // Gets the resolved IDs; the test/production choice and any overrides have already been
        // applied to these locals.
        miaoYanAdxManager.init(
            context,
            nowAppId,
            nowPositionId,
            userId,
            nowFeedAdId,
            nowInterstitialAdId
        )
    }

    /**
     * 初始化聚合广告管理器（日志关闭）。
     *
     * @param context 应用 Context（必传）
     * @param userId 用户 id
     * @param adManager ITakuAdManager 实现（必传），由外部实现并传入
     * @param testEnv true=测试环境，false=生产
     * @param extMap 透传扩展信息（必传）
     * @param appId 可选，非空时覆盖默认 AppId
     * @param positionId 可选，非空时覆盖默认 PositionId
     * @param feedAdId 可选，非空时覆盖默认信息流 ID
     * @param interstitialAdId 可选，非空时覆盖默认插屏 ID
     */
    @JvmOverloads
    fun initJASuperAdManager(
        context: Application,
        userId: String,
        adManager: ITakuAdManager,
        testEnv: Boolean,
        extMap: Map<String, Any>,
        appId: String? = "",
        positionId: String? = "",
        feedAdId: String? = "",
        interstitialAdId: String? = ""
    ) {
        // Same init with logOpen fixed to false.
        initJASuperAdManager(
            context, userId, adManager, testEnv, extMap, false,
            appId, positionId, feedAdId, interstitialAdId
        )
    }

    /**
     * Blank entries are dropped; null, empty or all-blank input falls back to the defaults. For
     * example, ["", "Live"] becomes ["Live"] and [" "] becomes the default list.
     */
    fun setPreviewPageClassKeywords(keywords: List<String>?) {
        previewPageClassKeywords =
            (keywords?.filter { it.isNotBlank() }.orEmpty().ifEmpty {
                DEFAULT_PREVIEW_PAGE_CLASS_KEYWORDS
            }).ifEmpty { DEFAULT_PREVIEW_PAGE_CLASS_KEYWORDS }
        LogUtils.d("JASuperAD","[JASuperADManager] setPreviewPageClassKeywords size=${previewPageClassKeywords.size}")
    }

    /**
     * Sets the preview-page flag on both backends, on Taku only if present.
     */
    fun setHadGotoPreviewPage(hadGoto: Boolean) {
        LogUtils.d("JASuperAD","[JASuperADManager] setHadGotoPreviewPage($hadGoto)")
        miaoYanAdxManager.setHadGotoPreviewPage(hadGoto)
        takuAdManager?.setHadGotoPreviewPage(hadGoto)
    }

    /**
     * Only the ADX backend takes this setting; Taku is not told.
     */
    fun setInterstitialOncePerAppLifecycle(once: Boolean) {
        LogUtils.d("JASuperAD","[JASuperADManager] setInterstitialOncePerAppLifecycle($once)")
        miaoYanAdxManager.setInterstitialOncePerAppLifecycle(once)
    }

    /**
     * Resets interstitial state on both backends at foreground.
     */
    fun resetInterstitialOnForeground() {
        LogUtils.d("JASuperAD","[JASuperADManager] resetInterstitialOnForeground")
        miaoYanAdxManager.resetInterstitialOnForeground()
        takuAdManager?.resetInterstitialOnForeground()
    }

    /**
     * Feed 广告加载（按 Feed 配置项 slot）。
     * 根据 slot displayType 选择妙言 ADX（3）或 Taku（1），其余不展示。
     */
    fun loadFeedAd(
        activity: AppCompatActivity,
        slotId: String,
        onAdLoaded: (View?, Throwable?) -> Unit
    ) {
        // A slot that can't show answers at once with (null, null): no view and no error.
        if (!isSlotDisplayable(slotId)) {
            LogUtils.d("JASuperAD","[JASuperADManager] loadFeedAd slotId=$slotId 跳过")
            onAdLoaded(null, null)
            return
        }
        val screenWidth = getScreenSize(activity).first
        // The same width and height values go to whichever backend is chosen.
        val expressViewHeight = -2
        if (isMiaoYanAdxSlot(slotId)) {
            LogUtils.d("JASuperAD","[JASuperADManager] loadFeedAd slotId=$slotId")
            miaoYanAdxManager.loadFeedAd(activity, slotId, screenWidth, expressViewHeight, onAdLoaded)
            return
        }
        // With type 1 but no Taku manager, nothing is called, and that includes onAdLoaded; the
        // log records whether Taku is null.
        if (JAAdSlotConfigManager.getDisplayType(slotId) == 1) {
            LogUtils.d("JASuperAD","[JASuperADManager] useTaku slotId=$slotId ${takuAdManager == null}")
            takuAdManager?.loadFeedAd(activity, slotId, screenWidth, expressViewHeight, onAdLoaded)
        }
    }


    fun loadFeedAd(
        activity: AppCompatActivity,
        onAdLoaded: (View?, Throwable?) -> Unit
    ) {
        // Uses the configured feed slot, and the slot-based overload then applies its displayType
        // checks.
        var slotId = JAAdSlotConfigManager.getFeedSlotId()
        LogUtils.d("JASuperAD","[JASuperADManager] loadFeedAd slotId=$slotId")
        loadFeedAd(activity, slotId, onAdLoaded)
    }


    /**
     * Banner 广告加载（按指定 slot），广告位可展示时经 Taku 加载。
     */
    fun loadBannerAd(
        activity: AppCompatActivity,
        slotId: String,
        onAdLoaded: (View?, Throwable?) -> Unit
    ) {
        // Banner never goes to ADX: a displayable slot of type 3 is still sent to Taku.
        if (!isSlotDisplayable(slotId)) {
            onAdLoaded(null, null)
            return
        }
        val (screenWidth, _) = getScreenSize(activity)
        // Width is the shorter screen side minus the dp2px result for 28, and height is a quarter
        // of it by integer division. For example, 1080 minus 84 gives 996 by 249.
        val widthPx = screenWidth - CommonUtil.dp2px(activity, 28f)
        val heightPx = widthPx / 4 // 宽高比 4:1
        takuAdManager?.loadBannerAd(activity, slotId, widthPx, heightPx, onAdLoaded)
    }

    /**
     * Banner 广告加载（按 Banner 配置项 slot）。
     */
    fun loadBannerAd(
        activity: AppCompatActivity,
        onAdLoaded: (View?, Throwable?) -> Unit
    ) {
        val slotId = JAAdSlotConfigManager.getBannerSlotId()
        LogUtils.d("JASuperAD","[JASuperADManager] loadBannerAd slotId=$slotId")
        loadBannerAd(activity, slotId, onAdLoaded)
    }

    /**
     * 冷启动广告：按开屏 slot 的 displayType 走妙言 ADX 或 Taku，不应展示时直接回调 onSkipToMain。
     */
    fun loadColdStartAd(
        activity: AppCompatActivity,
        container: FrameLayout,
        skipView: Any?,
        listener: ColdStartAdListener
    ) {
        // An empty splash slot ID or a non-displayable type sends the caller straight to
        // onSkipToMain.
        val slotId = JAAdSlotConfigManager.getSplashSlotId()
        LogUtils.d("JASuperAD","[JASuperADManager] loadColdStartAd slotId=${slotId}")
        if (slotId.isEmpty() || !isSlotDisplayable(slotId)) {
            LogUtils.d("JASuperAD","[JASuperADManager] loadColdStartAd 跳过：slotId 为空或不应展示")
            listener.onSkipToMain()
            return
        }
        LogUtils.d("JASuperAD","useMiaoYanAdx(slotId) : ${isMiaoYanAdxSlot(slotId)}")
        if (isMiaoYanAdxSlot(slotId)) {
            val (spWidth, spHeight) = getScreenSize(activity)
            // Splash gets the full screen as (shorter side, longer side).
            miaoYanAdxManager.loadSplashAd(
                activity,
                container,
                slotId,
                spWidth,
                spHeight,
                object : MiaoYanAdxSplashListener {
                    // Forwards show and click events but drops the ADX info and passes null.
                    override fun onAdShow(info: MiaoYanAdxAdInfo?) = listener.onAdShow(null)
                    override fun onAdClick(info: MiaoYanAdxAdInfo?) = listener.onAdClick(null)
                    override fun onAdDismiss(
                        info: MiaoYanAdxAdInfo?,
                        extra: MiaoYanAdxSplashExtraInfo?
                    ) {
                        // Releases the ADX splash before telling the caller, so the caller's
                        // dismissal handling runs after cleanup.
                        miaoYanAdxManager.releaseSplashAd()
                        listener.onAdDismiss(null, null)
                    }

                    override fun onAdLoaded(loaded: Boolean) = listener.onAdLoaded(loaded)
                    override fun onNoAdError(adError: MiaoYanAdxAdError) =
                        listener.onNoAdError(adError)

                    override fun onAdLoadTimeout() = listener.onAdLoadTimeout()
                    override fun onSkipToMain() = listener.onSkipToMain()
                }
            )
        } else if (JAAdSlotConfigManager.getDisplayType(slotId) == 1 && takuAdManager != null) {
            val (spWidth, spHeight) = getScreenSize(activity)
            takuAdManager?.loadSplashAd(
                activity,
                slotId,
                spWidth,
                spHeight,
                object : ITakuAdManager.SplashAdListener {
                    override fun onAdShow() = listener.onAdShow(null)
                    override fun onAdClick() = listener.onAdClick(null)
                    override fun onAdDismiss() {
                        // Releases the Taku splash before forwarding the dismissal.
                        takuAdManager?.releaseSplashAd()
                        listener.onAdDismiss(null, null)
                    }

                    // Turns the Taku error into the ADX error type so the listener needs one
                    // signature; the third argument is "".
                    override fun onNoAdError(code: String, msg: String) =
                        listener.onNoAdError(MiaoYanAdxAdError(code, msg, ""))

                    override fun onAdLoadTimeout() = listener.onAdLoadTimeout()

                    override fun onAdLoaded(loaded: Boolean) {
                        listener.onAdLoaded(loaded)
                    }
                }
            )
        } else {
            // Reached for type 1 without a Taku manager; the caller still gets onSkipToMain.
            listener.onSkipToMain()
        }
    }

    /**
     * Hot start shares the cold-start path exactly, with the same slot and routing.
     */
    fun loadHotStartAd(
        activity: AppCompatActivity,
        container: FrameLayout,
        skipView: Any?,
        listener: ColdStartAdListener
    ) =
        loadColdStartAd(activity, container, skipView, listener)

    /**
     * 在页面 onResume 时调用，按插屏 slot 的 displayType 交由妙言 ADX 或 Taku 处理。
     * @param activity activity
     */
    fun onResume(activity: Activity) {
        // The checks run separately, but a slot has one displayType, so at most one backend is
        // told; a non-displayable slot tells neither.
        LogUtils.d("JASuperAD","[JASuperADManager] onResume 检查是否展示插屏")
        var slotId = JAAdSlotConfigManager.getInterstitialSlotId()
        if (isMiaoYanAdxSlot(slotId)) { miaoYanAdxManager.onResume(activity, slotId) }
        if (JAAdSlotConfigManager.getDisplayType(slotId) == 1) {
            takuAdManager?.onResume(activity, slotId)
        }
    }

    /**
     * 在页面 onStop 时调用。
     * 若当前页面类名包含任一预览页关键字（见 setPreviewPageClassKeywords），标记已进入预览页并预加载插屏；
     * 随后通知妙言 ADX 与 Taku。
     */
    fun onStop() {
        LogUtils.d("JASuperAD","[JASuperADManager] onStop 检查是否从直播页返回")
        try {
            // Reaches ActivityManager.getInstance().getCurrentActivity() through reflection; any
            // exception from lookup or invocation is caught and logged, and the backend onStop
            // calls below still run.
            val aInstance = ActivityManager::class.java.getMethod("getInstance").invoke(null)
            val current = aInstance?.javaClass?.getMethod("getCurrentActivity")?.invoke(aInstance)
            val currentClassName = current?.javaClass?.name
            // Substring match on the fully qualified class name, e.g.
            // "com.app.CameraLivePlayerActivity" matches "CameraLivePlayer"; the Activity check
            // guards the cast below.
            if (currentClassName != null && previewPageClassKeywords.any { currentClassName.contains(it) }
                && current is Activity) {
                LogUtils.d("JASuperAD","[JASuperADManager] checkAndSetHadGotoPreviewPage 当前为直播页 $currentClassName，标记并预加载插屏")
                // Both backends are marked before the preload, which uses the configured
                // interstitial slot.
                takuAdManager?.setHadGotoPreviewPage(true)
                miaoYanAdxManager.setHadGotoPreviewPage(true)

                var activity = (current) as Activity
                preloadInterstitial(activity)
            }
        } catch (e: Exception) {
            LogUtils.e("JASuperAD","[JASuperADManager] checkAndSetHadGotoPreviewPage error $e")
        }
        // Both backends get onStop after the preview-page check, whether or not it matched or
        // threw.
        miaoYanAdxManager.onStop()
        takuAdManager?.onStop()
    }

    /**
     * 按指定 slot 预加载插屏（供 Java/业务侧使用）。
     * - displayType 为 3：交由妙言 ADX 预加载。
     * - displayType 为 1：交由 Taku 预加载。
     */
    fun preloadInterstitial(activity: Activity, slotId: String) {
        // Non-displayable slots return quietly; both backends get the application context rather
        // than the Activity.
        if (!isSlotDisplayable(slotId)) return
        if (isMiaoYanAdxSlot(slotId)) {
            miaoYanAdxManager.preloadInterstitial(activity.getApplicationContext(), slotId)
        } else if (JAAdSlotConfigManager.getDisplayType(slotId) == 1) {
            takuAdManager?.preloadInterstitial(activity.getApplicationContext(), slotId)
        }
    }

    /**
     * 预加载插屏（不传 slotId，使用配置的插屏 slot）。
     */
    fun preloadInterstitial(activity: Activity) {
        // Resolves the configured interstitial slot, then follows the slot-based routing.
        var slotId = JAAdSlotConfigManager.getInterstitialSlotId()
        LogUtils.d("JASuperAD","[JASuperADManager] preloadInterstitial slotId=$slotId")
        preloadInterstitial(activity, slotId)
    }

    /**
     * 插屏已就绪时展示（按指定 slot）。
     * @param activity activity
     * @return true 已展示，false 未展示
     */
    fun showInterstitialIfReady(
        activity: AppCompatActivity,
        slotId: String
    ): Boolean {
        // Returns false for non-displayable slots, unknown types and a missing Taku manager;
        // otherwise it returns the backend's answer.
        if (!isSlotDisplayable(slotId)) return false
        if (isMiaoYanAdxSlot(slotId)) {
            return miaoYanAdxManager.showInterstitialIfReady(activity, slotId)
        }
        if (JAAdSlotConfigManager.getDisplayType(slotId) == 1) {
            return takuAdManager?.showInterstitialIfReady(activity, slotId) ?: false
        }
        return false
    }

    /**
     * 插屏已就绪时展示（不传 slotId，使用配置的插屏 slot）。
     * @param activity activity
     * @return true 已展示，false 未展示
     */
    fun showInterstitialIfReady(activity: AppCompatActivity): Boolean {
        // Logs the slot and the outcome for the configured interstitial slot.
        var slotId = JAAdSlotConfigManager.getInterstitialSlotId()
        val shown = showInterstitialIfReady(activity, slotId)
        LogUtils.d("JASuperAD","[JASuperADManager] showInterstitialIfReady slotId=${slotId} result=$shown")
        return shown
    }

    /**
     * 展示冷启动广告。
     * 妙言已在 load 时展示则直接跳过，否则调用 Taku 展示。
     * @param activity 宿主 Activity
     * @param adContainer 广告容器
     * @param timeoutMs 透传给 Taku showSplashAd 的参数
     */
    fun showColdStartAd(
        activity: Activity,
        adContainer: ViewGroup,
        timeoutMs: Any?
    ) {
        // 优先检查妙言（ADX）是否已经在 load 时展示过
        if (miaoYanAdxManager.hasSplashShown()) {
            LogUtils.d("JASuperAD","[JASuperADManager] showColdStartAd MiaoYan 已在 load 时展示，跳过")
            return
        }

        // 妙言未展示，调用 Taku 展示
        LogUtils.d("JASuperAD","[JASuperADManager] showColdStartAd 调用 TakuAdManager.showSplashAd")
        // No slot or displayType check here: Taku is asked whenever ADX hasn't shown a splash, and
        // nothing happens if Taku is absent; timeoutMs is passed through unchanged.
        takuAdManager?.showSplashAd(activity, adContainer, timeoutMs)
    }

    // --- 激励视频相关方法 ---
    /**
     * 展示激励视频广告（经 Taku）。
     * @param activity 当前页面
     * @return true 已触发展示，false 未触发
     */
    fun showIncentiveAd(activity: Activity): Boolean {
        // Comparing with true turns a missing Taku manager into false.
        val showed = takuAdManager?.showRewardVideoAd(activity) == true
        LogUtils.d("JASuperAD","[JASuperADManager] showIncentiveAd shown=$showed")
        return showed
    }

    /** 设置激励视频场景 */
    fun setIncentiveScenario(scenario: Int) {
        LogUtils.d("JASuperAD","[JASuperADManager] setIncentiveScenario status=$scenario")
        // The scenario goes to Taku only; ADX has no reward-video path here.
        takuAdManager?.setRewardVideoScenario(scenario)
    }

}
