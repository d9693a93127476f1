/*
 * Adapts a bid ad wrapper to the interstitial interface. show renders the ad through AdRenderer
 * against the given activity, with no container, then calls onExposed. If an onDismiss callback
 * was supplied, show also posts a timer on the main looper that calls it with close type 3 after
 * AUTO_DISMISS_MS. Clicks from the renderer are forwarded to onClick.
 */
package com.belvirex.miaoyan.adxadapter.wrapper

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.belvirex.ads.bean.IInterstitialAdWrapper
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.MiaoyanBidAdWrapper
import com.belvirex.miaoyan.adx.render.AdRenderer
import com.belvirex.miaoyan.adx.render.OnAdClickListener

/**
 * MiaoyanBid 插屏广告适配器。
 * 涉及方法：
 * 1. isReady()
 * 2. getPrice()
 * 3. show(activity)
 * 4. getOriginalAd()
 */
class MiaoyanBidInterstitialAdWrapper(
    private val wrapper: MiaoyanBidAdWrapper,
    private val context: Context? = null,
    private val onExposed: (() -> Unit)? = null,
    private val onDismiss: ((Int) -> Unit)? = null,
    private val onClick: (() -> Unit)? = null
) : IInterstitialAdWrapper {

    private companion object {
        const val TAG = "Adapter|InterstitialWrapper"
        const val AUTO_DISMISS_MS = 5000L
    }

    /**
     * Bound to the main looper so the auto-dismiss callback runs on the UI thread whatever thread
     * show is called from.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 是否可展示。 */
    override fun isReady(): Boolean {
        val ready = wrapper.ad != null
        SdkLogger.d(TAG, "isReady: $ready, adId=${wrapper.adId}")
        return ready
    }

    /** 获取 eCPM。 */
    override fun getPrice(): Double {
        SdkLogger.d(TAG, "getPrice: ${wrapper.priceCent}")
        return wrapper.priceCent
    }

    /**
     * 展示插屏。
     */
    override fun show(activity: Activity?) {
        SdkLogger.i(TAG, "show: adId=${wrapper.adId}, hasActivity=${activity != null}")
        // A null activity skips rendering, onExposed and the dismiss timer alike.
        if (activity == null) {
            SdkLogger.w(TAG, "show: activity is null, skip")
            return
        }
        // The constructor context wins; the activity is only the fallback.
        val renderContext = context ?: activity
        AdRenderer.render(
            context = renderContext,
            container = null,
            activity = activity,
            ad = wrapper,
            scene = 4,
            listener = object : OnAdClickListener {
                override fun onAdClick() {
                    onClick?.invoke()
                }
            }
        )
        onExposed?.invoke()
        // 展示后延时 AUTO_DISMISS_MS 自动触发关闭回调
        onDismiss?.let {
            SdkLogger.d(TAG, "schedule interstitial auto-dismiss after ${AUTO_DISMISS_MS}ms")
            // The timer is unconditional: 5000 ms after show returns, onDismiss(3) runs,
            // independent of clicks or any other close in this class.
            mainHandler.postDelayed({
                SdkLogger.i(TAG, "interstitial auto-dismiss: adId=${wrapper.adId}")
                onDismiss.invoke(3)
            }, AUTO_DISMISS_MS)
        }
    }

    /** 获取原始广告对象。 */
    override fun getOriginalAd(): Any? = wrapper
}
