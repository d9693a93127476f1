/*
 * Connects the program's ad-loading interface to the SDM ad SDK for three formats: feed,
 * interstitial and splash. Each load method checks posId, registers the bean with MYAdsManager
 * under its sourceId, builds an SDK ad object and attaches a listener. That listener fills in the
 * bean's result fields and completes the returned CompletableDeferred on load success or failure.
 * Later show, click and close events go to the OnLoadAdsResultCallback. showAds looks the bean up
 * again and shows its stored wrapper, while getBiddingPrice and reportBiddingResult read wrapper
 * prices and tell the SDK whether the ad won or lost. setActivity must run before a splash load,
 * and the companion map controls which splash close events are forwarded.
 */
package com.belvirex.ads.adapter.impl

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import com.belvirex.ads.MYAdsManager
import com.belvirex.ads.adapter.IAdsLoadAdapter
import com.belvirex.ads.bean.MYAdsLoadedBean
import com.belvirex.ads.bean.MyAdResult
import com.belvirex.ads.bean.impl.TAKUFeedAdWrapper
import com.belvirex.ads.bean.impl.TAKUInterstitialAdWrapper
import com.belvirex.ads.bean.impl.TAKUSplashAdWrapper
import com.belvirex.ads.listener.OnLoadAdsResultCallback
import com.belvirex.ads.utils.MyAdsLogFormat
import com.belvirex.ads.utils.MyAdsLogUtil
import com.smartdigimkt.sdk.api.AdError
import com.smartdigimkt.sdk.api.SDMAdConst
import com.smartdigimkt.sdk.api.SDMAdRequest
import com.smartdigimkt.sdk.api.format.SDMInterstitialAd
import com.smartdigimkt.sdk.api.format.SDMInterstitialListener
import com.smartdigimkt.sdk.api.format.SDMLossInfo
import com.smartdigimkt.sdk.api.format.SDMNative
import com.smartdigimkt.sdk.api.format.SDMNativeAd
import com.smartdigimkt.sdk.api.format.SDMNativeAdListener
import com.smartdigimkt.sdk.api.format.SDMNativeLoadListener
import com.smartdigimkt.sdk.api.format.SDMSplashAd
import com.smartdigimkt.sdk.api.format.SDMSplashAdExtraInfo
import com.smartdigimkt.sdk.api.format.SDMSplashListener
import com.smartdigimkt.sdk.api.format.SDMWinInfo
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred

class TakuLoadAdapter : IAdsLoadAdapter {

    companion object {
        /**
         * Tag passed to every MyAdsLogUtil call in this class; the two Log.e calls use their own
         * tag.
         */
        private const val TAG = "TakuLoadAdapter"

        /** key: sourceId_posId, value: true=加载成功 */
        val splashLoadedSuccessMap = ConcurrentHashMap<String, Boolean>()

        /**
         * Builds the key for splashLoadedSuccessMap, e.g. sourceId "s1" and posId "p9" give
         * "s1_p9"; onAdLoaded writes and onAdClose reads through this same function so the keys
         * match. Because the map lives in the companion, every adapter instance shares it.
         */
        fun splashKey(bean: MYAdsLoadedBean) = "${bean.sourceId}_${bean.posId}"
    }

    /**
     * Set only through setActivity. A splash load with this still null never reaches the SDK, and
     * feed rendering in showAds uses it instead of the activity argument.
     */
    private var mActivity: Activity? = null
    /**
     * Holds the native ad from the most recent feed load on this instance; each new feed load
     * overwrites it, whichever bean it belongs to.
     */
    private var mNativeAd: SDMNativeAd? = null


    /**
     * Identifier string this adapter reports as its platform type.
     */
    override fun getPlatformType(): String {
        return "TakuADX"
    }

    /**
     * Dispatches on adType: 1 goes to the feed loader, 4 to the interstitial loader, and any other
     * value to the splash loader. In every path the deferred completes with the same bean object;
     * success or failure is read from bean.loadAdsSuccess, not from an exception.
     */
    override fun onLoadAds(
        application: Application,
        bean: MYAdsLoadedBean,
        resultCallback: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        return when (bean.adType) {
            1 -> {
                onLoadFeedAds(application, bean, resultCallback)
            }
            4 -> {
                onLoadInterstitialAds(application, bean, resultCallback)
            }
            else -> {
                onLoadSplashAds(application, bean, resultCallback)
            }
        }
    }

