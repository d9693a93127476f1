/*
 * Adapts a Kuaishou feed ad to the common feed interface. The SDK builds the view. renderAd sets a
 * video play config and then asks the SDK to render. The rendered view from the callback replaces
 * the container's contents.
 */
package com.belvirex.ads.bean.impl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.belvirex.ads.bean.IFeedAdWrapper
import com.kwad.sdk.api.KsAdVideoPlayConfig
import com.kwad.sdk.api.KsFeedAd

class KaishouFeedAdWrapper(private val nativeAd: KsFeedAd?) : IFeedAdWrapper {
    override fun getAdView(nativeAd: Any?): View? {
        // The argument is cast to Context, so callers must pass a Context or null.
        return this.nativeAd?.getFeedView(nativeAd as Context?);
    }


    override fun getPrice(): Double {
        return this.nativeAd?.ecpm?.toDouble()?:0.0
    }

    override fun isReady(): Boolean {
        return this.nativeAd != null
    }

    /**
     * The view finally shown is the one the SDK delivers in the callback. feedAdView is only
     * detached from its parent.
     */
    override fun renderAd(feedAdContainer: ViewGroup?, feedAdView: View?) {
        // 设置视频播放控制器参数
        val ksVideoPlayConfig = KsAdVideoPlayConfig.Builder()
            .dataFlowAutoStart(false)  // 设置是否允许用户在非WiFi网络环境播放广告视频
            .videoAutoPlayType(  // 视频播放的自动播放策略
                1)
            .build()
        // The play config is applied before render so it takes effect for the rendered view.
        this.nativeAd?.setVideoPlayConfig(ksVideoPlayConfig);
        // 渲染广告view
        this.nativeAd?.render(object : KsFeedAd.AdRenderListener{
            override fun onAdRenderSuccess(view: View?) {
                feedAdContainer?.removeAllViews()
                (feedAdView?.parent as? ViewGroup)?.removeView(feedAdView)
                // After the old contents are cleared and feedAdView is detached, the SDK's view is
                // added and the container is made visible.
                feedAdContainer?.addView(view)
                feedAdContainer?.visibility = View.VISIBLE
            }

            // On failure the container is left exactly as it was.
            override fun onAdRenderFailed(code: Int, msg: String?) {

            }

        })
    }

    override fun getOriginalAd(): KsFeedAd? {
        return nativeAd
    }

    override fun reportExposure() {
    }

    override fun reportClick() {

    }
}
