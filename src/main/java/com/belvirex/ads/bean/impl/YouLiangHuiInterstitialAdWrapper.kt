/*
 * Adapts a loaded interstitial to IInterstitialAdWrapper, with null checks on every call.
 */
package com.belvirex.ads.bean.impl

import android.app.Activity
import com.belvirex.ads.bean.IInterstitialAdWrapper
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD

/** 优量汇插屏。 */
class YouLiangHuiInterstitialAdWrapper(private val interstitialAD: UnifiedInterstitialAD?) : IInterstitialAdWrapper {

    /**
     * Ready only if the ad exists and the platform reports it valid.
     */
    override fun isReady(): Boolean = interstitialAD?.isValid == true

    override fun getPrice(): Double = interstitialAD?.ecpm?.toDouble() ?: 0.0

    override fun show(activity: Activity?) {
        // Unlike the other interstitial wrappers, a null Activity still shows the ad, through the
        // no-argument show.
        if (activity != null) interstitialAD?.show(activity) else interstitialAD?.show()
    }

    override fun getOriginalAd(): UnifiedInterstitialAD? = interstitialAD
}