    override fun onLoadSplashAds(
        application: Application,
        bean: MYAdsLoadedBean,
        mResultCallback: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        // Listeners created here report to the callback passed to this load.
        val deferred = CompletableDeferred<MYAdsLoadedBean>()
        // Splash cost is measured from this local timestamp, and bean.startLoadTime is not set
        // here, unlike in the feed and interstitial loaders; startTime below feeds only the log
        // line.
        val adStartWaitTime = System.currentTimeMillis()
        // Both a non-empty posId and a prior setActivity call with a non-null activity are
        // required; otherwise control drops to the immediate completion at the end of the method.
        if (!TextUtils.isEmpty(bean.posId) && mActivity != null) {
            MyAdsLogUtil.d(TAG,
                "[关键节点] TAKUADX 开屏广告开始加载 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, adType: ${MyAdsLogFormat.adType(bean.adType)}")
            val startTime = System.currentTimeMillis()
            // Registers the bean under sourceId in the per-type map before the request starts, so
            // a later load with the same sourceId and type replaces this entry.
            MYAdsManager.getInstance().getMyAdsMap(bean.adType).put(bean.sourceId, bean)

            // 创建开屏广告对象
            val mSdmSplashAd = SDMSplashAd(application, bean.posId)
            // 给开屏广告设置监听
            mSdmSplashAd.setListener(object : SDMSplashListener {
                override fun onAdShow() {
                    Log.e("ly_ad", "onShow")
                    MyAdsLogUtil.d(TAG,
                        "[关键节点] TAKU开屏广告展示 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                    // Marks the bean as exposed before notifying the callback, so handlers already
                    // see the flag set.
                    bean.expouse = true
                    mResultCallback?.onAdExposed(bean)
                }

                override fun onAdShowFail(error: AdError?) {
                    MyAdsLogUtil.e(TAG, "[关键节点] TAKU 开屏广告展示失败 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, msg: ${error?.message}")
                    // Show failures are reported with code -97, the same code the feed listener
                    // uses; the message falls back to "unknown" when the SDK passes no error.
                    mResultCallback?.onAdFailed(bean, MyAdResult(-97,
                        "展示错误${error?.message ?: "unknown"}"))
                }


                override fun onAdClick() {
                    MyAdsLogUtil.d(TAG,
                        "[关键节点] TAKU开屏广告点击 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                    bean.isClick = true
                    mResultCallback?.onAdClick(bean)
                }

                // A close is forwarded only if onAdLoaded marked this key; the key is removed
                // before forwarding, so a second close for the same sourceId_posId is logged and
                // dropped unless another successful load marks it again.
                override fun onAdClose(adXExtraInfo: SDMSplashAdExtraInfo?) {
                    Log.e("ly_ad", "onClose")
                    MyAdsLogUtil.d(TAG,
                        "[关键节点] TAKU开屏广告关闭 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                    val key = splashKey(bean)
                    if (splashLoadedSuccessMap[key] == true) {
                        // 仅在加载成功后回调关闭事件
                        splashLoadedSuccessMap.remove(key)
                        mResultCallback?.onAdDismissed(
                            bean,
                            2
                        )
                    } else {
                        MyAdsLogUtil.d(TAG,
                            "[关键节点] TAKU开屏广告关闭忽略(未加载成功) - sourceId: ${bean.sourceId}, posId: ${bean.posId}"
                        )
                    }
                }

                // The error may be null, which leaves loadErrorMsg null; the deferred still
                // completes, so anyone awaiting it is released with loadAdsSuccess false.
                override fun onAdLoadFail(error: AdError?) {
                    MyAdsLogUtil.e(TAG, "[关键节点] TAKU 开屏广告加载失败 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, msg: ${error?.message}")
                    bean.loadAdsSuccess = false
                    bean.loadErrorMsg = error?.message
                    deferred.complete(bean)
                }

                // A load flagged timeoutLoad=true counts as a failure: no wrapper is stored and
                // the key stays unmarked, so a later close for this ad is ignored.
                override fun onAdLoaded(timeoutLoad: Boolean) {
                    if (!timeoutLoad) {
                        MyAdsLogUtil.d(TAG, "[关键节点] 开屏回调onLoad,time:" + (System.currentTimeMillis() - startTime) + " mSdmSplashAd " + mSdmSplashAd.isAdReady)
                        bean.loadAdsSuccess = true
                        // The key is marked before the deferred completes, so a close that arrives
                        // after the caller resumes is already allowed through.
                        splashLoadedSuccessMap[splashKey(bean)] = true
                        val adCurrentLoadTime = System.currentTimeMillis()
                        // Example: adStartWaitTime 1000 and a callback at 1350 give
                        // loadAdsCostTime 350 and endLoadTime 1350.
                        val adLoadTime = adCurrentLoadTime - adStartWaitTime
                        val takuWrapper = TAKUSplashAdWrapper(mSdmSplashAd)
                        bean.splashAd = takuWrapper
                        // Only bidding beans take their price from the wrapper; other beans keep
                        // whatever price they already had.
                        if (bean.isBidding) {
                            // 获取广告对象中的eCPM
                            bean.price = takuWrapper.price
                        }
                        bean.endLoadTime = adCurrentLoadTime
                        bean.loadAdsCostTime = adLoadTime
                        deferred.complete(bean)
                    } else {
                        MyAdsLogUtil.e(TAG, "[关键节点] TAKU 开屏广告加载超时 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                        bean.loadAdsSuccess = false
                        deferred.complete(bean)
                    }
                }

                // Only logs; it leaves the bean and the deferred untouched, so completion depends
                // on onAdLoadFail or onAdLoaded.
                override fun onAdLoadTimeout() {
                    MyAdsLogUtil.e(TAG, "[关键节点] TAKU 开屏广告加载超时 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                }

                override fun onDeeplinkCallback(success: Boolean) {
                }
            })
            // 发起开屏广告请求
            mSdmSplashAd.load(SDMAdRequest.Builder().build())
            return deferred
        }
        // Reached when posId is empty or no activity was set; the bean comes back unchanged,
        // without any SDK call.
        deferred.complete(bean)
        return deferred
    }

    override fun setActivity(activity: Activity?) {
        mActivity = activity
    }

    /**
     * Looks up the bean in MYAdsManager's myAdsMap by adPlaceId and shows it according to adType:
     * feed (1) needs a viewGroup and a ready feedAd, interstitial (4) needs an activity and a
     * ready interstitialAd, and every other type needs a viewGroup and a ready splashAd. Any unmet
     * condition only logs an error.
     */
    override fun showAds(adPlaceId: String?, viewGroup: ViewGroup?, activity: Activity?) {
        MyAdsLogUtil.d(TAG, "[关键节点] TAKU广告展示开始 - adPlaceId: $adPlaceId, viewGroup: ${viewGroup != null}, activity: ${activity != null}")
        val mDataHashMap = MYAdsManager.getInstance().myAdsMap
        if (!mDataHashMap.containsKey(adPlaceId)) {
            MyAdsLogUtil.e(TAG, "[关键节点] TAKU广告展示失败 - 广告Map中不存在该adPlaceId: $adPlaceId")
            return
        }
        // The key can be present with a null value; that case returns without a log.
        val adsBean = mDataHashMap[adPlaceId] ?: return
        MyAdsLogUtil.d(TAG, "[关键节点] TAKU广告Bean获取成功 - sourceId: ${adsBean.sourceId}, adType: ${MyAdsLogFormat.adType(adsBean.adType)}, posId: ${adsBean.posId}")
        // Resetting to 0 means a later reportBiddingResult call for this bean takes the win
        // branch.
        adsBean.biddingResult = 0
        when (adsBean.adType) {
            1 -> {
                MyAdsLogUtil.d(TAG, "[关键节点] TAKU信息流广告展示 - viewGroup: ${viewGroup != null}, isReady: ${adsBean.feedAd?.isReady}")
                if (viewGroup != null && adsBean.feedAd?.isReady == true) {
                    MyAdsLogUtil.d(TAG, "[关键节点] TAKU信息流广告展示成功 - sourceId: ${adsBean.sourceId}, posId: ${adsBean.posId}")
                    // The view is obtained with the stored mActivity, not the activity parameter.
                    // The steps run in order: get the view, render it into viewGroup, then report
                    // exposure.
                    val binder = adsBean.feedAd?.getAdView(mActivity)
                    adsBean.feedAd?.renderAd(viewGroup, binder)
                    adsBean.feedAd?.reportExposure()
                } else {
                    MyAdsLogUtil.e(TAG, "[关键节点] TAKU信息流广告展示失败 - viewGroup为null或广告未就绪")
                }
            }
            4 -> {
                MyAdsLogUtil.d(TAG, "[关键节点] TAKU插屏广告展示 - activity: ${activity != null}, isReady: ${adsBean.interstitialAd?.isReady}")
                if (activity != null && adsBean.interstitialAd?.isReady == true) {
                    MyAdsLogUtil.d(TAG, "[关键节点] TAKU插屏广告展示成功 - sourceId: ${adsBean.sourceId}, posId: ${adsBean.posId}")
                    adsBean.interstitialAd?.show(activity)
                } else {
                    MyAdsLogUtil.e(TAG, "[关键节点] TAKU插屏广告展示失败 - activity为null或广告未就绪")
                }
            }
            else -> {
                MyAdsLogUtil.d(TAG, "[关键节点] TAKU开屏广告展示 - viewGroup: ${viewGroup != null}, isReady: ${adsBean.splashAd?.isReady}")
                if (viewGroup != null && adsBean.splashAd?.isReady == true) {
                    MyAdsLogUtil.d(TAG, "[关键节点] TAKU开屏广告展示成功 - sourceId: ${adsBean.sourceId}, posId: ${adsBean.posId}")
                    adsBean.splashAd?.show(viewGroup)
                } else {
                    MyAdsLogUtil.e(TAG, "[关键节点] TAKU开屏广告展示失败 - viewGroup为null或广告未就绪")
                }
            }
        }
    }


    /**
     * Empty posId completes the deferred at once with the bean unchanged. Otherwise startLoadTime
     * is stamped before registration and loading, and the cost is computed from it on success.
     */
    override fun onLoadFeedAds(
        application: Application,
        bean: MYAdsLoadedBean,
        mResultCallback: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        val deferred = CompletableDeferred<MYAdsLoadedBean>()
        // 校验posId有效性
        if (TextUtils.isEmpty(bean.posId)) {
            deferred.complete(bean)
            return deferred
        }
        // 记录广告请求开始时间
        bean.startLoadTime = System.currentTimeMillis()
        // 将广告对象存入缓存Map
        MYAdsManager.getInstance().getMyAdsMap(bean.adType).put(bean.sourceId, bean)
        // 执行广告加载
        MyAdsLogUtil.d(TAG, "[关键节点] TAKU 信息流广告开始加载 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, adType: ${MyAdsLogFormat.adType(bean.adType)}")
        // Loader object for native ads; its listener receives the loaded SDMNativeAd, which
        // carries its own display listener attached below.
        val sdmNative = SDMNative(application, bean.posId)
        // 设置Native广告业务监听回调
        sdmNative.setListener(object : SDMNativeLoadListener {
            override fun onAdLoadFail(error: AdError) {
                MyAdsLogUtil.e(TAG, "[关键节点] TAKU信息流广告加载失败 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, msg: ${error.message}")
                bean.loadAdsSuccess = false
                bean.loadErrorMsg = error.message
                deferred.complete(bean)
            }

            override fun onAdLoaded(ad: SDMNativeAd?) {
                MyAdsLogUtil.d(TAG, "[关键节点] TAKU 信息流广告加载成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                // 释放本bean的旧广告后循环等待新广告就绪 (the adapter is shared by every Taku bean;
                // ads that other beans hold may still be cached or shown)
                (bean.feedAd as? TAKUFeedAdWrapper)?.originalAd?.destroy()
                // Stored in the instance field rather than a local, so the wrapper built below
                // takes whatever mNativeAd holds once the readiness loop ends.
                mNativeAd = ad
                var adReady = false
                // Calls isAdReady over and over with no delay, logging on each pass, until it
                // returns true or mNativeAd becomes null; the listener, wrapper and completion
                // below run only after the loop exits.
                while (mNativeAd != null) {
                    adReady = mNativeAd!!.isAdReady
                    if (adReady) {
                        break
                    } else {
                        MyAdsLogUtil.d(TAG, "[关键节点] TAKU 信息流广告开始加载 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, adType: ${MyAdsLogFormat.adType(bean.adType)}")
                    }
                }
                // Display-time events for this ad are tied to the bean captured by this load, so
                // exposure, click and close update that bean and reach this load's callback.
                mNativeAd?.setListener(object : SDMNativeAdListener {

                    override fun onAdShow() {
                        MyAdsLogUtil.d(TAG, "[关键节点] TAKU信息流广告展示 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                        // 标记广告已曝光并触发展示回调
                        bean.expouse = true
                        mResultCallback?.onAdExposed(bean)
                    }

                    override fun onShowFailed(error: AdError?) {
                        MyAdsLogUtil.e(TAG, "[关键节点] TAKU信息流广告展示失败 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, msg: ${error?.message}")
                        mResultCallback?.onAdFailed(bean, MyAdResult(-97,
                            "展示错误${error?.message ?: "unknown"}"))
                    }

                    override fun onDeeplinkCallback(success: Boolean) {
                    }

                    override fun onAdClick() {
                        MyAdsLogUtil.d(TAG, "[关键节点] TAKU信息流广告点击 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                        bean.isClick = true
                        mResultCallback?.onAdClick(bean)
                    }

                    override fun onAdClosed() {
                        MyAdsLogUtil.d(TAG, "[关键节点] TAKU信息流广告关闭 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                        mResultCallback?.onAdDismissed(
                            bean,
                            2
                        )
                    }
                })
                // The wrapper takes the current mNativeAd; this wrapper's originalAd is what a
                // later feed load for the same bean destroys and what reportBiddingResult
                // notifies.
                val feedAdWrapper = TAKUFeedAdWrapper(mNativeAd)
                bean.feedAd = feedAdWrapper
                bean.loadAdsSuccess = true
                if (bean.isBidding) {
                    // feedAd was just set, so the fallback to 0.0 applies only when the wrapper
                    // reports no price.
                    bean.price = bean.feedAd?.price ?: 0.0
                }
                MyAdsLogUtil.d(TAG, "[关键节点] TAKU信息流广告加载成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, price: ${bean.price}")
                // 记录广告完成加载时间
                bean.endLoadTime = System.currentTimeMillis()
                // Example: startLoadTime 5000 and endLoadTime 5420 give loadAdsCostTime 420.
                bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime
                // 返回加载结果
                deferred.complete(bean)
            }
        })
        sdmNative.load()
        return deferred
    }

    /**
     * Follows the feed loader: empty posId completes at once; otherwise the start time is stamped,
     * the bean is registered, and the deferred completes from onAdLoaded or onAdLoadFail.
     */
    override fun onLoadInterstitialAds(
        application: Application,
        bean: MYAdsLoadedBean,
        result: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        val complete = CompletableDeferred<MYAdsLoadedBean>()
        // 判断广告加载需要的信息是否完整
        if (TextUtils.isEmpty(bean.posId)) {
            // 如果信息不全则返回
            complete.complete(bean)
            return complete
        } else {
            // 广告请求开始时间
            bean.startLoadTime = System.currentTimeMillis()
            // 添加到map中
            MYAdsManager.getInstance().getMyAdsMap(bean.adType).put(bean.sourceId, bean)
            // 开始加载
            val sdmInterstitialAd = SDMInterstitialAd(application, bean.posId)
            sdmInterstitialAd.setListener(object : SDMInterstitialListener {
                override fun onAdClick() {
                    MyAdsLogUtil.d(TAG, "[关键节点] TAKU插屏广告点击 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                    bean.isClick = true
                    result?.onAdClick(bean)
                }

                override fun onAdClose() {
                    MyAdsLogUtil.d(TAG, "[关键节点] TAKU插屏广告关闭 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                    result?.onAdDismissed(
                        bean,
                        2
                    )
                }

                override fun onAdLoadFail(error: AdError?) {
                    Log.e("ly_ad", "onError")
                    MyAdsLogUtil.e(TAG, "[关键节点] TAKU插屏广告加载失败 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, msg: ${error?.message}")
                    bean.loadAdsSuccess = false
                    bean.loadErrorMsg = error?.message
                    complete.complete(bean)
                }

                override fun onAdLoaded() {
                    // Wraps the same SDMInterstitialAd instance this listener belongs to, so
                    // isReady and show in showAds act on the loaded ad.
                    val interstitialAdWrapper = TAKUInterstitialAdWrapper(sdmInterstitialAd)
                    bean.interstitialAd = interstitialAdWrapper
                    bean.loadAdsSuccess = true
                    // 广告请求结束时间
                    bean.endLoadTime = System.currentTimeMillis()
                    bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime
                    // 竞价广告取对象中的eCPM
                    if (bean.isBidding) {
                        // Unlike the feed path there is no 0.0 fallback; the bean takes the
                        // wrapper's price as it is.
                        bean.price = interstitialAdWrapper.price
                    }
                    MyAdsLogUtil.d(TAG, "[关键节点] TAKU插屏广告加载成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, adType: ${MyAdsLogFormat.adType(bean.adType)}")
                    complete.complete(bean)
                }

                override fun onAdShow() {
                    MyAdsLogUtil.d(TAG, "[关键节点] TAKU插屏广告曝光 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                    bean.expouse = true
                    result?.onAdExposed(bean)
                }

                // Show failures here are only logged; unlike splash and feed, onAdFailed is not
                // called.
                override fun onAdShowFail(error: AdError?) {
                    MyAdsLogUtil.e(TAG, "[关键节点] TAKU插屏广告展示失败 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, msg: ${error?.message}")
                }

                override fun onDeeplinkCallback(success: Boolean) {
                }

                override fun onAdVideoEnd() {
                }

                override fun onAdVideoStart() {
                }

            })
            sdmInterstitialAd.load()
            return complete
        }
    }

    /**
     * Reads only the splash wrapper: it returns 0.0 when sourceId is absent, the bean is null, or
     * splashAd is not a TAKUSplashAdWrapper. On success it also sets loadAdsSuccess to true and
     * overwrites bean.price, e.g. a wrapper price of 12.5 becomes both bean.price and the returned
     * value.
     */
    override fun getBiddingPrice(sourceId: String?): Double {
        val mDataHashMap = MYAdsManager.getInstance().myAdsMap
        // 判断map中是否存在该adPlaceId
        if (!mDataHashMap.containsKey(sourceId)) {
            return 0.0
        }
        val adsBean = mDataHashMap[sourceId]
        val ad = adsBean?.splashAd
        val splashAd = if (ad is TAKUSplashAdWrapper) {
            ad
        } else {
            null
        }
        if (adsBean == null || splashAd == null) {
            return 0.0
        }
        MyAdsLogUtil.d(TAG, "[关键节点] TAKU获取竞价价格成功 - sourceId: $sourceId, posId: ${adsBean.posId}")
        adsBean.loadAdsSuccess = true
        adsBean.price = splashAd.price
        return adsBean.price
    }

    /**
     * biddingResult 0 means a win: the SDK gets a win notice whose price comes from failBean, or
     * 0.0 without one. Any other value sends a loss notice carrying winBean's price. Only adType
     * 5, 4 and 1 are handled; a bean with any other type gets no notice.
     */
    override fun reportBiddingResult(
        bean: MYAdsLoadedBean,
        winBean: MYAdsLoadedBean?,
        failBean: MYAdsLoadedBean?
    ) {
        if (bean.biddingResult == 0) {
            when (bean.adType) {
                5 -> {
                    val takuSplashAdWrapper = bean.splashAd as? TAKUSplashAdWrapper
                    // Example: a failBean priced 300.0 gives SDMWinInfo(300.0, RMB_CENT), so
                    // prices are passed to the SDK in RMB cents.
                    takuSplashAdWrapper?.originalAd?.notifyWin(SDMWinInfo(failBean?.price?:0.0,SDMAdConst.CURRENCY.RMB_CENT))
                }
                4 -> {
                    val takuInterstitialAdWrapper = bean.interstitialAd as? TAKUInterstitialAdWrapper
                    takuInterstitialAdWrapper?.originalAd?.notifyWin(SDMWinInfo(failBean?.price?:0.0,SDMAdConst.CURRENCY.RMB_CENT))
                }
                1 -> {
                    val takuFeedAdWrapper = bean.feedAd as? TAKUFeedAdWrapper
                    takuFeedAdWrapper?.originalAd?.notifyWin(SDMWinInfo(failBean?.price?:0.0,SDMAdConst.CURRENCY.RMB_CENT))
                }
            }
        } else {
            // Built once and shared by all three loss branches; the reason is always
            // LOSS_TO_HIGHER_BID, whatever the cause.
            val lossInfo = SDMLossInfo(SDMLossInfo.LOSS_REASON.LOSS_TO_HIGHER_BID, winBean?.price?:0.0, SDMAdConst.CURRENCY.RMB_CENT)
            when (bean.adType) {
                5 -> {
                    val takuSplashAdWrapper = bean.splashAd as? TAKUSplashAdWrapper
                    takuSplashAdWrapper?.originalAd?.notifyLoss(lossInfo)
                }
                4 -> {
                    val takuInterstitialAdWrapper = bean.interstitialAd as? TAKUInterstitialAdWrapper
                    takuInterstitialAdWrapper?.originalAd?.notifyLoss(lossInfo)
                }
                1 -> {
                    val takuFeedAdWrapper = bean.feedAd as? TAKUFeedAdWrapper
                    takuFeedAdWrapper?.originalAd?.notifyLoss(lossInfo)
                }
            }
        }
    }
}
