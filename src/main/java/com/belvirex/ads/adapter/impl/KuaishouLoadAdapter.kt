/*
 * Connects the Kuaishou ad SDK to the IAdsLoadAdapter contract for splash, interstitial and feed
 * ads. onLoadAds picks a load method by bean.adType. Each load method does three things: it
 * registers the bean in the shared MYAdsManager map under its sourceId, builds a KsScene from the
 * numeric posId, and returns a CompletableDeferred. That deferred is completed with the same bean
 * on success and on failure, so callers check loadAdsSuccess. Later, showAds finds the bean in the
 * manager map by place id, renders it and sets biddingResult to 0. reportBiddingResult then sends
 * win or loss prices to the SDK.
 */
package com.belvirex.ads.adapter.impl

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.belvirex.ads.MYAdsManager
import com.belvirex.ads.adapter.IAdsLoadAdapter
import com.belvirex.ads.bean.MYAdsLoadedBean
import com.belvirex.ads.bean.impl.KaishouFeedAdWrapper
import com.belvirex.ads.bean.impl.KaishouInterstitialAdWrapper
import com.belvirex.ads.bean.impl.KaishouSplashAdWrapper
import com.belvirex.ads.listener.OnLoadAdsResultCallback
import com.belvirex.ads.utils.MyAdsLogFormat
import com.belvirex.ads.utils.MyAdsLogUtil
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.kwad.sdk.api.model.AdExposureFailedReason
import com.kwad.sdk.api.model.SplashAdExtraData
import kotlinx.coroutines.CompletableDeferred

class KuaishouLoadAdapter : IAdsLoadAdapter {

    private companion object {
        private const val TAG = "KaishouLoadAdapter"
    }


    /**
     * Every load overwrites this field. Ad callbacks use the listener passed to the load that
     * produced their ad, so this field only holds the listener of the most recent load.
     */
    var mListener: OnLoadAdsResultCallback? = null
    /**
     * Listeners of splash loads, keyed by bean.sourceId. onLoadSplashAds writes them and showAds
     * reads them, because a splash ad's interaction callbacks are attached only when its view is
     * built at show time. A later splash load with the same sourceId replaces the earlier
     * listener.
     */
    private val mSplashListeners = HashMap<String?, OnLoadAdsResultCallback?>()
    /**
     * Set only by onLoadSplashAds and passed to each KaishouSplashAdWrapper created when a splash
     * load succeeds; the feed and interstitial paths do not use it.
     */
    var mApplication: Application? = null

    /**
     * reportBiddingResult compares a winner's sdkType against this exact string to choose adnType
     * 1 for a Kuaishou winner.
     */
    override fun getPlatformType(): String {
        return "KuaiShou"
    }


    /**
     * 加载广告，现在只有信息流、开屏 插屏广告
     */
    override fun onLoadAds(
        application: Application,
        bean: MYAdsLoadedBean,
        listener: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        // Routing on adType: 5 loads a splash ad, 4 an interstitial and 1 a feed ad. Any other
        // value, such as 2, also goes to the splash loader.
        return when (bean.adType) {
            5 -> {
                onLoadSplashAds(application, bean, listener)
            }

            4 -> {
                onLoadInterstitialAds(application, bean, listener)
            }

            1 -> {
                onLoadFeedAds(application, bean, listener)
            }

            else -> {
                onLoadSplashAds(application, bean, listener)
            }
        }
    }

    /**
     * Does nothing: the adapter keeps no activity, and showAds receives the activity it needs on
     * each call.
     */
    override fun setActivity(activity: Activity?) {
    }


