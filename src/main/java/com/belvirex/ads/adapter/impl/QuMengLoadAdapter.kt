/*
 * Connects an ad SDK, reached through AiClkAdManager, to the app's IAdsLoadAdapter contract for
 * feed, interstitial and splash slots. onLoadAds chooses a loader from bean.adType. Each loader
 * stores the MYAdsLoadedBean in an MYAdsManager map under sourceId and starts the request with
 * invokeADV. From the SDK callbacks it completes a CompletableDeferred with that same bean,
 * filling in the wrapper, timing, price and error text. getBiddingPrice and showAds later fetch
 * the stored bean by place id, and showAds sets biddingResult to 0, which reportBiddingResult
 * treats as a win.
 */
package com.belvirex.ads.adapter.impl

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.belvirex.ads.MYAdsManager
import com.belvirex.ads.MyAdConfig
import com.belvirex.ads.adapter.IAdsLoadAdapter
import com.belvirex.ads.bean.MYAdsLoadedBean
import com.belvirex.ads.bean.impl.QuMengFeedAdWrapper
import com.belvirex.ads.bean.impl.QuMengInterstitialAdWrapper
import com.belvirex.ads.bean.impl.QuMengSplashAdWrapper
import com.belvirex.ads.listener.OnLoadAdsResultCallback
import com.belvirex.ads.utils.MyAdsLogFormat
import com.belvirex.ads.utils.MyAdsLogUtil
import com.qumeng.advlib.api.AiClkAdManager
import com.qumeng.advlib.core.AdRequestParam
import com.qumeng.advlib.core.IMultiAdObject

import kotlinx.coroutines.CompletableDeferred

/**
 * Keeps no per-request state of its own: each request's data lives on its MYAdsLoadedBean and in
 * the MYAdsManager maps, and its callback objects capture that bean and the listener.
 */
class QuMengLoadAdapter : IAdsLoadAdapter {

    /**
     * The activity passed here is ignored; showAds takes the activity as a parameter instead.
     */
    override fun setActivity(activity: Activity?) {}

    /**
     * Identifies this adapter's platform. getPlatformCode below maps this same string to its own
     * bidding code, so a loss notice can name this platform as the winner.
     */
    override fun getPlatformType(): String {
        return "qttunion"
    }


    /**
     * Returns 0.0 in two cases: when the place id was never stored, and when the stored bean holds
     * no splash wrapper. A feed or interstitial bean therefore reports 0.0 here even after a
     * successful load.
     */
    override fun getBiddingPrice(adPlaceId: String?): Double {
        val map = MYAdsManager.instance.getMyAdsMap()
        if (!map.containsKey(adPlaceId)) {
            MyAdsLogUtil.d(TAG, "[关键节点] 趣盟获取竞价价格 - adPlaceId不存在: $adPlaceId, 返回0")
            return 0.0
        }
        val myAdsLoadedBean = map[adPlaceId]
        val splashBean = myAdsLoadedBean?.splashAd
        // The `!is` check also covers a null splashAd, so splashBean is smart-cast to
        // QuMengSplashAdWrapper below.
        if (myAdsLoadedBean == null || splashBean !is QuMengSplashAdWrapper) {
            MyAdsLogUtil.d(TAG, "[关键节点] 趣盟获取竞价价格 - splashAd非QuMengSplashAdWrapper或为空, 返回0")
            return 0.0
        }
        MyAdsLogUtil.d(TAG, "[关键节点] 趣盟获取竞价价格 - sourceId: $adPlaceId, posId: ${myAdsLoadedBean.posId}, isBidding: ${myAdsLoadedBean.isBidding}")
        myAdsLoadedBean.loadAdsSuccess = true
        // For a non-bidding bean the price is left as it is, so the configured or earlier price is
        // returned unchanged.
        if (myAdsLoadedBean.isBidding) {
            myAdsLoadedBean.price = splashBean.price
            MyAdsLogUtil.d(TAG, "[关键节点] 趣盟竞价价格 - price: ${myAdsLoadedBean.price}")
        }
        return myAdsLoadedBean.price
    }

