/*
 * Adapts a loaded splash ad, together with the event listener supplied when it was loaded, to
 * ISplashAdWrapper.
 */
package com.belvirex.ads.bean.impl

import android.view.ViewGroup
import com.belvirex.ads.bean.ISplashAdWrapper
import com.qumeng.advlib.core.IMultiAdObject

/** 趣盟开屏：展示时把开屏事件交给加载时给的监听。 */
class QuMengSplashAdWrapper(
    private val splashAd: IMultiAdObject?,
    private val splashEventListener: IMultiAdObject.SplashEventListener,
) : ISplashAdWrapper {

    /**
     * Ready only if the ad exists and the platform reports it valid.
     */
    override fun isReady(): Boolean = splashAd?.isValid == true

    override fun getPrice(): Double = splashAd?.ecpm?.toDouble() ?: 0.0

    override fun show(container: ViewGroup?) {
        // Without a container nothing is shown and the listener receives nothing.
        container ?: return
        // The platform draws the splash into the container and reports events to the stored
        // listener.
        splashAd?.showSplashView(container, splashEventListener)
    }

    override fun getOriginalAd(): IMultiAdObject? = splashAd
}
