/*
 * Adapts a loaded interstitial manager to IInterstitialAdWrapper, with null checks on every call.
 */
package com.belvirex.ads.bean.impl

import android.app.Activity
import com.belvirex.ads.bean.IInterstitialAdWrapper
import com.ubix.ssp.open.interstitial.UBiXInterstitialManager

/** UBiX 插屏，价格为平台出价（分）。 */
class UbixInterstitialAdWrapper(private val interstitialManager: UBiXInterstitialManager?) : IInterstitialAdWrapper {

    /**
     * Ready only if the manager exists and reports itself valid.
     */
    override fun isReady(): Boolean = interstitialManager?.isValid == true

    /**
     * A missing manager gives 0.0.
     */
    override fun getPrice(): Double = interstitialManager?.price?.toDouble() ?: 0.0

    override fun show(activity: Activity?) {
        activity ?: return
        // A null Activity leaves the ad unshown.
        interstitialManager?.showAd(activity)
    }

    override fun getOriginalAd(): UBiXInterstitialManager? = interstitialManager
}
