/*
 * Loads bid ads for host ad slots and later shows them. A load call builds a bid request from the
 * slot bean, posts it on an IO coroutine, turns a successful response into a wrapper, and
 * completes a deferred with the same bean, either filled or carrying an error message. Successful
 * loads are cached in three synchronized maps keyed by the bean's sourceId. getBiddingPrice,
 * reportBiddingResult and showAds read those maps by that key, so they only act after a successful
 * load for the same id. showAds renders the cached wrapper and fires exposure; for splash and
 * interstitial types it also posts a delayed dismiss on the main looper, and a splash skip cancels
 * the pending splash dismiss.
 */
package com.belvirex.miaoyan.adxadapter

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup

import com.belvirex.ads.adapter.IAdsLoadAdapter
import com.belvirex.ads.bean.MYAdsLoadedBean
import com.belvirex.ads.listener.OnLoadAdsResultCallback
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.MiaoyanBidSdk
import com.belvirex.miaoyan.adx.bean.MiaoyanBidAdWrapper
import com.belvirex.miaoyan.adx.cls.MiaoyanBidClsLogger
import com.belvirex.miaoyan.adx.engine.MacroContext
import com.belvirex.miaoyan.adx.engine.TrackingReporter
import com.belvirex.miaoyan.adx.network.BidApi
import com.belvirex.miaoyan.adx.network.BidRequestBuilder
import com.belvirex.miaoyan.adx.network.BidRequestClient
import com.belvirex.miaoyan.adx.render.AdRenderer
import com.belvirex.miaoyan.adx.render.OnAdClickListener
import com.belvirex.miaoyan.adx.render.OnAdSkipListener
import com.belvirex.miaoyan.adxadapter.wrapper.MiaoyanBidFeedAdWrapper
import com.belvirex.miaoyan.adxadapter.wrapper.MiaoyanBidInterstitialAdWrapper
import com.belvirex.miaoyan.adxadapter.wrapper.MiaoyanBidSplashAdWrapper

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import java.util.Collections

/**
 * AdX 广告加载适配器
 *
 * 实现 onLoadAds / onLoadFeedAds / onLoadInterstitialAds / onLoadSplashAds，
 * 通过 BidRequestBuilder 构建请求 → BidRequestClient 发送请求 →
 * BidResponse 解析 → AdWrapper 创建 → MYAdsLoadedBean 封装返回。
 *
 * 设计说明：
 * 1. 使用 CoroutineScope + Dispatchers.IO 执行网络请求，避免阻塞主线程。
 * 2. 每次加载成功后，将 MiaoyanBidAdWrapper 存入 [wrapperMap]，供 [showAds] 使用。
 * 3. 渲染后通过 [callbackMap] 存储的 OnLoadAdsResultCallback 回调通知曝光/点击/关闭。
 */
class MiaoyanBidLoadAdapter : IAdsLoadAdapter {
    /**
     * Both auto-dismiss delays are 5000 ms and are read only by notifyExposedAndScheduleDismiss.
     */
    private companion object {
        const val TAG = "Adapter"
        /** 插屏广告默认自动关闭时间（毫秒） */
        const val INTERSTITIAL_AUTO_DISMISS_MS = 5000L
        /** 开屏广告默认自动关闭时间（毫秒） */
        const val SPLASH_AUTO_DISMISS_MS = 5000L
    }

    /** 协程作用域：IO 线程执行网络请求 */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** adPlaceId -> MiaoyanBidAdWrapper 缓存，用于 showAds、竞价价格查询和竞价结果上报 */
    private val wrapperMap = Collections.synchronizedMap(mutableMapOf<String, MiaoyanBidAdWrapper>())

    /** adPlaceId -> OnLoadAdsResultCallback 缓存，用于 showAds 渲染后的回调通知 */
    private val callbackMap = Collections.synchronizedMap(mutableMapOf<String, OnLoadAdsResultCallback?>())

    /** adPlaceId -> MYAdsLoadedBean 缓存，用于 showAds 时获取封装 bean */
    private val beanMap = Collections.synchronizedMap(mutableMapOf<String, MYAdsLoadedBean>())

