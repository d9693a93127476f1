/*
 * Wraps a Kuaishou splash ad for the common splash interface. show does nothing. Callers display
 * the ad by fetching its view through getView, which uses the stored Application, and attaching
 * that view themselves.
 */
package com.belvirex.ads.bean.impl

import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.belvirex.ads.bean.ISplashAdWrapper
import com.kwad.sdk.api.KsSplashScreenAd

class KaishouSplashAdWrapper(private val splashScreenAd :KsSplashScreenAd? , private val application: Application?): ISplashAdWrapper {

    val kaishouAd: KsSplashScreenAd?
        get() = splashScreenAd

    override fun getOriginalAd(): Any? {
        return splashScreenAd
    }

    override fun getPrice(): Double {
        return splashScreenAd?.ecpm?.toDouble()?:0.0
    }

    fun getView(listener:KsSplashScreenAd.SplashScreenAdInteractionListener?): View? {
        // Returns null when there is no ad. The listener receives the SDK's splash interaction
        // events.
        return splashScreenAd?.getView(application, listener)
    }

    override fun isReady(): Boolean {
       // Readiness is only whether an ad object exists.
       return splashScreenAd != null
    }

    override fun show(groupContainer: ViewGroup?) {

    }

}
