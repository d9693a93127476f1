/*
 * Loads one Baidu splash ad for a placement bean and returns a CompletableDeferred that completes
 * with that same bean once the ad loads or fails. The SDK listener fills in the bean's click and
 * exposure flags, error message and timings, and passes each event on to the optional callback.
 * The bean is registered in MYAdsInitManager.adsMap under its posId before loading.
 * getBiddingPrice, showAds and the bidding report all find the bean and its SplashAd through that
 * map or bean. So onLoadAds must run first for a posId; otherwise those calls return silently.
 */
package com.belvirex.myads.baiduads

import android.app.Application
import android.text.TextUtils
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.BiddingListener
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.belvirex.myads.bean.MYAdsLoadedBean
import com.belvirex.myads.callbacklistener.OnLoadAdsResultCallback
import com.belvirex.myads.utils.MYAdsInitManager
import com.belvirex.sdk.logger.LogUtils
import kotlinx.coroutines.CompletableDeferred

/**
 *
 *  @Description:    百度加载广告的工具类
 */
class BaiduLoadAdsUtil {

    /**
     * Lazily created shared instance: get and getInstance return the same object, and
     * setInstance(null) makes the next get create a fresh one.
     */
    companion object {

        private const val TAG = "xsh"

        private var instance: BaiduLoadAdsUtil? = null

        fun get() = getInstance()

        fun getInstance(): BaiduLoadAdsUtil? {
            if (null == instance) {
                instance = BaiduLoadAdsUtil()
            }
            return instance
        }

        fun setInstance(instance: BaiduLoadAdsUtil?) {
            Companion.instance = instance
        }
    }

