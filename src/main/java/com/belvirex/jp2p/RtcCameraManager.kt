package com.belvirex.jp2p

import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.jp2p.camera.SimpleRtcCameraEventListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The JaRTC cameras by device id, and by the connection id the engine reports events with.
 * Listeners registered here hear the events of every camera.
 */
object RtcCameraManager {
    private val cameras = ConcurrentHashMap<String, RtcCamera>()
    private val byConnectId = ConcurrentHashMap<Int, RtcCamera>()
    private val globalListeners = CopyOnWriteArrayList<SimpleRtcCameraEventListener>()

    /** The camera of a device, made on first use and kept up to date with the device record. */
    @JvmStatic
    fun getCamera(deviceInfo: MYDeviceInfo): RtcCamera {
        val camera = cameras.getOrPut(deviceInfo.deviceId) { RtcCamera(deviceInfo) }
        camera.updateByRowsBean(deviceInfo)
        globalListeners.forEach { camera.registerCameraEventListener(it) }
        return camera
    }

    @JvmStatic
    fun getCamera(deviceId: String?): RtcCamera? = deviceId?.let { cameras[it] }

    @JvmStatic
    fun removeCamera(deviceId: String?) {
        val camera = deviceId?.let { cameras.remove(it) } ?: return
        camera.disconnect()
    }

    @JvmStatic
    fun registerCameraEventListener(listener: SimpleRtcCameraEventListener) {
        globalListeners.addIfAbsent(listener)
        cameras.values.forEach { it.registerCameraEventListener(listener) }
    }

    @JvmStatic
    fun unRegisterCameraEventListener(listener: SimpleRtcCameraEventListener) {
        globalListeners.remove(listener)
        cameras.values.forEach { it.unRegisterCameraEventListener(listener) }
    }

    internal fun bindConnectId(connectId: Int, camera: RtcCamera) {
        byConnectId[connectId] = camera
    }

    internal fun unbindConnectId(connectId: Int) {
        byConnectId.remove(connectId)
    }

    internal fun byConnectId(connectId: Int): RtcCamera? = byConnectId[connectId]
}
