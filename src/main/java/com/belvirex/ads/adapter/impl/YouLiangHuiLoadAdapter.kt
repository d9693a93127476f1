/*
 * Loads, shows and reports bidding outcomes for feed, interstitial and splash ads through the
 * com.qq.e ad SDK, behind the IAdsLoadAdapter interface. Each load method registers the caller's
 * MYAdsLoadedBean in the manager's per-type map, starts an SDK request, and returns a
 * CompletableDeferred. The SDK listener completes that deferred with the same bean on success or
 * failure, so callers await it and then read loadAdsSuccess, price and the error fields. showAds
 * later finds a bean by id, marks it as the bidding winner and shows it through its wrapper;
 * reportBiddingResult turns a bean's outcome into a win or loss code for the SDK ad's IBidding
 * notifications. Feed and interstitial loads build their SDK ads from mActivity, so setActivity
 * has to come first, and the interstitial load gives up when it is null.
 */
package com.belvirex.ads.adapter.impl

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import android.view.ViewGroup
import com.belvirex.ads.MYAdsManager
import com.belvirex.ads.adapter.IAdsLoadAdapter
import com.belvirex.ads.bean.MYAdsLoadedBean
import com.belvirex.ads.bean.impl.YouLiangHuiFeedAdWrapper
import com.belvirex.ads.bean.impl.YouLiangHuiInterstitialAdWrapper
import com.belvirex.ads.bean.impl.YouLiangHuiSplashAdWrapper
import com.belvirex.ads.listener.OnLoadAdsResultCallback
import com.belvirex.ads.utils.MyAdsLogFormat
import com.belvirex.ads.utils.MyAdsLogUtil
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.constants.LoadAdParams
import com.qq.e.comm.pi.IBidding
import com.qq.e.comm.util.AdError
import kotlinx.coroutines.CompletableDeferred

/**
 * One instance keeps the Activity from setActivity and shares it across all loads; the values
 * below are the result codes handed to the SDK's win and loss notifications.
 */
class YouLiangHuiLoadAdapter : IAdsLoadAdapter {
    companion object {
        private const val TAG = "YouLiangHuiLoadAdapter"
    }

    /**
     * Read when a feed or interstitial request is built, not when it completes, so changing it
     * later does not affect a request already in flight.
     */
    var mActivity: Activity? = null
    /**
     * reportBiddingWinLoss sends no notification for this value, since it matches neither its win
     * branch nor any of its four loss codes.
     */
    val REPORT_BIDDING_DISABLE = -1 //不启用竞价曝光回传功能
    /**
     * Also the code reportBiddingResult picks when a bean's biddingResult is 0, which showAds sets
     * on the bean it displays.
     */
    var REPORT_BIDDING_WIN = 0 // 0 - 竞胜
        private set
    val REPORT_BIDDING_LOSS_LOW_PRICE = 1 // 1 - 竞败-低价(未填充)
    val REPORT_BIDDING_LOSS_NO_AD = 2 // 2 - 竞败-无广告(已填充)
    val REPORT_BIDDING_LOSS_NOT_COMPETITION = 101 //  101 - 竞败-未参与竞价
    val REPORT_BIDDING_LOSS_OTHER = 10001 //  10001 - 竞败-其它

