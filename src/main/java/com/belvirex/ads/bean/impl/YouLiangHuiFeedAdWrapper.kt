/*
 * Adapts a template native View to IFeedAdWrapper; the wrapped object is both the ad and its View.
 */
package com.belvirex.ads.bean.impl

import android.view.View
import android.view.ViewGroup
import com.belvirex.ads.bean.IFeedAdWrapper
import com.qq.e.ads.nativ.NativeExpressADView

/** 优量汇模板信息流：View 即广告，放进容器后 render。 */
class YouLiangHuiFeedAdWrapper(private val adView: NativeExpressADView?) : IFeedAdWrapper {

    /**
     * Counts as ready whenever the View exists.
     */
    override fun isReady(): Boolean = adView != null

    override fun getPrice(): Double = adView?.ecpm?.toDouble() ?: 0.0

    /**
     * The context argument is ignored.
     */
    override fun getAdView(context: Any?): View? = adView

    override fun renderAd(container: ViewGroup?, view: View?) {
        // Uses the passed View if there is one, otherwise the wrapped one; if both are null,
        // nothing changes.
        val v = view ?: adView ?: return
        container?.removeAllViews()
        (v.parent as? ViewGroup)?.removeView(v)
        container?.addView(v)
        // render runs on the wrapped ad after it is attached, even when a different View was
        // passed in.
        adView?.render()
    }

    override fun reportExposure() {
    }

    override fun reportClick() {
    }

    override fun getOriginalAd(): NativeExpressADView? = adView
}
