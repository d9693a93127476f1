/*
 * Fires a one-time exposure callback once the fraction of a view's own area inside the screen
 * exceeds a threshold. attach installs a pre-draw listener that checks the view on each frame
 * while it is shown. On the first frame above the threshold it marks the detector fired, removes
 * itself, writes the measured size and the current time into the MacroContext, and calls
 * onExposed. An attach-state listener drops the pre-draw listener on detach and adds it again to
 * the new tree on reattach.
 */
package com.belvirex.miaoyan.adx.detect

import android.view.View
import android.view.ViewTreeObserver
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.engine.MacroAdSize
import com.belvirex.miaoyan.adx.engine.MacroContext
import kotlin.math.max
import kotlin.math.min

/**
 * 曝光偵測。
 *
 * 規則:廣告 view 在螢幕內的可見比例 > [visibilityThreshold](預設 0.01 即 1%)算「曝光」。
 *
 * 達成曝光後填入 [MacroContext]:
 *  - [MacroAdSize.applyMeasured]:以 view.width / view.height 套用尺寸
 *  - time:曝光的 ms wall clock
 */
class ImpressionDetector(
    /**
     * @param onExposed (ctx) -> Unit — 曝光達成後回呼
     * @param visibilityThreshold 可見比例門檻,預設 0.01
     */
    private val onExposed: (MacroContext) -> Unit,
    private val visibilityThreshold: Float = VISIBILITY_THRESHOLD,
) {

    private val tag = "Detect|Impression"
    /**
     * Per instance, not per view: once any attached view fires, views attached later through the
     * same detector never fire.
     */
    private var fired = false

    /**
     * 對給定 [view] 安裝 pre-draw 監聽,只觸發一次。
     *
     * @param view  要偵測曝光的廣告 view
     * @param ctx   MacroContext;曝光時填入尺寸與時間後回呼
     */
    fun attach(view: View, ctx: MacroContext) {
        SdkLogger.d(tag, "attach: view=$view, threshold=$visibilityThreshold")
        val vto = view.viewTreeObserver
        val listener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Cleans up a listener still registered after firing, for example one added to a
                // different observer.
                if (fired) {
                    view.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
                // isShown is false unless the view and all its ancestors are visible and attached.
                if (!view.isShown) return true  // 尚未顯示,略過
                val visibleRatio = computeVisibleRatio(view)
                // The comparison is strict, so a ratio of exactly 0.01 does not count as exposure.
                if (visibleRatio > visibilityThreshold) {
                    // Set before the callback, so pre-draws triggered while the callback runs are
                    // ignored.
                    fired = true
                    view.viewTreeObserver.removeOnPreDrawListener(this)
                    MacroAdSize.applyMeasured(ctx, view.width, view.height)
                    ctx.time = System.currentTimeMillis().toString()
                    SdkLogger.i(
                        tag,
                        "exposed: visibleRatio=${"%.2f".format(visibleRatio)}, " +
                            "size=${ctx.width}x${ctx.height}, time=${ctx.time}",
                    )
                    onExposed(ctx)
                } else {
                    SdkLogger.v(
                        tag,
                        "not enough visible: ratio=${"%.2f".format(visibleRatio)}",
                    )
                }
                // Always returns true, so drawing is never cancelled.
                return true
            }
        }
        vto.addOnPreDrawListener(listener)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (fired) return
                // Removing first prevents a duplicate registration if the listener is already on
                // this observer.
                v.viewTreeObserver.removeOnPreDrawListener(listener)
                v.viewTreeObserver.addOnPreDrawListener(listener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnPreDrawListener(listener)
            }
        })
    }

    /**
     * 計算 [view] 在螢幕上的可見面積比例。
     *
     * 語意:「view 自己的 width × height 中,有多少比例落在螢幕內」,
     * 用於判定曝光(預設要 > 1% 即 0.01)。
     * — 暴露像素 / view 自身面積,而非 view 佔螢幕的面積。
     * — 例:view 200×200 px 完全在螢幕內 → ratio=1.0;一半在螢幕內 → 0.5;
     *   只露出 2px 邊 → ratio≈0.01。
     */
    private fun computeVisibleRatio(view: View): Float {
        val w = view.width
        val h = view.height
        // Views without a size report 0 and cannot fire.
        if (w <= 0 || h <= 0) return 0f
        val locationOnScreen = IntArray(2)
        view.getLocationOnScreen(locationOnScreen)
        val x = locationOnScreen[0]
        val y = locationOnScreen[1]
        val screenW = view.resources.displayMetrics.widthPixels
        val screenH = view.resources.displayMetrics.heightPixels
        // These four lines clip the view rectangle to the screen bounds taken from displayMetrics.
        val visibleLeft = max(x, 0)
        val visibleTop = max(y, 0)
        val visibleRight = min(x + w, screenW)
        val visibleBottom = min(y + h, screenH)
        val visibleW = visibleRight - visibleLeft
        val visibleH = visibleBottom - visibleTop
        if (visibleW <= 0 || visibleH <= 0) return 0f
        // Example: a 200x200 view at y=-100 on a 1080x1920 screen gives visibleTop 0 and
        // visibleBottom 100, so the ratio is 200*100/(200*200) = 0.5.
        return (visibleW.toFloat() * visibleH) / (w.toFloat() * h)
    }

    companion object {
        /** 預設曝光可見比例門檻(1%)。 */
        const val VISIBILITY_THRESHOLD = 0.01f
    }
}