    /**
     * Looks sourceId up in the manager's map and only refreshes a bean whose splashAd is a
     * YouLiangHuiSplashAdWrapper; a missing id, or any other bean, yields 0.0 and is left
     * untouched. For a bidding splash bean the SDK eCPM becomes the price, e.g. an eCPM of 350
     * gives 350.0, while a non-bidding bean returns the price it already had.
     */
    override fun getBiddingPrice(sourceId: String?): Double {

        val myAdsMap = MYAdsManager.getInstance().myAdsMap
        MyAdsLogUtil.d(TAG, " youlianghui getBiddingPrice==> $myAdsMap")
        // containsKey can be true while the stored value is null, so the elvis return on the next
        // line still guards the lookup.
        if (myAdsMap.containsKey(sourceId)) {
            val myAdsLoadedBean = myAdsMap[sourceId] ?: return 0.0
            val wrapper = myAdsLoadedBean.splashAd
            val youLiangHuiSplashAdWrapper =
                wrapper as? YouLiangHuiSplashAdWrapper ?: return 0.0
            MyAdsLogUtil.d(
                TAG,
                "[关键节点] 优量汇获取竞价价格成功 - sourceId: $sourceId, posId: ${myAdsLoadedBean.posId}, isBidding: ${myAdsLoadedBean.isBidding}"
            )
            val youLiangHuiAd = youLiangHuiSplashAdWrapper.youLiangHuiAd
            // Marks the bean loaded whenever its splash wrapper is present, regardless of which
            // listener callback led to this call.
            myAdsLoadedBean.loadAdsSuccess = true
            MyAdsLogUtil.d(TAG, " youlianghui getPECPM==> " + myAdsLoadedBean.isBidding)
            if (myAdsLoadedBean.isBidding) {
                // A null SDK ad falls back to 0, so the price becomes 0.0 rather than staying at
                // its earlier value.
                val pECPM = youLiangHuiAd?.getECPM() ?: 0
                myAdsLoadedBean.price = pECPM.toDouble()
                MyAdsLogUtil.d(
                    TAG,
                    " youlianghui getPECPM==> $pECPM  getECPMLevel==> ${youLiangHuiAd?.getECPMLevel()}${youLiangHuiAd?.getExtraInfo()}"
                )
            }
            return myAdsLoadedBean.price
        }
        return 0.0
    }

    override fun onLoadAds(
        application: Application,
        bean: MYAdsLoadedBean,
        callback: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        // Routes by adType: 1 to the feed load, 4 to the interstitial load, and every other value,
        // unknown ones included, to the splash load.
        return when (bean.adType) {
            1 -> onLoadFeedAds(application, bean, callback)
            4 -> onLoadInterstitialAds(application, bean, callback)
            else -> onLoadSplashAds(application, bean, callback)
        }
    }

