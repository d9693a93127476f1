/*
 * Sends one control exchange to a device over one of two P2P stacks and collects the replies.
 * sendControl picks the path. Each path waits for EnsureOnlineHelper to report the device online,
 * looks up its camera, registers a listener, and only then hands the camera to connectSuccess so
 * the caller can send its command. Replies go to receiveResult, and the listener removes itself
 * once that returns true. Otherwise a runnable posted on GlobalHandler removes it after TIME_OUT,
 * cancelled if the listener finishes first.
 */
package com.belvirex.androidmysdk.live.help

import com.belvirex.androidmysdk.live.bean.MYCamera
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.util.GlobalHandler
import com.belvirex.jp2p.RtcCamera
import com.belvirex.jp2p.RtcCameraManager
import com.belvirex.jp2p.camera.SimpleRtcCameraEventListener
import com.tutk.IOTC.Camera
import com.tutk.IOTC.camera.InterfaceCtrl

object P2PControlHelper {


    /**
     * 10 * 1000 = 10000, the delay given to GlobalHandler.postDelayed before a listener that never
     * accepted a reply is unregistered.
     */
    const val TIME_OUT = 10 * 1000L

    fun sendControl(
        deviceInfo: MYDeviceInfo?,
        connectSuccess: ((baseCamera: Any) -> Unit)?,
        receiveResult: ((cmd: Int, errorCode: Int, data: ByteArray?) -> Boolean)?
    ) {
        // No callback fires for a null device, nor later when the device is offline or has no
        // camera.
        if (deviceInfo == null) return
        // isBelvirexDevice devices go through the TUTK listener path; all others use RTC.
        if (deviceInfo.isBelvirexDevice()) {
            handleTutkControl(deviceInfo, connectSuccess, receiveResult)
        } else {
            handleRtcControl(deviceInfo, connectSuccess, receiveResult)
        }
    }

    private fun handleRtcControl(
        deviceInfo: MYDeviceInfo,
        connectSuccess: ((baseCamera: Any) -> Unit)?,
        receiveResult: ((cmd: Int, errorCode: Int, data: ByteArray?) -> Boolean)?
    ) {
        EnsureOnlineHelper.ensureP2POnline(deviceInfo) { isOnline ->
            if (!isOnline) return@ensureP2POnline
            // A missing RTC camera ends the call silently, after the online check has already run.
            val jp2pCamera = RtcCameraManager.getCamera(deviceInfo) ?: return@ensureP2POnline
            // Declared before the listener so the listener can capture it, but it stays null until
            // set after connectSuccess returns.
            var unregisterRunnable:RtcUnregisterRunnable? = null
            val jp2pSimpleRtcCameraEventListener: SimpleRtcCameraEventListener =
                object : SimpleRtcCameraEventListener() {
                    override fun onReceiveUserData(cmd: Int, data: ByteArray?) {
                        super.onReceiveUserData(cmd, data)
                        // errorCode is always 0 here. A null receiveResult counts as true, so the
                        // first reply ends listening; false keeps the listener for more replies
                        // until the timeout.
                        val result = receiveResult?.invoke(cmd, 0, data) ?: true
                        if (result) {
                            unregisterRunnable?.let {
                                GlobalHandler.removeCallbacks(it)
                            }
                            jp2pCamera.unRegisterCameraEventListener(this)
                        }
                    }
                }
            // Registered before connectSuccess so a reply to the command sent there cannot arrive
            // unheard.
            jp2pCamera.registerCameraEventListener(jp2pSimpleRtcCameraEventListener)
            //连接成功后注册监听拿到数据
            connectSuccess?.invoke(jp2pCamera)

            unregisterRunnable = RtcUnregisterRunnable(jp2pCamera,jp2pSimpleRtcCameraEventListener)
            GlobalHandler.postDelayed(unregisterRunnable!!, TIME_OUT)
        }
    }

    private fun handleTutkControl(
        deviceInfo: MYDeviceInfo,
        connectSuccess: ((baseCamera: Any) -> Unit)?,
        receiveResult: ((cmd: Int, errorCode: Int, data: ByteArray?) -> Boolean)?
    ) {
        EnsureOnlineHelper.ensureP2POnline(deviceInfo) { isOnline ->
            if (!isOnline) return@ensureP2POnline
            // Comes from P2pCameraManager's map, so the device must have been added through
            // addCameraMap first.
            val myCamera = P2pCameraManager.getCameraById(deviceInfo.deviceId) ?: return@ensureP2POnline

            var unregisterRunnable: TuTkUnregisterRunnable? = null

            //接受命令处理
            val simpleIRegisterIOTCListener: InterfaceCtrl.SimpleIRegisterIOTCListener =
                object : InterfaceCtrl.SimpleIRegisterIOTCListener() {
                    override fun receiveIOCtrlData(camera: Camera?, avChannel: Int, cmd: Int, data: ByteArray?) {
                        super.receiveIOCtrlData(camera, avChannel, cmd, data)
                        // Unlike the RTC path, the reply is handled in a task posted to
                        // GlobalHandler rather than inside the listener callback.
                        GlobalHandler.post {
                            val result = receiveResult?.invoke(cmd, 0, data) ?: true
                            if(result) {
                                unregisterRunnable?.let {
                                    GlobalHandler.removeCallbacks(it)
                                }
                                myCamera.TK_unregisterIOTCListener(this)
                            }
                        }
                    }
                }
            myCamera.TK_registerIOTCListener(simpleIRegisterIOTCListener)
            //连接成功后注册监听拿到数据
            connectSuccess?.invoke(myCamera)

            unregisterRunnable = TuTkUnregisterRunnable(myCamera,simpleIRegisterIOTCListener)
            GlobalHandler.postDelayed(unregisterRunnable,TIME_OUT)

        }
    }

    /**
     * Timeout fallback for the RTC path. It drops both references after running, so a second run
     * does nothing and it no longer holds the camera.
     */
    class RtcUnregisterRunnable(var camera: RtcCamera?,var listener: SimpleRtcCameraEventListener?): Runnable {
        override fun run() {
            listener?.let {
                camera?.unRegisterCameraEventListener(it)
            }
            camera = null
            listener = null
        }
    }

    /**
     * Same fallback for the TUTK path, releasing the MYCamera and listener once run.
     */
    class TuTkUnregisterRunnable(var camera: MYCamera?,var listener: InterfaceCtrl.SimpleIRegisterIOTCListener?): Runnable {
        override fun run() {
            listener?.let {
                camera?.TK_unregisterIOTCListener(it)
            }
            camera = null
            listener = null
        }
    }

}
