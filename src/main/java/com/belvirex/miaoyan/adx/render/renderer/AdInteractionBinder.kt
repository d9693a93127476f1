package com.belvirex.miaoyan.adx.render.renderer

import android.content.Context
import android.view.View
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.MiaoyanBidAdWrapper
import com.belvirex.miaoyan.adx.cls.MiaoyanBidClsLogger
import com.belvirex.miaoyan.adx.detect.ClickDetector
import com.belvirex.miaoyan.adx.detect.ImpressionDetector
import com.belvirex.miaoyan.adx.detect.ShakeDetector
import com.belvirex.miaoyan.adx.detect.ShakePriority
import com.belvirex.miaoyan.adx.engine.DeeplinkJumper
import com.belvirex.miaoyan.adx.engine.MacroContext
import com.belvirex.miaoyan.adx.engine.TrackingReporter
import com.belvirex.miaoyan.adx.render.OnAdClickListener

/**
 * 开屏 / 信息流共用的曝光、点击、摇一摇绑定，规则同插屏：
 * 曝光（素材可见）→ CLS + Tracking 曝光上报；曝光之前的点击 / 摇动一律忽略；
 * 点击 → CLS + Tracking 点击上报、回调、deeplink / 落地页跳转。
 */
internal object AdInteractionBinder {

    private const val TAG = "Render|Bind"

    /** @return 已启动的摇一摇检测器（调用方负责 stop），未开启摇一摇时为 null */
    fun bind(
        context: Context,
        exposureView: View,
        clickView: View,
        wrapper: MiaoyanBidAdWrapper,
        ctx: MacroContext,
        priority: ShakePriority,
        listener: OnAdClickListener?,
        onExposed: (() -> Unit)? = null,
    ): ShakeDetector? {
        val ad = wrapper.ad ?: return null
        ImpressionDetector(
            onExposed = { c ->
                MiaoyanBidClsLogger.reportImpression(wrapper)
                TrackingReporter.reportImpression(ad, c, wrapper.platform)
                onExposed?.invoke()
            },
        ).attach(exposureView, ctx)

        val onClickAction: (MacroContext) -> Unit = { c ->
            if (!wrapper.hasClsImpressionReported()) {
                SdkLogger.w(TAG, "click ignored: cls impression not reported yet")
            } else {
                SdkLogger.i(TAG, "ad clicked: adId=${wrapper.adId}, type=${c.clickType}")
                MiaoyanBidClsLogger.reportClick(wrapper, c)
                TrackingReporter.reportClick(ad, c, wrapper.platform)
                listener?.onAdClick()
                DeeplinkJumper.open(context, ad, c, wrapper.platform)
            }
        }
        val clickArea = wrapper.sourceStyleConfig?.clickArea?.takeIf { it > 0 } ?: 1
        // 点击始终开放，除非服务端明确只允许摇一摇
        val interaction = wrapper.interaction
        if (interaction == null || interaction.click || !interaction.shake) {
            ClickDetector(onClickAction).attach(clickView, ctx, clickArea)
        }
        if (interaction?.shake == true) {
            return ShakeDetector(
                sensitivity = interaction.shakeSensitivity ?: 8.5f,
                priority = priority,
                anchorView = exposureView,
                onShake = onClickAction,
            ).also { it.start(context, ctx) }
        }
        return null
    }
}