    override fun onLoadFeedAds(
        application: Application,
        bean: MYAdsLoadedBean,
        callback: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        val deferred = CompletableDeferred<MYAdsLoadedBean>()
        // With no posId the bean comes back at once without any request, map registration or
        // timing being done.
        if (TextUtils.isEmpty(bean.posId)) {
            deferred.complete(bean)
            return deferred
        }
        // Captured once so onADLoaded measures cost time from the start of this call, e.g. start
        // 1000 and load 1450 give 450 ms.
        val currentTimeMillis = System.currentTimeMillis()
        bean.startLoadTime = currentTimeMillis
        val myAdsMap = MYAdsManager.getInstance().getMyAdsMap(bean.adType)
        // Registered before the request so the bean can be found by sourceId while it loads; an
        // earlier bean with the same sourceId is replaced.
        myAdsMap[bean.sourceId] = bean
        MyAdsLogUtil.d(TAG, "开始加载信息流 posId--> ${bean.posId} ${bean.width} ${bean.height}")
        val nativeExpressAD =
            NativeExpressAD(
                mActivity,
                ADSize(bean.width, bean.height),
                bean.posId,
                object : NativeExpressAD.NativeExpressADListener {
                    override fun onADLoaded(list: MutableList<out NativeExpressADView>?) {
                        // Each returned view overwrites feedAd, but only the first
                        // deferred.complete takes effect, because a CompletableDeferred completes
                        // once; loadAD below asks for a single ad.
                        list?.forEach { view ->
                            bean.feedAd = YouLiangHuiFeedAdWrapper(view)
                            bean.loadAdsSuccess = true
                            // Its return value is ignored; a feed bean has no splash wrapper, so
                            // this leaves the price alone and the bidding price is taken from
                            // feedAd a few lines below.
                            getBiddingPrice(bean.sourceId)
                            bean.endLoadTime = System.currentTimeMillis()
                            bean.loadAdsCostTime = bean.endLoadTime - currentTimeMillis
                            if (bean.isBidding) {
                                bean.price = bean.feedAd?.price ?: 0.0
                            }
                            MyAdsLogUtil.d(
                                TAG,
                                "[关键节点] 优量汇信息流广告加载成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, adType: ${MyAdsLogFormat.adType(bean.adType)}"
                            )
                            deferred.complete(bean)
                        }
                    }

                    override fun onRenderFail(view: NativeExpressADView?) {
                    }

                    override fun onRenderSuccess(view: NativeExpressADView?) {
                    }

                    // The flag is set before the callback so a listener reading the bean already
                    // sees the exposure.
                    override fun onADExposure(view: NativeExpressADView?) {
                        MyAdsLogUtil.d(TAG, " 信息流广告曝光")
                        bean.expouse = true
                        callback?.onAdExposed(bean)
                    }

                    override fun onADClicked(view: NativeExpressADView?) {
                        MyAdsLogUtil.d(TAG, " 信息流广告点击")
                        bean.click = true
                        callback?.onAdClick(bean)
                    }

                    override fun onADClosed(view: NativeExpressADView?) {
                        MyAdsLogUtil.d(TAG, " 信息流广告关闭")
                        callback?.onAdDismissed(bean, 2)
                    }

                    override fun onADLeftApplication(view: NativeExpressADView?) {
                    }

                    // A failure still completes with the bean, without setting loadAdsSuccess; a
                    // null error is recorded as code -1 with a null message.
                    override fun onNoAD(error: AdError?) {
                        MyAdsLogUtil.d(
                            TAG,
                            " 信息流广告加载失败 - errorCode: ${error?.errorCode}, errorMsg: ${error?.errorMsg}"
                        )
                        bean.loadErrorMsg = error?.errorMsg
                        bean.loadErrorCode = error?.errorCode ?: -1
                        deferred.complete(bean)
                    }

                })
        // Requests one ad; the deferred is returned before any listener callback fires.
        nativeExpressAD.loadAD(1, LoadAdParams())
        return deferred
    }