    /**
     * Every branch returns the loader's deferred directly. An adType outside 1, 4 and 5 (for
     * example 2) falls through to the splash loader.
     */
    override fun onLoadAds(application: Application, bean: MYAdsLoadedBean, listener: OnLoadAdsResultCallback?): CompletableDeferred<MYAdsLoadedBean> {
        MyAdsLogUtil.d(TAG, "[关键节点] 趣盟加载广告 - adType: ${MyAdsLogFormat.adType(bean.adType)}, posId: ${bean.posId}, sourceId: ${bean.sourceId}")
        // adType: 1 = feed, 4 = interstitial, 5 = splash
        return when (bean.adType) {
            5 -> onLoadSplashAds(application, bean, listener)
            1 -> onLoadFeedAds(application, bean, listener)
            4 -> onLoadInterstitialAds(application, bean, listener)
            else -> onLoadSplashAds(application, bean, listener)
        }
    }

    /**
     * The returned deferred completes with the same bean whether the load succeeds, comes back
     * invalid or fails. Callers must check bean.loadAdsSuccess and bean.loadErrorMsg rather than
     * rely on the deferred to signal failure.
     */
    override fun onLoadFeedAds(application: Application, bean: MYAdsLoadedBean, listener: OnLoadAdsResultCallback?): CompletableDeferred<MYAdsLoadedBean> {
        MyAdsLogUtil.d(TAG, "[关键节点] 趣盟信息流开始加载 - posId: ${bean.posId}, sourceId: ${bean.sourceId}")
        val deferred = CompletableDeferred<MYAdsLoadedBean>()
        // An empty or null posId finishes at once, without storing the bean in the map or stamping
        // startLoadTime, so loadAdsSuccess keeps whatever value it had.
        if (TextUtils.isEmpty(bean.posId)) {
            MyAdsLogUtil.e(TAG, "[关键节点] 趣盟信息流加载终止 - posId为空")
            deferred.complete(bean)
            return deferred
        }
        bean.startLoadTime = System.currentTimeMillis()
        // The bean is stored before the request is sent, so getBiddingPrice and showAds can find
        // it by sourceId once the callback has filled it in. A second load with the same sourceId
        // replaces the earlier bean.
        val map = MYAdsManager.instance.getMyAdsMap(bean.adType)
        map[bean.sourceId] = bean
        MyAdsLogUtil.d(TAG, "[关键节点] 趣盟信息流请求 - posId: ${bean.posId}")
        val bundle = Bundle()
        try {
            // Copies the global ext map into the request Bundle with a typed putter for each
            // supported type. Any other value is stored as its toString() text, so a List value
            // reaches the SDK as one string. If an exception is thrown, it is logged and the
            // request goes ahead with whatever entries were copied before it.
            MyAdConfig.getInstance().ext?.forEach { (key, value) ->
                when (value) {
                    is String -> bundle.putString(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    else -> bundle.putString(key, value.toString())
                }
            }
        } catch (e: Exception) {
            MyAdsLogUtil.e(TAG, "[关键节点] 趣盟信息流ext转Bundle异常: $e")
        }
        val adRequestParam = AdRequestParam.Builder()
            .adslotID(bean.posId)
            .adType(3)
            .extraBundle(bundle)
            .adLoadListener(object : AdRequestParam.ADLoadListener {
                override fun onADLoaded(adModel: IMultiAdObject?) {
                    MyAdsLogUtil.d(TAG, "[关键节点] 趣盟信息流onADLoaded - adModel: ${adModel != null}, isValid: ${adModel?.isValid}")
                    // A null model and a model whose isValid is false both take the else branch.
                    // That branch completes the deferred with loadAdsSuccess untouched and no
                    // error message set.
                    if (adModel?.isValid == true) {
                        // Only state 2 is forwarded, as a dismiss with code 2; every other state
                        // value is ignored.
                        adModel.setADStateListener { state, _ ->
                            if (state == 2) {
                                MyAdsLogUtil.d(TAG, "[关键节点] 趣盟信息流关闭")
                                listener?.onAdDismissed(bean, 2)
                            }
                        }
                        // These event callbacks are handed to QuMengFeedAdWrapper. They fire only
                        // once the wrapper renders the ad, so exposure and click flags change well
                        // after the deferred has completed.
                        val eventListener = object : IMultiAdObject.ADEventListener {
                            override fun onADExposed() {
                                MyAdsLogUtil.d(TAG, "[关键节点] 趣盟信息流曝光")
                                bean.expouse = true
                                listener?.onAdExposed(bean)
                            }
                            override fun onAdClick() {
                                MyAdsLogUtil.d(TAG, "[关键节点] 趣盟信息流点击")
                                bean.click = true
                                listener?.onAdClick(bean)
                            }
                            override fun onAdFailed(errorMessage: String?) {
                                MyAdsLogUtil.e(TAG, "[关键节点] 趣盟信息流加载失败 - posId: ${bean.posId}, error: $errorMessage")
                            }
                        }
                        bean.feedAd = QuMengFeedAdWrapper(adModel, eventListener)
                        bean.loadAdsSuccess = true
                        // The SDK reports ecpm as a whole number; it is widened to Double so it
                        // can be compared with other bids, for example 150 becomes 150.0.
                        if (bean.isBidding) {
                            bean.price = adModel.ecpm.toDouble()
                        }
                        bean.endLoadTime = System.currentTimeMillis()
                        // Worked example: with startLoadTime 1000 and endLoadTime 1350,
                        // loadAdsCostTime is 350 ms.
                        bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime
                        deferred.complete(bean)
                        MyAdsLogUtil.d(TAG, "[关键节点] 趣盟信息流加载成功 - 耗时: ${bean.loadAdsCostTime}ms, price: ${bean.price}")
                    } else {
                        MyAdsLogUtil.e(TAG, "[关键节点] 趣盟信息流加载无效 - adModel为null或isValid=false")
                        deferred.complete(bean)
                    }
                }
                // A failure keeps the SDK's message on the bean, and loadAdsSuccess keeps its
                // previous value.
                override fun onAdFailed(errorMessage: String?) {
                    MyAdsLogUtil.e(TAG, "[关键节点] 趣盟信息流加载失败 - posId: ${bean.posId}, error: $errorMessage")
                    bean.loadErrorMsg = errorMessage
                    deferred.complete(bean)
                }
            })
            .build()
        MyAdsLogUtil.d(TAG, "[关键节点] 趣盟信息流发起请求 - posId: ${bean.posId}, sourceId: ${bean.sourceId}")
        AiClkAdManager.getInstance().createAdRequest().invokeADV(adRequestParam)
        return deferred
    }

    /**
     * Follows the feed flow, but sends no extra Bundle. Its deferred also completes with the bean
     * on every callback path.
     */
    override fun onLoadInterstitialAds(application: Application, bean: MYAdsLoadedBean, listener: OnLoadAdsResultCallback?): CompletableDeferred<MYAdsLoadedBean> {
        MyAdsLogUtil.d(TAG, "[关键节点] 趣盟插屏开始加载 - posId: ${bean.posId}, sourceId: ${bean.sourceId}")
        val deferred = CompletableDeferred<MYAdsLoadedBean>()
        if (TextUtils.isEmpty(bean.posId)) {
            MyAdsLogUtil.e(TAG, "[关键节点] 趣盟插屏加载终止 - posId为空")
            deferred.complete(bean)
            return deferred
        }
        bean.startLoadTime = System.currentTimeMillis()
        val map = MYAdsManager.instance.getMyAdsMap(bean.adType)
        map[bean.sourceId] = bean
        val adRequestParam = AdRequestParam.Builder()
            .adslotID(bean.posId)
            .adType(2)
            .adLoadListener(object : AdRequestParam.ADLoadListener {
                override fun onADLoaded(adModel: IMultiAdObject) {
                    MyAdsLogUtil.d(TAG, "[关键节点] 趣盟插屏加载成功 - posId: ${bean.posId}")
                    if (adModel.isValid) {
                        // The interaction listener is attached to the wrapper rather than the
                        // model. Its callbacks update the bean and forward to the load-time
                        // listener after the ad is shown.
                        val interstitialAdWrapper = QuMengInterstitialAdWrapper(adModel, object : AdRequestParam.ADInteractionListener {
                            override fun onADExposed() {
                                MyAdsLogUtil.d(TAG, "[关键节点] 趣盟插屏曝光")
                                bean.expouse = true
                                listener?.onAdExposed(bean)
                            }
                            override fun onAdClick() {
                                MyAdsLogUtil.d(TAG, "[关键节点] 趣盟插屏点击")
                                bean.click = true
                                listener?.onAdClick(bean)
                            }
                            override fun onAdClose(p0: Bundle?) {
                                MyAdsLogUtil.d(TAG, "[关键节点] 趣盟插屏关闭")
                                listener?.onAdDismissed(bean, 2)
                            }
                            // By the time this runs, the deferred has usually completed already,
                            // and CompletableDeferred.complete then returns false and does
                            // nothing. Only loadErrorMsg changes on the bean.
                            override fun onAdFailed(errorMessage: String?) {
                                MyAdsLogUtil.e(TAG, "[关键节点] 趣盟插屏加载失败 - posId: ${bean.posId}, code: $errorMessage, error: $errorMessage")
                                bean.loadErrorMsg = errorMessage
                                deferred.complete(bean)
                            }
                        })
                        bean.interstitialAd = interstitialAdWrapper
                        bean.loadAdsSuccess = true
                        bean.endLoadTime = System.currentTimeMillis()
                        bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime
                        // The bid price comes from the wrapper, not directly from the model as in
                        // the feed loader.
                        if (bean.isBidding) { bean.price = interstitialAdWrapper.getPrice() }
                        deferred.complete(bean)
                    } else {
                        deferred.complete(bean)
                    }
                }
                // Unlike the feed loader, this path does not save the error message, so
                // loadErrorMsg stays unchanged.
                override fun onAdFailed(p0: String?) { deferred.complete(bean) }
            })
            .build()
        AiClkAdManager.getInstance().createAdRequest().invokeADV(adRequestParam)
        return deferred
    }

    /**
     * Unlike the other two loaders, this one stores the bean in the map after building the
     * request, just before invokeADV, and times the load from a local startTime.
     */
    override fun onLoadSplashAds(application: Application, bean: MYAdsLoadedBean, listener: OnLoadAdsResultCallback?): CompletableDeferred<MYAdsLoadedBean> {
        MyAdsLogUtil.d(TAG, "[关键节点] 趣盟开屏开始加载 - posId: ${bean.posId}, sourceId: ${bean.sourceId}")
        val deferred = CompletableDeferred<MYAdsLoadedBean>()
        if (TextUtils.isEmpty(bean.posId)) {
            MyAdsLogUtil.e(TAG, "[关键节点] 趣盟开屏加载终止 - posId为空")
            deferred.complete(bean)
            return deferred
        }
        // Captured before building the request and copied into bean.startLoadTime later, so
        // loadAdsCostTime covers Bundle building as well as the SDK round trip.
        val startTime = System.currentTimeMillis()
        val bundle = Bundle()
        try {
            MyAdConfig.getInstance().ext?.forEach { (key, value) ->
                when (value) {
                    is String -> bundle.putString(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    else -> bundle.putString(key, value.toString())
                }
            }
        } catch (e: Exception) {
            MyAdsLogUtil.e(TAG, "[关键节点] 趣盟开屏ext转Bundle异常: $e")
        }
        val adRequestParam = AdRequestParam.Builder()
            .adslotID(bean.posId)
            .adType(6)
            .adLoadListener(object : AdRequestParam.ADLoadListener {
                override fun onADLoaded(adModel: IMultiAdObject?) {
                    MyAdsLogUtil.d(TAG, "[关键节点] 趣盟开屏onADLoaded - adModel: ${adModel != null}, isValid: ${adModel?.isValid}")
                    if (adModel?.isValid == true) {
                        // The wrapper maps the SDK's splash events onto the listener. A skip goes
                        // to onAdSkip, and a natural time-out becomes a dismiss with code 2.
                        bean.splashAd = QuMengSplashAdWrapper(adModel, object : IMultiAdObject.SplashEventListener {
                            override fun onObClicked() {
                                bean.click = true
                                listener?.onAdClick(bean)
                            }
                            override fun onObShow() {
                                bean.expouse = true
                                listener?.onAdExposed(bean)
                            }
                            override fun onObSkip() { listener?.onAdSkip(bean) }
                            override fun onObTimeOver() { listener?.onAdDismissed(bean, 2) }
                        })
                        val endTime = System.currentTimeMillis()
                        bean.endLoadTime = endTime
                        bean.loadAdsCostTime = endTime - startTime
                        // If splashAd were null the price falls back to 0.0. Just above, it has
                        // been assigned a new wrapper.
                        if (bean.isBidding) { bean.price = bean.splashAd?.price ?: 0.00 }
                        bean.loadAdsSuccess = true
                        deferred.complete(bean)
                        MyAdsLogUtil.d(TAG, "[关键节点] 趣盟开屏加载成功 - 耗时: ${System.currentTimeMillis() - startTime}ms, price: ${bean.price}, isValid: ${bean.splashAd?.isReady}")
                    } else { deferred.complete(bean) }
                }
                override fun onAdFailed(errorMessage: String?) {
                    bean.loadErrorMsg = errorMessage
                    deferred.complete(bean)
                }
            })
            .extraBundle(bundle)
            .build()
        // The request object is created here, but invokeADV is only called after the bean has been
        // stored, so the callbacks always find it registered.
        val adManager = AiClkAdManager.getInstance().createAdRequest()
        bean.startLoadTime = startTime
        val map = MYAdsManager.instance.getMyAdsMap(bean.adType)
        map[bean.sourceId] = bean
        MyAdsLogUtil.d(TAG, "[关键节点] 趣盟开屏发起请求 - posId: ${bean.posId}, sourceId: ${bean.sourceId}")
        // The safe call means that if createAdRequest returns null, no request is sent and the
        // returned deferred is never completed by this method.
        adManager?.invokeADV(adRequestParam)
        return deferred
    }

    /**
     * Reports only through the splash wrapper's original SDK object. A bean without splashAd, or
     * whose original object is not an IMultiAdObject, is logged and skipped. All exceptions are
     * caught and logged so bid reporting cannot crash the caller.
     */
    override fun reportBiddingResult(bean: MYAdsLoadedBean, highestPriceBid: MYAdsLoadedBean?, secondPriceBid: MYAdsLoadedBean?) {
        try {
            val originalAd = bean.splashAd?.originalAd as? IMultiAdObject
            if (originalAd == null) {
                MyAdsLogUtil.e(TAG, "[关键节点] 趣盟竞价结果上报失败 - splashAd或getOriginalAd为空 ${bean.splashAd == null} ${highestPriceBid?.splashAd == null} ${secondPriceBid?.splashAd == null}")
                return
            }
            // biddingResult 0 means this ad won
            if (bean.biddingResult == 0) {
                MyAdsLogUtil.d(TAG, "[关键节点] 趣盟竞价结果上报 - 竞胜 winNotice, winPrice: ${highestPriceBid?.price}")
                // The winning price is truncated to Int, so 12.9 is sent as 12. A missing highest
                // bid or price sends 0.
                originalAd.winNotice(highestPriceBid?.price?.toInt() ?: 0)
            } else {
                // The winner's sdkType is turned into the platform code that the loss notice
                // expects; unknown or null types become "other".
                val winPlatformCode = getPlatformCode(highestPriceBid?.sdkType)
                MyAdsLogUtil.d(TAG, "[关键节点] 趣盟竞价结果上报 - 竞败 lossNotice, winPrice: ${highestPriceBid?.price}, winPlatformCode: $winPlatformCode")
                originalAd.lossNotice(highestPriceBid?.price?.toInt() ?: 0, "101", winPlatformCode)
            }
        } catch (ex: Exception) {
            MyAdsLogUtil.e(TAG, "[关键节点] 趣盟竞价结果上报异常: $ex")
        }
    }

    /**
     * Maps this app's internal sdkType names to the platform codes used in loss notices. Any name
     * not listed, including null, maps to "other".
     */
    private fun getPlatformCode(sdkType: String?): String {
        return when (sdkType) {
            "TakuADX" -> "toutiao"
            "KuaiShou" -> "kuaishou"
            "GuangDianTong" -> "gdt"
            "qttunion" -> "qumeng"
            "BaiDuLianMeng" -> "baidu"
            "OctopusMobile", "Ubix", "SHANGHAILINGYE" -> "other"
            else -> "other"
        }
    }

    /**
     * Looks up the bean by place id in the default map and dispatches on adType. Any type other
     * than 1 and 4 is shown as a splash ad.
     */
    override fun showAds(adPlaceId: String?, viewGroup: ViewGroup?, activity: Activity?) {
        val map = MYAdsManager.instance.getMyAdsMap()
        MyAdsLogUtil.d(TAG, "[关键节点] 趣盟广告展示开始 - adPlaceId: $adPlaceId, viewGroup: ${viewGroup != null}, activity: ${activity != null} ")
        if (!map.containsKey(adPlaceId)) {
            MyAdsLogUtil.e(TAG, "[关键节点] 趣盟广告展示失败 - 广告Map中不存在该adPlaceId: $adPlaceId")
            return
        }
        val adBean = map[adPlaceId] ?: return
        MyAdsLogUtil.d(TAG, "[关键节点] 趣盟广告Bean获取成功 - sourceId: ${adBean.sourceId}, adType: ${MyAdsLogFormat.adType(adBean.adType)}, posId: ${adBean.posId}")
        // Set before the ready checks, so the bean counts as the winner in reportBiddingResult
        // even when the show below is skipped.
        adBean.biddingResult = 0
        when (adBean.adType) {
            1 -> {
                MyAdsLogUtil.d(TAG, "[关键节点] 趣盟信息流广告展示 - viewGroup: ${viewGroup != null}, isReady: ${adBean.feedAd?.isReady}")
                // A feed ad needs a container and a ready wrapper. After rendering the view,
                // exposure is reported explicitly.
                if (viewGroup != null && adBean.feedAd?.isReady == true) {
                    MyAdsLogUtil.d(TAG, "[关键节点] 趣盟信息流广告展示成功 - sourceId: ${adBean.sourceId}, posId: ${adBean.posId}")
                    val adView: View? = adBean.feedAd?.getAdView(activity)
                    adBean.feedAd?.renderAd(viewGroup, adView)
                    adBean.feedAd?.reportExposure()
                } else {
                    MyAdsLogUtil.e(TAG, "[关键节点] 趣盟信息流广告展示失败 - viewGroup为null或广告未就绪")
                }
            }
            4 -> {
                MyAdsLogUtil.d(TAG, "[关键节点] 趣盟插屏广告展示 - activity: ${activity != null}, isReady: ${adBean.interstitialAd?.isReady}")
                // An interstitial needs an Activity rather than a container; otherwise it is
                // logged as not shown.
                if (activity != null && adBean.interstitialAd?.isReady == true) {
                    MyAdsLogUtil.d(TAG, "[关键节点] 趣盟插屏广告展示成功 - sourceId: ${adBean.sourceId}, posId: ${adBean.posId}")
                    adBean.interstitialAd?.show(activity)
                } else {
                    MyAdsLogUtil.e(TAG, "[关键节点] 趣盟插屏广告展示失败 - activity为null或广告未就绪")
                }
            }
            else -> {
                MyAdsLogUtil.d(TAG, "[关键节点] 趣盟开屏广告展示 - viewGroup: ${viewGroup != null}, isReady: ${adBean.splashAd?.isReady}")
                // A splash ad is drawn into the given container and needs the wrapper to report
                // isReady.
                if (viewGroup != null && adBean.splashAd?.isReady == true) {
                    MyAdsLogUtil.d(TAG, "[关键节点] 趣盟开屏广告展示成功 - sourceId: ${adBean.sourceId}, posId: ${adBean.posId}")
                    adBean.splashAd?.show(viewGroup)
                } else {
                    MyAdsLogUtil.e(TAG, "[关键节点] 趣盟开屏广告展示失败 - viewGroup为null或广告未就绪")
                }
            }
        }
    }

    /**
     * Log tag shared by every log call in this adapter.
     */
    companion object { private const val TAG = "QuMengLoadAdapter" }
}