    override fun onLoadSplashAds(
        application: Application,
        bean: MYAdsLoadedBean,
        listener: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        // Assigned before the posId check, so even a load that ends at once replaces the listener
        // that showAds falls back to for splash ads with no mSplashListeners entry.
        this.mListener = listener
        val result = CompletableDeferred<MYAdsLoadedBean>()
        // An empty or null posId completes the deferred at once with the bean unchanged:
        // loadAdsSuccess is not touched, nothing is registered in the manager map and no SDK call
        // is made.
        if (TextUtils.isEmpty(bean.posId)) {
            result.complete(bean)
            return result
        }
        this.mApplication = application
        // Stored per sourceId because the splash interaction listener is attached only in showAds,
        // which looks it up here before falling back to mListener.
        mSplashListeners[bean.sourceId] = listener
        val splashAdExtraData = SplashAdExtraData()
        splashAdExtraData.disableShakeStatus = true
        // posId must hold a decimal number; for any other text, toLong throws
        // NumberFormatException before a request is made. The scene carries splash extra data with
        // disableShakeStatus turned on, plus a back URL.
        val scene = KsScene.Builder(bean.posId!!.toLong()).apply {
            setSplashExtraData(splashAdExtraData)
            setBackUrl("ksad://returnback")
        }.build()
        // If the SDK's load manager is null, the deferred completes at once and the bean stays
        // unloaded.
        if (KsAdSDK.getLoadManager() != null) {
            // currentTime is taken before the request and used by the success callback to compute
            // the load cost. For example, a start of 1000 ms and a load at 1350 ms give
            // loadAdsCostTime 350.
            val currentTime = System.currentTimeMillis()
            MyAdsLogUtil.d(TAG, " kaishou 开始load广告--> ${bean.posId}")
            bean.startLoadTime = currentTime
            // The bean is registered under sourceId before the request so the manager map holds it
            // while loading; the success callback puts it again after filling splashAd.
            MYAdsManager.getInstance().getMyAdsMap(bean.adType).put(bean.sourceId, bean)
            KsAdSDK.getLoadManager().loadSplashScreenAd(
                scene,
                object : KsLoadManager.SplashScreenAdListener {
                    // Errors only log and complete the deferred. loadAdsSuccess stays as it was
                    // and the message is not stored on the bean, unlike in the feed loader.
                    override fun onError(code: Int, msg: String) {
                        MyAdsLogUtil.d(TAG, " kaishou onError  code== $code msg==> $msg")
                        result.complete(bean)
                    }

                    override fun onRequestResult(code: Int) {
                        MyAdsLogUtil.d(TAG, " kaishou 开屏广告广告请求填充 $code")
                    }

                    // splashAd must be set before getBiddingPrice runs, because getBiddingPrice
                    // reads the price from the splashAd of the entry it finds in the manager map.
                    override fun onSplashScreenAdLoad(ad: KsSplashScreenAd?) {
                        bean.splashAd = KaishouSplashAdWrapper(ad, mApplication)
                        MyAdsLogUtil.d(TAG, 
                            "[关键节点] 快手开屏广告加载成功 - sourceId: ${bean.sourceId}, " +
                            "posId: ${bean.posId}, adType: ${MyAdsLogFormat.adType(bean.adType)}"
                        )
                        bean.loadAdsSuccess = true
                        MYAdsManager.getInstance().getMyAdsMap(bean.adType).put(bean.sourceId, bean)
                        // For bidding beans, getBiddingPrice runs before result.complete, so
                        // whatever it stores is done before awaiting callers resume; its return
                        // value is not used here.
                        if (bean.isBidding) {
                            getBiddingPrice(bean.sourceId)
                        }
                        val endTime = System.currentTimeMillis()
                        val cost = endTime - currentTime
                        bean.endLoadTime = endTime
                        bean.loadAdsCostTime = cost
                        result.complete(bean)
                        MyAdsLogUtil.d(
                            TAG, "kaishou onSplashScreenAdLoad success 消耗时间==> " + (System.currentTimeMillis() - currentTime)
                        )
                    }

                },
            )
        } else {
            result.complete(bean)
        }
        return result
    }