    /**
     * The returned deferred completes at once when posId is empty. Otherwise it completes only
     * from onADLoaded or onAdFailed, so a caller awaiting it waits until the SDK reports one of
     * them.
     */
    fun onLoadAds(
        context: Application?,
        bean: MYAdsLoadedBean,
        callback: OnLoadAdsResultCallback?
    ): CompletableDeferred<MYAdsLoadedBean> {
        val deferred = CompletableDeferred<MYAdsLoadedBean>()

        // With no posId there is no SDK request and no adsMap entry, and the bean comes back
        // unchanged.
        if (TextUtils.isEmpty(bean.posId)) {
            deferred.complete(bean)
            return deferred
        }

        // Captured before the request is built, so the cost covers the whole SDK load. For
        // example, a start of 1000 and a load at 1350 give loadAdsCostTime 350.
        val loadSplashStartTime = System.currentTimeMillis()
        //添加广告控件监听
        val splashInteractionListener: SplashInteractionListener =
            object : SplashInteractionListener {
                override fun onAdPresent() {
                    LogUtils.d(TAG, " baidu onAdPresent")
                }

                override fun onAdClick() {
                    LogUtils.d(TAG, " baidu onAdClick")
                    // isClick is later sent as is_c when this bean is the competitor in a loss
                    // report.
                    bean.isClick = true
                    callback?.onAdClick(bean)
                }

                override fun onAdDismissed() {
                    LogUtils.d(TAG, " baidu onAdDismissed")
                    callback?.onAdDismissed(bean)
                }

                override fun onAdFailed(errorMsg: String) {
                    //开屏请求失败回调
                    LogUtils.d(TAG, " baidu onAdFailed--> $errorMsg")
                    // getBiddingFailedReason reads this message. An empty message gives reason
                    // "100"; a null or non-empty one gives "900".
                    bean.loadErrorMsg = errorMsg
                    callback?.onAdFailed(bean)
                    // If the deferred was already completed, this second complete has no effect.
                    deferred.complete(bean)

                }

                override fun onAdSkip() {
                    LogUtils.d(TAG, " baidu onAdSkip")
                    callback?.onAdSkip(bean)
                }

                override fun onAdExposed() {
                    //开屏展现成功
                    LogUtils.d(TAG, " baidu onAdExposed")
                    // isExpouse is later sent as is_s in loss reports.
                    bean.isExpouse = true
                    callback?.onAdExposed(bean)
                }

                override fun onAdCacheFailed() {
                    LogUtils.d(TAG, " baidu onAdCacheFailed")
                }

                override fun onLpClosed() {
                    LogUtils.d(TAG, " baidu onLpClosed")
                }

                override fun onAdCacheSuccess() {
                    LogUtils.d(TAG, " baidu onAdCacheSuccess")
                }

                override fun onADLoaded() {
                    //开屏拉取成功
                    getBiddingPrice(bean.posId)
                    callback?.onAdLoaded(bean)
                    val loadSplashEndTime = System.currentTimeMillis()
                    val costTime = loadSplashEndTime - loadSplashStartTime
                    bean.endLoadTime = loadSplashEndTime
                    bean.loadAdsCostTime = costTime
                    deferred.complete(bean)
                    LogUtils.d(
                        TAG,
                        " baidu onADLoaded success take time--> ${System.currentTimeMillis() - loadSplashStartTime} price--> ${bean.price}isValid--> ${bean.baiduSpd?.isReady}"
                    )
                }
            }
        // Size comes from the bean, and the timeout is passed to the SDK as a string extra.
        val requestParameters =
            RequestParameters.Builder().setWidth(bean.width).setHeight(bean.height)
                .addExtra("timeout", bean.timeOut.toString()).addExtra("fetchAd", "true")
                .addExtra("displayDownloadInfo", "true").addExtra("use_dialog_frame", "false")
                .addCustExt("page_title", "标题")
                .addCustExt("AAAAAAA", "aaaaaaaaaaaa" + System.currentTimeMillis()).build()
        val splashAd =
            SplashAd(context, bean.posId, requestParameters, splashInteractionListener)
        // Keeping the SplashAd on the bean lets showAds, getBiddingPrice and reportBiddingResult
        // reach it later.
        bean.baiduSpd = splashAd
        bean.startLoadTime = loadSplashStartTime
        // Keyed by posId, so a later load for the same posId replaces this entry.
        MYAdsInitManager.adsMap.put(bean.posId, bean)
        LogUtils.d(TAG, " 百度开始load广告==> ${bean.posId}")
        //加载
        splashAd.load()

        return deferred
    }

    fun showAds(posId: String?, adRootContent: ViewGroup?) {
        if (MYAdsInitManager.adsMap.containsKey(posId).not()) return

        // Marks this bean as the bidding winner before the readiness check. A later
        // reportBiddingResult therefore takes the win branch even if nothing was shown.
        MYAdsInitManager.adsMap[posId]?.biddingResult = 0
        MYAdsInitManager.adsMap[posId]?.baiduSpd?.apply {
            // Nothing is shown unless the SDK reports the ad ready.
            if (this.isReady) {
                show(adRootContent)
            }
        }
    }


    /**
     * 获取竞价价格
     */
    fun getBiddingPrice(posId: String?) {
        if (MYAdsInitManager.adsMap.containsKey(posId).not()) return
        if (MYAdsInitManager.adsMap[posId]?.baiduSpd == null) {
            return
        }

        // Once this is true, a non-positive price yields failure reason "201" instead of an
        // error-based code.
        MYAdsInitManager.adsMap[posId]?.loadAdsSuccess = true
        // 竞价的情况下才有价格
        if (MYAdsInitManager.adsMap[posId]?.isBidding == true) {
            // The SDK's eCPM level string is parsed as the price, for example "350" becoming
            // 350.0. A null value falls back to "0.0".
            val ecpmLevel: String = MYAdsInitManager.adsMap[posId]?.baiduSpd?.ecpmLevel ?: "0.0"
            if (!TextUtils.isEmpty(ecpmLevel)) {
                MYAdsInitManager.adsMap[posId]?.price = ecpmLevel.toDouble()
            }
            LogUtils.d(
                TAG,
                " baidu getECPMLevel==> $ecpmLevel  getPECPM==> ${MYAdsInitManager.adsMap[posId]?.baiduSpd?.pecpm}"
            )
        }
    }

