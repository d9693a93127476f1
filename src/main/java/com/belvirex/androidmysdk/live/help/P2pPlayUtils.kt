/*
 * Drives a P2P camera's live view by looking up an MYCamera by device id through P2pCameraManager
 * and mapping its device type to a fixed set of AV channels. connect and disconnect open or close
 * the device session and record it in CameraSessionManager, and start and stop open or close the
 * channels. resumePlay binds VideoMonitor players to channels and starts display, and pausePlay
 * stops display and unbinds them. The same type-to-channel table recurs: Double, Third and Door
 * Lock use channels 0 and 1, Real Third uses 0 to 2, and Fourth uses 0 to 3.
 */
package com.belvirex.androidmysdk.live.help

import com.belvirex.androidmysdk.live.bean.MYCamera
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.StartShowOption
import com.belvirex.androidmysdk.live.bean.TUTKConstant
import com.belvirex.sdk.logger.LogConstant
import com.belvirex.sdk.logger.LogUtils
import com.tutk.IOTC.VideoMonitor

object P2pPlayUtils {

    /**
     * One tag built through LogConstant, shared by the three log helpers and the direct LogUtils
     * calls below.
     */
    private val TAG = LogConstant.getConnectTAGName("P2pPlayUtils")

    fun logI(message: String) {
        LogUtils.i(TAG, message)
    }

    fun logD(message: String) {
        LogUtils.d(TAG, message)
    }

    fun logE(message: String) {
        LogUtils.e(TAG, message)
    }

    /**
     * A missing camera is logged and the call ends, since logE returns Unit and so can be returned
     * from here; the same lookup guard opens most methods below.
     */
    fun connect(deviceId: String) {
        val camera = P2pCameraManager.getCameraById(deviceId) ?: return logE("MYCamera is null")
        connect(camera)
    }

    /**
     * Picks the TK_connect overload. Local mode connects as DEVICE_USER with the password only,
     * and every other case connects as DEVICE_ADMIN. Low-power devices pass their own mAuthKey,
     * while others pass no key, or TUTKConstant.AUTHKEY when forced transfer is on. Forced
     * transfer also adds region and true. For example, a non-low-power camera with forced transfer
     * connects with admin, password, AUTHKEY, region and true.
     */
    fun connect(camera: MYCamera) {
        if (camera.isLocalMode) {
            LogUtils.d(TAG, "单机模式开始连接设备")
            camera.TK_connect(camera.deviceId, TUTKConstant.DEVICE_USER, camera.devicePassword)
        } else {
            LogUtils.d(TAG, "开始连接设备，是否低功耗设备 = ${camera.lowPowerDevice} ,是否强转 = ${camera.myPlayOption.isForcedTransfer}")
            if (camera.lowPowerDevice) { // 低功耗设备
                if (camera.myPlayOption.isForcedTransfer) {
                    camera.TK_connect(
                        camera.deviceId, TUTKConstant.DEVICE_ADMIN, camera.devicePassword, camera.mAuthKey, camera.region, true
                    )
                } else {
                    camera.TK_connect(camera.deviceId, TUTKConstant.DEVICE_ADMIN, camera.devicePassword, camera.mAuthKey)
                }
            } else {
                if (camera.myPlayOption.isForcedTransfer) {
                    camera.TK_connect(camera.deviceId, TUTKConstant.DEVICE_ADMIN, camera.devicePassword, TUTKConstant.AUTHKEY, camera.region, true)
                } else {
                    camera.TK_connect(camera.deviceId, TUTKConstant.DEVICE_ADMIN, camera.devicePassword)
                }
            }
        }
        // Runs after every branch, local mode included, so disconnect has a session entry to
        // remove.
        CameraSessionManager.getInstance().addConnectData(camera.deviceId)
    }

