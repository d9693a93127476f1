/*
 * Adapts a loaded template interstitial to IInterstitialAdWrapper, and every method tolerates a
 * null ad.
 */
package com.belvirex.ads.bean.impl

import android.app.Activity
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.belvirex.ads.bean.IInterstitialAdWrapper

/** 百度模板插屏，价格取 ecpmLevel（非数字为 0）。 */
class BaiduInterstitialAdWrapper(private val interstitialAd: ExpressInterstitialAd?) : IInterstitialAdWrapper {

    /**
     * Ready only when the ad exists and the platform reports it ready.
     */
    override fun isReady(): Boolean = interstitialAd?.isReady == true

    /**
     * The price arrives as a string; "350" gives 350.0.
     */
    override fun getPrice(): Double = interstitialAd?.ecpmLevel?.toDoubleOrNull() ?: 0.0

    override fun show(activity: Activity?) {
        // A null Activity shows nothing and reports nothing.
        activity ?: return
        interstitialAd?.show(activity)
    }

    override fun getOriginalAd(): ExpressInterstitialAd? = interstitialAd
}
