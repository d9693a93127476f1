/*
 * Adapts a splash ad to ISplashAdWrapper, with null checks on every call.
 */
package com.belvirex.ads.bean.impl

import android.view.ViewGroup
import com.belvirex.ads.bean.ISplashAdWrapper
import com.qq.e.ads.splash.SplashAD

/** 优量汇开屏（fetchAdOnly 后展示），价格为平台 eCPM（分）。 */
class YouLiangHuiSplashAdWrapper(private val splashAD: SplashAD?) : ISplashAdWrapper {

    /**
     * The same object as getOriginalAd, typed for Kotlin callers.
     */
    val youLiangHuiAd: SplashAD? get() = splashAD

    /**
     * Ready only if the ad exists and the platform reports it valid.
     */
    override fun isReady(): Boolean = splashAD?.isValid == true

    override fun getPrice(): Double = splashAD?.ecpm?.toDouble() ?: 0.0

    override fun show(container: ViewGroup?) {
        container ?: return
        // Shows into the container; a null container shows nothing.
        splashAD?.showAd(container)
    }

    override fun getOriginalAd(): SplashAD? = splashAD
}