    /** 主线程 Handler，用于延迟自动关闭插屏/开屏 */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** adPlaceId -> 待执行的开屏自动关闭任务 */
    private val splashDismissTasks = mutableMapOf<String?, Runnable>()

    private var mActivity: Activity? = null

    /**
     * 获取平台类型标识
     */
    override fun getPlatformType(): String {
        // This is the same string that doLoad writes into bean.sdkType, so every bean this adapter
        // loads carries the platform type.
        return "MYADX"
    }

    /**
     * 加载广告（按 adType 分发，未识别的类型按开屏处理）
     */
    override fun onLoadAds(
        application: Application,
        bean: MYAdsLoadedBean,
        onLoadAdsResultCallback: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        // All three branches end in doLoad, so this dispatch does not change the request. adType
        // matters later, in doLoad's wrapper step, where only 1, 4 and 5 get a typed wrapper; for
        // example, adType 2 falls through to the splash loader but gets no splashAd.
        return when (bean.adType) {
            1 -> onLoadFeedAds(application, bean, onLoadAdsResultCallback)
            4 -> onLoadInterstitialAds(application, bean, onLoadAdsResultCallback)
            else -> onLoadSplashAds(application, bean, onLoadAdsResultCallback)
        }
    }

    /**
     * 加载信息流广告
     */
    override fun onLoadFeedAds(
        application: Application,
        bean: MYAdsLoadedBean,
        onLoadAdsResultCallback: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        return doLoad(application, bean, onLoadAdsResultCallback)
    }

    /**
     * 加载插屏广告
     */
    override fun onLoadInterstitialAds(
        application: Application,
        bean: MYAdsLoadedBean,
        onLoadAdsResultCallback: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        return doLoad(application, bean, onLoadAdsResultCallback)
    }

    /**
     * 加载开屏广告
     */
    override fun onLoadSplashAds(
        application: Application,
        bean: MYAdsLoadedBean,
        onLoadAdsResultCallback: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        return doLoad(application, bean, onLoadAdsResultCallback)
    }

