package com.belvirex.miaoyan.adx.detect

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.engine.MacroContext

/**
 * 觸屏點擊偵測。
 *
 * 對 [attach] 進來的 view 加 onTouchListener,按 DOWN 記起點、UP 記終點
 * 並填入 [MacroContext]:
 *  - downX/Y / upX/Y — view 內相對座標
 *  - aDownX/aDownY / aUpX/aUpY — 螢幕絕對座標
 *  - clickType = 1
 *  - clickArea — 由呼叫端傳入
 *  - timeStartMs / timeEndMs / time — DOWN/UP 時間
 *
 * UP 完成後呼 [onClicked]。
 *
 * 注意:這裡吃掉觸屏事件,但 UP 時仍呼叫 `performClick`,宿主既有的 click listener 仍會觸發。
 */
class ClickDetector(
    /**
     * @param onClicked (ctx) -> Unit — 觸屏點擊 + 座標填完畢後回呼
     */
    private val onClicked: (MacroContext) -> Unit,
) {

    private val tag = "Detect|Click"

    /**
     * 對 [view] 安裝觸屏監聽。
     * @param view      要監聽的廣告 view
     * @param ctx       注入座標 / 時間欄位的 MacroContext(被變更)
     * @param clickArea 點擊區域值,原樣寫入 ctx
     */
    @SuppressLint("ClickableViewAccessibility")
    fun attach(view: View, ctx: MacroContext, clickArea: Int = 1) {
        SdkLogger.d(tag, "attach: view=$view, clickArea=$clickArea")
        view.isClickable = true
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    ctx.downX = event.x
                    ctx.downY = event.y
                    ctx.aDownX = event.rawX
                    ctx.aDownY = event.rawY
                    ctx.clickArea = clickArea
                    ctx.clickType = 1
                    ctx.sld = "1"
                    // This is wall-clock time. time keeps the DOWN moment as a decimal string of
                    // milliseconds.
                    val now = System.currentTimeMillis()
                    ctx.timeStartMs = now
                    ctx.time = now.toString()
                }
                // An UP that has no DOWN from this gesture pairs with whatever DOWN fields an
                // earlier touch left behind.
                MotionEvent.ACTION_UP -> {
                    ctx.upX = event.x
                    ctx.upY = event.y
                    ctx.aUpX = event.rawX
                    ctx.aUpY = event.rawY
                    ctx.timeEndMs = System.currentTimeMillis()
                    SdkLogger.i(
                        tag,
                        "clicked: down=(${ctx.downX},${ctx.downY}), " +
                            "up=(${ctx.upX},${ctx.upY}), " +
                            "absDown=(${ctx.aDownX},${ctx.aDownY}), " +
                            "absUp=(${ctx.aUpX},${ctx.aUpY}), " +
                            "area=${ctx.clickArea}, timeStart=${ctx.timeStartMs}, timeEnd=${ctx.timeEndMs}",
                    )
                    // The context is complete and handed over before the host's click listener
                    // runs.
                    onClicked(ctx)
                    // 仍然把 UP 給 view 的原生 click 邏輯處理,避免破壞宿主預期互動
                    v.performClick()
                }
            }
            // Consuming every event means the view's own touch handling never runs. The host click
            // is reached only through performClick on UP.
            true
        }
    }
}
