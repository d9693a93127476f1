/*
 * Implements the splash-ad content handler for a source whose creative sits in ad.img. It exposes
 * the image and landing URLs for display and turns the ad's monitor URLs into upload calls. Each
 * raw URL goes through the shared AdParameterReplacer, and the result is handed to the caller's
 * upload callback, so the handler itself sends nothing.
 */
package com.belvirex.ads.manager.display

import android.util.Log
import com.belvirex.ads.bean.MYAdsRequestResponse
import com.belvirex.ads.manager.AdParameterReplacer
import com.belvirex.ads.utils.MyAdsLogUtil

/**
 * FLYTEK 开屏广告 内容处理器
 * 特点：
 * - 单图片广告 (ad.img)
 */
class FlytekSplashAdContentHandler : ISplashAdContentHandler {
    override fun getPlatform(): String = "iFLYTEK"

    override fun getImageUrl(sureAd: MYAdsRequestResponse.SureAd): String? {
        return sureAd.ad?.img?.url
    }

    override fun getLandingUrl(sureAd: MYAdsRequestResponse.SureAd): String? {
        return sureAd.ad?.landing
    }

    override fun reportExposure(
        sureAd: MYAdsRequestResponse.SureAd,
        data: MYAdsRequestResponse.Data,
        exposureTime: Long,
        parameterReplacer: AdParameterReplacer,
        upload:(String)-> Unit
    ) {
        // Each impression URL is substituted and uploaded separately. A missing ad, monitor or
        // list sends nothing, and a missing image size is passed as 0.
        var viewMonitorUrls = sureAd.ad?.monitor?.impress_urls
        viewMonitorUrls?.forEach {
            val curl1 = parameterReplacer.setReplaceParameters(
                it,data.adPrice, sureAd.ad?.img?.width ?: 0,
                sureAd.ad?.img?.height ?: 0, exposureTime,0,
                AdParameterReplacer.ClickInfo())
            MyAdsLogUtil.e("SplashAdContentHandlers","impress_urls:\n$it  \n${curl1}")
            upload(curl1)
        }
    }

    override fun reportWinNotice(
        sureAd: MYAdsRequestResponse.SureAd,
        data: MYAdsRequestResponse.Data,
        parameterReplacer: AdParameterReplacer,
        upload:(String)-> Unit

        ) {
        var winNoticeUrl = sureAd.ad?.monitor?.win_notice_url
        winNoticeUrl?.let {
            // The win notice uses its own replacer method that takes only the URL, so price, size
            // and exposure time are not applied to it.
            val curl1 = parameterReplacer.setReplaceParametersWinnoticeurl(it)
            Log.e("SplashAdContentHandlers","win_notice_url:\n$it  \n${curl1}")
            upload(curl1)
        }
    }
}
