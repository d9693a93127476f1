/*
 * Wraps the anythink (TopOn/Taku) SDK as one process-wide manager for splash, native feed, banner,
 * interstitial and rewarded video ads. Each load method fills a local-extra map with size and user
 * fields and hands it to an SDK object. SDK callbacks are passed on to caller lambdas or listener
 * interfaces, and load, fill, impression and click events are reported through AdClsReportHelper
 * under a flow ID made from the slot. The ATNative, interstitial and reward objects are kept in
 * fields and reused, while banner and feed views are tracked in synchronized lists so
 * closeFeedAndBannerAds can detach them. For rewarded video, initRewardVideoAd must run before
 * showRewardVideoAd can return true, and setRewardAdIsLoadListener re-arms the one-shot ready
 * callback. An interstitial is shown only when it is ready, not already on screen, and at least 20
 * s have passed since the last one closed.
 */
package com.belvirex.biz_am.manager

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATShowConfig
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.google.gson.Gson
import com.belvirex.ads.MYAdsManager
import com.belvirex.basic.util.BasicConstants
import com.belvirex.biz_am.util.AdClsReportHelper
import com.belvirex.biz_am.util.GetAdsCallTracer
import com.belvirex.common.AccountManager
import com.belvirex.common.constant.PlatformConstant
import com.belvirex.common.util.AppUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.sdk.logger.LogUtils
import com.belvirex.topon.TakuSplashListenerAdapter
import com.belvirex.topon.TopOnScenarioAdapterImpl
import com.raldatro.lib_common_data.HttpVerificationCodeUtil
import java.util.Collections

/**
 * Taku（TopOn）广告管理类 - 单例模式
 *
 * 支持的广告类型：
 * - Splash: 开屏广告（类型: 5）
 * - Native: 信息流广告（类型: 1）
 * - Banner: Banner 广告（我的页面，类型: 2）
 * - Interstitial: 插屏广告（类型: 4）
 * - Rewarded: 激励视频广告
 */
class TakuAdManager private constructor() : ITakuAdManager {

    /**
     * Holds the shared constants, the scenario adapter used by every ad type, and the lazily
     * created singleton.
     */
    companion object {
        private const val TAG = "TakuAdManager"

        // 开屏广告配置
        private const val SCENE_APP_START = "app_start"  // 开屏场景
        private const val SCENE_HOME = "home"              // 首页场景
        private const val SCENE_ME = "me"                  // 我的页面场景
        private const val SLOT_TYPE_SPLASH = "5"          // 开屏广告类型
        private const val SLOT_TYPE_FEED = "1"            // 信息流广告类型
        private const val SLOT_TYPE_BANNER = "2"          // Banner 广告类型
        private const val SLOT_TYPE_INTERSTITIAL = "4"    // 插屏广告类型
        // 开屏广告：默认等待时长（毫秒）
        private const val SPLASH_LOAD_TIMEOUT_MS = 5000

        /**
         * Used by the interstitial close callback: 20 * 1000 = 20000 ms, converted with toLong()
         * for Handler.postDelayed.
         */
        private const val  INTERSTITIAL_MIN_INTERVAL_MS = 20 * 1000 // 插屏展示间隔 20s

        // 信息流图片高度占位值
        private const val TT_IMAGE_HEIGHT = 0

        // TopOn 广告场景 Adapter
        private val topOnScenarioAdapter = TopOnScenarioAdapterImpl()

        /**
         * Volatile makes an instance assigned inside the lock visible to threads that read it on
         * the lock-free fast path.
         */
        @Volatile
        private var instance: TakuAdManager? = null

        @JvmStatic
        fun getInstance(): TakuAdManager {
            // The first null check skips locking once the instance exists. The second check,
            // inside synchronized, stops two threads that both saw null from each building a
            // separate manager.
            return instance ?: synchronized(this) {
                instance ?: TakuAdManager().also { instance = it }
            }
        }
    }

    /**
     * The NativeAd bound to the most recently rendered feed view. It is destroyed when a newer ad
     * is rendered, by destroyFeedAd, or by its own close button.
     */
    private var mNativeAd: NativeAd? = null
    /**
     * Stays null until initRewardVideoAd runs; while null, showRewardVideoAd returns false without
     * doing anything.
     */
    private var rewardVideoAd: ATRewardVideoAd? = null  // 激励视频广告实例
    /**
     * Created by the first preloadInterstitial call and then reused, so later calls with another
     * slotId still load the first slot's ad.
     */
    private var mInterstitialAd: ATInterstitial? = null  // 插屏广告实例
    /**
     * Replaced on every loadSplashAd and set to null by releaseSplashAd; showSplashAd does nothing
     * while it is null.
     */
    private var atSplashAd: ATSplashAd? = null  // 开屏广告实例
    /**
     * Created only on the first loadFeedAd. Every later request goes through this same object and
     * its listener.
     */
    private var atNative: ATNative? = null  // 信息流广告实例

    /**
     * Set by onInterstitialAdShow. Cleared by close, video end, video error, load failure and
     * resetInterstitialOnForeground.
     */
    internal var interstitialIsShow: Boolean = false  // 插屏广告是否正在展示中
    /**
     * Turns false on interstitial close and is set back to true 20000 ms later by a Handler posted
     * on the main looper.
     */
    internal var interstitialAllowShow: Boolean = true  // 插屏守护开关（关闭后 20s 内禁止再展示）
    /**
     * Set to true whenever showInterstitialIfReady issues a show, and never cleared in this class.
     * After the first interstitial, the preview-return path in onResume no longer shows one.
     */
    private var isShowBefore = false  // 是否展示过插屏