    /**
     * 通用加载流程
     * 1. 校验 posId；2. 用 BidRequestBuilder 构建请求；
     * 3. BidRequestClient 发送请求；4. 解析 BidResponse 创建 AdWrapper；
     * 5. 封装 MYAdsLoadedBean 并完成 Deferred；
     */
    private fun doLoad(
        application: Application,
        bean: MYAdsLoadedBean,
        callback: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        SdkLogger.i(TAG, "doLoad: sourceId=${bean.sourceId}, posId=${bean.posId}, adType=${bean.adType}, w=${bean.width}, h=${bean.height}")
        // The deferred is returned at once and completed later from the IO coroutine. Callers
        // always get the original bean object back, whether or not the load worked, so they must
        // check loadAdsSuccess or loadErrorMsg.
        val completableDeferred = CompletableDeferred<MYAdsLoadedBean>()

        // Step 1: 参数校验 — posId 不能为空
        if (TextUtils.isEmpty(bean.posId)) {
            SdkLogger.w(TAG, "doLoad: posId is empty, skip")
            // A null or empty posId completes immediately, with no network call and no CLS report,
            // and loadErrorMsg stays unset.
            completableDeferred.complete(bean)
            return completableDeferred
        }

        // The start time is taken before launch, so costTime includes the wait for an IO thread as
        // well as the request itself.
        val reqStartTime = System.currentTimeMillis()
        bean.startLoadTime = reqStartTime
        bean.sdkType = "MYADX"

        // Step 2: IO 线程执行网络请求
        scope.launch {
            // Everything inside the coroutine is covered by the Throwable catch below, so the
            // deferred is completed on every path through this block.
            try {
                SdkLogger.i(TAG, "doLoad: scope.launch begin, thread=${Thread.currentThread().name}")
                // 校验 SDK 初始化，取出 hostConfig
                val appConfig = MiaoyanBidSdk.hostConfig
                // The SDK has no host config yet, so there is no built request to take ids from.
                // The fill report therefore uses the bean's own segment and source request ids,
                // with the error mapped from code "1".
                if (appConfig == null) {
                    SdkLogger.e(TAG, "doLoad: MiaoyanBidSdk not initialized, hostConfig is null, isInitialized=${MiaoyanBidSdk.initialized}")
                    bean.loadErrorMsg = "MiaoyanBidSdk not initialized"
                    MiaoyanBidClsLogger.reportFill(
                        null, bean.posId, bean.adType,
                        MiaoyanBidClsLogger.mapErrorToFillResult("1", bean.loadErrorMsg),
                        System.currentTimeMillis() - reqStartTime, bean.segmentRequestId, bean.sourceRequestId
                    )
                    completableDeferred.complete(bean)
                    return@launch
                }

                // Step 3: 用 BidRequestBuilder 构建请求体
                val requestBuilder = BidRequestBuilder(appConfig)
                // The builder gets a snapshot of the bean's slot fields; the request ids it
                // actually sends come back through bidRequest.appPayload.
                val loadContext = BidRequestBuilder.BidLoadContext(
                    sourceId = bean.sourceId,
                    posId = bean.posId,
                    segmentId = bean.segmentId,
                    sourceRequestId = bean.sourceRequestId,
                    segmentRequestId = bean.segmentRequestId,
                    adType = bean.adType,
                    width = bean.width,
                    height = bean.height
                )
                SdkLogger.d(TAG, "doLoad: building request payload, adType=${bean.adType}, posId=${bean.posId}")
                val bidRequest = requestBuilder.build(loadContext)

                // CLS: 广告请求事件
                val appPayload = bidRequest.appPayload
                // From here on, reports and the wrapper use the ids from the built payload, not
                // the bean's. The no-config and exception paths fall back to the bean's ids
                // because they may not reach this point.
                val clsSegId = appPayload.segmentRequestId
                val clsSourceId = appPayload.sourceRequestId
                MiaoyanBidClsLogger.reportLoad(bean.posId, bean.adType, clsSegId, clsSourceId)

                // Step 4: 发送网络请求
                SdkLogger.d(TAG, "doLoad: posting bidRequest to ${BidApi.bidRequestUrl()}")
                // The post runs directly on the IO dispatcher. A null result is treated as a
                // failed request by the check below.
                val adResponse = BidRequestClient.post(bidRequest)
                // costTime is measured once, right after the response, and reused for the failure
                // report, the success report and bean.loadAdsCostTime, so parsing time is not
                // included.
                val costTime = System.currentTimeMillis() - reqStartTime

                // Step 5: 校验响应 — errorCode=="0" 且 sureAd.ad 存在才算成功
                if (adResponse == null ||
                    adResponse.errorCode != "0" ||
                    adResponse.data?.sureAd?.ad == null
                ) {
                    // A response with errorCode "0" but no sureAd.ad and a null errorMsg ends up
                    // with loadErrorMsg "bidRequest fail", and its fill result is mapped from code
                    // "0" plus that message.
                    bean.loadErrorMsg = adResponse?.errorMsg ?: "bidRequest fail"
                    SdkLogger.e(TAG, "doLoad: bidRequest fail, errorCode=${adResponse?.errorCode}, errorMsg=${adResponse?.errorMsg}")
                    // CLS: 广告响应事件（失败）
                    MiaoyanBidClsLogger.reportFill(
                        null, bean.posId, bean.adType,
                        MiaoyanBidClsLogger.mapErrorToFillResult(adResponse?.errorCode, bean.loadErrorMsg),
                        costTime, clsSegId, clsSourceId
                    )
                    completableDeferred.complete(bean)
                    return@launch
                }

                // Step 6: 解析 BidResponse 创建 MiaoyanBidAdWrapper
                val adWrapper = MiaoyanBidAdWrapper.fromBidResult(
                    bidResponse = adResponse,
                    adType = bean.adType,
                    posId = bean.posId,
                    sourceRequestId = clsSourceId,
                    segmentRequestId = clsSegId,
                    width = bean.width,
                    height = bean.height,
                    reqStartTime = reqStartTime
                )

                // A parse failure reports the literal fill result "1" instead of going through
                // mapErrorToFillResult.
                if (adWrapper == null) {
                    bean.loadErrorMsg = "parse bidResponse fail"
                    // CLS: 广告响应事件（解析失败）
                    MiaoyanBidClsLogger.reportFill(
                        null, bean.posId, bean.adType, "1", costTime, clsSegId, clsSourceId
                    )
                    completableDeferred.complete(bean)
                    return@launch
                }

                // Step 7: 存入缓存，供 showAds 和 callback 使用
                val key = bean.sourceId ?: ""
                // A null sourceId becomes the key "", so all loads with null sourceId share one
                // entry, and a later load for the same key replaces the earlier wrapper, bean and
                // callback. Lookups elsewhere use the raw id, so getBiddingPrice(null) searches
                // for a null key that is never stored and returns 0.0. The caches are filled
                // before the deferred completes, so showAds can find the entry once awaiters
                // resume.
                wrapperMap[key] = adWrapper
                beanMap[key] = bean
                callbackMap[key] = callback

                // Step 8: 封装返回 bean
                bean.loadAdsSuccess = true
                // bean.price takes adPrice, while getBiddingPrice returns priceCent; the two reads
                // use different wrapper fields.
                bean.price = adWrapper.adPrice
                bean.endLoadTime = System.currentTimeMillis()
                bean.loadAdsCostTime = costTime

                // Step 9: 按 adType 构建对应的 IXxxAdWrapper 接口实现
                when (bean.adType) {
                    // The lambdas below capture this bean and this callback, so wrapper events
                    // reach the host with the same bean that was returned.
                    1 -> {
                        bean.feedAd = MiaoyanBidFeedAdWrapper(
                            wrapper = adWrapper,
                            context = application,
                            onExposed = { callback?.onAdExposed(bean) },
                            onClick = { callback?.onAdClick(bean) }
                        )
                    }
                    // Interstitial and splash wrappers also forward onDismiss with the reason they
                    // supply, unlike the feed wrapper.
                    4 -> {
                        bean.interstitialAd = MiaoyanBidInterstitialAdWrapper(
                            wrapper = adWrapper,
                            context = application,
                            onExposed = { callback?.onAdExposed(bean) },
                            onDismiss = { reason -> callback?.onAdDismissed(bean, reason) },
                            onClick = { callback?.onAdClick(bean) }
                        )
                    }
                    // For other adTypes no typed wrapper is set, yet the bean is still marked as
                    // loaded successfully.
                    5 -> {
                        bean.splashAd = MiaoyanBidSplashAdWrapper(
                            wrapper = adWrapper,
                            context = application,
                            onExposed = { callback?.onAdExposed(bean) },
                            onDismiss = { reason -> callback?.onAdDismissed(bean, reason) },
                            onClick = { callback?.onAdClick(bean) }
                        )
                    }
                }

                SdkLogger.i(TAG, "doLoad: success, adId=${adWrapper.adId}, platform=${adWrapper.platform}, price=${adWrapper.adPrice}, costTime=${bean.loadAdsCostTime}ms")
                // CLS: 广告响应事件（成功）
                MiaoyanBidClsLogger.reportFill(
                    adWrapper, bean.posId, bean.adType, "0", costTime, clsSegId, clsSourceId
                )
                // The success fill report is sent before completion, so it is already queued when
                // awaiters resume.
                completableDeferred.complete(bean)

            } catch (e: Throwable) {
                // 捕获所有异常，防止协程崩溃
                SdkLogger.e(TAG, "doLoad: scope.launch exception", e)
                // Any throwable from the builder, client, parser or a wrapper constructor lands
                // here. Its message is prefixed with "exception: ", and the bean's own request ids
                // are used because the payload ids may not exist.
                bean.loadErrorMsg = "exception: ${e.message}"
                // CLS: 广告响应事件（异常）
                MiaoyanBidClsLogger.reportFill(
                    null, bean.posId, bean.adType, "1",
                    System.currentTimeMillis() - reqStartTime, bean.segmentRequestId, bean.sourceRequestId
                )
                completableDeferred.complete(bean)
            }
        }

        return completableDeferred
    }

