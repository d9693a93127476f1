/*
 * Loads and shows Baidu union feed, interstitial and splash ads, and reports bidding wins and
 * losses back to the SDK. Each loader stamps a start time on the bean and registers it in the
 * manager's map under its sourceId. It then starts an SDK request and returns a
 * CompletableDeferred that the listener completes with that same bean, on success and on failure
 * alike. showAds and getBiddingPrice later find the bean by sourceId in the manager's myAdsMap.
 * reportBiddingResult reads the bean's biddingResult and sends the win or loss data through the
 * SDK object kept in the bean's wrapper.
 */
package com.belvirex.ads.adapter.impl

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.BiddingListener
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.belvirex.ads.MYAdsManager
import com.belvirex.ads.adapter.IAdsLoadAdapter
import com.belvirex.ads.bean.MYAdsLoadedBean
import com.belvirex.ads.bean.impl.BaiduFeedAdWrapper
import com.belvirex.ads.bean.impl.BaiduSplashAdWrapper
import com.belvirex.ads.listener.OnLoadAdsResultCallback
import com.belvirex.ads.utils.MyAdsLogUtil
import kotlinx.coroutines.CompletableDeferred
import java.util.LinkedHashMap

/**
 * 百度联盟广告加载适配器
 */
class BaiduLoadAdapter:IAdsLoadAdapter {
    /**
     * The same string that getAdn maps to adn 9, so a bean whose sdkType is this value is reported
     * to other bidders as this platform.
     */
    override fun getPlatformType(): String {
        return "BaiDuLianMeng"
    }

    /**
     * Left empty because loading needs only the Application; the interstitial gets its Activity
     * later through showAds.
     */
    override fun setActivity(activity: Activity?) {
        // 不需要
    }

    // 加载广告数据
    override fun onLoadAds(
        application: Application,
        bean: MYAdsLoadedBean,
        onLoadAdsResultCallback: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        // 1 loads a feed ad and 4 an interstitial; every other code, 5 included, loads a splash.
        // reportBiddingResult handles only 1, 4 and 5, so a splash loaded under any other code
        // gets no bidding report.
        return when(bean.adType) {
            1 -> onLoadFeedAds(application, bean, onLoadAdsResultCallback)
            4 -> onLoadInterstitialAds(application, bean, onLoadAdsResultCallback)
            else -> onLoadSplashAds(application, bean, onLoadAdsResultCallback)
        }
    }

