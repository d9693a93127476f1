/*
 * Loads and shows cj.mobile feed, interstitial and splash ads, choosing the kind from bean.adType:
 * 1 is feed, 4 is interstitial, and any other value is splash. Each load returns a
 * CompletableDeferred that is completed with the same bean on success, on error, or at once when
 * required ids are missing. The SDK callbacks fill that bean with the wrapper, the success flag,
 * the price when bidding, and the timing, and pass exposure, click and close events to the
 * listener. Loaded beans are stored in the manager's per-type map under sourceId, and showAds
 * later reads myAdsMap by adPlaceId and dispatches by type. A splash load completes at once
 * without loading when no activity is set, while the other loads pass whatever activity is
 * currently held.
 */
package com.belvirex.ads.adapter.impl

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup

import cj.mobile.CJInterstitial
import cj.mobile.CJNativeExpress
import cj.mobile.CJSplash
import cj.mobile.listener.CJInterstitialListener
import cj.mobile.listener.CJNativeExpressListener
import cj.mobile.listener.CJSplashListener

import com.belvirex.ads.MYAdsManager
import com.belvirex.ads.adapter.IAdsLoadAdapter
import com.belvirex.ads.bean.AdSize
import com.belvirex.ads.bean.MYAdsLoadedBean
import com.belvirex.ads.bean.impl.LingYeFeedAdWrapper
import com.belvirex.ads.bean.impl.LingYeInterstitialAdWrapper
import com.belvirex.ads.bean.impl.LingYeSplashAdWrapper
import com.belvirex.ads.listener.OnLoadAdsResultCallback
import com.belvirex.ads.utils.MyAdsLogFormat
import com.belvirex.ads.utils.MyAdsLogUtil

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CompletableDeferred

internal class LingYeLoadAdapter : IAdsLoadAdapter {
    companion object {
        private const val TAG = "LingYeLoadAdapter"
        /**
         * This map lives in the companion, so every adapter instance shares it. Splash onLoad sets
         * an entry to true, and the first onClose removes it, so a close that comes before any
         * successful load, or a second close, is not passed to the listener.
         */
        private val splashLoadedSuccessMap = ConcurrentHashMap<String, Boolean>()
        /**
         * Example: sourceId "a" and posId "b" give the key "a_b". Beans with the same pair share
         * one entry.
         */
        private fun splashKey(bean: MYAdsLoadedBean) = "${bean.sourceId}_${bean.posId}"
    }

    /**
     * Set through setActivity and held until it is replaced with another activity or with null.
     */
    private var mActivity: Activity? = null

    /**
     * Only a splash wrapper yields a price. An absent bean, or one whose splashAd is missing or is
     * a different wrapper type, returns 0.0.
     */
    override fun getBiddingPrice(sourceId: String?): Double {
        val myAdsMap = MYAdsManager.instance.myAdsMap

        // 返回竞价价格
        val round =
            if (myAdsMap.containsKey(sourceId)) {
                val loadedBean = myAdsMap[sourceId] ?: return 0.0
                val lingYeSplashAdWrapper = loadedBean.splashAd as? LingYeSplashAdWrapper ?: return 0.0
                MyAdsLogUtil.d(TAG, "[关键节点] LingYe获取竞价价格成功 - sourceId: $sourceId, posId: ${loadedBean.posId}")
                // The bean is marked loaded and given the wrapper price whenever a splash wrapper
                // exists, even though splash onLoad copies the price only for bidding beans.
                loadedBean.loadAdsSuccess = true
                loadedBean.price = lingYeSplashAdWrapper.price
                loadedBean.price
            } else {
                0.0
            }
        return round
    }

    /**
     * The deferred from every branch here is only completed with the bean and never completed
     * exceptionally, so callers read the outcome from the bean's fields.
     */
    override fun onLoadAds(application: Application, bean: MYAdsLoadedBean, mListener: OnLoadAdsResultCallback?): CompletableDeferred<MYAdsLoadedBean> {
        // 1: 信息流, 4: 插屏, 其他: 开屏
        return when (bean.adType) {
            1 -> onLoadFeedAds(application, bean, mListener)
            4 -> onLoadInterstitialAds(application, bean, mListener)
            else -> onLoadSplashAds(application, bean, mListener)
        }
    }

