/*
 * Adapts a bid ad wrapper to the feed ad interface. Readiness and price are read straight from the
 * wrapped object. renderAd draws the ad into the caller's container through AdRenderer instead of
 * returning a view, and it fires onExposed. reportClick sends click tracking separately, but only
 * once the wrapper says its cls impression was recorded; reportExposure only logs.
 */
package com.belvirex.miaoyan.adxadapter.wrapper

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.belvirex.ads.bean.IFeedAdWrapper
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.MiaoyanBidAdWrapper
import com.belvirex.miaoyan.adx.cls.MiaoyanBidClsLogger
import com.belvirex.miaoyan.adx.engine.MacroContext
import com.belvirex.miaoyan.adx.engine.TrackingReporter
import com.belvirex.miaoyan.adx.render.AdRenderer
import com.belvirex.miaoyan.adx.render.OnAdClickListener

/**
 * MiaoyanBid 信息流广告适配器。
 *
 * 涉及方法：
 * 1. isReady()
 * 2. getPrice()
 * 3. renderAd()
 * 4. reportExposure()
 * 5. reportClick()
 * 6. getAdView()
 * 7. getOriginalAd()
 */
class MiaoyanBidFeedAdWrapper(
    private val wrapper: MiaoyanBidAdWrapper,
    private val context: Context? = null,
    private val onExposed: (() -> Unit)? = null,
    private val onClick: (() -> Unit)? = null
) : IFeedAdWrapper {

    private companion object {
        const val TAG = "Adapter|FeedWrapper"
    }

    /** 是否就绪。 */
    override fun isReady(): Boolean {
        // Ready only when the wrapper holds an ad object; no other wrapper field is checked.
        val ready = wrapper.ad != null
        SdkLogger.d(TAG, "isReady: $ready, adId=${wrapper.adId}")
        return ready
    }

    /** 获取 eCPM。 */
    override fun getPrice(): Double {
        SdkLogger.d(TAG, "getPrice: ${wrapper.priceCent}")
        // Returned unchanged; no conversion is applied to priceCent here.
        return wrapper.priceCent
    }

    /**
     * 组装信息流广告视图。
     * 通过 AdRenderer 直接渲染到传入的 viewGroup，渲染后回调 onExposed。
     * 平台曝光由 ImpressionDetector 检测并上报。
     */
    override fun renderAd(viewGroup: ViewGroup?, loseReason: View?) {
        SdkLogger.i(TAG, "renderAd: adId=${wrapper.adId}, hasContainer=${viewGroup != null}")
        // With no container nothing is rendered and onExposed is not invoked.
        if (viewGroup == null) {
            SdkLogger.w(TAG, "renderAd: viewGroup is null, skip")
            return
        }
        val renderContext = context ?: viewGroup.context
        AdRenderer.render(
            context = renderContext,
            container = viewGroup,
            activity = null,
            ad = wrapper,
            scene = 1,
            listener = object : OnAdClickListener {
                override fun onAdClick() {
                    onClick?.invoke()
                }
            }
        )
        // Invoked as soon as render returns, without waiting for any visibility check.
        onExposed?.invoke()
    }

    /**
     * 上报点击。
     */
    override fun reportClick() {
        SdkLogger.d(TAG, "reportClick: adId=${wrapper.adId}")
        // Clicks that arrive before the cls impression is recorded are dropped rather than queued.
        if (!wrapper.hasClsImpressionReported()) {
            SdkLogger.w(TAG, "reportClick: skip, cls impression not reported yet")
            return
        }
        val macro = wrapper.macroContext ?: MacroContext()
        MiaoyanBidClsLogger.reportClick(wrapper, macro)
        // The cls click is logged even when ad is null; only the tracking report needs the ad.
        wrapper.ad?.let { TrackingReporter.reportClick(it, macro, wrapper.platform) }
    }

    /**
     * 仅记录日志，平台曝光由 ImpressionDetector 处理。
     */
    override fun reportExposure() {
        SdkLogger.d(TAG, "reportExposure: adId=${wrapper.adId} (platform imp handled by ImpressionDetector)")
    }

    /** 获取广告原始对象。 */
    override fun getOriginalAd(): Any? = wrapper

    /**
     * 获取广告视图对象。
     * MiaoyanBid 由 adx 直接渲染到容器，此方法返回 null 即可。
     */
    override fun getAdView(loseReason: Any?): View? {
        SdkLogger.d(TAG, "getAdView: adx renders directly into container, returning null")
        return null
    }
}