    override fun onLoadInterstitialAds(
        application: Application,
        bean: MYAdsLoadedBean,
        callback: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        val deferred = CompletableDeferred<MYAdsLoadedBean>()
        // With no posId the bean comes back at once, before it is registered in the map or timed.
        if (TextUtils.isEmpty(bean.posId)) {
            deferred.complete(bean)
            return deferred
        }
        bean.startLoadTime = System.currentTimeMillis()
        val myAdsMap = MYAdsManager.getInstance().getMyAdsMap(bean.adType)
        myAdsMap[bean.sourceId] = bean
        // Declared nullable before construction so the listener, created inside the constructor
        // call, can refer to the ad; it is assigned before loadAD runs, which keeps the later
        // non-null assertions valid once callbacks arrive.
        var uiad: UnifiedInterstitialAD? = null
        // Checked after the bean is registered, so with no Activity the bean stays in the map
        // without an interstitialAd and the deferred completes at once.
        if (mActivity == null) {
            deferred.complete(bean)
            return deferred
        }
        uiad = UnifiedInterstitialAD(
            mActivity,
            bean.posId,
            object : UnifiedInterstitialADListener {

                override fun onADOpened() {
                }

                override fun onADExposure() {
                    MyAdsLogUtil.d(TAG, " 插屏广告曝光")
                    bean.expouse = true
                    callback?.onAdExposed(bean)
                }

                // On success the SDK ad is wrapped and stored, the wrapper supplies the price only
                // when isBidding, and the cost time is measured from startLoadTime.
                override fun onADReceive() {
                    val eCPMLevel = uiad!!.getECPMLevel()
                    val eCPM = uiad!!.getECPM()
                    val videoDuration = uiad!!.getVideoDuration()
                    val testExtraInfo = uiad!!.getExtraInfo()["mp"]
                    MyAdsLogUtil.d(
                        "YouLiangHuiLoadAdapter", "onADReceive eCPMLevel = " + eCPMLevel
                                + ", ECPM: " + eCPM + ", videoduration=" + videoDuration + ", testExtraInfo:" + testExtraInfo + ", request_id:" + uiad!!
                            .getExtraInfo()["request_id"]
                    )
                    val wrapper = YouLiangHuiInterstitialAdWrapper(uiad)
                    bean.interstitialAd = wrapper
                    bean.loadAdsSuccess = true
                    if (bean.isBidding) {
                        bean.price = wrapper.getPrice()
                    }
                    bean.endLoadTime = System.currentTimeMillis()
                    bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime
                    deferred.complete(bean)
                }

                override fun onVideoCached() {
                }

                // Same failure handling as the feed path: the bean completes with the error
                // recorded, or code -1 when the error is null.
                override fun onNoAD(error: AdError?) {
                    MyAdsLogUtil.d(
                        TAG,
                        " 插屏广告加载失败 - errorCode: ${error?.errorCode}, errorMsg: ${error?.errorMsg}"
                    )
                    bean.loadErrorMsg = error?.errorMsg
                    bean.loadErrorCode = error?.errorCode ?: -1
                    deferred.complete(bean)
                }

                override fun onADLeftApplication() {
                    MyAdsLogUtil.d(TAG, " 插屏广告离开应用")
                }

                override fun onADClosed() {
                    MyAdsLogUtil.d(TAG, " 插屏广告关闭")
                    callback?.onAdDismissed(bean, 2)
                }

                override fun onADClicked() {
                    MyAdsLogUtil.d(TAG, " 插屏广告点击")
                    bean.click = true
                    callback?.onAdClick(bean)
                }

                override fun onRenderSuccess() {
                }

                override fun onRenderFail() {
                }

            })
        // Negative-feedback events are accepted and ignored.
        uiad.setNegativeFeedbackListener {
        }

        uiad.loadAD()
        return deferred
    }