    override fun onLoadFeedAds(application: Application, bean: MYAdsLoadedBean, mListener: OnLoadAdsResultCallback?): CompletableDeferred<MYAdsLoadedBean> {
        // The callbacks of this load report to the listener passed to it, so events from an
        // earlier load go to that load's listener.
        val deffered = CompletableDeferred<MYAdsLoadedBean>()


        // An empty sourceId is rejected here, unlike the splash and interstitial paths. An early
        // exit skips registration and the SDK call, and it leaves loadAdsSuccess unchanged.
        if (bean.posId.isNullOrEmpty() || bean.sourceId == null || bean.sourceId!!.isEmpty()) {
            deffered.complete(bean)
            return deffered
        }

        bean.startLoadTime = System.currentTimeMillis()
        // The bean is registered before the SDK call, so it can be found by sourceId while loading
        // and after a failure. A later load with the same sourceId replaces it.
        MYAdsManager.instance.getMyAdsMap(bean.adType)[bean.sourceId!!] = bean

        val lingYeFeedAd = CJNativeExpress()

        // If the size entry is missing or reading it throws, the SDK receives 0 for both width and
        // height.
        val adSize: AdSize? = try {
            MyAdsLogUtil.d(TAG, "[关键节点] 获取广告尺寸 ${MYAdsManager.instance.adSizeMap}")
            MYAdsManager.instance.adSizeMap[bean.adType]
        } catch (e: Exception) {
            MyAdsLogUtil.e(TAG, "[关键节点] LingYe信息流获取广告尺寸异常 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, error: ${e.message}")
            null
        }
        lingYeFeedAd.loadAd(
            mActivity, adSize?.width ?: 0, adSize?.height ?: 0, bean.posId!!,
            object : CJNativeExpressListener {
                override fun loadSuccess(view: View?) {
                    //信息流的view
                    val lingYeFeedAdWrapper = LingYeFeedAdWrapper(lingYeFeedAd)
                    lingYeFeedAdWrapper.setAdView(view)
                    bean.feedAd = lingYeFeedAdWrapper
                    bean.loadAdsSuccess = true
                    // A non-bidding bean keeps whatever price it already had.
                    if (bean.isBidding) {
                        bean.price = bean.feedAd?.price ?: 0.0
                    }
                    bean.endLoadTime = System.currentTimeMillis()
                    // Example: a start at 1000 ms and success at 1350 ms give a loadAdsCostTime of
                    // 350.
                    bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime
                    deffered.complete(bean)
                }

                // Only the message is kept and the code is dropped. On failure, endLoadTime and
                // loadAdsCostTime are not set.
                override fun onError(code: String?, message: String?) {
                    bean.loadAdsSuccess = false
                    bean.loadErrorMsg = message
                    deffered.complete(bean)
                }

                // Exposure, click and close arrive after the deferred has completed, so they reach
                // the caller only through mListener. The bean's flags are still updated when the
                // listener is null.
                override fun onShow(view: View?) {
                    bean.expouse = true
                    mListener?.onAdExposed(bean)
                }

                override fun onClick(view: View?) {
                    bean.click = true
                    mListener?.onAdClick(bean)
                }

                override fun onClose(view: View?) {
                    // Every dismissal in this adapter passes 2 as the second argument.
                    mListener?.onAdDismissed(bean, 2)
                }
            }
        )
        return deffered
    }

