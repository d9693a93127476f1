package com.belvirex.androidmysdk.live.help

import com.belvirex.androidmysdk.live.config.ShaderFilterConfigProvider
import com.belvirex.androidmysdk.live.config.YuvShaderFilter
import com.belvirex.sdk.logger.LogUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * The sharpen picture filter of TUTK channels: the preset for the device model (from the shader
 * filter setting) is applied when switched on, and applied again when the channel's monitor shows
 * its first frame (a new decoder starts without it).
 */
object ShaderFilterHelper {
    private const val TAG = "MYSDK-ShaderFilterHelper"

    /** deviceId -> channels with sharpening on. */
    private val enabled = ConcurrentHashMap<String, MutableSet<Int>>()

    /** Switches sharpening on for the channel; false when no preset applies or the camera is gone. */
    fun enableSharpen(deviceId: String, channel: Int, model: String?, width: Int, height: Int): Boolean {
        enabled.getOrPut(deviceId) { ConcurrentHashMap.newKeySet() }.add(channel)
        return apply(deviceId, channel, model)
    }

    fun disableSharpen(deviceId: String, channel: Int, model: String?, width: Int, height: Int) {
        enabled[deviceId]?.remove(channel)
        P2pCameraManager.getCameraById(deviceId)?.TK_startShaderFilter(channel, "", false)
    }

    fun applyOnMonitorReady(deviceId: String, channel: Int, model: String) {
        if (enabled[deviceId]?.contains(channel) == true) apply(deviceId, channel, model)
    }

    private fun apply(deviceId: String, channel: Int, model: String?): Boolean {
        val camera = P2pCameraManager.getCameraById(deviceId) ?: return false
        val config = ShaderFilterConfigProvider.resolve(model)
        if (config == null) {
            LogUtils.d(TAG, "no shader preset for $model")
            return false
        }
        camera.TK_startShaderFilter(channel, YuvShaderFilter.getColorFilter(config), true)
        return true
    }
}
