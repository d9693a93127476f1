/*
 * Adapts a loaded interstitial to IInterstitialAdWrapper, with null checks on every call.
 */
package com.belvirex.ads.bean.impl

import android.app.Activity
import cj.mobile.CJInterstitial
import com.belvirex.ads.bean.IInterstitialAdWrapper

/** 灵也（CJ）插屏。 */
class LingYeInterstitialAdWrapper(private val interstitialAd: CJInterstitial?) : IInterstitialAdWrapper {

    /**
     * Counts as ready whenever the ad object exists, without asking the platform.
     */
    override fun isReady(): Boolean = interstitialAd != null

    override fun getPrice(): Double = interstitialAd?.ecpm?.toDouble() ?: 0.0

    override fun show(activity: Activity?) {
        activity ?: return
        // Does nothing if either the Activity or the ad is null.
        interstitialAd?.showAd(activity)
    }

    override fun getOriginalAd(): CJInterstitial? = interstitialAd
}
