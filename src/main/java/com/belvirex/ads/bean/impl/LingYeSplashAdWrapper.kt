/*
 * Wraps a LingYe splash ad for the common splash interface. Display needs an Activity, so the
 * interface's show does nothing and the two-argument show is the one that displays the ad.
 */
package com.belvirex.ads.bean.impl

import android.app.Activity
import android.view.ViewGroup
import cj.mobile.CJSplash
import com.belvirex.ads.bean.ISplashAdWrapper
import com.belvirex.ads.utils.MyAdsLogUtil

class LingYeSplashAdWrapper(private val cjSplash: CJSplash?) : ISplashAdWrapper {
    override fun getOriginalAd(): Any? {
        return cjSplash
    }

    override fun getPrice(): Double {
        return cjSplash?.ecpm?.toDouble()?:0.0
    }

    override fun isReady(): Boolean {
        return cjSplash != null
    }

    override fun show(groupContainer: ViewGroup?) {

    }

    /**
     * Nothing happens unless both the activity and the splash ad are non-null.
     */
    fun show(activity: Activity?,groupContainer: ViewGroup?) {
        activity?.let {
            cjSplash?.let {
                MyAdsLogUtil.d("LaunchActivity","show $groupContainer")
                it.showAd(activity, groupContainer);
            }
        }
    }


}
