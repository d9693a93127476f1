package com.belvirex.miaoyan.adx.render

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.MiaoyanBidAdWrapper
import com.belvirex.miaoyan.adx.render.renderer.InterstitialRenderer
import com.belvirex.miaoyan.adx.render.renderer.NativeFeedRenderer
import com.belvirex.miaoyan.adx.render.renderer.SplashRenderer

/**
 * 渲染入口：按场景分发到具体渲染器。
 * scene：1 信息流（渲染进 container）、4 插屏（在 activity 上弹窗）、其余按开屏（铺满 container）。
 */
object AdRenderer {

    private const val TAG = "Render"

    fun render(
        context: Context,
        container: ViewGroup?,
        activity: Activity?,
        ad: MiaoyanBidAdWrapper,
        scene: Int,
        skipListener: OnAdSkipListener? = null,
        listener: OnAdClickListener? = null,
        closeListener: OnAdCloseListener? = null,
    ) {
        SdkLogger.i(TAG, "render: scene=$scene, adId=${ad.adId}, hasContainer=${container != null}, hasActivity=${activity != null}")
        when (scene) {
            1 -> {
                if (container == null) {
                    SdkLogger.w(TAG, "render feed: container is null, skip")
                    return
                }
                NativeFeedRenderer.render(context, container, ad, listener, closeListener, {})
            }
            4 -> InterstitialRenderer.render(context, activity ?: context as? Activity, ad, listener)
            else -> {
                if (container == null) {
                    SdkLogger.w(TAG, "render splash: container is null, skip")
                    return
                }
                SplashRenderer.render(context, container, ad, skipListener, listener, closeListener)
            }
        }
    }
}
