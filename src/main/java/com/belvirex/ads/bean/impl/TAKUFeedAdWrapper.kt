/*
 * Adapts a platform-rendered native ad to IFeedAdWrapper. The View has to come from the caller,
 * because this wrapper never produces one.
 */
package com.belvirex.ads.bean.impl

import android.view.View
import android.view.ViewGroup
import com.belvirex.ads.bean.IFeedAdWrapper
import com.smartdigimkt.sdk.api.format.SDMNativeAd

/** Taku (SmartDigi) 信息流：广告由平台渲染，这里只把平台给出的 View 放进容器。 */
class TAKUFeedAdWrapper(private val nativeAd: SDMNativeAd?) : IFeedAdWrapper {

    /**
     * Ready only when the ad exists and the platform reports it ready.
     */
    override fun isReady(): Boolean = nativeAd?.isAdReady == true

    override fun getPrice(): Double = nativeAd?.ecpm ?: 0.0

    /**
     * Always null, so a caller must pass the platform's View to renderAd itself.
     */
    override fun getAdView(context: Any?): View? = null

    override fun renderAd(container: ViewGroup?, adView: View?) {
        // With a null View, the container is left untouched.
        adView ?: return
        container?.removeAllViews()
        (adView.parent as? ViewGroup)?.removeView(adView)
        container?.addView(adView)
    }

    /**
     * The report methods do nothing here.
     */
    override fun reportExposure() {
    }

    override fun reportClick() {
    }

    override fun getOriginalAd(): SDMNativeAd? = nativeAd
}