    override fun onLoadSplashAds(
        application: Application,
        bean: MYAdsLoadedBean,
        callback: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        val deferred = CompletableDeferred<MYAdsLoadedBean>()
        // With no posId the bean comes back at once, before any wrapper is attached or the bean is
        // registered.
        if (TextUtils.isEmpty(bean.posId)) {
            deferred.complete(bean)
            return deferred
        }
        val currentTimeMillis = System.currentTimeMillis()
        val splashListener = object : SplashADListener {
            override fun onADDismissed() {
                callback?.onAdDismissed(bean, 2)
                MyAdsLogUtil.d(TAG, " onADDismissed GDT ")
            }

            // Unlike the other two failure paths, this one sets loadAdsSuccess to false explicitly
            // and reads the code straight from adError, which is non-null here.
            override fun onNoAD(adError: AdError) {
                MyAdsLogUtil.d(
                    TAG,
                    " onNoAD getErrorMsg GDT==>  " + adError.getErrorMsg() + " addError getErrorCode==> " + adError.getErrorCode()
                )
                MyAdsLogUtil.d(
                    TAG,
                    "[关键节点] 优量汇开屏广告加载失败 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, errorCode: ${MyAdsLogFormat.errorCode(adError.getErrorCode())}, errorMsg: ${adError.getErrorMsg()}"
                )
                bean.loadErrorMsg = adError.errorMsg
                bean.loadErrorCode = adError.getErrorCode()
                bean.loadAdsSuccess = false
                deferred.complete(bean)
            }

            override fun onADPresent() {
                MyAdsLogUtil.d(TAG, " onADPresent GDT ")
            }

            override fun onADClicked() {
                MyAdsLogUtil.d(TAG, " onADClicked GDT ")
                bean.click = true
                callback?.onAdClick(bean)
            }

            override fun onADTick(millisUntilFinished: Long) {
                MyAdsLogUtil.d(TAG, " onADTick GDT l ==> $millisUntilFinished")
            }

            override fun onADExposure() {
                MyAdsLogUtil.d(TAG, " onADExposure GDT ")
                bean.expouse = true
                callback?.onAdExposed(bean)
            }

            // Price work happens through getBiddingPrice, which finds this bean's splash wrapper
            // and, when bidding, copies the eCPM into price before the deferred completes.
            override fun onADLoaded(l: Long) {
                MyAdsLogUtil.d(
                    TAG,
                    "[关键节点] 优量汇开屏广告加载成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, adType: ${MyAdsLogFormat.adType(bean.adType)}"
                )
                bean.loadAdsSuccess = true
                getBiddingPrice(bean.sourceId)
                val endTime = System.currentTimeMillis()
                val costTime = endTime - currentTimeMillis
                bean.endLoadTime = endTime
                bean.loadAdsCostTime = costTime
                deferred.complete(bean)
                MyAdsLogUtil.d(
                    TAG,
                    " onADLoaded GDT 广告加载时间消耗==>  $costTime price--> ${bean.price}isValid--> ${bean.splashAd?.isReady()}"
                )
            }
        }
        // fetchAdOnly loads without displaying; the ad is shown later through the wrapper in
        // showAds, and the bean's timeOut is handed to the SDK with the request.
        val splashAD = SplashAD(application, bean.posId, splashListener, bean.timeOut)
        splashAD.fetchAdOnly()
        MyAdsLogUtil.d(TAG, " GDT开始load广告 posId--> ${bean.posId}")
        // getBiddingPrice and showAds reach the SDK ad only through this wrapper, so it must be on
        // the bean before onADLoaded looks it up.
        bean.splashAd = YouLiangHuiSplashAdWrapper(splashAD)
        // Stored for the record only; the cost time in onADLoaded uses the value captured before
        // the request started.
        bean.startLoadTime = currentTimeMillis
        MyAdsLogUtil.e(TAG, "失敗來源：优亮汇$bean")
        val adsMap = MYAdsManager.getInstance().getMyAdsMap(bean.adType)
        adsMap[bean.sourceId] = bean
        return deferred
    }

