/*
 * Shows a full-screen splash ad inside a caller's container and removes it again. render builds a
 * black FrameLayout with the material image, an ad label and a skip button. It binds click and
 * shake handling, then starts a countdown that re-posts itself each second on the main looper.
 * sessions holds at most one Session per container, and release undoes it by cancelling the tick,
 * stopping the shake detector and removing the view. The countdown's end and the skip click both
 * call release before their listener.
 */
package com.belvirex.miaoyan.adx.render.renderer

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belvirex.miaoyan.adx.R
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.MiaoyanBidAdWrapper
import com.belvirex.miaoyan.adx.detect.ShakeDetector
import com.belvirex.miaoyan.adx.detect.ShakePriority
import com.belvirex.miaoyan.adx.engine.MacroContext
import com.belvirex.miaoyan.adx.render.MockUiDefaults
import com.belvirex.miaoyan.adx.render.OnAdClickListener
import com.belvirex.miaoyan.adx.render.OnAdCloseListener
import com.belvirex.miaoyan.adx.render.OnAdSkipListener
import com.belvirex.miaoyan.adx.render.SplashImageFit
import com.belvirex.miaoyan.adx.render.UiDisplayDiagnostics
import com.bumptech.glide.Glide
import java.util.WeakHashMap

/**
 * 开屏渲染：素材图铺满容器 + “广告”标识 + 跳过倒计时按钮。
 * 倒计时结束回调 [OnAdCloseListener]，点跳过回调 [OnAdSkipListener]；两者之后都会释放本次展示。
 */
object SplashRenderer {

    private const val TAG = "Render|Splash"
    /** 默认展示秒数 */
    const val DEFAULT_SECONDS = 5

    /**
     * Bound to the main looper, so each re-posted tick runs on the UI thread and may update the
     * skip view.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private class Session(val root: View, val shake: ShakeDetector?, val tick: Runnable)

    /**
     * Keyed by container, so a new render into the same container releases the earlier showing
     * first; keys are held weakly.
     */
    private val sessions = WeakHashMap<ViewGroup, Session>()

    fun render(
        context: Context,
        container: ViewGroup,
        wrapper: MiaoyanBidAdWrapper,
        skipListener: OnAdSkipListener?,
        listener: OnAdClickListener?,
        closeListener: OnAdCloseListener?,
    ) {
        // Read before applyIfEnabled and set on the returned display, so the impression-reported
        // mark holds for the wrapper actually shown.
        val reported = wrapper.hasClsImpressionReported()
        val display = MockUiDefaults.applyIfEnabled(wrapper)
        if (reported) display.markClsImpressionReported()
        UiDisplayDiagnostics.diagnose("Splash", display)
        // With no ad the method returns before release, so an earlier showing in this container
        // stays up.
        val ad = display.ad ?: run {
            SdkLogger.w(TAG, "render: ad is null, skip")
            return
        }
        // ad.imgurl is used when the material, its detail or its URL list is missing or empty.
        val url = ad.material?.materialDetail?.url?.firstOrNull() ?: ad.imgurl
        release(container)

        val ctx = display.macroContext ?: MacroContext(
            imgWidth = ad.material?.materialDetail?.width ?: 0,
            imgHeight = ad.material?.materialDetail?.height ?: 0,
        )
        val root = FrameLayout(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val image = ImageView(context).apply {
            // FIT_CENTER shows the whole image on black when SplashImageFit.isSevereStretch
            // reports true for these sizes; otherwise CENTER_CROP fills the container and crops
            // the overflow.
            scaleType = if (SplashImageFit.isSevereStretch(ctx.imgWidth, ctx.imgHeight, container.width, container.height)) {
                ImageView.ScaleType.FIT_CENTER
            } else {
                ImageView.ScaleType.CENTER_CROP
            }
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        root.addView(image)
        if (!url.isNullOrEmpty()) Glide.with(context).load(url).into(image)

        root.addView(TextView(context).apply {
            text = context.getString(R.string.adx_string_ad)
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_10))
            background = ContextCompat.getDrawable(context, R.drawable.shape_ad_logo_bg)
            setPadding(dp(context, 4), dp(context, 2), dp(context, 4), dp(context, 2))
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END
            ).apply { setMargins(0, 0, dp(context, 6), dp(context, 6)) }
        })

        val skip = TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_14))
            background = ContextCompat.getDrawable(context, R.drawable.shape_bg_ad)
            gravity = Gravity.CENTER
            setPadding(dp(context, 12), dp(context, 4), dp(context, 12), dp(context, 4))
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END
            ).apply { setMargins(0, dp(context, 44), dp(context, 12), 0) }
        }
        root.addView(skip)

        // The detector may be null; it is kept in the Session so release can stop it.
        val shake = AdInteractionBinder.bind(context, image, image, display, ctx, ShakePriority.SPLASH, listener)

        // 倒计时：每秒刷新跳过按钮，归零时按倒计时结束关闭
        var remaining = DEFAULT_SECONDS
        // With DEFAULT_SECONDS 5, the first run, made directly at the end of render, shows 5 and
        // leaves 4. Runs one second apart then show 4, 3, 2 and 1. The run about five seconds in
        // finds 0, releases and calls onAdClose.
        val tick = object : Runnable {
            override fun run() {
                if (remaining <= 0) {
                    SdkLogger.i(TAG, "countdown finished, adId=${display.adId}")
                    release(container)
                    closeListener?.onAdClose()
                    return
                }
                skip.text = context.getString(R.string.adx_splash_skip, remaining)
                remaining--
                mainHandler.postDelayed(this, 1000L)
            }
        }
        // release runs first and removes the pending tick, so the countdown cannot also call
        // onAdClose later.
        skip.setOnClickListener {
            SdkLogger.i(TAG, "skip clicked, adId=${display.adId}")
            release(container)
            skipListener?.onAdSkip()
        }

        container.addView(root)
        sessions[container] = Session(root, shake, tick)
        tick.run()
    }

    /** 停止倒计时与摇一摇，移除本次开屏视图；container 为 null 或未展示时什么都不做。 */
    fun release(container: ViewGroup?) {
        if (container == null) return
        // A second release on the same container finds nothing here and returns.
        val session = sessions.remove(container) ?: return
        mainHandler.removeCallbacks(session.tick)
        session.shake?.stop()
        container.removeView(session.root)
    }

    /**
     * Rounds to nearest: 6 dp at density 2.625 gives 15.75 + 0.5 = 16.25, truncated to 16.
     */
    private fun dp(context: Context, value: Int): Int =
        (value * context.resources.displayMetrics.density + 0.5f).toInt()
}
