package unnamed

import android.graphics.Bitmap
import java.nio.ByteBuffer

/**
 * Turns a decoded I420 video frame (full-size Y plane, half-size U and V planes) into an ARGB
 * bitmap with the BT.601 limited-range conversion, for snapshots of the RTC player.
 */
class YuvSnapshotHelper {

    /** Null when the planes are smaller than width x height needs. */
    fun yuvToBitmap(width: Int, height: Int, y: ByteBuffer, u: ByteBuffer, v: ByteBuffer): Bitmap? {
        val chromaWidth = (width + 1) / 2
        val chromaHeight = (height + 1) / 2
        if (width <= 0 || height <= 0 || y.remaining() < width * height ||
            u.remaining() < chromaWidth * chromaHeight || v.remaining() < chromaWidth * chromaHeight
        ) return null
        val y0 = y.position()
        val u0 = u.position()
        val v0 = v.position()
        val pixels = IntArray(width * height)
        for (row in 0 until height) {
            for (col in 0 until width) {
                val yy = (y.get(y0 + row * width + col).toInt() and 0xFF) - 16
                val c = (row / 2) * chromaWidth + col / 2
                val uu = (u.get(u0 + c).toInt() and 0xFF) - 128
                val vv = (v.get(v0 + c).toInt() and 0xFF) - 128
                val l = 1.164f * yy
                val r = clamp(l + 1.596f * vv)
                val g = clamp(l - 0.392f * uu - 0.813f * vv)
                val b = clamp(l + 2.017f * uu)
                pixels[row * width + col] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private fun clamp(v: Float): Int = v.toInt().coerceIn(0, 255)
}