    /**
     * 记录当前激活的 Banner 广告实例，用于 closeFeedAndBannerAds() 时主动关闭。
     */
    private val bannerViews: MutableList<ATBannerView> =
        java.util.Collections.synchronizedList(mutableListOf())

    /**
     * 记录当前激活的 Feed（信息流）广告实例
     */
    private val feedAdViews: MutableList<View> =
        java.util.Collections.synchronizedList(mutableListOf())

    /**
     * The feed listener reads these two fields when its callback fires, so results from the shared
     * ATNative go to the latest caller, not to the one that created it.
     */
    private var feedActivity: Activity? = null  // 最近一次 loadFeedAd 的 Activity
    private var feedOnAdLoaded: ((View?, Throwable?) -> Unit)? = null  // 最近一次 loadFeedAd 的回调

    /**
     * Receives true once per setRewardAdIsLoadListener call, on the first reward load that
     * completes after it.
     */
    private var rewardCallback: ((Boolean) -> Unit)? = null
    /**
     * True from onRewardedVideoAdPlayStart until onRewardedVideoAdClosed.
     */
    var rewardIsShowing = false   // 激励广告是否正在展示中
    /**
     * Set through setHadGotoPreviewPage and cleared by every onResume that gets past its activity
     * check.
     */
    private var _hadGotoPreviewPage = false  // 是否从直播预览页返回
    /**
     * One-shot latch for rewardCallback. Once set, later loads, such as the preload started at
     * play start, do not call it again until setRewardAdIsLoadListener resets it.
     */
    var adIsReady = false

    // ========== 激励广告多场景配置 ==========
    private var rewardPlacementId = "b67d9617ce4052"  // 当前播放 Placement ID
    /**
     * Default scenario. setRewardVideoScenario replaces it, and the value is sent with each show.
     */
    private var rewardScenarioId = "f67d9619fdfe00"  // 当前 scenario ID
    /**
     * Set when showRewardVideoAd runs. It is sent as "location" in the show extras and passed to
     * onReward as the start time.
     */
    private var rewardTrackTime: Long = 0L  // 开始播放时间戳
    /**
     * The same value is sent under both user_custom_data and ad_uid.
     */
    private var rewardUserData = ""  //激发式广告callback所需要的值
    private var rewardAgentCode = ""

    /**
     * True as soon as a load callback has been set, whether or not initRewardVideoAd has run.
     */
    val rewardIsInit: Boolean get() = rewardCallback != null

    /**
     * 构建 ShowConfig，注入场景和透传参数
     */
    private fun buildRewardShowConfig(): ATShowConfig {
        // Reads rewardTrackTime, so it must be built after showRewardVideoAd stamps the time,
        // which is the only place it is called.
        val callbackParams = HashMap<String, Any>()
        callbackParams["location"] = rewardTrackTime                         // 开始播放时间戳
        callbackParams["user_id"] = AccountManager.getUserId()               // 用户ID，区分应用用户
        callbackParams["user_custom_data"] = rewardUserData                  // 业务自定义数据
        callbackParams["ad_uid"] = rewardUserData                            // 业务自定义数据
        callbackParams["ad_agentcode"] = rewardAgentCode                     // 代理渠道代码

        // The map is serialized to JSON with Gson and passed as the show's custom extension
        // together with the current scenario ID.
        return ATShowConfig.Builder()
            .scenarioId(rewardScenarioId)
            .showCustomExt(Gson().toJson(callbackParams))
            .build()
    }