    fun disconnect(deviceId: String) {
        val camera = P2pCameraManager.getCameraById(deviceId) ?: return logE("MYCamera is null")
        camera.TK_disconnect()
        CameraSessionManager.getInstance().removeConnectData(camera.deviceId, true)
    }

    /**
     * With stopShow true, the no-argument TK_stopShow is used. Otherwise each channel the device
     * type uses is stopped with TK_stopShow(channel, false, 0). An empty monitor list returns
     * before anything is stopped, so the display keeps running.
     */
    fun pausePlay(deviceId: String, stopShow: Boolean = true, videoMonitors: ArrayList<VideoMonitor>) {
        logI("pausePlay")
        val camera = P2pCameraManager.getCameraById(deviceId) ?: return logE("MYCamera is null")
        if (videoMonitors.isEmpty()) {
            logE("videoMonitors 为空！")
            return
        }
        if (stopShow) {
            camera.TK_stopShow()
        } else {
            logI("TK_stopShow 不发送0x1ff")
            // The channels stopped here must match those opened in start and shown in resumePlay.
            when (camera.deviceType) {
                MYDeviceTypeEnum.CAMERA_SINGLE, MYDeviceTypeEnum.CAMERA_LING -> {
                    if (camera.myPlayOption.isLivePlaybackSameChannel) {
                        camera.TK_stopShow(0, false, 0)
                    } else {
                        camera.TK_stopShow(1, false, 0)
                    }
                }

                MYDeviceTypeEnum.CAMERA_DOUBLE, MYDeviceTypeEnum.CAMERA_THIRD, MYDeviceTypeEnum.CAMERA_DOOR_LOCK -> {
                    camera.TK_stopShow(0, false, 0)
                    camera.TK_stopShow(1, false, 0)
                }

                MYDeviceTypeEnum.CAMERA_REAL_THIRD -> {
                    camera.TK_stopShow(0, false, 0)
                    camera.TK_stopShow(1, false, 0)
                    camera.TK_stopShow(2, false, 0)
                }

                MYDeviceTypeEnum.CAMERA_FOURTH -> {

                    camera.TK_stopShow(0, false, 0)
                    camera.TK_stopShow(1, false, 0)
                    camera.TK_stopShow(2, false, 0)
                    camera.TK_stopShow(3, false, 0)
                }
            }
        }

        // Monitors are detached only after the display has been stopped.
        deattachCamera(videoMonitors)
    }

    /**
     * A non-null avChannel binds and shows only that channel. With null, every monitor is bound to
     * the channel equal to its index, and then each channel of the device type is shown. An empty
     * monitor list returns before any binding, which also guarantees index 0 exists in the
     * helpers.
     */
    fun resumePlay(deviceId: String, avChannel: Int? = null, videoMonitors: ArrayList<VideoMonitor>,
                   startShowOption: StartShowOption) {
        logI("resumePlay avChannel:$avChannel")
        val camera = P2pCameraManager.getCameraById(deviceId) ?: return logE("MYCamera is null")
        if (videoMonitors.isEmpty()) {
            logE("videoMonitors 为空！")
            return
        }

        if (avChannel != null) {
            attachCamera(deviceId, videoMonitors, avChannel)
            startShow(deviceId, avChannel, startShowOption)
        } else {
            logD("attachCamera绑定播放器")
            attachCamera(deviceId, videoMonitors)
            when (camera.deviceType) {
                MYDeviceTypeEnum.CAMERA_SINGLE, MYDeviceTypeEnum.CAMERA_LING -> {
                    if (camera.myPlayOption.isLivePlaybackSameChannel) {
                        startShow(deviceId, 0, startShowOption)
                    } else {
                        // The index-based binding just put monitor 0 on channel 0, so for a
                        // separate-channel Single or Ling it is detached and rebound to channel 1
                        // before channel 1 is shown.
                        videoMonitors[0].TK_deattachCamera()
                        videoMonitors[0].TK_attachCamera(camera, 1)
                        startShow(deviceId, 1, startShowOption)
                    }
                }

                MYDeviceTypeEnum.CAMERA_DOUBLE, MYDeviceTypeEnum.CAMERA_THIRD, MYDeviceTypeEnum.CAMERA_DOOR_LOCK -> {
                    startShow(deviceId, 0, startShowOption)
                    startShow(deviceId, 1, startShowOption)
                }

                MYDeviceTypeEnum.CAMERA_REAL_THIRD -> {
                    startShow(deviceId, 0, startShowOption)
                    startShow(deviceId, 1, startShowOption)
                    startShow(deviceId, 2, startShowOption)
                }

                MYDeviceTypeEnum.CAMERA_FOURTH -> {

                    startShow(deviceId, 0, startShowOption)
                    startShow(deviceId, 1, startShowOption)
                    startShow(deviceId, 2, startShowOption)
                    startShow(deviceId, 3, startShowOption)
                }
            }
        }

    }

