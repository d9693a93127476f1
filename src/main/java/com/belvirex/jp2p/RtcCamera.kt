package com.belvirex.jp2p

import android.os.Handler
import android.os.Looper
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.jp2p.bean.RtcConnectArgs
import com.belvirex.jp2p.bean.RtcVideoFrame
import com.belvirex.jp2p.camera.SimpleRtcCameraEventListener
import com.belvirex.jp2p.utils.JLog
import com.belvirex.jp2p.utils.packageUserCmdData
import com.belvirex.jp2p.utils.unpackUserCmdData
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One device on the JaRTC transport: its P2P connection (connect / disconnect), the streams it
 * receives and the events the engine reports for it, handed to the registered listeners on the
 * main thread.
 */
class RtcCamera(deviceInfo: MYDeviceInfo) {
    private var info: MYDeviceInfo = deviceInfo
    private val listeners = CopyOnWriteArrayList<SimpleRtcCameraEventListener>()

    val handler = Handler(Looper.getMainLooper())

    /** Connection id the engine gave this camera, -1 while not connected. */
    @Volatile
    var connectId: Int = -1
        private set

    @Volatile
    var connected: Boolean = false
        private set

    /** Lens layout the device reported (0 single; 4 three lenses on two streams ...). */
    @Volatile
    var cameraType: Int = 0
        internal set

    @Volatile
    var numOfStreams: Int = 1
        internal set

    val uid: String get() = info.deviceId

    /** When the session pool last saw this camera connect (0: not connected). */
    @Volatile
    var lastConnectTime: Long = 0

    fun getName(): String = info.deviceName ?: ""

    /** Takes the latest device record (name, password, record path). */
    fun updateByRowsBean(deviceInfo: MYDeviceInfo) {
        info = deviceInfo
    }

    fun registerCameraEventListener(listener: SimpleRtcCameraEventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unRegisterCameraEventListener(listener: SimpleRtcCameraEventListener?) {
        listeners.remove(listener)
    }

    fun connect() {
        if (connectId >= 0) return
        if (!BelvirexRtc.isReady()) {
            dispatch { it.onError(ERROR_ENGINE_UNAVAILABLE, "JaRTC engine not initialised") }
            return
        }
        val args = RtcConnectArgs()
        args.device_uid = info.deviceId
        args.bind_passwd = info.devicePassword
        args.isIs_live = true
        args.isIs_global_dev = info.rtcGlobalDev
        args.record_path = info.rtcRecordPath
        val id = JaRTC.sInstance.RtcForappStartP2P(args)
        if (id < 0) {
            dispatch { it.onError(id, "start p2p failed") }
            return
        }
        connectId = id
        RtcCameraManager.bindConnectId(id, this)
        JLog.d("connect ${info.deviceId} -> $id")
    }

    fun disconnect() {
        val id = connectId
        if (id < 0) return
        connectId = -1
        connected = false
        camerasFound = 0
        RtcCameraManager.unbindConnectId(id)
        JaRTC.sInstance.RtcForappStopP2P(id)
    }

    fun setShouldReceive(type: Int, shouldReceive: Boolean) = withId { JaRTC.sInstance.RtcForappSetShouldReceive(it, type, shouldReceive) }

    /** Video (type 0) receiving on or off. */
    fun setShouldReceive(shouldReceive: Boolean) = setShouldReceive(0, shouldReceive)

    fun enableMicrophone(enable: Boolean) = withId { JaRTC.sInstance.RtcForappEnableMicrophone(it, enable) }

    /** Mute switches the phone speaker off for this device's sound. */
    fun setMute(mute: Boolean): Boolean = withId { JaRTC.sInstance.RtcForappEnableSpeaker(it, !mute) } == 0

    fun enableRecording(type: Int, enable: Boolean): Boolean = withId { JaRTC.sInstance.RtcForappEnableRecording(it, type, enable) } == 0

    fun sendUserData(cmd: Int, data: ByteArray): Int = withId {
        val buf = packageUserCmdData(cmd, data)
        JaRTC.sInstance.RtcForappSendUserData(it, buf, buf.size)
    }

    /** The engine's code, or -1 when the camera is not connected. */
    private inline fun withId(block: (Int) -> Int): Int {
        val id = connectId
        return if (id < 0) -1 else block(id)
    }

    private fun dispatch(event: (SimpleRtcCameraEventListener) -> Unit) {
        handler.post { listeners.forEach(event) }
    }

    internal fun onTransmitBegin(direc: Int) {
        connected = true
        dispatch { it.onTransmitBegin(direc) }
    }

    internal fun onTransmitEnd() {
        connected = false
        dispatch { it.onTransmitEnd() }
    }

    internal fun onError(code: Int, msg: String?) = dispatch { it.onError(code, msg) }

    internal fun onUserData(buf: ByteArray) {
        val (cmd, data) = try {
            unpackUserCmdData(buf, 0)
        } catch (e: RuntimeException) {
            JLog.e("bad user data from ${info.deviceId}: ${e.message}")
            return
        }
        dispatch { it.onReceiveUserData(cmd, data) }
    }

    internal fun onFrame(frame: RtcVideoFrame) = listeners.forEach { it.onReceiveFrame(frame) }

    private var camerasFound = 0

    /** Each camera the device announces is one stream. */
    internal fun onCameraFind() {
        camerasFound++
        numOfStreams = maxOf(1, camerasFound)
    }

    internal fun onRecordingClose(type: Int, fileName: String?) = dispatch { it.onRecordingClose(type, fileName) }

    internal fun onSnip(type: Int, fileName: String?, ok: Boolean) = dispatch { it.onSnipVideoFrame(type, fileName, ok) }

    internal fun onStreamRestarting() = dispatch { it.onStreamRestarting() }

    internal fun onStreamRestarted() = dispatch { it.onStreamRestarted() }

    companion object {
        const val ERROR_ENGINE_UNAVAILABLE = -10001
    }
}
