package com.belvirex.jp2p.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.TextureView
import com.belvirex.jp2p.RtcCamera
import com.belvirex.jp2p.bean.RtcVideoFrame

/**
 * Shows one stream (streamId) of an RtcCamera: each decoded YUV420 frame of that stream is turned into
 * a bitmap and drawn scaled onto the surface. The first frame after attachCamera reports onMonitorReady;
 * a new picture size reports onVideoSizeChange; every frame reports its time (ms) to onTimeBack;
 * captureBitmap hands the next frame to onCaptured. While paused, frames are dropped.
 */
class JaVideoMonitor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs) {

    var streamId: Int = 0

    /** Whether the last frame's time was wall-clock time (ms since 1970) rather than time since stream start. */
    var isAbsoluteTimestamp: Boolean = false
        private set

    private var camera: RtcCamera? = null
    @Volatile private var paused = false
    @Volatile private var ready = false
    @Volatile private var captureRequested = false
    @Volatile private var qualityOptimization = false
    private var videoWidth = 0
    private var videoHeight = 0
    private var onVideoSizeChange: ((Int, Int) -> Unit)? = null
    private var onTimeBack: ((Long) -> Unit)? = null
    private var onMonitorReady: (() -> Unit)? = null
    var onCaptured: ((Bitmap) -> Unit)? = null
        private set

    private val frameListener = object : SimpleRtcCameraEventListener() {
        override fun onReceiveFrame(frame: RtcVideoFrame) {
            if (frame.streamType == streamId) showFrame(frame)
        }
    }

    fun attachCamera(camera: RtcCamera, streamId: Int) {
        detachCamera()
        this.streamId = streamId
        this.camera = camera
        ready = false
        camera.registerCameraEventListener(frameListener)
    }

    fun detachCamera() {
        camera?.unRegisterCameraEventListener(frameListener)
        camera = null
        ready = false
    }

    fun setPause(pause: Boolean) {
        paused = pause
    }

    /** Smooth (filtered) scaling when enabled, nearest-pixel otherwise. */
    fun setQualityOptimizationEnabled(enabled: Boolean) {
        qualityOptimization = enabled
    }

    fun setOnVideoSizeChange(listener: ((Int, Int) -> Unit)?) {
        onVideoSizeChange = listener
    }

    fun setOnTimeBack(listener: ((Long) -> Unit)?) {
        onTimeBack = listener
    }

    fun setOnMonitorReady(listener: (() -> Unit)?) {
        onMonitorReady = listener
    }

    fun setOnCaptured(listener: ((Bitmap) -> Unit)?) {
        onCaptured = listener
    }

    fun captureBitmap() {
        captureRequested = true
    }

    private fun showFrame(frame: RtcVideoFrame) {
        if (paused) return
        val w = frame.picture_width
        val h = frame.picture_height
        if (w <= 0 || h <= 0) return
        if (w != videoWidth || h != videoHeight) {
            videoWidth = w
            videoHeight = h
            onVideoSizeChange?.invoke(w, h)
        }
        val timeMs = frame.timestamp / 1000
        isAbsoluteTimestamp = timeMs >= WALL_CLOCK_MS_FROM
        onTimeBack?.invoke(timeMs)
        val bitmap = toBitmap(frame, w, h)
        draw(bitmap)
        if (!ready) {
            ready = true
            onMonitorReady?.invoke()
        }
        if (captureRequested) {
            captureRequested = false
            val captured = onCaptured
            if (captured != null) {
                captured(bitmap)
                return
            }
        }
        bitmap.recycle()
    }

    private fun draw(bitmap: Bitmap) {
        if (!isAvailable) return
        val canvas = lockCanvas() ?: return
        try {
            val paint = Paint().apply { isFilterBitmap = qualityOptimization }
            canvas.drawBitmap(bitmap, null, Rect(0, 0, width, height), paint)
        } finally {
            unlockCanvasAndPost(canvas)
        }
    }

    companion object {
        /** 2000-01-01 in ms: times from here on are wall-clock times. */
        private const val WALL_CLOCK_MS_FROM = 946_684_800_000L

        /** I420 (full Y plane, quarter U and V planes) to ARGB, BT.601. */
        private fun toBitmap(frame: RtcVideoFrame, w: Int, h: Int): Bitmap {
            val pixels = IntArray(w * h)
            val cw = (w + 1) / 2
            for (y in 0 until h) {
                for (x in 0 until w) {
                    val yy = (frame.data_y.getOrElse(y * w + x) { 0 }.toInt() and 0xff) - 16
                    val ci = (y / 2) * cw + x / 2
                    val u = (frame.data_u.getOrElse(ci) { 128.toByte() }.toInt() and 0xff) - 128
                    val v = (frame.data_v.getOrElse(ci) { 128.toByte() }.toInt() and 0xff) - 128
                    val c = 1.164f * yy
                    val r = (c + 1.596f * v).toInt().coerceIn(0, 255)
                    val g = (c - 0.391f * u - 0.813f * v).toInt().coerceIn(0, 255)
                    val b = (c + 2.018f * u).toInt().coerceIn(0, 255)
                    pixels[y * w + x] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
        }
    }
}
