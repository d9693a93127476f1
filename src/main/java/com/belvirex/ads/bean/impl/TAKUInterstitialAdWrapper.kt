/*
 * Adapts a loaded interstitial to IInterstitialAdWrapper, with null checks on every call.
 */
package com.belvirex.ads.bean.impl

import android.app.Activity
import com.belvirex.ads.bean.IInterstitialAdWrapper
import com.smartdigimkt.sdk.api.format.SDMInterstitialAd

/** Taku (SmartDigi) 插屏。 */
class TAKUInterstitialAdWrapper(private val interstitialAd: SDMInterstitialAd?) : IInterstitialAdWrapper {

    /**
     * Ready only when the ad exists and the platform reports it ready.
     */
    override fun isReady(): Boolean = interstitialAd?.isAdReady == true

    /**
     * The platform eCPM is already a Double; a missing ad gives 0.0.
     */
    override fun getPrice(): Double = interstitialAd?.ecpm ?: 0.0

    override fun show(activity: Activity?) {
        activity ?: return
        // A null Activity leaves the ad unshown.
        interstitialAd?.show(activity)
    }

    override fun getOriginalAd(): SDMInterstitialAd? = interstitialAd
}
