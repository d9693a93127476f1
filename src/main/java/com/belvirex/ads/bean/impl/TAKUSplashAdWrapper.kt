/*
 * Adapts a loaded splash ad to ISplashAdWrapper; showing it needs a container that sits in an
 * Activity.
 */
package com.belvirex.ads.bean.impl

import android.app.Activity
import android.view.ViewGroup
import com.belvirex.ads.bean.ISplashAdWrapper
import com.smartdigimkt.sdk.api.format.SDMSplashAd

/**
 * Taku (SmartDigi) 开屏，价格为平台 eCPM（分）。
 */
class TAKUSplashAdWrapper(private val splashAd: SDMSplashAd?) : ISplashAdWrapper {

    /**
     * Ready only when the ad exists and the platform reports it ready.
     */
    override fun isReady(): Boolean = splashAd?.isAdReady == true

    override fun getPrice(): Double = splashAd?.ecpm ?: 0.0

    /** 开屏需要宿主 Activity：取容器所在的 Activity */
    override fun show(container: ViewGroup?) {
        // This is a direct cast with no unwrapping, so a container whose context is only a wrapper
        // around an Activity shows nothing.
        val activity = container?.context as? Activity ?: return
        splashAd?.show(activity, container)
    }

    override fun getOriginalAd(): SDMSplashAd? = splashAd
}