    /**
     * Detaches every monitor, whatever channel it was bound to.
     */
    private fun deattachCamera(videoMonitors: ArrayList<VideoMonitor>) {
        for (videoMonitor in videoMonitors) {
            videoMonitor.TK_deattachCamera()
        }
    }

    /**
     * Monitor i goes to channel i, so the list order must follow the channel numbering. For a Door
     * Lock, every monitor bound here gets aspect-fill scaling, not only channel 0.
     */
    private fun attachCamera(deviceId: String, videoMonitors: ArrayList<VideoMonitor>) {
        val camera = P2pCameraManager.getCameraById(deviceId) ?: return logE("MYCamera is null")
        for (index in 0 until videoMonitors.size) {
            val videoMonitor = videoMonitors[index]
            if (MYDeviceTypeEnum.CAMERA_THIRD == camera.deviceType && index == 2) {
                // 假三目的第三个播放器也绑定通道1
                videoMonitor.TK_attachCamera(camera, 1)
            } else {
                videoMonitor.TK_attachCamera(camera, index)
                if (camera.deviceType == MYDeviceTypeEnum.CAMERA_DOOR_LOCK) {
                    videoMonitor.setScaleType(VideoMonitor.ScaleType.SCALE_ASPECT_FILL)
                }
            }
        }
    }

    /**
     * For CAMERA_THIRD, channel 0 goes to monitor 0 and channel 1 to monitor 1. Any other channel
     * binds nothing. For CAMERA_SINGLE, monitor 0 takes whatever channel is asked for. Every other
     * type uses the monitor at the index equal to the channel. For example, channel 2 with only
     * two monitors is logged and skipped.
     */
    private fun attachCamera(deviceId: String, videoMonitors: ArrayList<VideoMonitor>, avChannel: Int) {
        val camera = P2pCameraManager.getCameraById(deviceId) ?: return logE("MYCamera is null")
        if (MYDeviceTypeEnum.CAMERA_THIRD == camera.deviceType) {  // 假三目
            logD("绑定设备，假三目 channel = $avChannel")
            if (avChannel == 0) {
                if (videoMonitors.isEmpty()) {
                    logE("attachCamera 假三目channel0时videoMonitors为空")
                    return
                }
                videoMonitors[0].TK_attachCamera(camera, 0)
            } else if (avChannel == 1) {
                // Channel 1 is bound to index 1, so fewer than two monitors cannot take it.
                if (videoMonitors.size < 2) {
                    logE("attachCamera 假三目channel1时videoMonitors数量不足: size=${videoMonitors.size}, 多画面需要2个，直播卡回放需要至少3个")
                    return
                }
                videoMonitors[1].TK_attachCamera(camera, 1)
                // 有第三个播放器时同样绑定通道1
                if (videoMonitors.size >= 3) {
                    videoMonitors[2].TK_attachCamera(camera, 1)
                }
            }
        } else {
            if (camera.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
                // No bounds check is made here. The non-empty check in resumePlay is what keeps
                // index 0 valid.
                videoMonitors[0].TK_attachCamera(camera, avChannel)
            } else {
                // 确保avChannel不越界
                if (avChannel >= videoMonitors.size) {
                    logE("attachCamera channel越界: channel=$avChannel, videoMonitors.size=${videoMonitors.size}")
                    return
                }
                videoMonitors[avChannel].TK_attachCamera(camera, avChannel)
                // Only the channel-0 monitor of a Door Lock gets aspect fill on this path.
                if (camera.deviceType == MYDeviceTypeEnum.CAMERA_DOOR_LOCK && avChannel == 0) {
                    videoMonitors[avChannel].setScaleType(VideoMonitor.ScaleType.SCALE_ASPECT_FILL)
                }
            }

        }
    }