    // 1.信息流广告
    override fun onLoadFeedAds(
        application: Application,
        bean: MYAdsLoadedBean,
        onLoadAdsResultCallback: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        // Returned at once; the SDK listener below completes it later with the same bean instance.
        val result = CompletableDeferred<MYAdsLoadedBean>()

        // 检查 posId
        if (TextUtils.isEmpty(bean.posId)) {
            // With an empty posId the bean comes back unchanged: no SDK call is made, no map entry
            // is added and loadAdsSuccess is not set.
            result.complete(bean)
            return result
        }

        // 记录开始加载时间和缓存
        bean.startLoadTime = System.currentTimeMillis()
        // Registered before the request starts, so other methods can find the bean by sourceId
        // while the load is still running.
        MYAdsManager.getInstance().getMyAdsMap(bean.adType)[bean.sourceId] = bean

        // 信息流广告加载
        val builder = RequestParameters.Builder()
        val expressAdManager = BaiduNativeManager(application, bean.posId)
        expressAdManager.loadExpressAd(builder.build(), object : BaiduNativeManager.ExpressAdListener {
            override fun onNativeLoad(expressResponseList: List<ExpressResponse>?) {
                if (expressResponseList == null) return
                try {
                    // Only the first response is used. An empty list throws here, and the outer
                    // catch records the message and completes the result.
                    val response = expressResponseList.get(0)
                    response?.let {
                        try {
                            // If attaching the listener fails, the error is swallowed and the ad
                            // is still stored as loaded, but it will not report clicks or
                            // exposures.
                            it.setInteractionListener(object :
                                ExpressResponse.ExpressInteractionListener {
                                override fun onAdClick() {
                                    // The click and exposure flags are read by reportBiddingResult
                                    // as is_c and is_s when this bean is the winner.
                                    bean.isClick = true
                                    // 点击广告
                                    onLoadAdsResultCallback?.onAdClick(bean)
                                }

                                override fun onAdExposed() {
                                    bean.isExpouse = true
                                    // 展示广告
                                    onLoadAdsResultCallback?.onAdExposed(bean)
                                }

                                override fun onAdRenderSuccess(p0: View?, p1: Float, p2: Float) {
                                }

                                override fun onAdUnionClick() {
                                }

                                override fun onAdRenderFail(p0: View?, p1: String?, p2: Int) {
                                }
                            })
                        } catch (e: Exception) {
                        }

                        // 保存广告包装对象和竞价价格
                        val adWrapper = BaiduFeedAdWrapper(it)
                        bean.feedAd = adWrapper
                        bean.loadAdsSuccess = true

                        // Only bidding beans take this as their price, and only if the text is
                        // non-empty; for example "12.5" gives a price of 12.5.
                        val ecpm = it.getECPMLevel()
                        if (ecpm.isNotEmpty() && bean.isBidding) {
                            bean.price = it.getECPMLevel().toDouble()
                        }

                        // 计算广告返回耗时
                        bean.endLoadTime = System.currentTimeMillis()
                        // For example, a start of 1000 and an end of 1350 give 350 ms.
                        bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime

                        // 返回成功结果
                        result.complete(bean)
                    } ?: run {
                        result.complete(bean)
                    }
                } catch (e: Exception) {
                    // 返回异常结果
                    bean.loadErrorMsg = e.message
                    // Catches the list access and the price parsing above; callers still receive
                    // the bean, never an exception.
                    result.complete(bean)
                }
            }

            override fun onNativeFail(reason: Int, errorMsg: String?, expressResponse: ExpressResponse?) { // 返回失败结果
                // loadAdsSuccess stays unset, so getBiddingFailedReason sees an unloaded bean; a
                // null or non-empty message maps to "900" and an empty one to "100".
                bean.loadErrorMsg = errorMsg
                result.complete(bean)
            }

            override fun onNoAd(reason: Int, errorMsg: String?, expressResponse: ExpressResponse?) { // 返回无广告结果
                bean.loadErrorMsg = errorMsg
                result.complete(bean)
            }

            override fun onVideoDownloadSuccess() {

            }

            // A closed landing page is reported as a dismissal with code 2, the same code the
            // other two loaders pass on close.
            override fun onLpClosed() {
                // 关闭广告
                onLoadAdsResultCallback?.onAdDismissed(bean, 2)
            }

            override fun onVideoDownloadFailed() {
            }
        })

        return result
    }

    // 2.插屏广告
    override fun onLoadInterstitialAds(
        application: Application,
        bean: MYAdsLoadedBean,
        onLoadAdsResultCallback: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        // Follows the same contract as the feed loader: the deferred is completed with the bean on
        // success, failure or no fill.
        val result = CompletableDeferred<MYAdsLoadedBean>()
        // 检查 posId
        if (TextUtils.isEmpty(bean.posId)) {
            result.complete(bean)
            return result
        }

        // 记录开始加载时间和缓存
        bean.startLoadTime = System.currentTimeMillis()
        MYAdsManager.getInstance().getMyAdsMap(bean.adType)[bean.sourceId] = bean

        // 插屏广告加载
        val ad = ExpressInterstitialAd(application, bean.posId)

        // The listener is attached before load() is called further down, so no load callback can
        // fire before it is in place.
        ad.setLoadListener(object : ExpressInterstitialListener {
            override fun onAdCacheFailed() {}

            override fun onAdCacheSuccess() {}

            // For the interstitial, a normal close is reported as dismissal code 2.
            override fun onAdClose() {
                // 关闭广告
                onLoadAdsResultCallback?.onAdDismissed(bean, 2)
            }

            override fun onLpClosed() {}

            override fun onAdFailed(reason: Int, errorMsg: String?) { // 返回失败结果
                bean.loadErrorMsg = errorMsg
                result.complete(bean)
            }

            override fun onNoAd(reason: Int, errorMsg: String?) { // 返回无广告结果
                bean.loadErrorMsg = errorMsg
                result.complete(bean)
            }

            override fun onADLoaded() {
                // 保存广告包装对象和竞价价格
                val adWrapper = com.belvirex.ads.bean.impl.BaiduInterstitialAdWrapper(ad)
                bean.interstitialAd = adWrapper
                bean.loadAdsSuccess =  true

                // 计算广告返回耗时
                bean.endLoadTime = System.currentTimeMillis()
                bean.loadAdsCostTime = bean.endLoadTime - bean.startLoadTime

                // Non-bidding beans keep whatever price they already had.
                if (bean.isBidding) {
                    bean.price = adWrapper.price
                }

                // 返回成功结果
                result.complete(bean)
            }

            override fun onADExposureFailed() {
            }

            override fun onADExposed() {
                bean.isExpouse = true
                // 展示广告
                onLoadAdsResultCallback?.onAdExposed(bean)
            }

            override fun onAdClick() {
                bean.isClick = true
                // 点击广告
                onLoadAdsResultCallback?.onAdClick(bean)
            }
        })

        ad.load()

        return result
    }

