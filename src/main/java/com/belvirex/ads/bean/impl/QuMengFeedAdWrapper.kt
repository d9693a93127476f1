/*
 * Adapts a QuMeng multi-ad object to the common feed interface. There is no standalone view.
 * Rendering binds the ad into the container with the event listener given at construction.
 */
package com.belvirex.ads.bean.impl

import android.view.View
import android.view.ViewGroup
import com.belvirex.ads.bean.IFeedAdWrapper
import com.qumeng.advlib.core.IMultiAdObject

class QuMengFeedAdWrapper(private val feedAd : IMultiAdObject?, private val adEventListener: IMultiAdObject.ADEventListener) : IFeedAdWrapper {

    override fun getOriginalAd(): Any? {
        return feedAd
    }

    override fun getPrice(): Double {
        return feedAd?.ecpm?.toDouble()?:0.0
    }

    override fun getAdView(nativeAd: Any?): View? {
        // Always null, because the content appears only through bindView in renderAd.
        return  null
    }

    override fun isReady(): Boolean {
        // Readiness follows the SDK's isValid. A missing ad counts as not ready.
        return feedAd?.isValid?:false;
    }

    override fun reportExposure() {

    }

    override fun reportClick() {

    }

    override fun renderAd(feedAdContainer: ViewGroup?, feedAdView: View?) {
        // feedAdView is ignored and the SDK fills feedAdContainer itself.
        feedAd?.bindView(feedAdContainer,adEventListener)
    }


}