    /**
     * 获取竞价价格
     *
     * @param adPlaceId 广告位ID（即 bean.sourceId），用于从 [wrapperMap] 查找定价
     * @return >0 已填充，=0 未填充
     */
    override fun getBiddingPrice(adPlaceId: String?): Double {
        // The key is the bean's sourceId as stored by doLoad. The value returned is the wrapper's
        // priceCent, or 0.0 when nothing is cached for that id.
        val wrapper = wrapperMap[adPlaceId]
        if (wrapper == null) {
            SdkLogger.w(TAG, "getBiddingPrice: no wrapper for adPlaceId=$adPlaceId")
            return 0.0
        }
        val price = wrapper.priceCent
        SdkLogger.d(TAG, "getBiddingPrice: adPlaceId=$adPlaceId, price=$price")
        return price
    }

    /**
     * 竞价结果上报
     * 将本次竞价结果通过 TrackingReporter 上报给 AdX 服务端
     */
    override fun reportBiddingResult(
        bean: MYAdsLoadedBean,
        winAdsItemInfo: MYAdsLoadedBean?,
        lossAdsItemInfo: MYAdsLoadedBean?
    ) {
        val adPlaceId = bean.sourceId
        // There is no wrapper when the load failed or was never made for this sourceId, and then
        // nothing is reported.
        val adWrapper = wrapperMap[adPlaceId]
        if (adWrapper == null) {
            SdkLogger.w(TAG, "reportBiddingResult: no wrapper for sourceId=$adPlaceId")
            return
        }

        // 从缓存取 macroContext，若无则新建一个默认的
        var ctx = adWrapper.macroContext
        // A fresh MacroContext built here is used only for this report and is not stored back on
        // the wrapper.
        if (ctx == null) {
            ctx = MacroContext()
        }

        // 判断本次请求是否竞价获胜
        val isWin = bean.biddingResult == 0

        // 设置赢价：自己赢则用自己的价，输则用 winAdsItemInfo 的价
        ctx.winPrice = if (isWin) {
            // biddingResult 0 means this bean won. For example, with own price 12 beating a loser
            // at 10, winPrice is 12 and lossPrice is 10; losing to 15 gives winPrice 15 and
            // lossPrice 12. A missing other side gives "0".
            bean.price.toString()
        } else {
            if (winAdsItemInfo != null) winAdsItemInfo.price.toString() else "0"
        }

        // 设置输价：自己赢则用 lossAdsItemInfo 的价，输则用自己的价
        ctx.lossPrice = if (isWin) {
            if (lossAdsItemInfo != null) lossAdsItemInfo.price.toString() else "0"
        } else {
            bean.price.toString()
        }

        SdkLogger.i(TAG, "reportBiddingResult: sourceId=${bean.sourceId}, win=$isWin, winPrice=${ctx.winPrice}, lossPrice=${ctx.lossPrice}")

        // 上报竞价结果
        TrackingReporter.reportBiddingResult(isWin, adWrapper, ctx, "1001")

        // CLS: 广告竞价事件
        val clsPrice = if (isWin) bean.price.toLong()
        else if (winAdsItemInfo != null) winAdsItemInfo.price.toLong() else 0L
        // The CLS price is truncated by toLong and is always the winning side's price: own price
        // on a win, otherwise the winner's price, or 0 when winAdsItemInfo is null.
        MiaoyanBidClsLogger.reportBidding(adWrapper, bean.posId, isWin, clsPrice)
    }