    /**
     * Same as start(camera), but logs the device type first.
     */
    fun start(deviceId: String) {
        val camera = P2pCameraManager.getCameraById(deviceId) ?: return logE("MYCamera is null")
        logD("开始连接通道 , deviceType = ${camera.deviceType}")
        start(camera)
    }

    /**
     * Opens each channel of the device type with TK_start(channel, 0, true), following the table
     * that stop, pausePlay and resumePlay repeat.
     */
    fun start(camera: MYCamera) {
        when (camera.deviceType) {
            MYDeviceTypeEnum.CAMERA_SINGLE, MYDeviceTypeEnum.CAMERA_LING -> {

                // Single and Ling use channel 0 only when live and playback share a channel,
                // otherwise channel 1. stop, pausePlay and resumePlay make the same choice, so
                // changing it in one place means changing all four.
                if (camera.myPlayOption.isLivePlaybackSameChannel) {
                    camera.TK_start(0, 0, true)
                } else {
                    camera.TK_start(1, 0, true)
                }
            }

            MYDeviceTypeEnum.CAMERA_DOUBLE, MYDeviceTypeEnum.CAMERA_THIRD, MYDeviceTypeEnum.CAMERA_DOOR_LOCK -> {
                camera.TK_start(0, 0, true)
                camera.TK_start(1, 0, true)
            }

            MYDeviceTypeEnum.CAMERA_REAL_THIRD -> {
                camera.TK_start(0, 0, true)
                camera.TK_start(1, 0, true)
                camera.TK_start(2, 0, true)
            }

            MYDeviceTypeEnum.CAMERA_FOURTH -> {
                camera.TK_start(0, 0, true)
                camera.TK_start(1, 0, true)
                camera.TK_start(2, 0, true)
                camera.TK_start(3, 0, true)
            }
        }
    }

    /**
     * Closes the same channels that start opened for each device type. The choice between channel
     * 0 and 1 for Single and Ling must agree with start.
     */
    fun stop(deviceId: String) {
        val camera = P2pCameraManager.getCameraById(deviceId) ?: return logE("MYCamera is null")
        logI("stopPlay")
        when (camera.deviceType) {
            MYDeviceTypeEnum.CAMERA_SINGLE, MYDeviceTypeEnum.CAMERA_LING -> {

                if (camera.myPlayOption.isLivePlaybackSameChannel) {
                    camera.TK_stop(0)

                } else {
                    camera.TK_stop(1)

                }
            }

            MYDeviceTypeEnum.CAMERA_DOUBLE, MYDeviceTypeEnum.CAMERA_THIRD, MYDeviceTypeEnum.CAMERA_DOOR_LOCK -> {

                camera.TK_stop(0)
                camera.TK_stop(1)
            }

            MYDeviceTypeEnum.CAMERA_REAL_THIRD -> {
                camera.TK_stop(0)
                camera.TK_stop(1)
                camera.TK_stop(2)
            }

            MYDeviceTypeEnum.CAMERA_FOURTH -> {
                camera.TK_stop(0)
                camera.TK_stop(1)
                camera.TK_stop(2)
                camera.TK_stop(3)
            }
        }
    }