    // 3. 获取开屏广告
    override fun onLoadSplashAds(
        application: Application,
        bean: MYAdsLoadedBean,
        onLoadAdsResultCallback: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        val result = CompletableDeferred<MYAdsLoadedBean>()

        // 检查 posId
        if (TextUtils.isEmpty(bean.posId)) {
            result.complete(bean)
            return result
        }

        // 记录开始加载时间和缓存
        val startLoadTime = System.currentTimeMillis()
        val listener = object : SplashInteractionListener {
            override fun onADLoaded() { // 获取竞价信息
                // This call is what marks the bean as loaded and sets its bidding price. It looks
                // the bean up in myAdsMap and needs the wrapper stored before load(); if the
                // lookup fails, it returns 0.0 and loadAdsSuccess stays unset.
                getBiddingPrice(bean.sourceId)

                // 返回成功结果
                bean.endLoadTime = System.currentTimeMillis()
                bean.loadAdsCostTime = bean.endLoadTime - startLoadTime
                result.complete(bean)
            }

            override fun onAdPresent() {
            }

            override fun onAdClick() {
                bean.isClick = true
                // 点击广告
                onLoadAdsResultCallback?.onAdClick(bean)
            }

            override fun onAdDismissed() {
                // 关闭广告
                onLoadAdsResultCallback?.onAdDismissed(bean, 2)
            }

            override fun onAdFailed(reason: String) { // 返回失败结果
                // The SDK passes a reason string, which is stored as the error message, and the
                // deferred is completed just like a success.
                bean.loadErrorMsg = reason
                result.complete(bean)
            }

            override fun onLpClosed() {
            }

            override fun onAdExposed() {
                bean.isExpouse = true
                // 展示广告
                onLoadAdsResultCallback?.onAdExposed(bean)
            }

            override fun onAdSkip() {
                // A skip goes to its own callback and is not reported as a dismissal.
                onLoadAdsResultCallback?.onAdSkip(bean)
            }

            override fun onAdCacheFailed() {

            }

            override fun onAdCacheSuccess() {

            }

        }

        // 构建开屏广告的请求参数
        val requestParameters = RequestParameters.Builder()
            .setWidth(bean.width)
            .setHeight(bean.height)
            .addExtra("timeout", bean.timeOut.toString())
            .addExtra("fetchAd", "true")
            .addExtra("displayDownloadInfo", "true")
            .addExtra("use_dialog_frame", "false")
            .addCustExt("page_title", "标题")
            .addCustExt("AAAAAAA", "aaaaaaaaaaaa" + System.currentTimeMillis()) // 自定义自己的广告监测串参数
            .build() // 必须调用

        // 构建开屏广告类
        val splashAd = SplashAd(application, bean.posId, requestParameters, listener)

        // Stored before load() so that getBiddingPrice, called from onADLoaded, can read the ECPM
        // level from the wrapped SDK ad.
        bean.splashAd = BaiduSplashAdWrapper(splashAd)
        bean.startLoadTime = startLoadTime

        // 百度联盟竞价广告
        MYAdsManager.getInstance().getMyAdsMap(bean.adType)[bean.sourceId] =
            bean

        // All results arrive through the listener above; nothing is completed on this line.
        splashAd.load()

        return result
    }

