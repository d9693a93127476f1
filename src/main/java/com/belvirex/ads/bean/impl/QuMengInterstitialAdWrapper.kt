/*
 * Adapts a loaded interstitial, together with the interaction listener supplied when it was
 * loaded, to IInterstitialAdWrapper.
 */
package com.belvirex.ads.bean.impl

import android.app.Activity
import com.belvirex.ads.bean.IInterstitialAdWrapper
import com.qumeng.advlib.core.AdRequestParam
import com.qumeng.advlib.core.IMultiAdObject

/** 趣盟插屏：展示时把曝光 / 点击 / 关闭交给加载时给的监听。 */
class QuMengInterstitialAdWrapper(
    private val interstitialAd: IMultiAdObject?,
    private val interactionListener: AdRequestParam.ADInteractionListener,
) : IInterstitialAdWrapper {

    /**
     * Ready only if the ad exists and the platform reports it valid.
     */
    override fun isReady(): Boolean = interstitialAd?.isValid == true

    override fun getPrice(): Double = interstitialAd?.ecpm?.toDouble() ?: 0.0

    override fun show(activity: Activity?) {
        activity ?: return
        // The same listener is passed on every show, so events from any show reach it.
        interstitialAd?.showInteractionAd(activity, interactionListener)
    }

    override fun getOriginalAd(): IMultiAdObject? = interstitialAd
}
