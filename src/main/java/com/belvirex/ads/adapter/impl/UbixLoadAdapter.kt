/*
 * Loads UBiX splash, feed and interstitial ads for a MYAdsLoadedBean and reports the outcome
 * through a CompletableDeferred. Each deferred is completed from the SDK load listener, or at once
 * when posId is empty. Each loader puts the bean in MYAdsManager's map for its adType and wraps
 * the SDK object in the bean's splashAd, feedAd or interstitialAd field. It also writes timing,
 * price, success and error fields onto that same bean. showAds and getBiddingPrice later find the
 * bean by id in myAdsMap, and reportBiddingResult sends a win or loss notice to the wrapped SDK
 * object, so these act only after a load has set the wrapper. Exposure, click, skip and close
 * events set flags on the bean and are forwarded to the optional OnLoadAdsResultCallback.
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
import com.belvirex.ads.bean.impl.UbixFeedAdWrapper
import com.belvirex.ads.bean.impl.UbixInterstitialAdWrapper
import com.belvirex.ads.bean.impl.UbixSplashAdWrapper
import com.belvirex.ads.listener.OnLoadAdsResultCallback
import com.belvirex.ads.utils.MyAdsLogFormat
import com.belvirex.ads.utils.MyAdsLogUtil
import com.ubix.ssp.open.AdError
import com.ubix.ssp.open.AdSize
import com.ubix.ssp.open.UBiXAdLossInfo
import com.ubix.ssp.open.interstitial.UBiXInterstitialAdListener
import com.ubix.ssp.open.manager.UBiXAdManager
import com.ubix.ssp.open.nativee.express.NativeExpressAd
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressAdListener
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressInteractionListener
import com.ubix.ssp.open.splash.UBiXSplashAdListener
import kotlinx.coroutines.CompletableDeferred

/**
 * Keeps no state of its own; the load, show and bidding calls share data only through the bean and
 * MYAdsManager's maps.
 */
class UbixLoadAdapter : IAdsLoadAdapter {

    private companion object {
        private const val TAG = "UbixLoadAdapter"
    }

    /**
     * Maps the bean's sdkType to the name sent as winPlatform in a loss notice, e.g. "KuaiShou"
     * gives "kuaishou", while a null bean or an unlisted sdkType gives "other".
     */
    fun getPlateFormType(bean: MYAdsLoadedBean?): String {
        var platForm = "other"
        try {
            // A null bean makes the safe call yield null, which falls to the else branch; the
            // catch leaves the initial "other" in place.
            platForm = when (bean?.sdkType) {
                "Ubix" -> "UBiX"
                "BaiDuLianMeng" -> "baiqingteng"
                "GuangDianTong" -> "youlianghui"
                "KuaiShou" -> "kuaishou"
                else -> "other"
            }
        } catch (_: java.lang.Exception) {
        }
        return platForm
    }

    /**
     * Returns the chosen loader's deferred directly, so the caller awaits exactly one result per
     * bean whichever branch runs.
     */
    override fun onLoadAds(application: Application, bean: MYAdsLoadedBean, callback: OnLoadAdsResultCallback?): CompletableDeferred<MYAdsLoadedBean> {
        // 1 信息流，4 插屏，其余按开屏加载
        return when (bean.adType) {
            1 -> onLoadFeedAds(application, bean, callback)
            4 -> onLoadInterstitialAds(application, bean, callback)
            else -> onLoadSplashAds(application, bean, callback)
        }
    }