    /**
     * 获取当前竞价广告的真实的竞价价格
     */
    override fun getBiddingPrice(adsID: String?): Double {
        // Handles splash ads only. It looks up adsID in the manager's myAdsMap and reads a price
        // only when that entry's splashAd is a KaishouSplashAdWrapper. A missing id, a null entry
        // or any other ad type yields 0.0 and changes nothing.
        val myadsMap = MYAdsManager.getInstance().myAdsMap
        if (myadsMap.containsKey(adsID)) {
            val adInfo = myadsMap[adsID]
            val splashAdWrapper = adInfo?.splashAd
            var ad: KaishouSplashAdWrapper? = null
            if (splashAdWrapper is KaishouSplashAdWrapper) {
                ad = splashAdWrapper
            }

            if (ad != null) {
                val ecpm = ad.price
                MyAdsLogUtil.d(TAG, " Kaishou getECPM==> $ecpm")
                // The wrapper's price is written onto the stored bean, which is put back under the
                // same key and its price returned.
                adInfo!!.price = ecpm
                myadsMap[adsID] = adInfo
                return adInfo.price
            }
        }
        return 0.0
    }

    /**
     * 加载信息流广告
     */
    override fun onLoadFeedAds(
        application: Application,
        bean: MYAdsLoadedBean,
        listener: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        // Same early exit as the splash loader: an empty posId completes the deferred at once,
        // after mListener has already been replaced.
        this.mListener = listener
        val result = CompletableDeferred<MYAdsLoadedBean>()
        if (TextUtils.isEmpty(bean.posId)) {
            result.complete(bean)
            return result
        }
        bean.startLoadTime = System.currentTimeMillis()
        MYAdsManager.getInstance().getMyAdsMap(bean.adType).put(bean.sourceId, bean)
        // adNum(1) asks for one ad per request; onFeedAdLoad uses only the first element of the
        // list in any case.
        val scene = KsScene.Builder(bean.posId!!.toLong()).apply {
            adNum(1)
        }.build()

        // Created before the request so it can be attached to the loaded ad. It reports clicks,
        // exposure and dislike (as dismiss reason 2) to the listener passed to this load, not to
        // mListener.
        val feedAdInteractionListener = object : KsFeedAd.AdInteractionListener {
            override fun onAdClicked() {
                MyAdsLogUtil.d(TAG, "[关键节点] 快手信息流广告点击 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                bean.click = true
                listener?.onAdClick(bean)
            }

            // 展示回调
            override fun onAdShow() {
                MyAdsLogUtil.d(TAG, "[关键节点] 快手信息流广告展示 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                bean.expouse = true
                listener?.onAdExposed(bean)
            }

            override fun onDislikeClicked() {
                MyAdsLogUtil.d(TAG, "[关键节点] 快手信息流广告关闭 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                listener?.onAdDismissed(bean, 2)
            }

            override fun onDownloadTipsDialogDismiss() {
                MyAdsLogUtil.d(TAG, "[关键节点] 快手信息流广告下载提示弹窗关闭 - sourceId: ${bean.sourceId}")
            }

            override fun onDownloadTipsDialogShow() {
                MyAdsLogUtil.d(TAG, "[关键节点] 快手信息流广告下载提示弹窗显示 - sourceId: ${bean.sourceId}")
            }
        }

        // Every callback below completes the deferred with this same bean, so awaiters must check
        // loadAdsSuccess to tell a fill from an error.
        KsAdSDK.getLoadManager().loadConfigFeedAd(
            scene, object : KsLoadManager.FeedAdListener {
                // The SDK message is kept in loadErrorMsg; the interstitial loader keeps no such
                // message.
                override fun onError(code: Int, msg: String?) {
                    bean.loadErrorMsg = msg
                    result.complete(bean)
                }

                override fun onFeedAdLoad(adList: MutableList<out KsFeedAd>?) {
                    // A null or empty list counts as no fill and completes with loadAdsSuccess
                    // unchanged.
                    if (adList.isNullOrEmpty()) {
                        result.complete(bean)
                        return
                    }
                    // Both the wrapper and the interaction listener use element 0; any later
                    // elements are ignored.
                    bean.feedAd = KaishouFeedAdWrapper(adList?.get(0))
                    val feedAd = adList?.get(0)
                    feedAd?.setAdInteractionListener(feedAdInteractionListener)
                    // 判断如果这个广告是竞价广告，需要取出竞价价格并赋值给广告信息
                    if (bean.isBidding) {
                        // A null wrapper or price becomes 0.0. The price must be on the bean
                        // before reportBiddingResult, which converts it with toLong.
                        bean.price = bean.feedAd?.price ?: 0.0
                    }
                    MyAdsLogUtil.d(TAG, 
                        "[关键节点] 快手信息流广告加载成功 - sourceId: ${bean.sourceId}, " +
                        "posId: ${bean.posId}, price: ${bean.price}"
                    )
                    bean.loadAdsSuccess = true
                    result.complete(bean)
                }

            }
        )
        return result
    }

    /**
     * 加载插屏广告
     */
    override fun onLoadInterstitialAds(
        application: Application,
        bean: MYAdsLoadedBean,
        listener: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        // Shares the listener replacement and empty-posId early exit of the other loaders. The
        // scene takes only the numeric posId, so a non-numeric posId throws here.
        this.mListener = listener
        val result = CompletableDeferred<MYAdsLoadedBean>()
        if (TextUtils.isEmpty(bean.posId)) {
            result.complete(bean)
            return result
        }
        bean.startLoadTime = System.currentTimeMillis()
        // Registered before the request, as in the feed path; the success branch below fills this
        // same bean without putting it again.
        MYAdsManager.getInstance().getMyAdsMap(bean.adType).put(bean.sourceId, bean)
        val scene = KsScene.Builder(bean.posId!!.toLong()).build()

        KsAdSDK.getLoadManager().loadInterstitialAd(
            scene,
            object : KsLoadManager.InterstitialAdListener {
                override fun onInterstitialAdLoad(adList: List<KsInterstitialAd>?) {
                    // Only the first interstitial is used; a null or empty list goes to the else
                    // branch and completes without success.
                    if (!adList.isNullOrEmpty()) {
                        val interstitialAd = adList[0]
                        // The interaction listener is attached before wrapping. It forwards
                        // clicks, exposure, close (dismiss reason 2) and skips to the listener
                        // given to this load; video events and page dismissal are only logged.
                        interstitialAd?.setAdInteractionListener(object : KsInterstitialAd.AdInteractionListener {

                            override fun onAdClicked() {
                                MyAdsLogUtil.d(TAG, "[关键节点] 快手插屏广告点击 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                                bean.click = true
                                listener?.onAdClick(bean)
                            }

                            override fun onAdClosed() {
                                MyAdsLogUtil.d(TAG, "[关键节点] 快手插屏广告关闭 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                                listener?.onAdDismissed(bean, 2)
                            }

                            override fun onAdShow() {
                                MyAdsLogUtil.d(TAG, "[关键节点] 快手插屏广告展示 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                                bean.expouse = true
                                listener?.onAdExposed(bean)
                            }

                            // 广告被跳过的时候回调
                            override fun onSkippedAd() {
                                MyAdsLogUtil.d(TAG, "[关键节点] 快手插屏广告跳过 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                                // A skip also marks the bean exposed, so expouse is true even if
                                // onAdShow did not fire first.
                                bean.expouse = true
                                listener?.onAdSkip(bean)
                            }

                            // 视频开始播放时回调
                            override fun onVideoPlayStart() {
                                MyAdsLogUtil.d(TAG, "[关键节点] 快手插屏广告视频播放开始 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                            }

                            // 视频播放完成时回调
                            override fun onVideoPlayEnd() {
                                MyAdsLogUtil.d(TAG, "[关键节点] 快手插屏广告视频播放结束 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                            }

                            // 视频播放出现错误的时候回调
                            override fun onVideoPlayError(code: Int, errorMsg: Int) {
                                MyAdsLogUtil.e(TAG, 
                                    "[关键节点] 快手插屏广告视频播放错误 - sourceId: ${bean.sourceId}, " +
                                    "errorCode: ${MyAdsLogFormat.errorCode(code)}, errorMsg: $errorMsg"
                                )
                            }

                            // 广告落地页回调页面关闭
                            override fun onPageDismiss() {
                                MyAdsLogUtil.d(TAG, "[关键节点] 快手插屏广告落地页关闭 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                            }
                        })
                        val wrapper = KaishouInterstitialAdWrapper(interstitialAd)

                        // 判断如果这个广告是竞价广告，需要取出竞价价格并赋值给广告信息
                        // 存储价格
                        if (bean.isBidding) {
                            // The price comes from the wrapper. Non-bidding beans keep whatever
                            // price they already had.
                            bean.price = wrapper.price
                        }
                        MyAdsLogUtil.d(TAG, 
                            "[关键节点] 快手插屏广告加载成功 - sourceId: ${bean.sourceId}, " +
                            "posId: ${bean.posId}, price: ${bean.price}"
                        )
                        bean.loadAdsSuccess = true
                        // interstitialAd and loadAdsSuccess are both set before complete, so
                        // awaiters see them together.
                        bean.interstitialAd = wrapper
                        result.complete(bean)
                    } else {
                        result.complete(bean)
                    }
                }

                // Errors complete with the bean untouched; the code and message are dropped.
                override fun onError(code: Int, msg: String?) {
                    result.complete(bean)
                }

                // The fill count is ignored; the outcome arrives through onInterstitialAdLoad or
                // onError.
                override fun onRequestResult(adNumber: Int) {}
            }
        )
        return result
    }

    /**
     * 上报竞价结果
     *
     * @param bean 当前广告位需要展示的广告
     * @param winAdsInfo 胜出的广告（本广告竞价失败时上报）
     * @param secondAdsInfo 次高价的广告（本广告竞价成功时上报）
     */
    override fun reportBiddingResult(
        bean: MYAdsLoadedBean,
        winAdsInfo: MYAdsLoadedBean?,
        secondAdsInfo: MYAdsLoadedBean?,
    ) {
        // biddingResult 0 means this bean won; showAds sets it to 0 when it shows an ad. Any other
        // value takes the loss branch.
        val result = bean.biddingResult
        if (result == 0) {
            // Win path: sends this bean's price and the second-highest price as longs, dropping
            // fractions. For example, price 35.9 and second 20.4 become 35 and 20, and a missing
            // second bid sends 0. Ad types other than 1, 4 and 5 send nothing.
            when (bean.adType) {

                1 -> {
                    val ad = bean.feedAd as? KaishouFeedAdWrapper
                    ad?.originalAd?.setBidEcpm(bean.price.toLong(), secondAdsInfo?.price?.toLong() ?: 0)
                }

                4 -> {
                    val ad = bean.interstitialAd as? KaishouInterstitialAdWrapper
                    ad?.originalAd?.setBidEcpm(bean.price.toLong(), secondAdsInfo?.price?.toLong() ?: 0)
                }

                5 -> {
                    val ad = bean.splashAd as? KaishouSplashAdWrapper
                    ad?.kaishouAd?.setBidEcpm(bean.price.toLong(), secondAdsInfo?.price?.toLong() ?: 0)
                }
            }
        } else {
            // Loss path: builds the exposure-failed reason from the winner's bid and name, then
            // reports it with code 2 on the wrapper that matches adType.
            val adExposureFailedReason = AdExposureFailedReason()
            // 胜出广告的实时出价
            adExposureFailedReason.winEcpm = winAdsInfo?.price?.toInt() ?: 0
            // 胜出广告ADNType，胜出方为快手时填1，否则填2
            adExposureFailedReason.adnType = if (winAdsInfo?.sdkType == "KuaiShou") 1 else 2
            // 胜出广告名称
            adExposureFailedReason.adnName = if (!winAdsInfo?.sdkType.isNullOrBlank()) {
                winAdsInfo?.sdkType ?: ""
            } else {
                ""
            }
            // The wrapper is chosen by adType; if the matching wrapper is null or of another
            // class, nothing is reported.
            when (bean.adType) {

                1 -> {
                    val ad = bean.feedAd as? KaishouFeedAdWrapper
                    ad?.originalAd?.reportAdExposureFailed(2, adExposureFailedReason)

                }

                4 -> {
                    val ad = bean.interstitialAd as? KaishouInterstitialAdWrapper
                    ad?.originalAd?.reportAdExposureFailed(2, adExposureFailedReason)

                }

                5 -> {
                    val ad = bean.splashAd as? KaishouSplashAdWrapper
                    ad?.kaishouAd?.reportAdExposureFailed(2, adExposureFailedReason)
                }
            }

        }
    }


    /**
     * 广告展示
     */
    override fun showAds(
        adPlaceId: String?,
        viewGroup: ViewGroup?,
        activity: Activity?,
    ) {
        MyAdsLogUtil.d(TAG, "[关键节点] 快手广告展示开始 - adPlaceId: $adPlaceId, viewGroup: ${viewGroup != null}, activity: ${activity != null}")
        
        // Both a missing key and a null value return without showing anything or calling any
        // listener.
        val adsMap = MYAdsManager.getInstance().myAdsMap
        if (!adsMap.containsKey(adPlaceId)) {
            MyAdsLogUtil.e(TAG, "[关键节点] 快手广告展示失败 - 广告Map中不存在该adPlaceId: $adPlaceId")
            return
        }
        val adInfo = adsMap[adPlaceId] ?: return
        MyAdsLogUtil.d(TAG, 
            "[关键节点] 快手广告Bean获取成功 - sourceId: ${adInfo.sourceId}, " +
            "adType: ${MyAdsLogFormat.adType(adInfo.adType)}, posId: ${adInfo.posId}"
        )
        // Type 1 needs a ViewGroup and a ready feed ad, and type 4 needs an activity and a ready
        // interstitial. Every other type is treated as splash, which needs only a ViewGroup and a
        // KaishouSplashAdWrapper.
        when (adInfo.adType) {
            1 -> {
                MyAdsLogUtil.d(TAG, "[关键节点] 快手信息流广告展示 - viewGroup: ${viewGroup != null}, isReady: ${adInfo.feedAd?.isReady}")
                if (viewGroup != null && adInfo.feedAd?.isReady == true) {
                    // Setting biddingResult to 0 before rendering makes a later
                    // reportBiddingResult call on this bean take the win branch.
                    adInfo.biddingResult = 0
                    MyAdsLogUtil.d(TAG, "[关键节点] 快手信息流广告展示成功 - sourceId: ${adInfo.sourceId}, posId: ${adInfo.posId}")
                    var feedView: View? = null
                    // If getAdView returns null, renderAd receives a null view.
                    adInfo.feedAd?.getAdView(activity)?.let {
                        feedView = it
                    }
                    adInfo.feedAd?.renderAd(viewGroup, feedView)
                    adInfo.feedAd?.reportExposure()
                } else {
                    MyAdsLogUtil.e(TAG, "[关键节点] 快手信息流广告展示失败 - viewGroup为null或广告未就绪")
                }
            }

            4 -> {
                MyAdsLogUtil.d(TAG, "[关键节点] 快手插屏广告展示 - activity: ${activity != null}, isReady: ${adInfo.interstitialAd?.isReady}")
                if (activity != null && adInfo.interstitialAd?.isReady == true) {
                    adInfo.biddingResult = 0
                    MyAdsLogUtil.d(TAG, "[关键节点] 快手插屏广告展示成功 - sourceId: ${adInfo.sourceId}, posId: ${adInfo.posId}")
                    adInfo.interstitialAd?.show(activity)
                } else {
                    MyAdsLogUtil.e(TAG, "[关键节点] 快手插屏广告展示失败 - activity为null或广告未就绪")
                }
            }

            else -> {
                // A splash entry whose wrapper is missing or not a KaishouSplashAdWrapper returns
                // silently. isReady is only logged and is not required for showing.
                val splashAd = adInfo.splashAd as? KaishouSplashAdWrapper ?: return
                MyAdsLogUtil.d(TAG, "[关键节点] 快手开屏广告展示 - viewGroup: ${viewGroup != null}, isReady: ${adInfo.splashAd?.isReady}")
                if (viewGroup != null) {
                    adInfo.biddingResult = 0
                    MyAdsLogUtil.d(TAG, "[关键节点] 快手开屏广告展示成功 - sourceId: ${adInfo.sourceId}, posId: ${adInfo.posId}")
                    // The listener stored for this sourceId at load time is preferred. Because
                    // containsKey is checked, a stored null stays null and is not replaced. A
                    // sourceId never loaded through onLoadSplashAds falls back to the listener of
                    // the most recent load.
                    val splashListener = if (mSplashListeners.containsKey(adInfo.sourceId)) mSplashListeners[adInfo.sourceId] else mListener
                    // The SDK callbacks go to the chosen listener: show start counts as exposure,
                    // show end dismisses with reason 2, a skip also sets expouse, and show errors
                    // and download dialogs are only logged.
                    val splashView = splashAd.getView(object : KsSplashScreenAd.SplashScreenAdInteractionListener {
                        override fun onAdClicked() {
                            MyAdsLogUtil.d(TAG, " kaishou onAdClicked  开屏广告点击")
                            adInfo.click = true
                            splashListener?.onAdClick(adInfo)
                        }

                        override fun onAdShowError(code: Int, extra: String) {
                            MyAdsLogUtil.d(TAG, " kaishou onAdShowError  开屏广告显示错误")
                        }

                        override fun onAdShowStart() {
                            MyAdsLogUtil.d(TAG, "kaishou onAdShowStart  开屏广告显示开始")
                            splashListener?.onAdExposed(adInfo)
                        }

                        override fun onAdShowEnd() {
                            MyAdsLogUtil.d(TAG, " kaishou onAdShowEnd  开屏广告显示结束")
                            splashListener?.onAdDismissed(adInfo, 2)
                        }

                        override fun onSkippedAd() {
                            MyAdsLogUtil.d(TAG, "kaishou onSkippedAd  用户跳过开屏广告")
                            adInfo.expouse = true
                            splashListener?.onAdSkip(adInfo)
                        }

                        override fun onDownloadTipsDialogShow() {
                            MyAdsLogUtil.d(TAG, "kaishou onDownloadTipsDialogShow  开屏广告显示下载合规弹窗")
                        }

                        override fun onDownloadTipsDialogDismiss() {
                            MyAdsLogUtil.d(TAG, "kaishou onDownloadTipsDialogDismiss  开屏广告关闭下载合规弹窗")
                        }

                        override fun onDownloadTipsDialogCancel() {
                            MyAdsLogUtil.d(TAG, "kaishou onDownloadTipsDialogCancel  开屏广告取消下载合规弹窗")
                        }
                    }
                    )
                    // Existing children are removed first so the splash view is the container's
                    // only child, sized to fill it.
                    viewGroup.removeAllViews()
                    splashView?.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    viewGroup.addView(splashView)
                } else {
                    MyAdsLogUtil.e(TAG, "[关键节点] 快手开屏广告展示失败 - viewGroup为null")
                }
            }
        }
    }

}