    override fun onLoadSplashAds(application: Application, bean: MYAdsLoadedBean, mListener: OnLoadAdsResultCallback?): CompletableDeferred<MYAdsLoadedBean> {
        val deffered = CompletableDeferred<MYAdsLoadedBean>()

        // Splash cost is measured from this moment rather than from bean.startLoadTime, which this
        // path never sets.
        val startLoadTimestamp = System.currentTimeMillis()

        // Splash is the only path that requires an activity before loading. An empty sourceId is
        // still accepted here.
        if (bean.posId.isNullOrEmpty() || mActivity == null || bean.sourceId == null) {
            deffered.complete(bean)
            return deffered
        }


        val splashStartLoadTimestamp = System.currentTimeMillis()

        val lingYeSplashAd = CJSplash()
        lingYeSplashAd.loadAd(
            mActivity,
            bean.posId,
            0,
            0,
            object : CJSplashListener {
                override fun onLoad() {
                    bean.loadAdsSuccess = true

                    // The success is recorded before the deferred completes, so a later onClose
                    // for this posId and sourceId pair can find it.
                    splashLoadedSuccessMap[splashKey(bean)] = true

                    val splashLoadedTimestamp = System.currentTimeMillis()

                    // Example: a call at 5000 ms and onLoad at 5600 ms give a cost of 600.
                    val costTime = splashLoadedTimestamp - startLoadTimestamp

                    val lingYeSplashAdWrapper = LingYeSplashAdWrapper(lingYeSplashAd)
                    bean.splashAd = lingYeSplashAdWrapper
                    if (bean.isBidding) {
                        bean.price = lingYeSplashAdWrapper.price
                    }

                    bean.endLoadTime = splashLoadedTimestamp
                    bean.loadAdsCostTime = costTime
                    deffered.complete(bean)
                }

                override fun onError(code: String?, message: String?) {
                    bean.loadAdsSuccess = false
                    bean.loadErrorMsg = message
                    deffered.complete(bean)
                }

                override fun onClick() {
                    bean.click = true
                    mListener?.onAdClick(bean)
                }

                override fun onShow() {
                    bean.expouse = true
                    mListener?.onAdExposed(bean)
                }

                override fun onClose() {
                    // 只有加载成功过的开屏才回调关闭
                    val key = splashKey(bean)
                    if (splashLoadedSuccessMap[key] == true) {
                        splashLoadedSuccessMap.remove(key)
                        mListener?.onAdDismissed(bean, 2)
                    }
                }
            },
        )
        // Registration happens after loadAd here, while the other paths register first. In both
        // cases the map holds the same bean object that the callbacks change.
        MYAdsManager.instance.getMyAdsMap(bean.adType)[bean.sourceId!!] = bean
        return deffered

    }

