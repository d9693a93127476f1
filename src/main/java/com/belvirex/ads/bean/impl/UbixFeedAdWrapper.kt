/*
 * Adapts a template native ad to IFeedAdWrapper; the platform's express View is both returned and
 * rendered.
 */
package com.belvirex.ads.bean.impl

import android.view.View
import android.view.ViewGroup
import com.belvirex.ads.bean.IFeedAdWrapper
import com.ubix.ssp.open.nativee.express.NativeExpressAd

/** UBiX 模板信息流：渲染成功后平台给出 View。 */
class UbixFeedAdWrapper(private val nativeAd: NativeExpressAd?) : IFeedAdWrapper {

    /**
     * Counts as ready whenever the ad object exists, whether or not its View has been produced
     * yet.
     */
    override fun isReady(): Boolean = nativeAd != null

    override fun getPrice(): Double = nativeAd?.price?.toDouble() ?: 0.0

    override fun getAdView(context: Any?): View? = nativeAd?.nativeExpressView

    override fun renderAd(container: ViewGroup?, adView: View?) {
        // Falls back to the ad's own View when none is passed; if both are null, nothing changes.
        val view = adView ?: nativeAd?.nativeExpressView ?: return
        container?.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        container?.addView(view)
    }

    /**
     * The report methods do nothing here.
     */
    override fun reportExposure() {
    }

    override fun reportClick() {
    }

    override fun getOriginalAd(): NativeExpressAd? = nativeAd
}