    // 展示广告
    override fun showAds(sourceId: String?, container: ViewGroup?, context: Activity?) {
        // An unknown sourceId returns silently, with no log and no display.
        val myAdsMap = MYAdsManager.getInstance().myAdsMap
        if (!myAdsMap.containsKey(sourceId)) {
            return
        }
        val myAdsLoadedBean = myAdsMap[sourceId]

        myAdsLoadedBean?.let { adsBean ->
            // 重置竞价结果（0=胜利，1=失败）
            adsBean.biddingResult = 0

            // The same type codes as onLoadAds: 1 is feed, 4 is interstitial and everything else
            // is splash.
            when (adsBean.adType) {
                1 -> {
                    container?.let {
                        adsBean.feedAd?.let { feedAd ->
                            if (feedAd.isReady()) {
                                val adView = feedAd.getAdView(context)
                                // The ad is rendered into the container and exposure is reported
                                // only when the wrapper says it is ready; otherwise nothing is
                                // drawn and nothing is logged.
                                feedAd.renderAd(it, adView)
                                feedAd.reportExposure()
                            }
                        }
                    }
                }
                4 -> {
                    // 插屏广告必须传入 Activity 上下文
                    context?.let { activity ->
                        adsBean.interstitialAd?.let { interstitialAd ->
                            if (interstitialAd.isReady()) {
                                interstitialAd.show(activity)
                                // Returning here skips the error log below, so the log runs only
                                // when the activity is null, the ad is missing or it is not ready.
                                return
                            }
                        }
                    }
                    MyAdsLogUtil.e(TAG, "[关键节点] 百度插屏广告展示失败 - activity为null或广告未就绪")
                }
                else -> {
                    // 开屏广告需要容器展示
                    container?.let {
                        adsBean.splashAd?.let { splashAd ->
                            if (splashAd.isReady()) {
                                // A missing container, a missing splash wrapper or an ad that is
                                // not ready each do nothing.
                                splashAd.show(it)
                            }
                        }
                    }
                }
            }
        }
    }

    // 获取百度联盟广告竞价价格
    override fun getBiddingPrice(sourceId: String?):Double {
        // Only splash beans get a price from here; feed and interstitial beans, or an unknown
        // sourceId, return 0.0 and leave the bean untouched.
        val myAdsMap = MYAdsManager.getInstance().myAdsMap
        if (!myAdsMap.containsKey(sourceId)) {
            return 0.0
        }
        val myAdsLoadedBean = myAdsMap[sourceId]
        val baiduSplashAdWrapper = myAdsLoadedBean?.splashAd
        if (myAdsLoadedBean == null || baiduSplashAdWrapper !is BaiduSplashAdWrapper) {
            return 0.0
        }
        // Reaching this point marks the bean as loaded even for non-bidding beans, which then just
        // return their existing price.
        myAdsLoadedBean.loadAdsSuccess = true

        val splashAd = baiduSplashAdWrapper.baiduAd
        if (myAdsLoadedBean.isBidding) {
            // A null SDK ad yields "0.0" and a price of 0.0, while an empty ECPM string leaves the
            // old price in place.
            val ecpm = splashAd?.getECPMLevel() ?: "0.0"
            if (!TextUtils.isEmpty(ecpm)) {
                myAdsLoadedBean.price = ecpm.toDouble()
            }
        }

        return myAdsLoadedBean.price
    }

