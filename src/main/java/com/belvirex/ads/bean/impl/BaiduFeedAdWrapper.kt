/*
 * Adapts a Baidu express feed response to the common feed ad interface. The response supplies the
 * view and the price. renderAd places a caller-supplied view into a container. Exposure and click
 * reporting do nothing here.
 */
package com.belvirex.ads.bean.impl

import android.view.View
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.ExpressResponse
import com.belvirex.ads.bean.IFeedAdWrapper

class BaiduFeedAdWrapper(private val nativeAd: ExpressResponse?) : IFeedAdWrapper {

    override fun getAdView(nativeAd: Any?): View? {
        // The response is rendered before its view is read, and the passed argument is ignored.
        this.nativeAd?.render()
        return this.nativeAd?.expressAdView?:null
    }

    override fun getPrice(): Double {
        // A missing ad or missing ecpmLevel gives 0.0.
        return this.nativeAd?.ecpmLevel?.toDouble()?:0.0
    }

    override fun isReady(): Boolean {
        return nativeAd != null
    }

    override fun renderAd(feedAdContainer: ViewGroup?, feedAdView: View?) {
        feedAdView?.let {
            feedAdContainer?.removeAllViews()
            (feedAdView.parent as? ViewGroup)?.removeView(feedAdView)
            feedAdContainer?.addView(feedAdView)
        }
    }

    override fun getOriginalAd(): ExpressResponse? {
        return nativeAd
    }


    override fun reportExposure() {

    }

    override fun reportClick() {

    }
}