    /**
     * 设置前台 Activity
     */
    override fun setActivity(activity: Activity?) {
        // Stores the activity; showAds renders with its own activity argument.
        mActivity = activity
    }

    /**
     * 展示广告
     * 从缓存中取出 wrapper，按广告类型渲染后通知曝光回调
     */
    override fun showAds(adPlaceId: String?, container: ViewGroup?, activity: Activity?) {
        SdkLogger.i(TAG, "showAds: adPlaceId=$adPlaceId, hasContainer=${container != null}")

        // 从缓存中取出该 ID 所有关联数据
        val wrapper = wrapperMap[adPlaceId]
        // Rendering needs both the wrapper and the bean cached by a successful doLoad; if either
        // is missing, nothing renders and no callback fires.
        if (wrapper == null) {
            SdkLogger.w(TAG, "showAds: no wrapper for adPlaceId=$adPlaceId")
            return
        }
        val bean = beanMap[adPlaceId]
        if (bean == null) {
            SdkLogger.w(TAG, "showAds: no bean for adPlaceId=$adPlaceId")
            return
        }

        // 跳过按钮回调（仅开屏）
        var skipListener: OnAdSkipListener? = null
        // The stored callback may be null, so the skip and click listeners below guard every call.
        val callback = callbackMap[adPlaceId]
        // Only splash ads (adType 5) get a skip listener; other types render with a null one.
        if (bean.adType == 5) {
            skipListener = OnAdSkipListener {
                // Skipping cancels the pending splash auto-dismiss first, so the host receives one
                // dismiss with reason 1 instead of a later one with reason 3 from the timer.
                splashDismissTasks.remove(adPlaceId)?.let { mainHandler.removeCallbacks(it) }
                if (callback != null) callback.onAdDismissed(bean, 1)
            }
        }

        // 广告点击回调
        val onAdClickListener = OnAdClickListener { if (callback != null) callback.onAdClick(bean) }

        // 渲染上下文优先取容器的 Context，其次为 Activity，两者皆无则不展示
        val renderContext = container?.context ?: activity ?: return
        // This line is reached only when the container or the activity is non-null; when both are
        // null, showAds returns before rendering and no exposure fires. The container itself may
        // still be null here when an activity is given.
        AdRenderer.render(renderContext, container, activity, wrapper, bean.adType, skipListener, onAdClickListener)

        // 通知曝光并按广告类型调度自动关闭
        notifyExposedAndScheduleDismiss(adPlaceId, bean)
    }

