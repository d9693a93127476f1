/*
 * Adapts a loaded interstitial to IInterstitialAdWrapper, with null checks on every call.
 */
package com.belvirex.ads.bean.impl

import android.app.Activity
import com.belvirex.ads.bean.IInterstitialAdWrapper
import com.kwad.sdk.api.KsAdVideoPlayConfig
import com.kwad.sdk.api.KsInterstitialAd

/** 快手插屏。 */
class KaishouInterstitialAdWrapper(private val interstitialAd: KsInterstitialAd?) : IInterstitialAdWrapper {

    /**
     * Counts as ready as soon as an ad object exists; the platform itself is not asked.
     */
    override fun isReady(): Boolean = interstitialAd != null

    /**
     * A missing ad gives 0.0.
     */
    override fun getPrice(): Double = interstitialAd?.ecpm?.toDouble() ?: 0.0

    override fun show(activity: Activity?) {
        activity ?: return
        // A default video play config is built fresh for each show.
        interstitialAd?.showInterstitialAd(activity, KsAdVideoPlayConfig.Builder().build())
    }

    override fun getOriginalAd(): KsInterstitialAd? = interstitialAd
}
