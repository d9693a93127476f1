/*
 * Loads, shows and reports bidding results for feed, interstitial and splash ads through one ad
 * SDK, and hands each request back as a CompletableDeferred of the same MYAdsLoadedBean that was
 * passed in. A load registers the bean in the manager's per-type map, starts the SDK request and
 * fills in the bean's result, timing and price from the SDK callbacks. Later, showAds picks the
 * bean by place id and renders it, and reportBiddingResult sends win or loss notices through the
 * wrapped SDK object. The splash path needs setActivity to have been called first, and it shares a
 * companion map with its close callback.
 */
package com.belvirex.ads.adapter.impl

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import android.view.ViewGroup
import androidx.annotation.RequiresPermission
import com.belvirex.ads.MYAdsManager
import com.belvirex.ads.adapter.IAdsLoadAdapter
import com.belvirex.ads.bean.MYAdsLoadedBean
import com.belvirex.ads.bean.MyAdResult
import com.belvirex.ads.bean.impl.OctopusFeedAdWrapper
import com.belvirex.ads.bean.impl.OctopusInterstitialAdWrapper
import com.belvirex.ads.bean.impl.OctopusSplashAdWrapper
import com.belvirex.ads.listener.OnLoadAdsResultCallback
import com.belvirex.ads.utils.MyAdsLogFormat
import com.belvirex.ads.utils.MyAdsLogUtil
import com.alratec.ad.InterstitialAd
import com.alratec.ad.InterstitialAdListener
import com.alratec.ad.NativeAd
import com.alratec.ad.NativeAdListener
import com.alratec.ad.NativeAdResponse
import com.alratec.ad.SplashAd
import com.alratec.ad.SplashAdListener
import com.alratec.ad.internal.nativead.NativeAdEventListener
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred

class OctopusLoadAdapter : IAdsLoadAdapter {
    /**
     * Set only through setActivity. The splash load path returns early while it is null, and the
     * feed render passes it to getAdView instead of the activity argument of showAds.
     */
    private var mActivity: Activity? = null
    /**
     * Same string as the "OctopusMobile" case that getWinPlatformName maps to "OCTOPUS".
     */
    override fun getPlatformType(): String =
        "OctopusMobile"
    private val TAG = "OctopusLoadAdapter"

    // 记录开屏广告是否加载成功，关闭回调只对加载成功的广告上报一次
    companion object {
        /**
         * Held in the companion object, so every adapter instance shares one table. Entries are
         * written in splash onAdLoaded and removed by the first onAdClosed that finds them set to
         * true.
         */
        val splashLoadedSuccessMap = ConcurrentHashMap<String, Boolean>()
        /**
         * Combines source and position, e.g. sourceId "s1" and posId "p9" give "s1_p9", so two
         * splash loads with the same pair share one entry.
         */
        private fun splashKey(bean: MYAdsLoadedBean): String {
            return "${bean.sourceId}_${bean.posId}"
        }
    }

    override fun onLoadAds(
        application: Application,
        bean: MYAdsLoadedBean,
        listener: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        // Dispatch on adType: 1 goes to feed, 4 to interstitial, and every other value, including
        // the 5 that reportBiddingResult treats as splash, goes to splash.
        return when (bean.adType) {
            1 -> this.onLoadFeedAds(application, bean, listener)
            4 -> this.onLoadInterstitialAds(application, bean, listener)
            else -> this.onLoadSplashAds(application, bean, listener)
        }
    }

