/*
 * Splash handler for a source whose creative sits in ad.img. Impressions substitute each
 * monitor.impress_urls entry with data.adPrice, the image size and exposureTime via
 * setReplaceParametersMEISHU. The win notice uses a separate replacer method that takes only the
 * URL and a price, and every result goes to the caller's upload callback.
 */
package com.belvirex.ads.manager.display

import com.belvirex.ads.bean.MYAdsRequestResponse
import com.belvirex.ads.manager.AdParameterReplacer

/**
 * MEISHU 开屏广告 内容处理器
 * 特点：
 * - 单图片广告 (ad.img)
 */
class MeishuSplashAdContentHandler : ISplashAdContentHandler {
    override fun getPlatform(): String = "MEISHU"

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
        upload: (String) -> Unit
    ) {
        var viewMonitorUrls = sureAd.ad?.monitor?.impress_urls
        viewMonitorUrls?.forEach {
            val curl1 = parameterReplacer.setReplaceParametersMEISHU(
                it, data.adPrice,
                sureAd.ad?.img?.width ?: 0,
                sureAd.ad?.img?.height ?: 0,
                exposureTime,
                AdParameterReplacer.ClickInfo()
            )
            upload(curl1)
        }
    }

    override fun reportWinNotice(
        sureAd: MYAdsRequestResponse.SureAd,
        data: MYAdsRequestResponse.Data,
        parameterReplacer: AdParameterReplacer,
        upload: (String) -> Unit
    ) {
        var winNoticeUrl = sureAd.ad?.monitor?.win_notice_url
        winNoticeUrl?.let {
            // Unlike exposure, the win notice takes its price from the ad rather than
            // data.adPrice. A missing ad or price becomes an empty string, so a non-null String is
            // always passed.
            val price = sureAd.ad?.price ?: ""
            val curl1 = parameterReplacer.setReplaceParametersWinnoticeurlMEISHU(it, price)
            upload(curl1)
        }
    }
}
