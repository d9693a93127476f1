/*
 * Adapts an Octopus native ad to the common feed interface. The response object supplies the view
 * and the price. The NativeAd is what getOriginalAd returns. renderAd replaces the container's
 * contents with the given view and shows the container.
 */
package com.belvirex.ads.bean.impl

import android.view.View
import android.view.ViewGroup
import com.belvirex.ads.bean.IFeedAdWrapper
import com.alratec.ad.NativeAd
import com.alratec.ad.NativeAdResponse

/**
 * Two objects are held. The response supplies content and the NativeAd is exposed as the original
 * ad.
 */
class OctopusFeedAdWrapper(private val nativeAd: NativeAdResponse?, private val ad: NativeAd?) : IFeedAdWrapper {
    override fun getAdView(nativeAd: Any?): View? {
        return this.nativeAd?.nativeView
    }

    override fun getOriginalAd(): NativeAd? {
        return ad
    }

    override fun getPrice(): Double {
        // Any exception while converting the price gives 0.0, as does a missing response.
        return  try{
            this.nativeAd?.price?.toDouble()?:0.0
        }catch (e:Exception){
            0.0
        }
    }

    override fun isReady(): Boolean {
        return nativeAd != null
    }

    override fun renderAd(feedAdContainer: ViewGroup?, feedAdView: View?) {
        feedAdView?.let {
            feedAdContainer?.removeAllViews()
            (feedAdView.parent as? ViewGroup)?.removeView(feedAdView)
            feedAdContainer?.addView(feedAdView);
            feedAdContainer?.visibility = View.VISIBLE
        }
    }

    override fun reportExposure() {
    }

    override fun reportClick() {
    }


}
