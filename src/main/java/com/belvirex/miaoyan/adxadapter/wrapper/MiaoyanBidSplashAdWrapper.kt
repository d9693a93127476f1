/*
 * Adapts a bid ad wrapper to the splash interface. show renders the ad into the caller's container
 * through AdRenderer and wires its skip, click and close listeners. Skip and countdown close both
 * go through notifyDismiss, which passes close type 1 or 3 to onDismiss and lets only the first
 * one through per show. onExposed is called right after render returns.
 */
package com.belvirex.miaoyan.adxadapter.wrapper

import android.content.Context
import android.view.ViewGroup

import com.belvirex.ads.bean.ISplashAdWrapper
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.MiaoyanBidAdWrapper
import com.belvirex.miaoyan.adx.render.AdRenderer
import com.belvirex.miaoyan.adx.render.OnAdClickListener
import com.belvirex.miaoyan.adx.render.OnAdCloseListener
import com.belvirex.miaoyan.adx.render.OnAdSkipListener

import java.util.concurrent.atomic.AtomicBoolean

/**
 * MiaoyanBid 开屏广告适配器。
 * 涉及方法：
 * 1. isReady()
 * 2. getPrice()
 * 3. show(viewGroup)
 * 4. getOriginalAd()
 */
class MiaoyanBidSplashAdWrapper(
    private val wrapper: MiaoyanBidAdWrapper,
    private val context: Context? = null,
    private val onExposed: (() -> Unit)? = null,
    private val onDismiss: ((Int) -> Unit)? = null,
    private val onClick: (() -> Unit)? = null
) : ISplashAdWrapper {

    private companion object {
        const val TAG = "Adapter|SplashWrapper"
    }

    /**
     * Set by the first dismiss after each show; guards onDismiss against the skip and close
     * listeners both firing.
     */
    private val dismissed = AtomicBoolean(false)

    private fun notifyDismiss(closeType: Int, source: String) {
        // compareAndSet makes the once-only check atomic: if skip delivers type 1 and the
        // countdown close follows, the second call returns here and onDismiss sees only 1.
        if (!dismissed.compareAndSet(false, true)) return
        SdkLogger.i(TAG, "splash dismiss: source=$source, closeType=$closeType, adId=${wrapper.adId}")
        onDismiss?.invoke(closeType)
    }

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
     * 展示开屏广告。
     */
    override fun show(viewGroup: ViewGroup?) {
        SdkLogger.i(TAG, "show: adId=${wrapper.adId}, hasContainer=${viewGroup != null}")
        // Without a container nothing renders, and dismissed is left as it was.
        if (viewGroup == null) {
            SdkLogger.w(TAG, "show: viewGroup is null, skip")
            return
        }
        val renderContext = context ?: viewGroup.context
        // Reset before render so that a listener firing during or after this show is not blocked
        // by a dismiss from an earlier show.
        dismissed.set(false)
        AdRenderer.render(
            context = renderContext,
            container = viewGroup,
            activity = null,
            ad = wrapper,
            scene = 5,
            skipListener = object : OnAdSkipListener {
                override fun onAdSkip() {
                    notifyDismiss(1, "skip")
                }
            },
            listener = object : OnAdClickListener {
                override fun onAdClick() {
                    onClick?.invoke()
                }
            },
            closeListener = object : OnAdCloseListener {
                override fun onAdClose() {
                    notifyDismiss(3, "countdown")
                }
            }
        )
        onExposed?.invoke()
    }

    /** 获取原始广告对象。 */
    override fun getOriginalAd(): Any? = wrapper
}