    /**
     * The YUV path is checked first and returns early, so YUV devices skip both the Door Lock
     * rotation and the back-to-foreground overload. isRunSoft is computed once and passed to
     * whichever TK_startShow variant runs.
     */
    private fun startShow(deviceId: String, avChannel: Int, startShowOption: StartShowOption) {
        val camera = P2pCameraManager.getCameraById(deviceId) ?: return logE("MYCamera is null")
        val isRunSoft = isRunSoft(camera)
        val startShowYuv = isStartShowYuv(camera)
        logD("是否软解码 = $isRunSoft ,isStartShowYuv = $startShowYuv  ,sendStartCommand = ${startShowOption.sendStartCommand}")
        if (startShowYuv) {
            camera.TK_startShowWithYUV(avChannel, startShowOption.sendStartCommand, isRunSoft, false /*isSaveData*/)
            return
        }

        if (camera.deviceType == MYDeviceTypeEnum.CAMERA_DOOR_LOCK && avChannel == 0) {
            // The rotation is set before the show starts, and only for Door Lock channel 0.
            camera.TK_setVideoRotation(0, 90)
        }

        // On returning from the background, the longer overload is used, passing the extra
        // arguments 5000 and 0.
        if (startShowOption.fromBackToFore) {
            camera.TK_startShow(
                avChannel, startShowOption.sendStartCommand, isRunSoft,
                false/*isSaveData*/, 5000, 0
            )
        } else {
            camera.TK_startShow(
                avChannel, startShowOption.sendStartCommand, isRunSoft,
                false/*isSaveData*/
            )
        }
    }

    /**
     * All monitors are detached in a first pass before any is rebound, so no monitor is attached
     * while another is still being released. No display is started here, and an empty map does
     * nothing.
     */
    fun attachMonitor(deviceId: String, videoMonitorMap: Map<VideoMonitor, Int>) {
        val camera = P2pCameraManager.getCameraById(deviceId) ?: return logE("MYCamera is null")
        for (entry in videoMonitorMap.entries) {
            entry.key.TK_deattachCamera()
        }
        for (entry in videoMonitorMap.entries) {
            entry.key.TK_attachCamera(camera, entry.value)
        }
    }

    /**
     * Returns true for a Double camera whose model is B15, B14 or B1H, and for every Third and
     * Real Third camera. For example, a Double camera of model B14 gives true, while a Double
     * camera of any other model gives false and uses TK_startShow.
     */
    fun isStartShowYuv(myCamera: MYCamera): Boolean {
        if (MYDeviceTypeEnum.CAMERA_DOUBLE == myCamera.deviceType &&
            (TUTKConstant.DEVICE_TYPE_JA_B15 == myCamera.deviceModel || TUTKConstant.DEVICE_TYPE_JA_B14 == myCamera.deviceModel || TUTKConstant.DEVICE_TYPE_JA_B1H == myCamera.deviceModel)
        ) {
            return true
        }

        return MYDeviceTypeEnum.CAMERA_THIRD == myCamera.deviceType || MYDeviceTypeEnum.CAMERA_REAL_THIRD == myCamera.deviceType
    }

    /**
     * Single cameras always get true. Any other type gets false only for models B15, B14 and B1H.
     * For example, a Double B15 camera is shown through YUV with isRunSoft false.
     */
    fun isRunSoft(myCamera: MYCamera): Boolean {
        if (MYDeviceTypeEnum.CAMERA_SINGLE == myCamera.deviceType) {
            return true
        }

        return TUTKConstant.DEVICE_TYPE_JA_B15 != myCamera.deviceModel && TUTKConstant.DEVICE_TYPE_JA_B14 != myCamera.deviceModel && TUTKConstant.DEVICE_TYPE_JA_B1H != myCamera.deviceModel
    }

}
