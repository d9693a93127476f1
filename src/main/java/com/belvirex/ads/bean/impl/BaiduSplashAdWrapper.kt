/*
 * Wraps a Baidu splash ad so its price, readiness and display go through the common splash
 * interface.
 */
package com.belvirex.ads.bean.impl

import android.view.ViewGroup
import com.baidu.mobads.sdk.api.SplashAd
import com.belvirex.ads.bean.ISplashAdWrapper

class BaiduSplashAdWrapper(private val splashAd: SplashAd?) : ISplashAdWrapper {

    val baiduAd: SplashAd?
        get() = splashAd

    override fun getOriginalAd(): Any? {
        return splashAd
    }

    override fun getPrice(): Double {
        // ecpmLevel is parsed as text, so a missing or non-numeric value gives 0.0 instead of
        // throwing.
        return splashAd?.ecpmLevel?.toDoubleOrNull() ?: 0.0
    }

    override fun isReady(): Boolean {
        // Ready only when the ad exists and the Baidu SDK itself reports it ready.
        return this.splashAd != null && splashAd.isReady
    }

    override fun show(groupContainer: ViewGroup?) {
        this.splashAd?.show(groupContainer);
    }


}