    // 上报竞价结果
    fun reportBiddingResult(
        bean: MYAdsLoadedBean,
        lossBean: MYAdsLoadedBean?,
        winBean: MYAdsLoadedBean?,
    ) {
        // Without a stored SplashAd, both reports are skipped by the safe calls.
        val realAds: SplashAd? = bean.baiduSpd

        // 上报竞价结果
        if (bean.biddingResult == 0) {// 自己竞价胜出
            val biddingResults: LinkedHashMap<String, Any> = LinkedHashMap()

            // The price is truncated to Int, so 123.9 becomes 123; a null winBean or price gives
            // 0.
            biddingResults["ecpm"] = winBean?.price?.toInt() ?: 0
            biddingResults["adn"] = getAdn(winBean)

            biddingResults["ad_t"] = 2//contentType
            // The timestamp is sent in seconds.
            biddingResults["ad_time"] = System.currentTimeMillis() / 1000
            biddingResults["bid_t"] = getBidType(winBean)//source

            val listener: BiddingListener = BiddingListener { action, extra, thirdExtra ->
                LogUtils.d(TAG, "onBiddingResult-win: $action msg信息：$extra")
            }
            realAds?.biddingSuccess(biddingResults, listener)
        } else {
            // The loss report describes the competitor (lossBean), while the reason code comes
            // from this bean.
            val biddingResults: LinkedHashMap<String, Any> = LinkedHashMap()
            biddingResults["ecpm"] = lossBean?.price?.toInt() ?: 0
            biddingResults["adn"] = getAdn(lossBean)
            biddingResults["ad_t"] = 2//contentType
            biddingResults["ad_time"] = System.currentTimeMillis() / 1000
            biddingResults["bid_t"] = getBidType(lossBean)//source
            biddingResults["reason"] = getBiddingFailedReason(bean)
            biddingResults["is_s"] = lossBean?.isExpouse ?: false
            biddingResults["is_c"] = lossBean?.isClick ?: false
            val listener: BiddingListener = BiddingListener { action, extra, thirdExtra ->
                LogUtils.d(TAG, "onBiddingResult-loss: $action msg信息：$extra")
            }
            realAds?.biddingFail(biddingResults, listener)
        }
    }


    // 获取广告adn
    private fun getAdn(adsBean: MYAdsLoadedBean?): Int {

        // sdkType is mapped to a numeric code; null or unlisted types give 10.
        return when (adsBean?.sdkType) {
            "GuangDianTong" -> 2
            "KuaiShou" -> 3
            "BaiDuLianMeng" -> 9
            else -> 10
        }
    }

    // 获取广告竞价类型
    private fun getBidType(adsBean: MYAdsLoadedBean?): Int {
        // adSourceType 5 gives 3 and 6 gives 1; any other value, including null, gives 4.
        return if (adsBean?.adSourceType == 1 || adsBean?.adSourceType == 2) {
            4
        } else if (adsBean?.adSourceType == 4) {
            4
        } else if (adsBean?.adSourceType == 5) {
            3
        } else if (adsBean?.adSourceType == 6) {
            1
        } else {
            4
        }
    }

    // 获取竞价失败原因
    private fun getBiddingFailedReason(adsBean: MYAdsLoadedBean?): String {
        // A null or non-positive price picks a code from the load state. For example, price 0.0
        // with loadAdsSuccess false and loadErrorMsg "timeout" gives "900". Any positive price
        // returns "203".
        if ((adsBean?.price ?: 0.0) <= 0.0f) {
            return if (adsBean?.loadAdsSuccess == true) {
                "201"
            } else {
                if (adsBean?.loadErrorMsg?.isEmpty() == true) "100" else "900"
            }
        }
        return "203"
    }


}
