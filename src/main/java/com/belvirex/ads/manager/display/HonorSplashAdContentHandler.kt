/*
 * Splash handler for a source whose creative sits in ad.image rather than ad.img, with exposure
 * driven by the ad's trackingList instead of monitor impression URLs. Both reports substitute
 * through setReplaceParametersHonor with the price, the image size and a false flag, then pass
 * each result to the caller's upload callback.
 */
package com.belvirex.ads.manager.display

import com.belvirex.ads.bean.MYAdsRequestResponse
import com.belvirex.ads.manager.AdParameterReplacer
import com.belvirex.ads.utils.MyAdsLogUtil

/**
 * HONOR 开屏广告 内容处理器
 * 特点：
 * - 单图片广告 (ad.image)
 */
class HonorSplashAdContentHandler : ISplashAdContentHandler {
    override fun getPlatform(): String = "HONOR"

    override fun getImageUrl(sureAd: MYAdsRequestResponse.SureAd): String? {
        return sureAd.ad?.image?.url
    }

    override fun getLandingUrl(sureAd: MYAdsRequestResponse.SureAd): String? {
        return sureAd.ad?.landing
    }

    override fun reportExposure(
        sureAd: MYAdsRequestResponse.SureAd,
        data: MYAdsRequestResponse.Data,
        exposureTime: Long,
        parameterReplacer: AdParameterReplacer,
        upload: (String) -> Unit
    ) {
        try {
            // Only tracking items whose trackingEvent equals 1 are reported, and every URL in each
            // such item is uploaded. A null list or null trackUrls is skipped silently.
            sureAd.ad?.trackingList?.let { trackingList ->
                trackingList.filter { it.trackingEvent == 1 }.forEach { item ->
                    item.trackUrls?.forEach { trackUrl ->
                        val curl1 = parameterReplacer.setReplaceParametersHonor(
                            trackUrl, data.adPrice,
                            sureAd.ad?.image?.width ?: 0,
                            sureAd.ad?.image?.height ?: 0,
                            false,
                            AdParameterReplacer.ClickInfo()
                        )
                        upload(curl1)
                    }
                }
            }
        } catch (e: Exception) {
            // An exception from substitution or upload is logged and swallowed, so the caller
            // keeps going, but URLs after the failing one in this pass are not sent.
            MyAdsLogUtil.e("SplashAdContentHandlers", "honor reportExposure error is $e")
        }
    }

    override fun reportWinNotice(
        sureAd: MYAdsRequestResponse.SureAd,
        data: MYAdsRequestResponse.Data,
        parameterReplacer: AdParameterReplacer,
        upload: (String) -> Unit
    ) {
        try {
            // The win notice comes from monitor.win_notice_url, yet it reuses the exposure
            // substitution call, so price and image size are filled in here too.
            val winNoticeUrl = sureAd.ad?.monitor?.win_notice_url
            winNoticeUrl?.let {
                val curl1 = parameterReplacer.setReplaceParametersHonor(
                    it, data.adPrice,
                    sureAd.ad?.image?.width ?: 0,
                    sureAd.ad?.image?.height ?: 0,
                    false,
                    AdParameterReplacer.ClickInfo()
                )
                upload(curl1)
            }
        } catch (e: Exception) {
            MyAdsLogUtil.e("SplashAdContentHandlers", "honor win notice error is $e")
        }
    }
}
