/*
 * Adapts a LingYe native express ad to the common feed interface. The ad view is not produced
 * here. It is stored through setAdView and handed back by getAdView. renderAd adds that view to a
 * container. When a width is configured in MYAdsManager's size map, the view is resized to that
 * width after layout, keeping its aspect ratio.
 */
package com.belvirex.ads.bean.impl

import android.view.View
import android.view.ViewGroup
import cj.mobile.CJNativeExpress
import com.belvirex.ads.MYAdsManager
import com.belvirex.ads.bean.AdSize
import com.belvirex.ads.bean.IFeedAdWrapper

class LingYeFeedAdWrapper(private val nativeAd: CJNativeExpress?) : IFeedAdWrapper {
    /**
     * Null until setAdView is called, so getAdView returns null before then.
     */
    private var mAdView: View? = null

    override fun getAdView(nativeAd: Any?): View? {
        return mAdView
    }

    fun setAdView(adView: View?) {
        mAdView = adView
    }

    override fun getOriginalAd(): Any? {
        return nativeAd
    }

    override fun getPrice(): Double {
        return nativeAd?.ecpm?.toDouble()?:0.0
    }

    override fun isReady(): Boolean {
        return nativeAd !=null
    }

    override fun reportExposure() {

    }

    override fun reportClick() {

    }

    override fun renderAd(feedAdContainer: ViewGroup?, feedAdView: View?) {
        feedAdView?.let {
            feedAdContainer?.removeAllViews()
            // Width comes from the size map entry under key 1. A missing entry gives 0, which
            // skips the resizing below.
            var width = (MYAdsManager.getInstance().adSizeMap?.get(1) as AdSize?)?.width
                ?: 0
            (feedAdView.parent as? ViewGroup)?.removeView(feedAdView)
            feedAdContainer?.addView(feedAdView)
            if (width > 0) {
                // 按配置宽度等比缩放广告 view 的高度
                feedAdView.post {
                    val actualWidth = feedAdView.width
                    val actualHeight = feedAdView.height

                    // Zero sizes mean nothing has been laid out yet, so resizing is skipped and
                    // division by zero is avoided.
                    if (actualWidth > 0 && actualHeight > 0) {
                        // For example, a configured width of 720 with a laid-out size of 360x200
                        // gives a factor of 2.0 and a height of 400.
                        val scaleFactor = width / actualWidth.toFloat()
                        val scaledHeight = (actualHeight * scaleFactor).toInt()

                        // Without existing layout params, WRAP_CONTENT params are created and then
                        // overwritten with the computed size.
                        val layoutParams = feedAdView.layoutParams ?: ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams.width = width
                        layoutParams.height = scaledHeight
                        feedAdView.layoutParams = layoutParams
                    }
                }
            }
        }
    }
}