    /**
     * 通知曝光并调度自动关闭
     * - 开屏：曝光后 [SPLASH_AUTO_DISMISS_MS]ms 自动关闭
     * - 插屏：曝光后 [INTERSTITIAL_AUTO_DISMISS_MS]ms 自动关闭
     * - 其他（信息流）：曝光后不自动关闭（由宿主决定何时移除视图）
     */
    private fun notifyExposedAndScheduleDismiss(adPlaceId: String?, bean: MYAdsLoadedBean) {
        // With no callback stored, the ad is already rendered but no exposure is sent and no
        // auto-dismiss is scheduled.
        val callback = callbackMap[adPlaceId]
        if (callback == null) {
            SdkLogger.w(TAG, "notifyExposedAndScheduleDismiss: no callback for adPlaceId=$adPlaceId")
            return
        }

        // Exposure fires on the calling thread right after AdRenderer.render returns, not on a
        // later render event.
        callback.onAdExposed(bean)

        when (bean.adType) {
            5 -> {
                SdkLogger.d(TAG, "schedule splash auto-dismiss after ${SPLASH_AUTO_DISMISS_MS}ms")
                // The dismiss runs on the main looper 5000 ms after exposure, unless the skip
                // listener fired first.
                val task = Runnable {
                    // The task removes its own entry before dismissing, so a skip arriving
                    // afterwards finds nothing to cancel.
                    splashDismissTasks.remove(adPlaceId)
                    SdkLogger.i(TAG, "splash auto-dismiss: adPlaceId=$adPlaceId")
                    callback.onAdDismissed(bean, 3)
                }
                // The task is stored under adPlaceId so the skip listener can find and cancel it.
                // Each id holds only its latest task, so a second showAds for the same id replaces
                // the stored entry.
                splashDismissTasks[adPlaceId] = task
                mainHandler.postDelayed(task, SPLASH_AUTO_DISMISS_MS)
            }
            4 -> {
                SdkLogger.d(TAG, "schedule interstitial auto-dismiss after ${INTERSTITIAL_AUTO_DISMISS_MS}ms")
                // This runnable is not recorded anywhere, so nothing in this class removes it. It
                // calls onAdDismissed with reason 3 5000 ms after exposure.
                mainHandler.postDelayed({
                    SdkLogger.i(TAG, "interstitial auto-dismiss: adPlaceId=$adPlaceId")
                    callback.onAdDismissed(bean, 3)
                }, INTERSTITIAL_AUTO_DISMISS_MS)
            }
            else -> {
                // Feed ads schedule nothing; the host decides when to remove the view.
                SdkLogger.d(TAG, "feed ad exposed, no auto-dismiss (host controls lifecycle)")
            }
        }
    }

}
