/*
 * Wraps an Octopus splash ad so it can be priced, checked and shown into a container through the
 * common splash interface.
 */
package com.belvirex.ads.bean.impl

import android.view.ViewGroup
import com.belvirex.ads.bean.ISplashAdWrapper
import com.belvirex.ads.utils.MyAdsLogUtil
import com.alratec.ad.SplashAd

class OctopusSplashAdWrapper(private val splash: SplashAd?): ISplashAdWrapper {
    override fun getPrice(): Double {
        // A missing ad gives a price of 0.0.
        return splash?.price?.toDouble()?:0.0
    }

    override fun isReady(): Boolean {
        return splash != null;
    }

    override fun show(groupContainer: ViewGroup?) {
        MyAdsLogUtil.d("LaunchActivity","show $groupContainer")
        // The SDK draws the splash directly into the given container. A null ad does nothing.
        this.splash?.showAd(groupContainer);
    }

    override fun getOriginalAd(): SplashAd? {

        return this.splash;
    }


}