    override fun onLoadInterstitialAds(application: Application, bean: MYAdsLoadedBean, mListener: OnLoadAdsResultCallback?): CompletableDeferred<MYAdsLoadedBean> {
        val deffered = CompletableDeferred<MYAdsLoadedBean>()

        // An empty sourceId passes this check and is used as a map key.
        if (bean.posId.isNullOrEmpty() || bean.sourceId == null) {
            deffered.complete(bean)
            return deffered
        }

        bean.startLoadTime = System.currentTimeMillis()
        MYAdsManager.instance.getMyAdsMap(bean.adType)[bean.sourceId!!] = bean

        val lingYeInterstitialAd = CJInterstitial()

        lingYeInterstitialAd.loadAd(mActivity, bean.posId!!,
            object : CJInterstitialListener {
                override fun onLoad() {
                    val lingYeInterstitialAdWrapper = LingYeInterstitialAdWrapper(lingYeInterstitialAd)
                    bean.interstitialAd = lingYeInterstitialAdWrapper
                    bean.loadAdsSuccess = true
                    bean.endLoadTime = System.currentTimeMillis()
                    bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime
                    // Every bean field is filled before complete, so anything awaiting the
                    // deferred sees a fully populated bean.
                    if (bean.isBidding) {
                        bean.price = lingYeInterstitialAdWrapper.price
                    }
                    MyAdsLogUtil.d(TAG, "[关键节点] LingYe插屏广告加载成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, adType: ${MyAdsLogFormat.adType(bean.adType)}")
                    deffered.complete(bean)
                }

                override fun onError(code: String?, message: String?) {
                    MyAdsLogUtil.e(TAG, "[关键节点] LingYe插屏广告加载失败 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, msg: $message")
                    bean.loadAdsSuccess = false
                    bean.loadErrorMsg = message
                    deffered.complete(bean)
                }

                override fun onClick() {
                    MyAdsLogUtil.d(TAG, "[关键节点] LingYe插屏广告点击 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                    bean.click = true
                    mListener?.onAdClick(bean)
                }

                override fun onShow() {
                    MyAdsLogUtil.d(TAG, "[关键节点] LingYe插屏广告曝光 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                    bean.expouse = true
                    mListener?.onAdExposed(bean)
                }

                override fun onClose() {
                    MyAdsLogUtil.d(TAG, "[关键节点] LingYe插屏广告关闭 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                    mListener?.onAdDismissed(bean, 2)
                }

            },
        )

        return deffered
    }

    override fun reportBiddingResult(loadWinnerBean: MYAdsLoadedBean, response: MYAdsLoadedBean?, loss: MYAdsLoadedBean?) {
    }

    /**
     * When adPlaceId is absent from myAdsMap, the method logs and returns without showing anything
     * or calling the listener.
     */
    override fun showAds(adPlaceId: String?, viewGroup: ViewGroup?, activity: Activity?) {
        MyAdsLogUtil.d(TAG, "[关键节点] LingYe广告展示开始 - adPlaceId: $adPlaceId, viewGroup: ${viewGroup != null}, activity: ${activity != null}")
        val myAdsMap = MYAdsManager.instance.myAdsMap
        if (!myAdsMap.containsKey(adPlaceId)) {
            MyAdsLogUtil.e(TAG, "[关键节点] LingYe广告展示失败 - 广告Map中不存在该adPlaceId: $adPlaceId")
            return
        }

        myAdsMap[adPlaceId]?.let { bean ->
            MyAdsLogUtil.d(TAG, "[关键节点] LingYe广告Bean获取成功 - sourceId: ${bean.sourceId}, adType: ${MyAdsLogFormat.adType(bean.adType)}, posId: ${bean.posId}")
            // biddingResult is reset before any readiness check, so it is set to 0 even when the
            // show attempt then fails.
            bean.biddingResult = 0
            when (bean.adType) {
                1 -> {
                    MyAdsLogUtil.d(TAG, "[关键节点] LingYe信息流广告展示 - viewGroup: ${viewGroup != null}, isReady: ${bean.feedAd?.isReady}")
                    // A feed ad needs both a container and a ready wrapper. Otherwise only an
                    // error is logged.
                    if (viewGroup != null && bean.feedAd?.isReady == true) {
                        MyAdsLogUtil.d(TAG, "[关键节点] LingYe信息流广告展示成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                        // The block uses let without ?., so it also runs when getAdView returns
                        // null and renderAd receives that value.
                        bean.feedAd?.getAdView(activity).let { adView ->
                            bean.feedAd?.renderAd(viewGroup, adView)
                        }
                        // Exposure is reported right after rendering, on each successful show
                        // call.
                        bean.feedAd?.reportExposure()
                    } else {
                        MyAdsLogUtil.e(TAG, "[关键节点] LingYe信息流广告展示失败 - viewGroup为null或广告未就绪")
                    }
                }
                4 -> {
                    MyAdsLogUtil.d(TAG, "[关键节点] LingYe插屏广告展示 - activity: ${activity != null}, isReady: ${bean.interstitialAd?.isReady}")
                    // An interstitial ad needs the activity passed in here rather than the stored
                    // one.
                    if (activity != null && bean.interstitialAd?.isReady == true) {
                        MyAdsLogUtil.d(TAG, "[关键节点] LingYe插屏广告展示成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                        bean.interstitialAd?.show(activity)
                    } else {
                        MyAdsLogUtil.e(TAG, "[关键节点] LingYe插屏广告展示失败 - activity为null或广告未就绪")
                    }
                }
                else -> {
                    // The check uses the viewGroup argument, but the activity passed to the splash
                    // show is the stored mActivity, not the activity parameter.
                    MyAdsLogUtil.d(TAG, "[关键节点] LingYe开屏广告展示 - viewGroup: ${viewGroup != null}, isReady: ${bean.splashAd?.isReady}")
                    if (viewGroup != null && bean.splashAd?.isReady == true) {
                        MyAdsLogUtil.d(TAG, "[关键节点] LingYe开屏广告展示成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                        ((bean.splashAd) as? LingYeSplashAdWrapper)?.show(mActivity, viewGroup)
                    } else {
                        MyAdsLogUtil.e(TAG, "[关键节点] LingYe开屏广告展示失败 - viewGroup为null或广告未就绪")
                    }
                }
            }
        }
    }

    /**
     * Loads read mActivity when they start, and the splash show reads it when showing, so a change
     * affects only later calls.
     */
    override fun setActivity(activity: Activity?) {
        mActivity = activity
    }

    override fun getPlatformType(): String {
        return "SHANGHAILINGYE"
    }

}