    /**
     * 激励视频初始化
     */
    override fun initRewardVideoAd(activity: Activity, userData: String, agentCode: String?, listener: ITakuAdManager.RewardVideoListener) {
        // userData and agentCode are only stored here; they take effect when buildRewardShowConfig
        // runs at show time.
        this.rewardUserData = userData        // 保存 user_data
        this.rewardAgentCode = agentCode.orEmpty()        // 保存 agentcode（null 转空字符串）
        // The placement is chosen by the host app's package name; any package other than the two
        // listed falls back to the default ID.
        this.rewardPlacementId = when (activity.packageName) {
            // For this package, the placement ID comes from HttpVerificationCodeUtil instead of a
            // fixed string.
            BasicConstants.PKG_NAME_FINGERTIP -> HttpVerificationCodeUtil.getplacementId()
            PlatformConstant.PKG_NAME_MAO_YAN -> "b686345dd7b94f"
            // 默认也使用激励视频 ID
            else -> "b67d9617ce4052"                 // 默认激励视频 ID
        }

        LogUtils.d(TAG, "[TakuAdManager] initRewardVideoAd placementId=$rewardPlacementId userData=$userData")
        // Each call builds a new ad object with the application context, so the activity is not
        // held. Any earlier instance is replaced, not destroyed.
        rewardVideoAd = ATRewardVideoAd(activity.applicationContext, rewardPlacementId).apply {
            setAdListener(object : ATRewardVideoListener {
                override fun onReward(atAdInfo: ATAdInfo) {
                    LogUtils.d(TAG, "[TakuAdManager] reward onReward showId=${atAdInfo.showId}")
                    // Passes the showId (empty string if null), the show start time and the reward
                    // time, all as strings in milliseconds.
                    listener.onReward(atAdInfo.showId ?: "", rewardTrackTime.toString(), System.currentTimeMillis().toString())
                }

                // Clearing rewardIsShowing here ends the showing window that play start opened.
                override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo) {
                    rewardIsShowing = false
                    LogUtils.d(TAG, "[TakuAdManager] reward onRewardedVideoAdClosed showId=${atAdInfo.showId}")
                    listener.onRewardVideoClosed()
                }

                // A load failure is only logged; rewardCallback is not called, so a waiting caller
                // gets no false.
                override fun onRewardedVideoAdFailed(adError: AdError) {
                    LogUtils.e(TAG, "[TakuAdManager] reward onRewardedVideoAdFailed ${adError.fullErrorInfo}")
                }

                override fun onRewardedVideoAdLoaded() {
                    LogUtils.d(TAG, "[TakuAdManager] reward onRewardedVideoAdLoaded")
                    // Example: setRewardAdIsLoadListener sets adIsReady to false; the next load
                    // calls back with true; the preload started at play start then finds adIsReady
                    // true and stays silent.
                    if (!adIsReady) {
                        adIsReady = true
                        if (rewardCallback != null) {
                            LogUtils.d(TAG, "[TakuAdManager] reward onRewardedVideoAdLoaded invoke callback")
                            rewardCallback?.invoke(true)
                        } else {
                            LogUtils.d(TAG, "[TakuAdManager] reward onRewardedVideoAdLoaded not invoke callback ${rewardCallback != null}")
                        }
                    }
                }

                override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo) {
                    LogUtils.d(TAG, "[TakuAdManager] reward onRewardedVideoAdPlayClicked showId=${atAdInfo.showId}")
                }

                override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo) {
                    LogUtils.d(TAG, "[TakuAdManager] reward onRewardedVideoAdPlayEnd showId=${atAdInfo.showId}")
                }

                // Unlike a load failure, a play failure is shown to the user as a short toast.
                override fun onRewardedVideoAdPlayFailed(adError: AdError, atAdInfo: ATAdInfo) {
                    LogUtils.e(TAG, "[TakuAdManager] reward onRewardedVideoAdPlayFailed ${adError.fullErrorInfo}")
                    ToastUtil.showShort("暂无广告")
                }

                override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo) {
                    // Loading again as soon as play starts means the next showRewardVideoAd can
                    // reuse the same object with an ad already cached.
                    rewardIsShowing = true
                    LogUtils.d(TAG, "[TakuAdManager] reward onRewardedVideoAdPlayStart showId=${adInfo.showId}")
                    // 广告开始播放时，立即预加载下一次的广告
                    rewardVideoAd?.load()
                }
            })
        }
        // 初始加载
        rewardVideoAd?.load()
    }

    /**
     * 设置激励广告状态
     */
    override fun setRewardVideoScenario(status: Int) {
        // If MYAdsManager has no application, the name is empty and the default branches below are
        // used.
        val pkgName = MYAdsManager.getInstance().application?.packageName ?: ""
        // Example: status 3 with a package other than MAO_YAN picks the status-3 default ID. A
        // status outside 1 to 4, such as 0, keeps the current scenario.
        this.rewardScenarioId = when (status) {
            // 状态 1：根据包名分配不同的广告场景
            1 -> when (pkgName) {
                PlatformConstant.PKG_NAME_MAO_YAN -> "f68637ca2b4c05"
                else -> "f67d9619fdfe00"                  // 默认的广告场景ID
            }
            // 状态 2、3、4：根据包名和状态分配不同的广告场景
            4, 3, 2 -> when (pkgName) {
                // Inside the 2..4 branch, the else arm covers status 2.
                PlatformConstant.PKG_NAME_MAO_YAN -> when (status) {
                    4 -> "f68637d3e83b4b"
                    3 -> "f68637d30f08b2"
                    else -> "f68637d24ce6c6"
                }
                else -> {
                    when (status) {
                        4 -> "f67d961e852966"    // 默认的广告场景ID
                        3 -> "f67d961d20b574"
                        else -> "f67d961bd5f8d1"
                    }
                }
            }
            else -> this.rewardScenarioId
        }
        LogUtils.d(TAG, "[TakuAdManager] setRewardVideoScenario status=$status scenarioId=$rewardScenarioId")
    }

    /**
     * 展示激励广告
     */
    override fun showRewardVideoAd(activity: Activity): Boolean {
        // Returns false with no side effects if initRewardVideoAd has not run.
        val ad = rewardVideoAd ?: return false

        // Stamped before the config is built, so the show extras and the later onReward share this
        // start time.
        rewardTrackTime = System.currentTimeMillis()

        // The scenario entry uses the same placement and scenario IDs that the show call uses.
        topOnScenarioAdapter.entryRewardScenario(ad, rewardPlacementId, rewardScenarioId)

        LogUtils.d(TAG, "[TakuAdManager] showRewardVideoAd placementId=$rewardPlacementId scenarioId=$rewardScenarioId trackTime=$rewardTrackTime")
        ad.show(activity, buildRewardShowConfig())
        // True only means a show was requested. Whether it played is reported through the listener
        // callbacks.
        return true
    }

    /**
     * 重置插屏展示状态。
     */
    override fun resetInterstitialOnForeground() {
        // Only the on-screen flag is cleared; an active 20 s close interval
        // (interstitialAllowShow) is left as it is.
        LogUtils.d(TAG, "[TakuAdManager] resetInterstitialOnForeground")
        interstitialIsShow = false
    }

    /**
     * 关闭信息流和 Banner 广告：移除视图、清空追踪列表，最后销毁信息流广告实例。
     */
    override fun closeFeedAndBannerAds() {
        // 快照：防止并发修改异常
        val feedSnapshot: List<View>
        // Each synchronizedList is copied under its own lock, because iterating one of these lists
        // requires holding it. The loops below then run on copies, outside any lock.
        val bannerSnapshot: List<ATBannerView>
        synchronized(feedAdViews) { feedSnapshot = feedAdViews.toList() }
        synchronized(bannerViews) { bannerSnapshot = bannerViews.toList() }
        LogUtils.d(TAG, "[TakuAdManager] closeFeedAndBannerAds feedCount=${feedSnapshot.size} bannerCount=${bannerSnapshot.size}")

        // 先 removeView，再标记 GONE
        feedSnapshot.forEach { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            // Feed views are detached and hidden here but not destroyed; their NativeAd is
            // destroyed by destroyFeedAd at the end.
            view.visibility = View.GONE
        }
        // The list is cleared only after every copied view has been detached, so a cleared entry
        // is one that was already handled.
        synchronized(feedAdViews) { feedAdViews.clear() }

        // Banner 先标记 GONE，再 removeView
        bannerSnapshot.forEach { adView ->
            adView.visibility = View.GONE
            (adView.parent as? ViewGroup)?.removeView(adView)
            // Each banner is hidden, detached and destroyed; onBannerClose does the same for a
            // single banner.
            adView.destroy()
        }
        // Cleared after the loop, matching the order used for the feed list above.
        synchronized(bannerViews) { bannerViews.clear() }

        // Feed 最后 destroy
        destroyFeedAd()
    }

    /**
     * 注册 Banner 广告实例（loadBannerAd 内部调用）
     */
    private fun registerBannerView(adView: ATBannerView) {
        // The contains check under the lock keeps the same banner from being tracked twice.
        synchronized(bannerViews) {
            if (!bannerViews.contains(adView)) {
                bannerViews.add(adView)
            }
        }
    }

    /**
     * 注销 Banner 广告实例（关闭回调时调用）
     */
    private fun unregisterBannerView(adView: ATBannerView) {
        // Called from onBannerClose so a banner closed by the user is no longer handled by
        // closeFeedAndBannerAds.
        synchronized(bannerViews) {
            bannerViews.remove(adView)
        }
    }

    /**
     * 加载信息流广告
     * 使用 TopOn Native API 加载 ATNativeAdView
     */
    override fun loadFeedAd(
        activity: Activity,
        slotId: String,
        adWidth: Int,
        adHeight: Int,
        onAdLoaded: (View?, Throwable?) -> Unit
    ) {
        // 首次调用时创建 ATNative 实例
        LogUtils.d(TAG, "[TakuAdManager] atNative is null ${atNative == null}")
        // The ATNative and its listener are created only on the first call. The slotId and sizes
        // captured here serve every later request; the activity and onAdLoaded come from the
        // latest call.
        feedActivity = activity
        // Both fields are updated before the request starts, so a result that arrives late still
        // goes to this newest caller.
        feedOnAdLoaded = onAdLoaded
        if (atNative == null) {
            atNative = ATNative(activity, slotId, object : ATNativeNetworkListener {
                override fun onNativeAdLoadFail(adError: AdError) {
                    LogUtils.d(TAG, "[TakuAdManager] 信息流 onNativeAdLoadFail: ${adError.fullErrorInfo}")
                    // If either field is null, the result is dropped without any callback.
                    val act = feedActivity ?: return
                    val callback = feedOnAdLoaded ?: return
                    // Failures are posted to the UI thread with the latest activity.
                    act.runOnUiThread { callback(null, Exception(adError.fullErrorInfo)) }
                }

                // Success renders a fresh view with the slotId and sizes captured when the
                // ATNative was first created.
                override fun onNativeAdLoaded() {
                    LogUtils.d(TAG, "[TakuAdManager] 信息流 onNativeAdLoaded")
                    val act = feedActivity ?: return
                    val callback = feedOnAdLoaded ?: return
                    try {
                        // If the activity is destroyed, the method returns without calling the
                        // callback.
                        if (act.isDestroyed) return
                        // A missing ATNative or NativeAd throws inside createAndRenderFeedAdView
                        // and is caught below. This success path calls the callback directly,
                        // without runOnUiThread.
                        val adView = createAndRenderFeedAdView(act, slotId, adWidth, adHeight)
                        // 注册到追踪列表，供 closeFeedAndBannerAds() 回收时清理
                        registerFeedAdView(adView)
                        callback(adView, null)
                    } catch (e: Exception) {
                        callback(null, e)
                    }
                }
            })
        }

        // 本地参数：广告尺寸与图片高度
        val localMap = HashMap<String, Any>()
        // These extras are reset before every request, so the latest width and height reach the
        // SDK. The rendered container's LayoutParams still use the first call's values.
        localMap["key_width"] = adWidth
        localMap["key_height"] = adHeight
        //配置信息流广告高度，非视频固定高度-2即可
        localMap["tt_image_height"] = TT_IMAGE_HEIGHT
        localMap["gdtad_height"] = -2
        LogUtils.d(TAG, "[TakuAdManager] loadFeedAd slotId=$slotId")
        GetAdsCallTracer.log("TakuAdManager.loadFeedAd")
        // A load event is reported with slot type "1" and scene "home". createAndRenderFeedAdView
        // later calls generateFlowId again for fill and click reports.
        val flowId = AdClsReportHelper.generateFlowId(slotId)
        AdClsReportHelper.report(flowId, "1", "taku_load", "home", slotId, null)
        // 用户渠道信息（用于归因）
        localMap["user_id"] = AccountManager.getUserId()
        localMap["subChannel"] = ""
        localMap["channel"] = ""
        localMap["logOpen"] = false
        localMap["verbose"] = false
        localMap["canGetInstalledApps"] = false
        // Extras must be set before makeAdRequest so the SDK sees them with this request.
        atNative?.setLocalExtra(localMap)

        // The request result arrives in the ATNativeNetworkListener that was attached when
        // atNative was created.
        atNative?.makeAdRequest()
    }

    /**
     * 创建并渲染信息流广告视图（纯广告不嵌入列表）
     *
     * 流程：
     *   1. 创建空 ATNativeAdView 容器，设置 LayoutParams
     *   2. 获取 NativeAd 实例
     *   3. 设置事件监听器（曝光/点击/视频）
     *   4. 设置不喜欢回调（关闭按钮）
     *   5. 若为模版渲染广告，调用 renderAdContainer() 绑定容器
     *   6. 调用 prepare() 将广告元素预置到容器（在 renderAdContainer 之后）
     */
    private fun createAndRenderFeedAdView(
        activity: Activity,
        slotId: String,
        adWidth: Int,
        adHeight: Int
    ): ATNativeAdView {
        // 创建新的 ATNativeAdView
        val adView = ATNativeAdView(activity)
        // The container's size is fixed before any ad content is attached to it.
        val layoutParams = ViewGroup.LayoutParams(adWidth, adHeight)
        adView.layoutParams = layoutParams

        // 获取广告实例
        val native = atNative ?: throw IllegalStateException("ATNative is null")
        // getNativeAd can return null when no ad is cached. The resulting exception reaches the
        // caller as an error through onNativeAdLoaded.
        val nativeAd = native.getNativeAd(AdClsReportHelper.getAtShowConfig())
            ?: throw IllegalStateException("NativeAd is null")

        // 获取信息流广告的场景
        topOnScenarioAdapter.entryNativeScenario(atNative, slotId)

        // Logged only; rendering goes ahead whether or not isValid is true.
        LogUtils.d(TAG, "[TakuAdManager] nativeAd.isValid ${nativeAd.isValid} adWidth $adWidth $adHeight")

        // 清理上一次广告实例，防止旧广告残留
        mNativeAd?.destory()
        // Destroying the previous ad first means only one NativeAd is owned at a time. Its old
        // view stays tracked in feedAdViews until closeFeedAndBannerAds.
        mNativeAd = nativeAd
        // 获取广告信息
        val atAdInfo = nativeAd.adInfo
        // 信息流全套事件上报
        val flowId = AdClsReportHelper.generateFlowId(slotId)
        // Fill is reported when a view is built, not when the network callback fires.
        AdClsReportHelper.report(flowId, "1", "taku_fill", "home", slotId, atAdInfo)
        // 设置事件监听器（含曝光/点击/视频）
        nativeAd.setNativeEventListener(object : ATNativeEventListener {
            // Clicks and impressions are reported under the flow ID captured just above, with the
            // ATAdInfo from the callback, which may be null.
            override fun onAdClicked(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                LogUtils.d(TAG, "[TakuAdManager] 信息流 onAdClicked ATNativeAdView is null ${view == null} " + "atAdInfo is null ${atAdInfo == null}")
                AdClsReportHelper.report(flowId, "1", "taku_click", "home", slotId, atAdInfo)
            }

            override fun onAdImpressed(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                LogUtils.d(TAG, "[TakuAdManager] 信息流 onAdImpressed ATNativeAdView is null ${view == null} " + "atAdInfo is null ${atAdInfo == null}")
                AdClsReportHelper.report(flowId, "1", "taku_impression", "home", slotId, atAdInfo)
            }

            // Video progress events are accepted and ignored.
            override fun onAdVideoStart(view: ATNativeAdView?) {}
            override fun onAdVideoEnd(view: ATNativeAdView?) {}
            override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {}
        })

        // 设置不喜欢回调（关闭按钮）
        nativeAd.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            // Only this view's own NativeAd is destroyed. The view
            // stays in feedAdViews, so closeFeedAndBannerAds still detaches it.
            override fun onAdCloseButtonClick(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                // 隐藏广告视图
                adView.visibility = View.GONE
                // 销毁广告实例
                nativeAd.destory()
                // The identity check leaves mNativeAd alone if a newer ad has already replaced it.
                if (mNativeAd === nativeAd) mNativeAd = null
            }
        })

        // 清理容器内残留 View，确保新广告不叠加到旧 View 上
        adView.removeAllViews()

        // 模版渲染广告先调用 renderAdContainer 绑定容器，在 prepare() 之前调用
        if (nativeAd.isNativeExpress) {
            // Express ads must be bound to the container before prepare().
            nativeAd.renderAdContainer(adView, null)
        }

        // 调用 prepare() 将广告元素预置到容器
        //   - 在 renderAdContainer() 之后调用
        //   - 第二个参数传 null
        nativeAd.prepare(adView, null)

        // The caller must attach this view; it is registered in feedAdViews by the load callback,
        // not here.
        return adView
    }

    /**
     * Public so callers can drop the current feed ad; closeFeedAndBannerAds calls it after
     * detaching the views.
     */
    fun destroyFeedAd() {
        mNativeAd?.destory()
        mNativeAd = null
    }

    /**
     * 加载开屏广告
     */
    override fun loadSplashAd(
        context: Context,
        placementId: String,
        widthDp: Int,
        heightDp: Int,
        listener: ITakuAdManager.SplashAdListener
    ) {
        // Each call starts a new flow and a new ATSplashAd.
        LogUtils.d(TAG, "[TakuAdManager] loadSplashAd placementId=$placementId")
        GetAdsCallTracer.log("TakuAdManager.loadSplashAd")
        val flowId = AdClsReportHelper.generateFlowId(placementId)
        // Starts as null, so the load report below sends no ad info. Show, click and dismiss then
        // fill it in.
        var splashAtAdInfo: ATAdInfo? = null

        AdClsReportHelper.report(flowId, "5", "taku_load", "app_start", placementId, splashAtAdInfo)
        // Each SDK event is logged and passed on to the caller's listener. Show and click also
        // report events.
        val splashListener = object : TakuSplashListenerAdapter() {
            override fun onAdLoaded(isTimeout: Boolean) {
                LogUtils.d(TAG, "[TakuAdManager] 开屏 onAdLoaded isTimeout=$isTimeout")
                // isTimeout is passed through unchanged, so the caller can tell whether the load
                // finished after the timeout.
                listener.onAdLoaded(isTimeout)
            }

            override fun onNoAdError(adError: AdError) {
                LogUtils.d(TAG, "[TakuAdManager] 开屏 onNoAdError: ${adError.fullErrorInfo}")
                // The numeric error code is passed on as a string together with the full error
                // text.
                listener.onNoAdError(adError.code.toString(), adError.fullErrorInfo)
            }

            override fun onAdShow(atAdInfo: ATAdInfo) {
                // Fill and impression are both reported at show time, one after the other, under
                // this call's flow ID.
                splashAtAdInfo = atAdInfo
                AdClsReportHelper.report(flowId, "5", "taku_fill", "app_start", placementId, atAdInfo)
                AdClsReportHelper.report(flowId, "5", "taku_impression", "app_start", placementId, atAdInfo)
                listener.onAdShow()
            }


            override fun onAdClick(atAdInfo: ATAdInfo) {
                splashAtAdInfo = atAdInfo
                AdClsReportHelper.report(flowId, "5", "taku_click", "app_start", placementId, atAdInfo)
                listener.onAdClick()
            }

            // Dismiss is passed on without a report; the extra info is not used.
            override fun onAdDismiss(atAdInfo: ATAdInfo, splashAdExtraInfo: ATSplashAdExtraInfo) {
                splashAtAdInfo = atAdInfo
                listener.onAdDismiss()
            }

            // The SDK object is built with SPLASH_LOAD_TIMEOUT_MS (5000 ms) as its wait time.
            override fun onAdLoadTimeout() {
                LogUtils.d(TAG, "[TakuAdManager] 开屏 onAdLoadTimeout")
                listener.onAdLoadTimeout()
            }
        }
        // 创建 ATSplashAd 实例
        atSplashAd = ATSplashAd(context, placementId, splashListener, SPLASH_LOAD_TIMEOUT_MS)

        // 设置本地参数
        val localMap = HashMap<String, Any?>().apply {
            // The map is created with only the two OAID entries, so the log line below shows just
            // those keys.
            put("dm_is_can_get_oaid", false)  // 不被允许获取，就不会去查询 oaid
            put("dm_set_oaid", AccountManager.getOaId())        // 手动传入 oaid

        }
        LogUtils.d(TAG, "localMap : ${Gson().toJson(localMap)}")

        // Sizes are passed as the dp values the caller gave.
        localMap["key_width"] = widthDp
        localMap["key_height"] = heightDp
        // 配置 oaid
        localMap["dm_is_can_get_oaid"] = false  // 不被允许获取，就不会去查询 oaid
        // Writes the same two OAID keys again with the same values, so the map's contents do not
        // change.
        localMap["dm_set_oaid"] = AccountManager.getOaId()        // 手动传入 oaid
        // 用户渠道信息（用于归因）
        localMap["user_id"] = AccountManager.getUserId()
        localMap["subChannel"] = ""
        localMap["channel"] = ""
        localMap["logOpen"] = false
        localMap["verbose"] = false
        // The splash request allows the installed-apps lookup; the feed, banner and interstitial
        // requests set it to false.
        localMap["canGetInstalledApps"] = true

        // 绑定参数，加载开屏
        atSplashAd?.apply {
            // Extras are set before loadAd so they apply to this load.
            setLocalExtra(localMap)
            loadAd()
        }
    }

    /**
     * 展示开屏广告到指定容器
     *
     * @param activity 宿主 Activity
     * @param container 开屏广告的父容器
     */
    override fun showSplashAd(activity: Activity, container: ViewGroup, extra: Any?) {
        // Does nothing if no splash is loaded or it was released; the extra parameter is ignored.
        atSplashAd?.show(activity, container, null, AdClsReportHelper.getAtShowConfig())
    }

    /**
     * 预加载插屏广告
     */
    override fun preloadInterstitial(context: Context, slotId: String) {
        // Each call logs and traces, even when the interstitial object already exists.
        LogUtils.d(TAG, "[TakuAdManager] preloadInterstitial slotId=$slotId")
        GetAdsCallTracer.log("TakuAdManager.preloadInterstitial")
        if (mInterstitialAd == null) {
            mInterstitialAd = ATInterstitial(context, slotId)
        }

        // The listener is replaced on every call, so report events use the newest slotId while the
        // ad object keeps the slot it was created with.
        mInterstitialAd?.setAdListener(createInterstitialListener(slotId))

        val localParams = HashMap<String, Any>()
        localParams["user_id"] = AccountManager.getUserId()
        localParams["subChannel"] = ""
        localParams["channel"] = ""
        localParams["logOpen"] = false
        localParams["verbose"] = false
        localParams["canGetInstalledApps"] = false

        // Extras are set before load so they go with this request.
        mInterstitialAd?.apply {
            setLocalExtra(localParams)
            load()
        }
        // The load event is reported after the load starts, with slot type "4".
        AdClsReportHelper.report(AdClsReportHelper.generateFlowId(slotId), "4", "taku_load", "home", slotId, null)
    }

    /**
     * 展示插屏广告（已预加载好的情况下）
     * 展示条件：已加载完成、当前未在展示、不在关闭后的间隔期内
     *
     * @return true 表示已发起展示，false 表示不满足展示条件
     */
    override fun showInterstitialIfReady(activity: Activity, slotId: String): Boolean {
        // On the first call with no instance, this only starts a preload and returns false. A
        // later call can show the ad once it is ready.
        val ad = mInterstitialAd
        if (ad == null) {
            LogUtils.d(TAG, "[TakuAdManager] showInterstitialIfReady 插屏未初始化，预加载")
            preloadInterstitial(activity.applicationContext, slotId)
            return false
        }

        // The scenario is entered before the ready check, so it runs even when the method then
        // reloads and returns false.
        topOnScenarioAdapter.entryInterstitialScenario(ad, slotId)

        // If no ad is cached, a reload starts and the call returns false, leaving the caller to
        // try again.
        if (!ad.isAdReady()) {
            LogUtils.d(TAG, "[TakuAdManager] showInterstitialIfReady 插屏未准备好，重新加载")
            GetAdsCallTracer.log("TakuAdManager.showInterstitialIfReady.reload")
            ad.load()
            return false
        }

        // interstitialIsShow is set by onInterstitialAdShow and cleared by close, video end, video
        // error, load failure or resetInterstitialOnForeground.
        if (!interstitialIsShow && interstitialAllowShow) {
            // Example: after a close at time t, a ready ad requested at t+5 s is refused because
            // interstitialAllowShow is false; from t+20 s it is shown.
            LogUtils.d(TAG, "[TakuAdManager] showInterstitialIfReady 展示插屏")
            ad.show(activity, AdClsReportHelper.getAtShowConfig())
            isShowBefore = true
            return true
        }

        // Reached when an ad is ready but is still on screen or inside the close interval.
        LogUtils.d(TAG, "[TakuAdManager] showInterstitialIfReady 不展示：已展示=$interstitialIsShow allowShow=$interstitialAllowShow")
        return false
    }

    /**
     * 插屏广告各回调处理
     */
    private fun createInterstitialListener(slotId: String): ATInterstitialListener {
        // One flow ID per listener, so all events of one preloadInterstitial call share it.
        val flowId = AdClsReportHelper.generateFlowId(slotId)
        var interstitialAtAdInfo: ATAdInfo? = null
        return object : ATInterstitialListener {
            override fun onInterstitialAdLoaded() {
                LogUtils.d(TAG, "[TakuAdManager] 插屏 onInterstitialAdLoaded slotId=$slotId")
            }

            override fun onInterstitialAdLoadFail(adError: AdError) {
                // A failed load also clears the on-screen flag, so a later show is not blocked.
                interstitialIsShow = false
                LogUtils.d(TAG, "[TakuAdManager] 插屏 onInterstitialAdLoadFail: ${adError.fullErrorInfo}")
            }

            override fun onInterstitialAdClicked(atAdInfo: ATAdInfo) {
                interstitialAtAdInfo = atAdInfo
                AdClsReportHelper.report(flowId, "4", "taku_click", "home", slotId, atAdInfo)
            }

            override fun onInterstitialAdShow(atAdInfo: ATAdInfo) {
                // The flag is set only when the SDK confirms the show, not when show() is called.
                interstitialIsShow = true
                interstitialAtAdInfo = atAdInfo
                AdClsReportHelper.report(flowId, "4", "taku_fill", "home", slotId, atAdInfo)
                AdClsReportHelper.report(flowId, "4", "taku_impression", "home", slotId, atAdInfo)
            }

            override fun onInterstitialAdClose(atAdInfo: ATAdInfo) {
                // Blocks further shows first, then arms the timer that lifts the block on the main
                // thread after 20000 ms.
                interstitialAllowShow = false
                interstitialIsShow = false
                interstitialAtAdInfo = atAdInfo
                // 20s 后开放下次展示
                Handler(Looper.getMainLooper()).postDelayed({ interstitialAllowShow = true }, INTERSTITIAL_MIN_INTERVAL_MS.toLong())
            }

            override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo) {
                interstitialAtAdInfo = atAdInfo
            }

            /**
             * A video end counts as no longer showing, even before the close callback.
             */
            override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo) {
                interstitialAtAdInfo = atAdInfo
                interstitialIsShow = false
            }

            /**
             * On a video error, the on-screen flag is cleared so a later interstitial is not
             * blocked.
             */
            override fun onInterstitialAdVideoError(adError: AdError) {
                interstitialIsShow = false
            }
        }
    }

    /**
     * 页面 onResume 时调用：若从直播预览页返回，尝试展示插屏
     */
    override fun onResume(activity: Activity, interstitialSlotId: String) {
        // A destroyed or background activity returns early and keeps _hadGotoPreviewPage for a
        // later resume.
        if (activity.isDestroyed || !AppUtil.isTopActivity(activity)) {
            LogUtils.d(TAG, "[TakuAdManager] onResume 跳过：activity 销毁或非栈顶")
            return
        }
        // The interstitial is tried only when returning from the preview page and none has been
        // shown yet.
        if (_hadGotoPreviewPage) {
            LogUtils.d(TAG, "[TakuAdManager] onResume 刚从直播页返回，尝试展示插屏")
            if (!isShowBefore) {
                showInterstitialIfReady(activity, interstitialSlotId)
            }
        }
        // Cleared whether or not an interstitial was shown, so one return from the preview page
        // triggers at most one attempt.
        _hadGotoPreviewPage = false
    }

    /**
     * 生命周期钩子（当前无特殊处理）
     */
    override fun onStop() {}

    /**
     * 设置是否从直播预览页返回
     */
    override fun setHadGotoPreviewPage(hadGone: Boolean) {
        // Only records the flag; onResume reads it and clears it.
        LogUtils.d(TAG, "[TakuAdManager] setHadGotoPreviewPage(${hadGone})")
        _hadGotoPreviewPage = hadGone
    }

    /**
     * 释放开屏广告实例
     */
    override fun releaseSplashAd() {
        // Clears only the reference; afterwards showSplashAd does nothing until loadSplashAd runs
        // again.
        atSplashAd = null
    }

    /**
     *  设置激发式广告回调函数
     */
    fun setRewardAdIsLoadListener(callback: (Boolean) -> Unit) {
        // Setting adIsReady to false re-arms the latch. If an ad had already loaded before this
        // call, the callback fires only when a later load completes.
        LogUtils.d(TAG, "setRewardAdIsLoadListener callback  $callback")
        adIsReady = false
        this.rewardCallback = callback
    }

    /**
     * 初始化广告尺寸（当前无操作）
     *
     * @param context 上下文对象
     * @param adWidthDp 广告宽度 (dp)
     * @param adHeightDp 广告高度 (dp)
     * @param delayTimeMs 初始化延迟时间 (ms)
     */
    fun initAdSize(context: Context, adWidthDp: Int, adHeightDp: Int, delayTimeMs: Int = 0) {
    }

    /**
     * 载入 Banner 广告，在「我的」页面使用。
     * @param activity 调用方 Activity
     * @param slotId Banner 广告位
     * @param widthDp 广告宽度(dp)
     * @param heightDp 广告高度(dp)
     * @param onAdLoaded 加载回调：成功时 adView 非空，失败时 error 非空
     */
    override fun loadBannerAd(activity: Activity, slotId: String, widthDp: Int, heightDp: Int, onAdLoaded: (View?, Throwable?) -> Unit) {
        // A new banner view is made per call and tracked separately, so several banners can be
        // active at once.
        val adView = ATBannerView(activity)
        val flowId = AdClsReportHelper.generateFlowId(slotId)
        // Set only by the show, refresh and click callbacks; the load and fill reports may send
        // null.
        var bannerAtAdInfo: ATAdInfo? = null
        adView.setBannerAdListener(object : ATBannerListener {
            override fun onBannerLoaded() {
                LogUtils.d(TAG, "[TakuAdManager] Banner onBannerLoaded")
                // The fill report uses whatever ad info has been seen so far, which is null on the
                // first load.
                AdClsReportHelper.report(flowId, "2", "taku_fill", "me", slotId, bannerAtAdInfo)
                // The loaded view goes to the caller on the UI thread; the caller is expected to
                // attach it.
                activity.runOnUiThread { onAdLoaded(adView, null) }
            }

            override fun onBannerFailed(adError: AdError) {
                LogUtils.d(TAG, "[TakuAdManager] Banner onBannerFailed: ${adError.fullErrorInfo}")
                activity.runOnUiThread { onAdLoaded(null, Exception(adError.fullErrorInfo)) }
            }

            // Impression uses the ad info from this callback and stores it for later reports.
            override fun onBannerShow(atAdInfo: ATAdInfo) {
                bannerAtAdInfo = atAdInfo
                AdClsReportHelper.report(flowId, "2", "taku_impression", "me", slotId, atAdInfo)
            }

            override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo) {
                bannerAtAdInfo = atAdInfo
            }

            override fun onBannerAutoRefreshFail(adError: AdError) {}

            override fun onBannerClicked(atAdInfo: ATAdInfo) {
                bannerAtAdInfo = atAdInfo
                AdClsReportHelper.report(flowId, "2", "taku_click", "me", slotId, atAdInfo)
            }

            // A user close hides the view, stops tracking it and destroys it, so
            // closeFeedAndBannerAds will not handle it again.
            override fun onBannerClose(atAdInfo: ATAdInfo) {
                bannerAtAdInfo = atAdInfo
                // 手动关闭时隐藏并注销追踪
                adView.visibility = View.GONE
                unregisterBannerView(adView)
                adView.destroy()
            }
        })
        // The placement must be set before loadAd below.
        adView.setPlacementId(slotId)
        val localMap = HashMap<String, Any>().apply {
            put("key_width", widthDp)
            put("key_height", heightDp)
        }
        localMap["logOpen"] = false
        localMap["verbose"] = false
        localMap["canGetInstalledApps"] = false
        // The show config and extras are applied before loading.
        adView.setLocalExtra(localMap)
        adView.setShowConfig(AdClsReportHelper.getAtShowConfig())
        LogUtils.d(TAG, "[TakuAdManager] loadBannerAd slotId=$slotId")
        AdClsReportHelper.report(flowId, "2", "taku_load", "me", slotId, bannerAtAdInfo)
        // Registered right after the load starts, before any result, so a banner still loading is
        // also removed by closeFeedAndBannerAds.
        adView.loadAd()
        // 注册为追踪列表，供 closeFeedAndBannerAds() 回收时清理
        registerBannerView(adView)
    }

    /**
     * 注册 Feed 广告视图到追踪列表。
     * 由 loadFeedAd 回调中调用，供 closeFeedAndBannerAds 回收时统一清理。
     */
    fun registerFeedAdView(adView: View) {
        // The contains check under the lock keeps one view from being tracked twice if
        // registration is repeated.
        synchronized(feedAdViews) {
            if (!feedAdViews.contains(adView)) {
                feedAdViews.add(adView)
            }
        }
    }
}
