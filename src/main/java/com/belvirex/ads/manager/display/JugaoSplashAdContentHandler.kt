/*
 * Splash handler for a source whose creative sits in ad.img. It reports impressions from
 * monitor.impress_urls and the win notice from monitor.win_notice_url. Both paths go through
 * setReplaceParametersJuGao with a price, the image size and a fresh ClickInfo, and give each
 * substituted URL to the caller's upload callback.
 */
package com.belvirex.ads.manager.display

import com.belvirex.ads.bean.MYAdsRequestResponse
import com.belvirex.ads.manager.AdParameterReplacer

/**
 * JUGAO 开屏广告 内容处理器
 * 特点：
 * - 单图片广告 (ad.img)
 */
class JugaoSplashAdContentHandler : ISplashAdContentHandler {
    override fun getPlatform(): String = "JUGAO"

    override fun getImageUrl(sureAd: MYAdsRequestResponse.SureAd): String? {
        // JUGAO 使用 img 字段（与 FLYTEK 相同）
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
            // The request-level price wins, and the ad's own price is used only when data.adPrice
            // is null. For example, if adPrice is null and ad.price is set, ad.price is
            // substituted; if both are null, null is passed on.
            val price = data.adPrice ?: sureAd.ad?.price
            val curl1 = parameterReplacer.setReplaceParametersJuGao(
                it, price,
                sureAd.ad?.img?.width ?: 0,
                sureAd.ad?.img?.height ?: 0,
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
            // This uses the same price fallback as exposure, so both reports for one ad carry the
            // same price.
            val price = data.adPrice ?: sureAd.ad?.price
            val curl1 = parameterReplacer.setReplaceParametersJuGao(
                it, price,
                sureAd.ad?.img?.width ?: 0,
                sureAd.ad?.img?.height ?: 0,
                AdParameterReplacer.ClickInfo()
            )
            upload(curl1)
        }
    }
}