    /**
     * Computes a result code and a winner id from winBean, then reports them through the SDK ad's
     * IBidding for adTypes 5, 4 and 1; any other adType, or a wrapper or ad of another kind,
     * reports nothing.
     */
    override fun reportBiddingResult(
        winBean: MYAdsLoadedBean,
        competitorBean: MYAdsLoadedBean?,
        runnerUpBean: MYAdsLoadedBean?
    ) {
        // A biddingResult of 0 is a win; otherwise a loaded bean with price 12.5 yields
        // REPORT_BIDDING_LOSS_LOW_PRICE, a loaded bean with price 0.0 yields
        // REPORT_BIDDING_LOSS_OTHER, and a bean that never loaded yields
        // REPORT_BIDDING_LOSS_NO_AD.
        val isWin = when (winBean.biddingResult) {
            0 -> {
                REPORT_BIDDING_WIN
            }
            else -> {
                //输了区分未成功均价 还是 竞败
                if (winBean.loadAdsSuccess) {
                    if (winBean.price > 0.0) {
                        REPORT_BIDDING_LOSS_LOW_PRICE
                    } else {
                        REPORT_BIDDING_LOSS_OTHER
                    }
                } else {
                    REPORT_BIDDING_LOSS_NO_AD
                }
            }
        }
        // Empty on a win; on a loss it is "4" when the competitor has this adapter's platform type
        // and is bidding, "1" when it has that type but is not bidding, and "2" for a competitor
        // of another type or none at all.
        val winnerAdnId = when (winBean.biddingResult) {
            0 -> {
                ""
            }
            else -> {
                if (competitorBean != null && competitorBean.sdkType == "GuangDianTong") {
                    if (competitorBean.isBidding) {
                        "4"
                    } else {
                        "1"
                    }
                } else {
                    "2"
                }
            }
        }
        when (winBean.adType) {
            5 -> {
                val youLiangHuiSplashAdWrapper =
                    winBean.splashAd as? YouLiangHuiSplashAdWrapper ?: return
                val ad = youLiangHuiSplashAdWrapper.youLiangHuiAd as? IBidding
                    ?: return
                // Competitor and runner-up prices are passed as strings, or as null when those
                // beans are absent.
                reportBiddingWinLoss(
                    ad,
                    isWin,
                    competitorBean?.price?.toString(),
                    runnerUpBean?.price?.toString(),
                    winnerAdnId
                )
            }
            4 -> {
                val youLiangHuiInterstitialAdWrapper =
                    winBean.interstitialAd as? YouLiangHuiInterstitialAdWrapper ?: return
                val ad = youLiangHuiInterstitialAdWrapper.getOriginalAd() as? IBidding
                    ?: return
                reportBiddingWinLoss(
                    ad,
                    isWin,
                    competitorBean?.price?.toString(),
                    runnerUpBean?.price?.toString(),
                    winnerAdnId
                )
            }
            1 -> {
                // A feed bean with another wrapper type is skipped without reporting, the same as
                // the casts in the other branches.
                val feedAdWrapper = winBean.feedAd as? YouLiangHuiFeedAdWrapper
                if (feedAdWrapper != null) {
                    val bidding =
                        (feedAdWrapper.originalAd as? IBidding)
                            ?: return
                    reportBiddingWinLoss(
                        bidding,
                        isWin,
                        competitorBean?.price?.toString(),
                        runnerUpBean?.price?.toString(),
                        winnerAdnId
                    )
                }
            }
        }
    }

    /**
     * 上报竞价结果给广点通
     *
     * @param isBidSuccess 竞价结果
     * @param adnId        广告来源
     * @param highestPrice 最高价
     * @param expectPrice  期望价
     */
    fun reportBiddingWinLoss(
        wxBeddingAd: IBidding,
        isBidSuccess: Int,
        highestPrice: String?,
        expectPrice: String?,
        adnId: String?
    ) {
        // On a win, highestPrice is stored under expectCostPrice and expectPrice under
        // highestLossPrice; called from reportBiddingResult, these hold the competitor and
        // runner-up prices.
        if (isBidSuccess == REPORT_BIDDING_WIN) { //竞胜
            val map = HashMap<String, Any?>()
            map["expectCostPrice"] = highestPrice
            map["highestLossPrice"] = expectPrice
            wxBeddingAd.sendWinNotification(map)
        } else if (isBidSuccess == REPORT_BIDDING_LOSS_LOW_PRICE || isBidSuccess == REPORT_BIDDING_LOSS_NO_AD ||
            isBidSuccess == REPORT_BIDDING_LOSS_NOT_COMPETITION || isBidSuccess == REPORT_BIDDING_LOSS_OTHER
        ) { //竞败
            // Any of the four loss codes sends the loss notice with the code itself as lossReason,
            // while REPORT_BIDDING_DISABLE or any other value sends nothing at all.
            val map = HashMap<String, Any?>()
            map["winPrice"] = highestPrice // 胜利方竞价价格
            map["lossReason"] = isBidSuccess // 0 - 竞胜  1 - 竞败-低价(未填充) 2 - 竞败-无广告(已填充)  101 - 竞败-未参与竞价 10001 - 竞败-其它
            map["adnId"] = adnId // 如果lossReason是竞败，该字段表示广告来源；否则不需要设置该字段
            wxBeddingAd.sendLossNotification(map)
        }
    }

    override fun setActivity(activity: Activity?) {
        this.mActivity = activity
    }