    @RequiresPermission("android.permission.INTERNET")
    override fun onLoadFeedAds(
        application: Application,
        bean: MYAdsLoadedBean,
        mListener: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        // Event callbacks report to the listener passed to their own load, so clicks and closes
        // from earlier ads go to that load's listener.
        val deferred = CompletableDeferred<MYAdsLoadedBean>()
        // With no posId the deferred completes at once with the bean untouched: nothing is
        // registered, no SDK object is created, and loadAdsSuccess keeps whatever it held before.
        if (TextUtils.isEmpty(bean.posId)) {
            deferred.complete(bean)
            return deferred
        }
        val start = System.currentTimeMillis()
        bean.startLoadTime = start
        // Registered by sourceId before loadAd, so the map holds the same bean object that the
        // callbacks later fill in; a later load with the same sourceId replaces this entry.
        MYAdsManager.instance.getMyAdsMap(bean.adType)[bean.sourceId] = bean
        
        // 监听器需要引用尚在创建中的广告对象
        var nativeAd: NativeAd? = null
        nativeAd = NativeAd(application, bean.posId, object : NativeAdListener {
            override fun onAdLoaded(response: NativeAdResponse?) {
                // The wrapper gets whatever nativeAd holds when the callback runs, together with
                // the response.
                val wrapper = OctopusFeedAdWrapper(response, nativeAd)
                // Event handlers are attached before the deferred completes. Exposure and click
                // flags set here land on the same bean the caller awaited.
                response?.setNativeAdEventListener(object : NativeAdEventListener {
                    override fun onADExposed() {
                        MyAdsLogUtil.d(TAG, "[关键节点] Octopus信息流广告展示 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                        bean.expouse = true
                        mListener?.onAdExposed(bean)
                    }
                    override fun onAdClick() {
                        MyAdsLogUtil.d(TAG, "[关键节点] Octopus信息流广告点击 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                        bean.click = true
                        mListener?.onAdClick(bean)
                    }
                    override fun onAdRenderFailed(code: Int) {
                        MyAdsLogUtil.d(TAG, "[关键节点] Octopus信息流广告加载失败 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, adType: ${MyAdsLogFormat.adType(bean.adType)}")
                        // Render failure is reported through onAdFailed with code -97 and the SDK
                        // code in the message. loadAdsSuccess is left true and the already
                        // completed deferred is not touched.
                        val result = MyAdResult(-97, "展示错误${code}")
                        mListener?.onAdFailed(bean, result)
                    }
                    override fun onAdClose() {
                        MyAdsLogUtil.d(TAG, "[关键节点] Octopus信息流广告关闭 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                        // All three ad types pass the same second argument 2 to onAdDismissed.
                        mListener?.onAdDismissed(bean, 2)
                    }
                })
                bean.feedAd = wrapper
                bean.loadAdsSuccess = true
                bean.endLoadTime = System.currentTimeMillis()
                // Cost is end minus start in milliseconds, e.g. a start of 1000 and an end of 1350
                // give 350.
                bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime
                // Only bidding beans take the SDK price; others keep whatever price they already
                // had.
                if (bean.isBidding) {
                    bean.price = wrapper.price
                }
                MyAdsLogUtil.d(TAG, "[关键节点] Octopus信息流广告加载成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, adType: ${MyAdsLogFormat.adType(bean.adType)}")
                // CompletableDeferred.complete has effect only once, so a later failure callback
                // cannot change what an awaiting caller receives, though it can still change the
                // bean's fields.
                deferred.complete(bean)
            }

            override fun onAdFailed(code: Int) {
                MyAdsLogUtil.e(TAG, "onError")
                MyAdsLogUtil.e(TAG, "[关键节点] Octopus信息流广告加载失败 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, msg: $code")
                // The numeric SDK code is stored as text, e.g. 3 becomes "3"; the bean itself is
                // still what the deferred completes with.
                bean.loadAdsSuccess = false
                bean.loadErrorMsg = "$code"
                deferred.complete(bean)
            }
        })
        // Browser option is set before loadAd starts the request.
        nativeAd.openAdInNativeBrowser(true)
        nativeAd.loadAd()
        return deferred
    }

    override fun onLoadInterstitialAds(
        application: Application,
        bean: MYAdsLoadedBean,
        mListener: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        // Same flow as the feed path: an empty posId completes immediately, otherwise the bean is
        // registered and timed, then loaded.
        val deferred = CompletableDeferred<MYAdsLoadedBean>()
        if (TextUtils.isEmpty(bean.posId)) {
            deferred.complete(bean)
            return deferred
        }
        val start = System.currentTimeMillis()
        bean.startLoadTime = start
        MYAdsManager.instance.getMyAdsMap(bean.adType)[bean.sourceId] = bean
        
        // 监听器需要引用尚在创建中的广告对象
        var ad: InterstitialAd? = null
        ad = InterstitialAd(application, bean.posId, object : InterstitialAdListener {
            override fun onAdLoaded() {
                // Wraps the interstitial object captured by the listener; wrapper.price is read
                // from it for bidding beans.
                val wrapper = OctopusInterstitialAdWrapper(ad)
                bean.interstitialAd = wrapper
                bean.loadAdsSuccess = true
                bean.endLoadTime = System.currentTimeMillis()
                bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime
                if (bean.isBidding) {
                    bean.price = wrapper.price
                }
                MyAdsLogUtil.d(TAG, "[关键节点] Octopus插屏广告加载成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, adType: ${MyAdsLogFormat.adType(bean.adType)}")
                deferred.complete(bean)
            }

            override fun onAdFailedToLoad(error: Int) {
                MyAdsLogUtil.e(TAG, "[关键节点] Octopus插屏广告加载失败 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, msg: $error")
                bean.loadAdsSuccess = false
                bean.loadErrorMsg = "$error"
                deferred.complete(bean)
            }

            override fun onAdClicked() {
                MyAdsLogUtil.d(TAG, "[关键节点] Octopus插屏广告点击 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                bean.click = true
                mListener?.onAdClick(bean)
            }

            override fun onAdShown() {
                MyAdsLogUtil.d(TAG, "[关键节点] Octopus插屏广告曝光 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                bean.expouse = true
                mListener?.onAdExposed(bean)
            }

            override fun onAdClosed() {
                MyAdsLogUtil.d(TAG, "[关键节点] Octopus插屏广告关闭 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                mListener?.onAdDismissed(bean, 2)
            }

            // Cache status is ignored; the deferred depends only on onAdLoaded and
            // onAdFailedToLoad.
            override fun onAdCacheLoaded(p0: Boolean) {}
        })
        ad.openAdInNativeBrowser(true)
        ad.loadAd()
        return deferred
    }

    // 开屏广告加载
    override fun onLoadSplashAds(
        application: Application,
        bean: MYAdsLoadedBean,
        mListener: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        val deferred = CompletableDeferred<MYAdsLoadedBean>()
        // The load-cost clock starts before the guard. This path never sets bean.startLoadTime, so
        // cost comes from this local value.
        val start = System.currentTimeMillis()
        // Splash needs both a posId and an Activity from setActivity; missing either returns a
        // completed deferred with the bean unchanged.
        if (TextUtils.isEmpty(bean.posId) || mActivity == null) {
            deferred.complete(bean)
            return deferred
        }
        MyAdsLogUtil.d(TAG, "[关键节点] OctopusADX 开屏广告开始加载 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, adType: ${MyAdsLogFormat.adType(bean.adType)}")
        // Used only for the elapsed times in the failure and shown log lines.
        val startLoadTime = System.currentTimeMillis()
        MYAdsManager.instance.getMyAdsMap(bean.adType)[bean.sourceId] = bean
        
        // 使用变量来持有 mSplashAd 的引用
        var mSplashAd: SplashAd? = null
        val splashAdListener = object : SplashAdListener {
            override fun onAdLoaded() {
                val end = System.currentTimeMillis()
                bean.loadAdsSuccess = true
                // Marks the key before completing, so a close that arrives later for this load is
                // forwarded to the listener.
                splashLoadedSuccessMap[splashKey(bean)] = true
                // Cost from the local start, e.g. 2000 to 2480 gives 480 ms.
                val cost = end - start
                val wrapper = OctopusSplashAdWrapper(mSplashAd)
                bean.splashAd = wrapper

                if (bean.isBidding) {
                    bean.price = wrapper.price
                }
                bean.endLoadTime = end
                bean.loadAdsCostTime = cost
                deferred.complete(bean)
            }

            override fun onAdFailedToLoad(error: Int) {
                // Failure leaves the shared map untouched, so a close after a failed load takes
                // the ignore branch.
                MyAdsLogUtil.d(TAG, "[关键节点] Octopus开屏广告 onAdFailedToLoad,time:${(System.currentTimeMillis() - startLoadTime)} mSdmSplashAd ${mSplashAd?.isValid} errorCode: ${MyAdsLogFormat.errorCode(error)}")
                bean.loadAdsSuccess = false
                bean.loadErrorMsg = "$error"
                deferred.complete(bean)
            }

            override fun onAdClicked() {
                MyAdsLogUtil.d(TAG, "[关键节点] Octopus开屏广告点击 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                bean.click = true
                mListener?.onAdClick(bean)
            }

            override fun onAdShown() {
                MyAdsLogUtil.d(TAG, "[关键节点] Octopus开屏广告 onAdShown,time:${(System.currentTimeMillis() - startLoadTime)} mSdmSplashAd ${mSplashAd?.isValid}")
                bean.expouse = true
                mListener?.onAdExposed(bean)
            }

            override fun onAdClosed() {
                MyAdsLogUtil.d(TAG, "onClose")
                MyAdsLogUtil.d(TAG, "[关键节点] Octopus开屏广告关闭 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                val key = splashKey(bean)
                // The map returns Boolean?, so comparing with true treats a missing key as false.
                // Removing the key before notifying means a second close for the same sourceId and
                // posId is ignored.
                if (true == splashLoadedSuccessMap[key]) {
                    splashLoadedSuccessMap.remove(key)
                    mListener?.onAdDismissed(bean, 2)
                } else {
                    MyAdsLogUtil.d(TAG, "[关键节点] Octopus开屏广告关闭忽略(未加载成功) - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                }
            }

            // Countdown ticks and cache status are not used.
            override fun onAdTick(millisUntilFinished: Long) {}
            override fun onAdCacheLoaded(p0: Boolean) {}
        }

        // loadAd() is called here, as on the feed and interstitial paths. The deferred
        // completes only through onAdLoaded or onAdFailedToLoad.
        mSplashAd = SplashAd(application, bean.posId, splashAdListener)
        mSplashAd.loadAd()
        return deferred
    }

    override fun reportBiddingResult(
        currOriginalBean: MYAdsLoadedBean,
        winOriginalBean: MYAdsLoadedBean?,
        secondBean: MYAdsLoadedBean?
    ) {
        // Notices go to the original SDK object inside the wrapper. adType 5 is splash here, and
        // any type other than 1, 4 and 5 sends nothing.
        when (currOriginalBean.adType) {
            5 -> {
                // A wrapper of another class, or no wrapper, makes the cast null and skips the
                // notice.
                val wrapper = currOriginalBean.splashAd as? OctopusSplashAdWrapper
                wrapper?.originalAd?.let {
                    // biddingResult 0 counts as a win; showAds sets it to 0 on the bean it shows.
                    if (currOriginalBean.biddingResult == 0) {
                        if (secondBean != null) {
                            // The win notice carries the second bean's price truncated to Int,
                            // e.g. 12.9 becomes 12, or 0 when there is no second bean.
                            it.sendWinNotice(secondBean.price.toInt())
                        } else {
                            it.sendWinNotice(0)
                        }
                    } else {
                        // The loss notice carries the winner's price truncated to Int (0 without a
                        // winner), the fixed code "1002" and the winner's platform name.
                        it.sendLossNotice(
                            winOriginalBean?.price?.toInt() ?: 0,
                            "1002",
                            getWinPlatformName(winOriginalBean)
                        )
                    }
                }
            }

            4 -> {
                // Same win and loss rules as splash, applied to the interstitial wrapper.
                val wrapper = currOriginalBean.interstitialAd as? OctopusInterstitialAdWrapper
                wrapper?.originalAd?.let {
                    if (currOriginalBean.biddingResult == 0) {
                        if (secondBean != null) {
                            it.sendWinNotice(secondBean.price.toInt())
                        } else {
                            it.sendWinNotice(0)
                        }
                    } else {
                        it.sendLossNotice(
                            winOriginalBean?.price?.toInt() ?: 0,
                            "1002",
                            getWinPlatformName(winOriginalBean)
                        )
                    }
                }
            }

            1 -> {
                // Same rules again for the feed wrapper.
                val wrapper = currOriginalBean.feedAd as? OctopusFeedAdWrapper
                wrapper?.originalAd?.let {
                    if (currOriginalBean.biddingResult == 0) {
                        if (secondBean != null) {
                            it.sendWinNotice(secondBean.price.toInt())
                        } else {
                            it.sendWinNotice(0)
                        }
                    } else {
                        it.sendLossNotice(
                            winOriginalBean?.price?.toInt() ?: 0,
                            "1002",
                            getWinPlatformName(winOriginalBean)
                        )
                    }
                }
            }
        }
    }

    /**
     * 获取胜出平台名称
     */
    fun getWinPlatformName(winOriginalBean: MYAdsLoadedBean?): String {
        // A null winner and any sdkType not listed below both give "OTHER".
        if (winOriginalBean == null) return "OTHER"
        return when (winOriginalBean.sdkType) {
            "GuangDianTong" -> "GDT"
            "OctopusMobile" -> "OCTOPUS"
            "KuaiShou" -> "KUAISHOU"
            "BaiDuLianMeng" -> "BAIDU"
            else -> "OTHER"
        }
    }

    override fun setActivity(activity: Activity?) {
        this.mActivity = activity
    }

    /**
     * Reads the manager's myAdsMap by place id. Only a splash wrapper yields a price, and that
     * also marks the bean as loaded. A missing key, or a bean with no splash wrapper, returns 0.0.
     */
    override fun getBiddingPrice(currAdPlaceId: String?): Double {
        val map = MYAdsManager.instance.myAdsMap
        if (map.containsKey(currAdPlaceId)) {
            val bean = map[currAdPlaceId]
            val wrapper = bean?.splashAd as? OctopusSplashAdWrapper
            if (wrapper != null) {
                MyAdsLogUtil.d(TAG, "[关键节点] Octopus获取竞价价格成功 - sourceId: $currAdPlaceId, posId: ${bean.posId}")
                bean.loadAdsSuccess = true
                bean.price = wrapper.price
                return bean.price
            }
        }
        return 0.0
    }
    
    override fun showAds(currAdPlaceId: String?, group: ViewGroup?, activity: Activity?) {
        MyAdsLogUtil.d(TAG, "[关键节点] Octopus广告展示开始 - adPlaceId: $currAdPlaceId, viewGroup: ${group != null}, activity: ${activity != null}")
        val map = MYAdsManager.instance.myAdsMap
        // containsKey and the elvis return below both end the call without showing anything: the
        // first when the id is absent, the second when it maps to null.
        if (!map.containsKey(currAdPlaceId)) {
            MyAdsLogUtil.e(TAG, "[关键节点] Octopus广告展示失败 - 广告Map中不存在该adPlaceId: $currAdPlaceId")
            return
        }
        val sourceBean = map[currAdPlaceId] ?: return
        MyAdsLogUtil.d(TAG, "[关键节点] Octopus广告Bean获取成功 - sourceId: ${sourceBean.sourceId}, adType: ${MyAdsLogFormat.adType(sourceBean.adType)}, posId: ${sourceBean.posId}")
        // Marks the shown bean as the winner before any type check, even if the show below is then
        // skipped.
        sourceBean.biddingResult = 0
        when (sourceBean.adType) {
            4 -> {
                MyAdsLogUtil.d(TAG, "[关键节点] Octopus插屏广告展示 - activity: ${activity != null}, isReady: ${sourceBean.interstitialAd?.isReady}")
                // A null wrapper makes isReady null, which is not equal to true, so the else
                // branch logs the failure.
                if (activity != null && sourceBean.interstitialAd?.isReady == true) {
                    MyAdsLogUtil.d(TAG, "[关键节点] Octopus插屏广告展示成功 - sourceId: ${sourceBean.sourceId}, posId: ${sourceBean.posId}")
                    sourceBean.interstitialAd?.show(activity)
                } else {
                    MyAdsLogUtil.e(TAG, "[关键节点] Octopus插屏广告展示失败 - activity为null或广告未就绪")
                }
            }

            1 -> {
                MyAdsLogUtil.d(TAG, "[关键节点] Octopus信息流广告展示 - viewGroup: ${group != null}, isReady: ${sourceBean.feedAd?.isReady}")
                if (group != null && sourceBean.feedAd?.isReady == true) {
                    MyAdsLogUtil.d(TAG, "[关键节点] Octopus信息流广告展示成功 - sourceId: ${sourceBean.sourceId}, posId: ${sourceBean.posId}")
                    // The view is built with the stored activity and rendered into the group, then
                    // exposure is reported right after rendering.
                    sourceBean.feedAd?.renderAd(group, sourceBean.feedAd?.getAdView(mActivity))
                    sourceBean.feedAd?.reportExposure()
                } else {
                    MyAdsLogUtil.e(TAG, "[关键节点] Octopus信息流广告展示失败 - viewGroup为null或广告未就绪")
                }
            }

            else -> {
                // Every type other than 4 and 1 is shown as splash into the given group.
                MyAdsLogUtil.d(TAG, "[关键节点] Octopus开屏广告展示 - viewGroup: ${group != null}, isReady: ${sourceBean.splashAd?.isReady}")
                if (group != null && sourceBean.splashAd?.isReady == true) {
                    MyAdsLogUtil.d(TAG, "[关键节点] Octopus开屏广告展示成功 - sourceId: ${sourceBean.sourceId}, posId: ${sourceBean.posId}")
                    sourceBean.splashAd?.show(group)
                } else {
                    MyAdsLogUtil.e(TAG, "[关键节点] Octopus开屏广告展示失败 - viewGroup为null或广告未就绪")
                }
            }
        }
    }
}
