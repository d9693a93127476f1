/*
 * Detects a shake from accelerometer samples, and only fills the ad's macro context and calls back
 * when ShakeCoordinator lets it win. start registers the sensor listener and this detector's slot
 * with the coordinator. It also stores the MacroContext that a later winning shake writes into.
 * Each sample updates a decayed change-of-magnitude value, and the coordinator decides from that
 * value, the sensitivity and the current time. stop unregisters both and drops the context, so a
 * later start begins from fresh state.
 */
package com.belvirex.miaoyan.adx.detect

import android.content.Context
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import android.view.View
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.engine.MacroContext
import kotlin.math.sqrt

/**
 * 摇一摇手势检测器。
 *
 * 使用加速度传感器检测剧烈摇动：
 * 1. 持续采样加速度矢量，计算每帧变化量。
 * 2. 对变化量做衰减累计，交由 [ShakeCoordinator] 按 [sensitivity] 仲裁是否触发。
 * 3. 触发后通知回调 [onShake]。
 *
 * @param sensitivity 摇动灵敏度阈值（默认 8.5，为 0 时按 8.5 处理）。
 */
class ShakeDetector(
    private var sensitivity: Float = 8.5f,
    private val priority: ShakePriority = ShakePriority.FEED,
    private val anchorView: View? = null,
    private val onShake: (MacroContext) -> Unit,
) : SensorEventListener {

    /** 在 [ShakeCoordinator] 中的登记项，按优先级与锚点 View 的可见面积参与仲裁。 */
    private val slot: ShakeCoordinator.Slot = ShakeCoordinator.Slot(
        this,
        priority.value,
        { computeVisibleArea(anchorView) },
    )

    /**
     * Gives the slot its anchor's on-screen area in pixels, for example a 720x960 visible rect
     * gives 691200. With no anchor it returns 1, so the slot still has a nonzero area. A hidden,
     * detached or fully clipped anchor gives 0.
     */
    private fun computeVisibleArea(view: View?): Int {
        if (view == null) return 1
        if (!view.isShown || !view.isAttachedToWindow) return 0
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) return 0
        val area = rect.width() * rect.height()
        return if (area > 0) area else 0
    }

    companion object {
        private const val DEFAULT_SENSITIVITY = 8.5f
    }

    /**
     * Kept so stop unregisters from the same manager the listener was added to. It is null when
     * the service lookup failed.
     */
    private var sensorManager: SensorManager? = null
    /**
     * Set by start and cleared by stop. A winning sample that arrives with it null returns without
     * calling onShake.
     */
    private var shakeContext: MacroContext? = null

    /**
     * 生命周期标志：start 置 true、stop 置 false。
     * [onSensorChanged] 读取此标志，需要 @Volatile。
     */
    @Volatile
    private var started = false

    /** 当前与上一帧的加速度模长 */
    private var accelCurrent = 0f
    /**
     * start sets both to GRAVITY_EARTH, so a device lying still gives a first delta near zero
     * instead of a jump of about 9.8.
     */
    private var accelLast = 0f

    /** 加速度变化量的衰减累计值 */
    private var accel = 0f

    private val tag = "Detect|Shake"

    /**
     * 每 tick 采样：更新 accel 矢量，然后通过 [ShakeCoordinator] 仲裁当前该不该消费摇动。
     *
     * 真正触发跳转的业务逻辑不在这里，而是**胜出后**才由本类读取 [shakeContext] 并回调 [onShake]。
     * 这样保证未胜出时 _time/clickType 等都不被改动。
     */
    override fun onSensorChanged(event: SensorEvent) {
        // 生命周期检查：stop() 后忽略残留的 event。
        if (!started) return
        if (event.sensor.type != Sensor.TYPE_ACCELEROMETER) return

        // A values array shorter than three ends the whole callback through the non-local return
        // in each lambda.
        val gx = event.values.getOrElse(0) { return }
        val gy = event.values.getOrElse(1) { return }
        val gz = event.values.getOrElse(2) { return }

        accelLast = accelCurrent
        // The magnitude includes gravity, so only its change between samples feeds the
        // accumulator.
        accelCurrent = sqrt(gx * gx + gy * gy + gz * gz)
        val delta = accelCurrent - accelLast
        // Each sample keeps 90% of the old total plus the new delta. Steady readings fade (10 → 9
        // → 8.1), while a single jump of 12 from rest gives 12, above the default 8.5.
        accel = accel * 0.9f + delta

        // A zero sensitivity is replaced on the first sample and kept for the rest of this
        // detector's life.
        if (sensitivity == 0f) {
            sensitivity = DEFAULT_SENSITIVITY
        }

        // 前台检查：应用不在前台时不响应摇动。
        if (!AppLifecycleTracker.isResumed) return

        val nowMs = SystemClock.elapsedRealtime()
        val intercept = ShakeCoordinator.observe(this, accel, sensitivity, nowMs)
        if (!intercept) return

        // 胜出：到这里才真正填充 shakeContext 的业务字段
        val ctx = shakeContext ?: return
        // maxOf against the stored values keeps the largest signed component seen across every
        // winning shake into this context.
        ctx.xMaxAcc = maxOf(ctx.xMaxAcc, gx)
        ctx.yMaxAcc = maxOf(ctx.yMaxAcc, gy)
        ctx.zMaxAcc = maxOf(ctx.zMaxAcc, gz)
        ctx.clickType = 3
        ctx.sld = "2"
        val nowWallMs = System.currentTimeMillis()
        ctx.time = nowWallMs.toString()
        ctx.timeStartMs = nowWallMs
        ctx.timeEndMs = nowWallMs
        // A shake has no touch point, so all eight coordinate fields get -999 instead of keeping
        // values from an earlier touch.
        ctx.downX = -999f; ctx.downY = -999f; ctx.upX = -999f; ctx.upY = -999f
        ctx.aDownX = -999f; ctx.aDownY = -999f; ctx.aUpX = -999f; ctx.aUpY = -999f

        SdkLogger.i(
            tag,
            "shake detected: accel=$accel, x=$gx, y=$gy, z=$gz, time=${ctx.time}",
        )
        onShake(ctx)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * 启动摇一摇检测。
     *
     * @param context Context（用于获取 SystemService）。
     * @param ctx 宏上下文引用，触发时写入摇动加速度等数据。
     */
    fun start(context: Context, ctx: MacroContext) {
        // A repeated start returns here, so the listener and slot are registered only once per
        // start/stop cycle.
        if (started) {
            SdkLogger.w(tag, "start: already started, skip")
            return
        }
        SdkLogger.d(tag, "start: sensitivity=$sensitivity, priority=$priority")
        val sm = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        sensorManager = sm
        // With no manager or no accelerometer, the detector still becomes started and joins the
        // coordinator, but it never receives samples.
        if (sm != null) {
            val sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            if (sensor != null) {
                sm.registerListener(
                    this,
                    sensor,
                    SensorManager.SENSOR_DELAY_NORMAL,
                )
            } else {
                SdkLogger.w(tag, "start: accelerometer sensor not available on this device")
            }
        }
        // All state is reset before started becomes true, because onSensorChanged checks started
        // first.
        shakeContext = ctx
        accel = 0f
        accelCurrent = SensorManager.GRAVITY_EARTH
        accelLast = SensorManager.GRAVITY_EARTH
        started = true
        ShakeCoordinator.register(slot)
    }

    /** 停止摇一摇检测。 */
    fun stop() {
        if (!started) return
        SdkLogger.d(tag, "stop")
        // Cleared before unregistering, so a sample already in flight is ignored.
        started = false
        ShakeCoordinator.unregister(this)
        sensorManager?.unregisterListener(this)
        sensorManager = null
        shakeContext = null
    }
}
