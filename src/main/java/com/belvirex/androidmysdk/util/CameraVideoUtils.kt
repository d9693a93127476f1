package com.belvirex.androidmysdk.util

import com.belvirex.androidmysdk.MYApplication
import com.belvirex.androidmysdk.live.bean.MYCamera
import com.belvirex.sdk.logger.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The "naked stream" dump (a test-environment switch): while on, the raw video frames a device sends
 * are appended to <app files>/nakedStream/<deviceId>.h264, one file per device and play session.
 */
object CameraVideoUtils {
    private const val TAG = "MYSDK-CameraVideoUtils"

    @Volatile
    private var nakedStreamSwitch = false

    @JvmStatic
    fun setNakedStreamSwitch(enable: Boolean) {
        nakedStreamSwitch = enable
    }

    @JvmStatic
    fun isNakedStreamOn() = nakedStreamSwitch

    /** The dump file of the camera (created when the switch is on), or null. */
    @JvmStatic
    fun getNakedStreamFile(camera: MYCamera?): File? {
        if (!nakedStreamSwitch || camera == null) return null
        val dir = MYApplication.getAppContext()?.filesDir ?: return null
        val file = File(File(dir, "nakedStream"), camera.deviceId + ".h264")
        return try {
            file.parentFile?.mkdirs()
            if (!file.exists()) file.createNewFile()
            file
        } catch (e: IOException) {
            LogUtils.e(TAG, "naked stream file: ${e.message}")
            null
        }
    }

    /** Deletes the camera's previous dump, so each play session starts a new one. */
    @JvmStatic
    fun deleteNakedStreamFile(camera: MYCamera?) {
        val dir = MYApplication.getAppContext()?.filesDir ?: return
        camera ?: return
        File(File(dir, "nakedStream"), camera.deviceId + ".h264").delete()
    }

    /** Appends a frame to the camera's dump while the switch is on. */
    @JvmStatic
    fun appendFrame(camera: MYCamera?, frame: ByteArray?, size: Int) {
        if (frame == null || size <= 0) return
        val file = getNakedStreamFile(camera) ?: return
        try {
            FileOutputStream(file, true).use { it.write(frame, 0, minOf(size, frame.size)) }
        } catch (e: IOException) {
            LogUtils.e(TAG, "naked stream write: ${e.message}")
        }
    }
}