    /**
     * The deferred completes from onAdLoadFailed or onAdLoadSucceed; exposure, skip, click and
     * close events only touch the bean and the callback.
     */
    override fun onLoadSplashAds(application: Application, bean: MYAdsLoadedBean, callback: OnLoadAdsResultCallback?): CompletableDeferred<MYAdsLoadedBean> {
        val deferred = CompletableDeferred<MYAdsLoadedBean>()
        // Taken before the posId check, but written to startLoadTime only after loadAd returns.
        val startTime = System.currentTimeMillis()
        // With no posId nothing is requested and the bean comes back unchanged, so loadAdsSuccess
        // keeps whatever value it already had.
        if (TextUtils.isEmpty(bean.posId)) {
            deferred.complete(bean)
            return deferred
        }

        // ========== 核心日志：开始加载开屏广告 ==========
        MyAdsLogUtil.d(TAG, "[关键节点] UBIX开屏广告开始加载 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, adType: ${MyAdsLogFormat.adType(bean.adType)}")

        val splashManager = UBiXAdManager.createSpreadAd()
        splashManager.loadSplashAd(application, bean.posId, object : UBiXSplashAdListener {
            override fun onAdLoadFailed(error: AdError?) {
                val errorMsg = error?.errorMessage ?: "Unknown error"
                // ========== 核心日志：加载失败 ==========
                MyAdsLogUtil.e(TAG, "[关键节点] UBIX开屏广告加载失败 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, msg: $errorMsg")
                // The failure is stored on the bean rather than thrown, and the deferred still
                // completes normally, so callers must check loadAdsSuccess or loadErrorMsg.
                bean.loadErrorMsg = errorMsg
                deferred.complete(bean)
            }

            override fun onAdLoadSucceed() {
                MyAdsLogUtil.d(TAG, "onAdLoadSucceed")
                // ========== 核心日志：加载成功 ==========
                MyAdsLogUtil.d(TAG, "[关键节点] UBIX开屏广告加载成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, adType: ${MyAdsLogFormat.adType(bean.adType)}")
                bean.loadAdsSuccess = true
                //竞价广告上报获取价格
                if(bean.isBidding) {
                    // The return value is unused; getBiddingPrice writes the price and
                    // loadAdsSuccess onto the bean it finds in myAdsMap under this sourceId. It
                    // changes nothing if that bean is missing or has no UbixSplashAdWrapper.
                    getBiddingPrice(bean.sourceId)
                }
                // 计算加载耗时
                val endTime = System.currentTimeMillis()
                // Measured from the startTime taken at entry, e.g. a start of 1000 and an end of
                // 1350 give 350 ms.
                val costTime = endTime - startTime
                bean.endLoadTime = endTime
                bean.loadAdsCostTime = costTime
                deferred.complete(bean)
            }

            override fun onAdResponseSucceed() {
                MyAdsLogUtil.d(TAG, "onAdResponseSucceed")
            }

            // The expouse flag is set before forwarding, so the callback already sees it as true.
            override fun onAdExposed() {
                MyAdsLogUtil.d(TAG, "onAdExposed")
                bean.expouse = true
                callback?.onAdExposed(bean)
            }

            override fun onAdExposeFailed(error: AdError?) {
                MyAdsLogUtil.d(TAG, "onAdExposeFailed")
            }

            override fun onAdSkipped() {
                MyAdsLogUtil.d(TAG, "onAdSkipped")
                callback?.onAdSkip(bean)
            }

            override fun onAdClicked() {
                MyAdsLogUtil.d(TAG, "onAdClicked")
                bean.click = true
                callback?.onAdClick(bean)
            }

            override fun onAdClosed() {
                MyAdsLogUtil.d(TAG, "onAdClosed")
                // 通知上层
                callback?.onAdDismissed(bean)
            }
        })

        // 下面设置属性加载广告
        splashManager.skipTime = 5000
        // The listener was attached by loadSplashAd and skipTime is set before loadAd starts the
        // request.
        splashManager.loadAd()
        splashManager.price
        // These run right after loadAd returns, so later calls to showAds or reportBiddingResult
        // find the wrapper and the map entry in place.
        bean.startLoadTime = startTime
        // ========== 必须把封装类传过去 ==========
        bean.splashAd = UbixSplashAdWrapper(splashManager)
        // Stored under sourceId in the map for this adType, replacing any earlier bean with the
        // same sourceId.
        MYAdsManager.getInstance().getMyAdsMap(bean.adType)[bean.sourceId] = bean
        return deferred
    }

