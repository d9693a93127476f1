/*
 * Checks whether a device's P2P link is up and, unless the policy asks only for a check,
 * reconnects it on a background handler thread, reporting the outcome through a Boolean callback.
 * ensureP2POnline chooses the path by device program: TUTK cameras come from P2pCameraManager and
 * RTC cameras from RtcCameraManager, while a missing camera or any other program reports false.
 * Reconnection is handed to one of two Runnable packagers posted to the shared handler. Each one
 * registers itself as a listener, starts a connect and arms a timeout. Whichever of the success
 * callback or the timeout fires first reports the result and calls release, which clears the
 * callback so later events report nothing.
 */
package com.belvirex.androidmysdk.live.help

import android.os.Handler
import android.os.HandlerThread

import com.belvirex.androidmysdk.live.bean.MYCamera
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceProgramEnum
import com.belvirex.androidmysdk.util.GlobalHandler
import com.belvirex.jp2p.RtcCamera
import com.belvirex.jp2p.RtcCameraManager
import com.belvirex.jp2p.camera.SimpleRtcCameraEventListener
import com.belvirex.sdk.logger.LogUtils
import com.tutk.IOTC.Camera
import com.tutk.IOTC.camera.InterfaceCtrl

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object EnsureOnlineHelper {

    private const val TAG = "EnsureOnlineHelper"

    /**
     * 1000 * 10 gives a 10,000 ms wait before a pending reconnect is given up on or reported.
     */
    const val ENSURE_TIME_OUT =1000* 10L

    /**
     * A single HandlerThread is started lazily on first use, and every packager posts its run and
     * timeout to its looper.
     */
    private val handler by lazy {
        HandlerThread("connectHandler").apply { start() }.let {
            Handler(it.looper)
        }
    }

    @JvmStatic
    fun ensureMqttOnline(
        uid: String,
        deviceProgram: MYDeviceProgramEnum = MYDeviceProgramEnum.PROGRAM_TUTK,
        onLine: ((Boolean) -> Unit)
    ) {
        // Reports true immediately, whatever uid and program are passed.
        onLine.invoke(true)
    }

    @JvmStatic
    @JvmOverloads
    fun ensureP2POnline(
        deviceInfo: MYDeviceInfo?,
        policy: EnsureOnlinePolicy = EnsureOnlinePolicy.COMMAND,
        onLine: ((Boolean) -> Unit)
    ) {
        // A null deviceInfo or deviceId returns without invoking onLine at all, so the caller gets
        // no answer in that case.
        deviceInfo?.let { device ->
            val uid = device.deviceId ?: return
            when (device.deviceProgram) {
                MYDeviceProgramEnum.PROGRAM_TUTK -> {
                    val camera = P2pCameraManager.getCameraById(uid)
                    if (camera == null) {
                        onLine.invoke(false)
                    } else if (!camera.TK_isSessionConnected() || !camera.TK_isChannelConnected(0)) {
                        if(policy == EnsureOnlinePolicy.CHECK_ONLY){
                            onLine.invoke(false)
                        }else{
                            handler.post(ConnectP2PDataPackager(handler, camera, onLine))
                        }
                    } else {
                        onLine.invoke(true)
                    }
                }
                MYDeviceProgramEnum.PROGRAM_RTC -> {
                    val camera = RtcCameraManager.getCamera(uid)
                    if (camera == null) onLine.invoke(false)
                    else if (!camera.connected) {
                        if(policy == EnsureOnlinePolicy.CHECK_ONLY){
                            onLine.invoke(false)
                        }else{
                            handler.post(RtcCameraConnectorPackager(handler, camera, device.isLocalMode, onLine))
                        }
                    } else onLine.invoke(true)
                }
                else -> onLine.invoke(false)
            }
        }
    }

    data class RtcCameraConnectorPackager(
        var handler: Handler?,
        var camera: RtcCamera?,
        var isLocal: Boolean = false,
        var isOnLine: ((Boolean) -> Unit)? = null
    ) : SimpleRtcCameraEventListener(), Runnable {

        /**
         * For RTC, reaching the timeout always means failure.
         */
        private val timeoutRunnable = Runnable {
            isOnLine?.invoke(false)
            release()
        }

        /**
         * The first transmit on any channel is taken as proof of a working connection.
         */
        override fun onTransmitBegin(which: Int) {
            super.onTransmitBegin(which)
            isOnLine?.invoke(true)
            release()
        }

        /**
         * Nulling isOnLine makes the report happen at most once, so a success after the timeout,
         * or a timeout after a success, invokes nothing. Removing the callbacks cancels any
         * pending timeout.
         */
        private fun release() {
            camera?.unRegisterCameraEventListener(this)
            camera = null
            handler?.removeCallbacks(timeoutRunnable)
            handler?.removeCallbacks(this)
            handler = null
            isOnLine = null
        }

        override fun run() {
            // Here and in the already-connected branch the result is reported without release, so
            // the listener is never registered on these paths.
            if (camera == null) isOnLine?.invoke(false)
            else if (camera?.connected == true) isOnLine?.invoke(true)
            else {
                camera?.registerCameraEventListener(this)
                camera?.connect()
                handler?.postDelayed(timeoutRunnable, ENSURE_TIME_OUT)
            }
        }
    }

    data class ConnectP2PDataPackager(
        var handler: Handler?,
        var camera: MYCamera?,
        var isOnLine: ((Boolean) -> Unit)? = null
    ) : InterfaceCtrl.SimpleIRegisterIOTCListener(), Runnable {

        private fun checkOnline(): Boolean {
            camera?.let {
                return it.TK_isSessionConnected() && it.TK_isChannelConnected(0)
            }
            return false
        }

        // On timeout, report whatever connection state the camera has reached
        private val timeoutRunnable = Runnable {
            isOnLine?.invoke(checkOnline())
            release()
        }

        private fun release() {
            camera?.TK_unregisterIOTCListener(this)
            camera = null
            handler?.removeCallbacks(timeoutRunnable)
            handler?.removeCallbacks(this)
            handler = null
            isOnLine = null
        }

        /**
         * A callback for channel 0 is taken as success only when the session and channel are
         * connected; otherwise the timeout reports the state reached.
         */
        override fun receiveChannelInfo(camera: Camera?, channel: Int, state: Int) {
            super.receiveChannelInfo(camera, channel, state)
            if (channel != 0 || !checkOnline()) return
            isOnLine?.invoke(true)
            release()
        }

        override fun receiveSessionInfo(camera: Camera?, state: Int) {
            super.receiveSessionInfo(camera, state)
        }

        override fun run() {

            val innerCamera = camera

            if(innerCamera == null){
                isOnLine?.invoke(false)
                release()
                return
            }

            // 在线则不需要继续进行
            if(checkOnline()){
                isOnLine?.invoke(true)
                release()
                return
            }

            LogUtils.i(TAG, "设置p2p时，直播断开状态进行连接~")

            // The stale session is torn down and its connect data dropped before reconnecting.
            // After 200 ms on GlobalHandler, the listener is registered before connect and
            // TK_start(0), so no channel callback can arrive unheard. Only then is the timeout
            // armed on the dedicated handler.
            innerCamera.TK_disconnect()
            CameraSessionManager.getInstance().removeConnectData(innerCamera.deviceId, true)
            GlobalHandler.postDelayed({
                innerCamera.TK_registerIOTCListener(this)
                P2pPlayUtils.connect(innerCamera)
                innerCamera.TK_start(0)
                handler?.postDelayed(timeoutRunnable, ENSURE_TIME_OUT)
            }, 200)

        }
    }
}
