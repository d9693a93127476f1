/*
 * Adapts a loaded splash manager to ISplashAdWrapper, with null checks on every call.
 */
package com.belvirex.ads.bean.impl

import android.view.ViewGroup
import com.belvirex.ads.bean.ISplashAdWrapper
import com.ubix.ssp.open.splash.UBiXSplashManager

/** UBiX 开屏，价格为平台出价（分）。 */
class UbixSplashAdWrapper(private val splashManager: UBiXSplashManager?) : ISplashAdWrapper {

    /**
     * The same object as getOriginalAd, typed for Kotlin callers.
     */
    val ubixAd: UBiXSplashManager? get() = splashManager

    /**
     * Ready only if the manager exists and reports itself valid.
     */
    override fun isReady(): Boolean = splashManager?.isValid == true

    override fun getPrice(): Double = splashManager?.price?.toDouble() ?: 0.0

    override fun show(container: ViewGroup?) {
        // A null container shows nothing.
        container ?: return
        splashManager?.showAd(container)
    }

    override fun getOriginalAd(): UBiXSplashManager? = splashManager
}