    override fun showAds(
        adPlaceId: String?,
        group: ViewGroup?,
        activity: Activity?
    ) {
        MyAdsLogUtil.d("YouLiangHuiLoadAdapter",
            "[关键节点] 优量汇广告展示开始 - adPlaceId: $adPlaceId, viewGroup: ${group != null}, activity: ${activity != null} ${System.currentTimeMillis()}")
        // Looks the bean up by adPlaceId in the manager's map; a missing id only logs and returns.
        val map = MYAdsManager.getInstance().myAdsMap
        if (!map.containsKey(adPlaceId)) {
            MyAdsLogUtil.e("YouLiangHuiLoadAdapter",
                "[关键节点] 优量汇广告展示失败 - 广告Map中不存在该adPlaceId: $adPlaceId")
            return
        }
        val bean = map[adPlaceId] ?: return
        MyAdsLogUtil.d("YouLiangHuiLoadAdapter",
            "[关键节点] 优量汇广告Bean获取成功 - sourceId: ${bean.sourceId}, adType: ${MyAdsLogFormat.adType(bean.adType)}, posId: ${bean.posId}")
        // Marks the shown bean as the bidding winner, so a later reportBiddingResult maps it to
        // REPORT_BIDDING_WIN with an empty winner id; this happens even when the show below is
        // skipped.
        bean.biddingResult = 0
        when(bean.adType) {
            4 -> {
                MyAdsLogUtil.d("YouLiangHuiLoadAdapter",
                    "[关键节点] 优量汇插屏广告展示 - activity: ${activity != null}, isReady: ${bean.interstitialAd?.isReady()}")
                // An interstitial needs a non-null activity and a wrapper reporting isReady;
                // otherwise only an error is logged.
                if (activity != null && bean.interstitialAd?.isReady() == true) {
                    MyAdsLogUtil.d("YouLiangHuiLoadAdapter",
                        "[关键节点] 优量汇插屏广告展示成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                    bean.interstitialAd?.show(activity)
                } else {
                    MyAdsLogUtil.e("YouLiangHuiLoadAdapter",
                        "[关键节点] 优量汇插屏广告展示失败 - activity为null或广告未就绪")
                }
            }
            1 -> {
                MyAdsLogUtil.d("YouLiangHuiLoadAdapter",
                    "[关键节点] 优量汇信息流广告展示 - viewGroup: ${group != null}, isReady: ${bean.feedAd?.isReady()}")
                if (group != null && bean.feedAd?.isReady() == true) {
                    MyAdsLogUtil.d("YouLiangHuiLoadAdapter",
                        "[关键节点] 优量汇信息流广告展示成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                    // The feed view is fetched from the wrapper with the given activity, which may
                    // be null here, and rendered into group.
                    bean.feedAd?.renderAd(group, bean.feedAd?.getAdView(activity))
                }else {
                    MyAdsLogUtil.e("YouLiangHuiLoadAdapter", "[关键节点] 优量汇信息流广告展示失败 - viewGroup为null或广告未就绪")
                }
            }
            else -> {
                MyAdsLogUtil.d("YouLiangHuiLoadAdapter",
                    "[关键节点] 优量汇开屏广告展示 - viewGroup: ${group != null}, isReady: ${bean.splashAd?.isReady()}")
                // Any adType other than 4 or 1 is shown as a splash into group, and only when its
                // wrapper reports isReady.
                if (group != null && bean.splashAd?.isReady() == true) {
                    MyAdsLogUtil.d("YouLiangHuiLoadAdapter",
                        "[关键节点] 优量汇开屏广告展示成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                    bean.splashAd?.show(group)
                } else {
                    MyAdsLogUtil.e("YouLiangHuiLoadAdapter",
                        "[关键节点] 优量汇开屏广告展示失败 - viewGroup为null或广告未就绪")
                }
            }
        }
    }

    override fun getPlatformType(): String {
        // The same string reportBiddingResult compares with competitorBean.sdkType to choose the
        // winner id.
        return "GuangDianTong"
    }
}