    /**
     * Unlike the splash path, this sets startLoadTime and the map entry before the request is
     * made.
     */
    override fun onLoadFeedAds(application: Application, bean: MYAdsLoadedBean, callback: OnLoadAdsResultCallback?): CompletableDeferred<MYAdsLoadedBean> {
        val deferred = CompletableDeferred<MYAdsLoadedBean>()
        if (TextUtils.isEmpty(bean.posId)) {
            deferred.complete(bean)
            return deferred
        }
        bean.startLoadTime = System.currentTimeMillis()
        MYAdsManager.getInstance().getMyAdsMap(bean.adType)[bean.sourceId] = bean

        val nativeManager = UBiXAdManager.createNativeExpressAd()
        val expressSize = AdSize(-1, -2)

        nativeManager.loadNativeExpressAd(application, bean.posId, expressSize, object : UBiXNativeExpressAdListener {
            override fun onAdLoadFailed(error: AdError?) {
                val errorMsg = error?.errorMessage ?: "Unknown error"
                // ========== 日志：信息流广告加载失败 ==========
                MyAdsLogUtil.e(TAG, "[关键节点] UBIX信息流广告加载失败 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, msg: $errorMsg")
                bean.loadErrorMsg = errorMsg
                deferred.complete(bean)
            }

            override fun onAdLoadSucceed(nativeExpressAdList: List<NativeExpressAd?>?) {
                if (nativeExpressAdList != null) {
                    if (nativeExpressAdList.isNotEmpty()) {
                        // Only the first ad of the list is used; any further ads are ignored.
                        val ubixOriginalAd = nativeExpressAdList[0]
                        // Rendering starts at load time; its success or failure is only logged and
                        // changes neither loadAdsSuccess nor the deferred.
                        ubixOriginalAd?.renderExpressNativeAd(object : UBiXNativeExpressInteractionListener {
                            override fun onAdRenderSucceed(adView: View?) {
                                // ========== 日志：信息流广告渲染成功 ==========
                                MyAdsLogUtil.d(TAG, "[关键节点] UBIX信息流广告渲染成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                            }

                            override fun onAdRenderFailed(error: AdError?) {
                                // ========== 日志：信息流广告渲染失败 ==========
                                MyAdsLogUtil.e(TAG, "[关键节点] UBIX信息流广告渲染失败 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, msg: ${error?.errorMessage}")
                            }

                            override fun onAdExposeFailed(error: AdError?) {
                                MyAdsLogUtil.e(TAG, "[关键节点] UBIX信息流广告曝光失败 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, msg: ${error?.errorMessage}")
                            }

                            override fun onAdClosed() {
                                // ========== 日志：信息流广告关闭 ==========
                                MyAdsLogUtil.d(TAG, "[关键节点] UBIX信息流广告关闭 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                                // The close of a feed or interstitial ad passes 2 as an extra
                                // argument to onAdDismissed; the splash close does not.
                                callback?.onAdDismissed(bean, 2)
                            }

                            override fun onAdExposed() {
                                // ========== 日志：信息流广告曝光 ==========
                                MyAdsLogUtil.d(TAG, "[关键节点] UBIX信息流广告曝光 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                                bean.expouse = true
                                callback?.onAdExposed(bean)
                            }

                            override fun onAdClicked(view: View?) {
                                // ========== 日志：信息流广告点击 ==========
                                MyAdsLogUtil.d(TAG, "[关键节点] UBIX信息流广告点击 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                                bean.click = true
                                callback?.onAdClick(bean)
                            }
                        })

                        // 封装模型
                        bean.feedAd = UbixFeedAdWrapper(ubixOriginalAd)
                        bean.loadAdsSuccess = true

                        // 获取信息流广告竞价价格
                        if (bean.isBidding) {
                            // Falls back to 0.0 when feedAd or its price is null; a non-bidding
                            // bean keeps its existing price.
                            bean.price = bean.feedAd?.price ?: 0.0
                        }

                        // ========== 日志：信息流广告加载成功 ==========
                        MyAdsLogUtil.d(TAG, "[关键节点] UBIX信息流广告加载成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, price: ${bean.price}")

                        // 计算加载耗时
                        bean.endLoadTime = System.currentTimeMillis()
                        // Uses the startLoadTime set before the request, e.g. 2000 and 2480 give
                        // 480 ms.
                        bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime
                        deferred.complete(bean)
                    } else {
                        // An empty list is recorded as a failure with a fixed message, so callers
                        // see the same bean fields as after onAdLoadFailed.
                        bean.loadAdsSuccess = false
                        bean.loadErrorMsg = "empty ad list"
                        MyAdsLogUtil.e(TAG, "[关键节点] UBIX信息流广告加载失败 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, msg: empty ad list")
                        deferred.complete(bean)
                    }
                }
            }
        })

        // Called only after loadNativeExpressAd has attached the listener that completes the
        // deferred.
        nativeManager.loadAd()
        return deferred
    }

    /**
     * Follows the feed order: the start time and the map entry are set before the request.
     */
    override fun onLoadInterstitialAds(application: Application, bean: MYAdsLoadedBean, callback: OnLoadAdsResultCallback?): CompletableDeferred<MYAdsLoadedBean> {
        val deferred = CompletableDeferred<MYAdsLoadedBean>()
        if (TextUtils.isEmpty(bean.posId)) {
            deferred.complete(bean)
            return deferred
        }
        bean.startLoadTime = System.currentTimeMillis()
        MYAdsManager.getInstance().getMyAdsMap(bean.adType)[bean.sourceId] = bean
        // ========== 插屏加载开始日志 ==========
        MyAdsLogUtil.e(TAG, "[关键节点] UBIX插屏广告开始加载 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, adType: ${MyAdsLogFormat.adType(bean.adType)}")


        val interstitialManager = UBiXAdManager.createInterstitialAd()
        interstitialManager.loadInterstitialAd(application, bean.posId, object : UBiXInterstitialAdListener {
            override fun onAdLoadFailed(error: AdError?) {
                val errorMsg = error?.errorMessage ?: "Unknown error"
                // ========== 插屏加载失败日志 ==========
                MyAdsLogUtil.e(TAG, "[关键节点] UBIX插屏广告加载失败 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, msg: $errorMsg")
                bean.loadErrorMsg = errorMsg
                deferred.complete(bean)
            }

            override fun onAdLoadSucceed() {
                // 封装模型
                val ubixOriginalAd = interstitialManager
                val interstitialWrapper = UbixInterstitialAdWrapper(ubixOriginalAd)
                // 保存封装的广告对象
                bean.interstitialAd = interstitialWrapper
                bean.loadAdsSuccess = true
                bean.endLoadTime = System.currentTimeMillis()
                bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime

                //竞价广告
                if(bean.isBidding) {
                    // There is no null fallback here because the wrapper was created just above.
                    bean.price = interstitialWrapper.price
                }

                // ========== 插屏加载成功日志 ==========
                MyAdsLogUtil.d(TAG, "[关键节点] UBIX插屏广告加载成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, adType: ${MyAdsLogFormat.adType(bean.adType)}")
                deferred.complete(bean)
            }

            override fun onAdExposeFailed(error: AdError?) {
                // ========== 插屏曝光失败日志 ==========
                MyAdsLogUtil.e(TAG, "[关键节点] UBIX插屏广告曝光失败 - sourceId: ${bean.sourceId}, posId: ${bean.posId}, msg: ${error?.errorMessage}")
            }

            override fun onAdExposed() {
                // ========== 插屏曝光成功日志 ==========
                MyAdsLogUtil.d(TAG, "[关键节点] UBIX插屏广告曝光 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                bean.expouse = true
                callback?.onAdExposed(bean)
            }

            override fun onAdClicked() {
                // ========== 插屏点击日志 ==========
                MyAdsLogUtil.d(TAG, "[关键节点] UBIX插屏广告点击 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                bean.click = true
                callback?.onAdClick(bean)
            }

            override fun onAdClosed() {
                // ========== 插屏关闭日志 ==========
                MyAdsLogUtil.d(TAG, "[关键节点] UBIX插屏广告关闭 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                callback?.onAdDismissed(bean, 2)
            }
        })

        // 开始加载广告
        interstitialManager.loadAd()
        return deferred
    }

    /**
     * A biddingResult of 0 means this bean won and sends a win notice with its own price; any
     * other value sends a loss notice describing lossBean. loadBean is not read.
     */
    override fun reportBiddingResult(bean: MYAdsLoadedBean, lossBean: MYAdsLoadedBean?, loadBean: MYAdsLoadedBean?) {
        MyAdsLogUtil.d(TAG, "[关键节点] UBIX上报竞价结果 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
        // 胜利上报
        if (bean.biddingResult == 0) {
            when(bean.adType) {
                5 ->{ // 开屏
                    // The as? cast gives null for a missing wrapper or one of another type, and
                    // the notice is then skipped without any log.
                    val ubixOriginalAd = bean.splashAd as? UbixSplashAdWrapper
                    // toLong drops the fraction, e.g. a price of 12.7 is sent as 12.
                    ubixOriginalAd?.ubixAd?.winNotice(bean.price.toLong())
                }
                1 ->{ // 信息流
                    val ubixOriginalAd = bean.feedAd as? UbixFeedAdWrapper
                    ubixOriginalAd?.originalAd?.winNotice(bean.price.toLong())
                }
                4 ->{ // 插屏
                    val ubixOriginalAd = bean.interstitialAd as? UbixInterstitialAdWrapper
                    ubixOriginalAd?.originalAd?.winNotice(bean.price.toLong())
                }
                else ->{
                }
            }

        } else {
            // 失败上报
            val lossInfo = UBiXAdLossInfo()
            lossInfo.lossReason = "103"
            // Truncated the same way as the win price; with no lossBean the price is 0 and
            // getPlateFormType gives "other".
            lossInfo.winPrice = lossBean?.price?.toLong() ?: 0L
            lossInfo.winPlatform = getPlateFormType(lossBean)
            lossInfo.adMeta = arrayOf("URL")

            // Only adType 5, 1 and 4 send a notice; any other adType sends nothing.
            when(bean.adType) {
                5 ->{ // 开屏
                    val ubixOriginalAd = bean.splashAd as? UbixSplashAdWrapper
                    ubixOriginalAd?.ubixAd?.lossNotice(lossInfo)
                }
                1 ->{ // 信息流
                    val ubixOriginalAd = bean.feedAd as? UbixFeedAdWrapper
                    ubixOriginalAd?.originalAd?.lossNotice(lossInfo)
                }
                4 ->{ // 插屏
                    val ubixOriginalAd = bean.interstitialAd as? UbixInterstitialAdWrapper
                    ubixOriginalAd?.originalAd?.lossNotice(lossInfo)
                }
                else ->{
                }
            }
        }
    }

    /**
     * Finds the bean in myAdsMap by adPlaceId and sets biddingResult to 0, the value
     * reportBiddingResult treats as a win, before picking the display path by adType.
     */
    override fun showAds(adPlaceId: String?, viewGroup: ViewGroup?, activity: Activity?) {
        // ========== 展示开始总日志 ==========
        MyAdsLogUtil.d(TAG, "[关键节点] UBIX广告展示开始 - adPlaceId: $adPlaceId, viewGroup: ${viewGroup != null}, activity: ${activity != null}")
        // This check only adds a log line; the elvis return below also covers a null value stored
        // under the key.
        if (!MYAdsManager.getInstance().myAdsMap.containsKey(adPlaceId)) {
            // ========== 展示失败-不存在广告Map ==========
            MyAdsLogUtil.e(TAG, "[关键节点] UBIX广告展示失败 - 广告Map中不存在该adPlaceId: $adPlaceId")
            return
        }
        val bean = MYAdsManager.getInstance().myAdsMap[adPlaceId] ?: return
        // ========== 获取广告Bean日志 ==========
        MyAdsLogUtil.d(TAG, "[关键节点] UBIX广告Bean获取成功 - sourceId: ${bean.sourceId}, adType: ${MyAdsLogFormat.adType(bean.adType)}, posId: ${bean.posId}")

        // 拿到封装模型展示广告
        bean.biddingResult = 0
        // Type 1 (feed) needs a viewGroup, type 4 (interstitial) needs an activity, and any other
        // type shows as splash in the viewGroup. A wrapper that is missing or not ready only logs
        // an error.
        when(bean.adType) {
            1 ->{
                // ========== 信息流展示日志 ==========
                MyAdsLogUtil.d(TAG, "[关键节点] UBIX信息流广告展示 - viewGroup: ${viewGroup != null}, isReady: ${bean.feedAd?.isReady}")
                if (viewGroup != null && bean.feedAd?.isReady == true) {
                    MyAdsLogUtil.d(TAG, "[关键节点] UBIX信息流广告展示成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                    // The view is built with the activity, attached to viewGroup through the
                    // wrapper, and exposure is reported right after rendering.
                    val adView = bean.feedAd?.getAdView(activity)
                    bean.feedAd?.renderAd(viewGroup,adView)
                    bean.feedAd?.reportExposure()
                }else{
                    // ========== 展示失败-参数错误 ==========
                    MyAdsLogUtil.e(TAG, "[关键节点] UBIX信息流广告展示失败 - viewGroup为null或广告未就绪")
                }
            }
            4 ->{
                // ========== 插屏展示日志 ==========
                MyAdsLogUtil.d(TAG, "[关键节点] UBIX插屏广告展示 - activity: ${activity != null}, isReady: ${bean.interstitialAd?.isReady}")
                if (activity != null && bean.interstitialAd?.isReady == true) {
                    // ========== 插屏展示成功日志 ==========
                    MyAdsLogUtil.d(TAG, "[关键节点] UBIX插屏广告展示成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                    // The activity check above covers this call, so the smart-cast activity is
                    // non-null here.
                    bean.interstitialAd?.show(activity)
                } else {
                    // ========== 展示失败-参数错误 ==========
                    MyAdsLogUtil.e(TAG, "[关键节点] UBIX插屏广告展示失败 - activity为null或广告未就绪")
                }
            }
            else ->{
                // ========== 开屏展示日志 ==========
                MyAdsLogUtil.d(TAG, "[关键节点] UBIX开屏广告展示 - viewGroup: ${viewGroup != null}, isReady: ${bean.splashAd?.isReady}")
                if (viewGroup != null && bean.splashAd?.isReady == true) {
                    // ========== 开屏展示成功日志 ==========
                    MyAdsLogUtil.d(TAG, "[关键节点] UBIX开屏广告展示成功 - sourceId: ${bean.sourceId}, posId: ${bean.posId}")
                    // Shows the splash in the given container; skip and close then arrive through
                    // the listener set at load time.
                    bean.splashAd?.show(viewGroup)
                }else{
                    // ========== 展示失败-参数错误 ==========
                    MyAdsLogUtil.e(TAG, "[关键节点] UBIX开屏广告展示失败 - viewGroup为null或广告未就绪")
                }
            }
        }
    }
    /**
     * Only a bean with a UbixSplashAdWrapper yields a price; an unknown sourceId or any other bean
     * returns 0.0 and is left unchanged.
     */
    override fun getBiddingPrice(sourceId: String?): Double {
        if (!MYAdsManager.getInstance().myAdsMap.containsKey(sourceId)) return 0.0
        val bean = MYAdsManager.getInstance().myAdsMap[sourceId] ?: return 0.0
        // 从封装模型拿价格
        val priceValue = (bean.splashAd as? UbixSplashAdWrapper)?.price ?: return 0.0
        // ========== 关键节点：成功 ==========
        MyAdsLogUtil.d(TAG, "[关键节点] UBIX获取竞价价格成功 - sourceId: $sourceId, posId: ${bean.posId}")
        // A found price also marks the bean as loaded, and this stored price is what
        // reportBiddingResult later truncates for the win notice.
        bean.loadAdsSuccess = true
        bean.price = priceValue
        return bean.price
    }

    // 空实现
    override fun setActivity(activity: Activity?) {}
    /**
     * Returns the same "Ubix" string that getPlateFormType matches to give "UBiX".
     */
    override fun getPlatformType(): String = "Ubix"
}
