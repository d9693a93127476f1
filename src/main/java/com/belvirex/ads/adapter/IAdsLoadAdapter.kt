/*
 * Defines what a per-platform ad loader implements: its platform type, bidding price and result
 * reporting, loading, tracking the current activity, and showing an ad. The feed, interstitial and
 * splash loaders are default methods that stamp a type code on the bean and delegate to onLoadAds.
 * An implementation therefore needs to provide only onLoadAds to serve all three.
 */
package com.belvirex.ads.adapter

import android.app.Activity
import android.app.Application
import android.view.ViewGroup

import com.belvirex.ads.bean.MYAdsLoadedBean
import com.belvirex.ads.listener.OnLoadAdsResultCallback

import kotlinx.coroutines.CompletableDeferred

interface IAdsLoadAdapter {

    fun getPlatformType(): String

    /**
     * 获取竞价结果价格
     */
    fun getBiddingPrice(positionId: String?) : Double

    /**
     * 报告竞价结果
     */
    fun reportBiddingResult(bean: MYAdsLoadedBean, wonBean: MYAdsLoadedBean?, lostBean: MYAdsLoadedBean?)

    /**
     * 开始加载广告
     * @param application Context
     * @param bean MYAdsLoadedBean 广告加载基础信息
     * @param callback OnLoadAdsResultCallback? 广告加载状态监听
     */
    fun onLoadAds(application: Application, bean: MYAdsLoadedBean, callback: OnLoadAdsResultCallback?) : CompletableDeferred<MYAdsLoadedBean>

    /**
     * 功能描述：加载Feed广告
     */
    fun onLoadFeedAds(application: Application, bean: MYAdsLoadedBean, callback: OnLoadAdsResultCallback?) : CompletableDeferred<MYAdsLoadedBean> {
        // The passed bean is changed in place before delegation, so both onLoadAds and the caller
        // see adType 1; the interstitial and splash variants do the same with 4 and 5.
        bean.adType = 1
        return onLoadAds(application, bean, callback)
    }

    /**
     * 功能描述：加载插频广告
     */
    fun onLoadInterstitialAds(application: Application, bean: MYAdsLoadedBean, callback: OnLoadAdsResultCallback?) : CompletableDeferred<MYAdsLoadedBean> {
        bean.adType = 4
        return onLoadAds(application, bean, callback)
    }

    /**
     * 功能描述：加载启动广告
     */
    fun onLoadSplashAds(application: Application, bean: MYAdsLoadedBean, callback: OnLoadAdsResultCallback?) : CompletableDeferred<MYAdsLoadedBean> {
        bean.adType = 5
        return onLoadAds(application, bean, callback)
    }

    /**
     * 功能描述：设置当前Activity
     */
    fun setActivity(activity: Activity?)

    /**
     * 功能描述：广告展示
     *  @param adId：广告位ID
     *  @param group：广告容器
     *  @param activity：当前Activity
     */
    fun showAds(adId: String?, group: ViewGroup?, activity: Activity? = null)
}
