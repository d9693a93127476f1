/*
 * Adapts a loaded interstitial to IInterstitialAdWrapper, with null checks on every call.
 */
package com.belvirex.ads.bean.impl

import android.app.Activity
import com.alratec.ad.InterstitialAd
import com.belvirex.ads.bean.IInterstitialAdWrapper

/** Octopus 插屏，价格为平台出价（分）。 */
class OctopusInterstitialAdWrapper(private val interstitialAd: InterstitialAd?) : IInterstitialAdWrapper {

    /**
     * Ready only if the ad exists and the platform reports it valid.
     */
    override fun isReady(): Boolean = interstitialAd?.isValid == true

    /**
     * A missing ad gives 0.0.
     */
    override fun getPrice(): Double = interstitialAd?.price?.toDouble() ?: 0.0

    override fun show(activity: Activity?) {
        activity ?: return
        // A null Activity leaves the ad unshown.
        interstitialAd?.show(activity)
    }

    override fun getOriginalAd(): InterstitialAd? = interstitialAd
}