    // 广告竞价结果上报
    override fun reportBiddingResult(
        bean:MYAdsLoadedBean,
        winAdsBean:MYAdsLoadedBean?,
        loseAdsBean: MYAdsLoadedBean?
    ) {
        // 公共参数定义
        val adt = 2

        // 竞价监听器（与参数一起作为 BiddingListener 接口）
        val sHandler = BiddingListener { isSuccess, msg, jsonObject ->
            // jsonObject: data
            MyAdsLogUtil.d(TAG, "onBiddingResult-win: $isSuccess msg信息：$msg")
        }
        // Both listeners only log the SDK's reply; neither one changes the bean.
        val fHandler = BiddingListener { isSuccess, msg, jsonObject ->
            // jsonObject: data
            MyAdsLogUtil.d(TAG, "onBiddingResult-loss: $isSuccess msg信息：$msg")
        }

        // The value 0 counts as a win, and showAds resets biddingResult to 0 when it displays an
        // ad. A winner reports the loser's price as ecpm, for example 8.7 is sent as 8; with no
        // loser it sends 0, adn 10 and bid_t 4.
        if (bean.biddingResult == 0) {
            val paramsSuccess = LinkedHashMap<String, Any>()
            paramsSuccess["ecpm"] = (loseAdsBean?.price ?: 0.0).toInt()
            paramsSuccess["adn"] = getAdn(loseAdsBean)
            paramsSuccess["ad_t"] = adt
            // This timestamp is in whole seconds, not milliseconds.
            paramsSuccess["ad_time"] = (System.currentTimeMillis() / 1000)
            paramsSuccess["bid_t"] = getBidType(loseAdsBean)

            // Only codes 1, 4 and 5 reach the SDK. A wrapper that is not a Baidu wrapper makes the
            // cast yield null, and nothing is sent.
            when (bean.adType) {
                1 -> {
                    val baiduFeedAdWrapper = bean.feedAd as? com.belvirex.ads.bean.impl.BaiduFeedAdWrapper
                    baiduFeedAdWrapper?.originalAd?.biddingSuccess(paramsSuccess, sHandler)
                }
                4 -> {
                    val baiduInterstitialAdWrapper = bean.interstitialAd as? com.belvirex.ads.bean.impl.BaiduInterstitialAdWrapper
                    baiduInterstitialAdWrapper?.originalAd?.biddingSuccess(paramsSuccess, sHandler)
                }
                5 -> {
                    val baiduSplashAdWrapper = bean.splashAd as? com.belvirex.ads.bean.impl.BaiduSplashAdWrapper
                    baiduSplashAdWrapper?.baiduAd?.biddingSuccess(paramsSuccess, sHandler)
                }
            }
        }else{
            // A loss sends the winner's price, identity and exposure and click flags, plus a
            // reason code derived from this bean's own state.
            val paramsFailed = LinkedHashMap<String, Any>()
            paramsFailed["ecpm"] = (winAdsBean?.price ?: 0.0).toInt()
            paramsFailed["adn"] = getAdn(winAdsBean)
            paramsFailed["ad_t"] = adt
            paramsFailed["ad_time"] = (System.currentTimeMillis() / 1000)
            paramsFailed["bid_t"] = getBidType(winAdsBean)
            val fErrorCode = getBiddingFailedReason(bean)
            paramsFailed["reason"] = fErrorCode
            // With no winner bean, both flags are sent as false.
            val winIsExpose = winAdsBean?.isExpouse ?: false
            val winIsClick = winAdsBean?.isClick ?: false
            paramsFailed["is_s"] = winIsExpose
            paramsFailed["is_c"] = winIsClick

            when (bean.adType) {
                1 -> {
                    val baiduFeedAdWrapper = bean.feedAd as? com.belvirex.ads.bean.impl.BaiduFeedAdWrapper
                    baiduFeedAdWrapper?.originalAd?.biddingFail(paramsFailed, fHandler)
                }
                4 -> {
                    val baiduInterstitialAdWrapper = bean.interstitialAd as? com.belvirex.ads.bean.impl.BaiduInterstitialAdWrapper
                    baiduInterstitialAdWrapper?.originalAd?.biddingFail(paramsFailed, fHandler)
                }
                5 -> {
                    val baiduSplashAdWrapper = bean.splashAd as? com.belvirex.ads.bean.impl.BaiduSplashAdWrapper
                    baiduSplashAdWrapper?.baiduAd?.biddingFail(paramsFailed, fHandler)
                }
            }
        }
    }

    // 竞价平台编号
    private fun getAdn(bean: MYAdsLoadedBean?):Int {
        // A null bean or an unlisted sdkType maps to 10.
        return when(bean?.sdkType){
            "GuangDianTong" -> 2
            "KuaiShou" -> 3
            "BaiDuLianMeng" -> 9 // 百度联盟
            else -> 10 // 其他
        }
    }

    // 竞价类型
    private fun getBidType(bean: MYAdsLoadedBean?):Int {
        // Codes 1, 2 and 4 map to 4, 5 maps to 3 and 6 maps to 1; a null bean falls back to 4.
        return when(bean?.adSourceType){
            1, 2, 4 -> 4
            5 -> 3
            6 -> 1
            else -> 4 // 其他
        }
    }

    private fun getBiddingFailedReason(bean: MYAdsLoadedBean?):String {
        // The elvis operator binds tighter than the comparison, so a null bean or null price
        // counts as 0.0; a price of 3.0 returns "203".
        if (bean?.price?:0.0 > 0) return "203"

        // An unloaded bean gives "100" only when its error message is an empty string, and "900"
        // when the message is null or non-empty. A loaded bean with no positive price gives "201".
        return if(bean?.loadAdsSuccess != true) {
            if (bean?.loadErrorMsg?.isEmpty() == true) "100" else "900"
        } else {
             "201"
        }
    }

    private companion object {
        /**
         * Used as the tag for this adapter's error and debug logs.
         */
        private const val TAG = "BaiduLoadAdapter"
    }

}
