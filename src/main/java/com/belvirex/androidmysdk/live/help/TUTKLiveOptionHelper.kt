/*
 * Turns live-view, playback, audio, PTZ, recording and device-setting requests into IO control
 * commands for a camera found by device id in P2pCameraManager. Most methods follow one path: look
 * up the camera, log and return if it is absent, store the caller's listener on the P2pHandler
 * from the p2pHandler lambda, then build a byte payload and send it with TK_sendIOCtrlToChannel;
 * no reply is read in this class. The AV channel and the handler are read through constructor
 * lambdas on every call, so they always follow what the owner holds at that moment. The audio
 * methods share one SoundOperateHelper field: initVoiceMonitor must run before openVoiceMonitor or
 * stopVoiceMonitor, and release clears it. Screen recording and multi-channel screenshots do their
 * work on background threads.
 */
package com.belvirex.androidmysdk.live.help

import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import com.belvirex.androidmysdk.live.bean.MYCamera
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.MYPlaybackMultipleEnum
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.live.bean.MYScreenShotEnum
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.live.bean.SnapshotData
import com.belvirex.androidmysdk.live.bean.TUTKConstant
import com.belvirex.androidmysdk.live.config.YuvShaderFilter
import com.belvirex.androidmysdk.live.help.handler.P2pHandler
import com.belvirex.androidmysdk.live.listener.GetVolumeListener
import com.belvirex.androidmysdk.live.listener.MYBooleanResultListener
import com.belvirex.androidmysdk.live.listener.MYGetDetectEventVideoListener
import com.belvirex.androidmysdk.live.listener.MYGetMoveDetectListListener
import com.belvirex.androidmysdk.live.listener.MYGetOperatorsAndSignalsListener
import com.belvirex.androidmysdk.live.listener.MYGetRecordFilesListListener
import com.belvirex.androidmysdk.live.listener.MYGetTimeZoneListener
import com.belvirex.androidmysdk.live.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.live.listener.MYIntegerResultListener
import com.belvirex.androidmysdk.live.listener.MYIntercomListener
import com.belvirex.androidmysdk.live.listener.MYPlaybackListener
import com.belvirex.androidmysdk.live.listener.MYPtzPositionListener
import com.belvirex.androidmysdk.live.listener.MYSDCardStateListener
import com.belvirex.androidmysdk.live.listener.MYScreenRecordListener
import com.belvirex.androidmysdk.live.listener.MYScreenshotListener
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.live.listener.MYVoiceMonitorListener
import com.belvirex.androidmysdk.live.listener.SetVolumeListener
import com.belvirex.androidmysdk.setting.bean.sdCardFormat.SdCardFormatListener
import com.belvirex.androidmysdk.setting.help.SettingP2pHelper
import com.belvirex.sdk.logger.LogUtils
import com.belvirex.utils.files.FileUtils
import com.tutk.IOTC.AVAPIs
import com.tutk.IOTC.AVIOCTRLDEFs
import com.tutk.IOTC.Packet
import com.tutk.util.AudioConfigHelp

import java.util.Calendar

import kotlin.concurrent.thread

import m2.ByteConvertUtils
import m2.EventVideoListReq
import m2.PlaybackCtrlReq
import m2.PlaybackTimeRangeReq
import m2.PtzPayloadEncoder
import m2.VideoCallStartReq

/**
 * Takes lambdas rather than values, so each call reads the current default AV channel and
 * P2pHandler. updateAudioState is how audio mode changes (speaking, listening and speaking, none)
 * are reported back to the owner, both here and from the SoundOperateHelper callback.
 */
class TUTKLiveOptionHelper(
    val defaultAvChannel: () -> Int,
    val p2pHandler: () -> P2pHandler?,
    val updateAudioState: (MYLiveHelper.AudioState) -> Unit
) {

    /**
     * Can return null; every use goes through a safe call, so a missing handler drops listener
     * registration while the command is still sent.
     */
    private fun getHandler(): P2pHandler? {
        return p2pHandler.invoke()
    }

    /**
     * Evaluates to "MYSDK-TUTKLiveOptionHelper" and tags every log line written by logD, logE and
     * logI.
     */
    private val TAG = "MYSDK-" + TUTKLiveOptionHelper::class.simpleName

    /**
     * Created by initVoiceMonitor and cleared by release; openVoiceMonitor and stopVoiceMonitor
     * return false while it is null, and openVoice does nothing.
     */
    var mSoundOperateHelper: SoundOperateHelper? = null

    private fun getShieldAVFilterDevice(camera: MYCamera): Boolean {
        return !(camera.deviceModel == TUTKConstant.DEVICE_TYPE_JA_W2XG
                || camera.deviceModel == TUTKConstant.DEVICE_TYPE_JA_W6XG
                || camera.deviceModel == TUTKConstant.DEVICE_TYPE_JA_B15
                || camera.deviceModel == TUTKConstant.DEVICE_TYPE_JA_B14
                || camera.deviceModel == TUTKConstant.DEVICE_TYPE_JA_B1H)
    }

    /**
     * Registers the listener first, then sends command 262290 with a 4-byte zero payload on
     * channel 0, not on defaultAvChannel. A null info or an unknown device id returns before
     * anything is registered.
     */
    fun checkIfOverexposure(info: MYDeviceInfo?, mMYOverexposureListener: MYIntegerResultListener?) {
        val camera = P2pCameraManager.getCameraById(info?.deviceId ?: "") ?: return
        getHandler()?.mMYOverexposureListener = mMYOverexposureListener
        camera.TK_sendIOCtrlToChannel(0, 262290, ByteArray(4))
    }

    /**
     * Delegates to the handler; nothing happens when no handler is present.
     */
    fun clearActivityListeners() {
        getHandler()?.clearActivityListeners()
    }

    /**
     * 关闭滤镜
     */
    fun closeFilter(deviceId: String, channel: Int) {
        // Uses the same guard as most methods here: with no camera for the id it logs an error and
        // returns without sending.
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("closeFilter")
        // An empty filter string together with false turns off the AV filter that openFilter set
        // on this channel.
        camera.TK_startAVFilter(channel, "", false)
    }

    fun closeFullRangeFilter(deviceId: String, channel: Int) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("closeFullRangeFilter")
        // Counterpart of openFullRangeFilter: an empty shader with false turns the shader filter
        // off on the channel.
        camera.TK_startShaderFilter(channel, "", false)
    }

    /**
     * 获取镜头变焦(档位 P2P)
     */
    fun commandGetOpticalZoom(deviceId: String?, listener: MYIntegerResultListener) {
        // A null id is replaced before lookup; an unknown camera returns before the listener is
        // stored.
        val camera = P2pCameraManager.getCameraById(deviceId ?: "") ?: return
        getHandler()?.mGetOpticalZoomListener = listener
        // Single-lens cameras take command 69635; every other device type takes 805306381. Both
        // carry a 4-byte zero payload on channel 0.
        if (camera.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
            camera.TK_sendIOCtrlToChannel(0, 69635, ByteArray(4))
            return
        }
        camera.TK_sendIOCtrlToChannel(0, 805306381, ByteArray(4))
    }

    fun commandGetVolume(deviceId: String?, listener: GetVolumeListener) {
        val camera = P2pCameraManager.getCameraById(deviceId ?: "") ?: return
        logI("commandGetVolume")
        getHandler()?.mGetVolumeListener = listener
        // Sends SettingP2pHelper.GET_VOLUME on channel 0 with the payload from
        // SMsgAVIoctrlListWifiApReq.parseContent().
        camera.TK_sendIOCtrlToChannel(0, SettingP2pHelper.GET_VOLUME, AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent())
    }

    fun commandOpenWipers(deviceId: String?, flag: Int, listener: MYBooleanResultListener) {
        // Accepts only 0 or 1; any other flag returns before lookup, so the listener is not
        // registered and nothing is sent.
        if (flag != 0 && flag != 1) {
            return
        }
        val camera = P2pCameraManager.getCameraById(deviceId ?: "") ?: return
        getHandler()?.mOpenWipersListener = listener
        // 8-byte payload: the flag in little-endian order in bytes 0 to 3, and bytes 4 to 7 left
        // at zero. For example, flag 1 gives 01 00 00 00 00 00 00 00.
        val bytes = ByteArray(8)
        val flagBytes = Packet.intToByteArray_Little(flag)
        System.arraycopy(flagBytes, 0, bytes, 0, 4)
        camera.TK_sendIOCtrlToChannel(0, 805306421, bytes)
    }

    /**
     * 设置镜头变焦（档位 P2P）
     */
    fun commandSetOpticalZoom(deviceId: String?, zoom: Int, listener: MYIntegerResultListener) {
        // Accepts zoom levels 1 through 10 only; 0 or 11 returns before the camera lookup and
        // before the listener is stored.
        if (zoom < 1 || zoom >= 11) {
            return
        }
        val camera = P2pCameraManager.getCameraById(deviceId ?: "") ?: return
        getHandler()?.mSetOpticalZoomListener = listener
        camera.TK_sendIOCtrlToChannel(0, 805306383, AVIOCTRLDEFs.SMsgAVIoctrlSetZoomReq.parseContent(zoom))
    }

    fun commandSetVolume(deviceId: String?, volume: Int, mode: Int, listener: SetVolumeListener) {
        val camera = P2pCameraManager.getCameraById(deviceId ?: "") ?: return
        getHandler()?.mSetVolumeListener = listener
        // 12-byte payload: mode in bytes 0 to 3 and volume in bytes 4 to 7, both little-endian,
        // with bytes 8 to 11 zero. For example, mode 1 and volume 50 gives 01 00 00 00 32 00 00 00
        // 00 00 00 00. Neither value is range-checked here.
        val bytes = ByteArray(12)
        val modeBytes = Packet.intToByteArray_Little(mode)
        System.arraycopy(modeBytes, 0, bytes, 0, 4)
        val volumeBytes = Packet.intToByteArray_Little(volume)
        System.arraycopy(volumeBytes, 0, bytes, 4, 4)
        camera.TK_sendIOCtrlToChannel(0, 805306377, bytes)
    }

    fun getDetectEventsVideoList(deviceId: String, zeroTime: Long, eventType: Int, isPlaybackSameChanne: Boolean = false, listener: MYGetDetectEventVideoListener? = null) {
        // There is no null guard: the listener is registered even when the camera is missing, and
        // the safe call then skips the send.
        val camera = P2pCameraManager.getCameraById(deviceId)
        logI("获取侦测事件录像: eventType = $eventType ,zeroTime = $zeroTime")
        getHandler()?.setMYGetDetectEventVideoListener(listener, isPlaybackSameChanne)

        // defaultAvChannel() is read twice, once as the target channel and once inside the payload
        // that EventVideoListReq builds, together with the day start time, event type and
        // same-channel flag.
        camera?.TK_sendIOCtrlToChannel(defaultAvChannel(), 805306373, EventVideoListReq.parseContent(defaultAvChannel(), zeroTime, eventType, isPlaybackSameChanne))

    }

    fun getMoveRecordTimeList(deviceId: String, date: String, listener: MYGetMoveDetectListListener?) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        // Turns the date string into that day's zero timestamp with PlayBackHelp. The same value
        // goes to the handler with the listener and into the request.
        val time = PlayBackHelp.getZeroTimestamp(date)
        logI("获取回放录像事件录像标红事件: searchTime = $time")
        getHandler()?.setMYGetMoveDetectListListener(listener, time)
        val avChannel = defaultAvChannel()
        val channel = defaultAvChannel()
        // 12-byte payload: the channel as a little-endian int in bytes 0 to 3, then the 8 bytes
        // from ByteConvertUtils.LongToBytes(time) in bytes 4 to 11. It is sent as command 327696.
        val byte = ByteArray(12)
        System.arraycopy(Packet.intToByteArray_Little(channel), 0, byte, 0, 4)
        System.arraycopy(ByteConvertUtils.LongToBytes(time), 0, byte, 4, 8)
        camera.TK_sendIOCtrlToChannel(avChannel, 327696, byte)
    }

    fun getOperatorsAndSignals(deviceId: String?, mGetOperatorsAndSignalsListener: MYGetOperatorsAndSignalsListener?) {
        val camera = P2pCameraManager.getCameraById(deviceId ?: "") ?: return
        getHandler()?.mGetOperatorsAndSignalsListener = mGetOperatorsAndSignalsListener
        camera.TK_sendIOCtrlToChannel(0, 805306424, ByteArray(4))
    }

    /**
     * 获取回放录像事件列表
     */
    fun getRecordFilesList(deviceId: String, date: String, listener: MYGetRecordFilesListListener?) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        val time = PlayBackHelp.getZeroTimestamp(date)
        logI("获取回放录像事件列表: searchTime = $time")
        getHandler()?.setMYGetRecordFilesListListener(listener, time)
        val avChannel = defaultAvChannel()
        val channel = defaultAvChannel()
        // 24-byte payload: the channel in bytes 0 to 3, the day timestamp narrowed with toInt() in
        // bytes 8 to 11, bytes 12 and 13 set to 0 and byte 16 set to 1. Bytes 4 to 7 and all other
        // bytes stay zero. It is sent as command 66328.
        val bytes = ByteArray(24)
        System.arraycopy(Packet.intToByteArray_Little(channel), 0, bytes, 0, 4)
        System.arraycopy(Packet.intToByteArray_Little(time.toInt()), 0, bytes, 8, 4)
        bytes[12] = 0
        bytes[13] = 0
        bytes[16] = 1
        camera.TK_sendIOCtrlToChannel(avChannel, 66328, bytes)
    }

    fun getSDCapacity(deviceId: String?, listener: MYSDCardStateListener?) {
        // Here the nullable id goes straight to getCameraById with no fallback value.
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("获取SD卡容量信息、SD卡状态(p2p)")
        getHandler()?.setSdStateListener(listener)
        // Asks for device info with SettingP2pHelper.DEVICE_INFO; the SD listener was stored on
        // the handler just before the send.
        camera.TK_sendIOCtrlToChannel(defaultAvChannel(), SettingP2pHelper.DEVICE_INFO, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent())
    }

    /**
     * 获取时区
     */
    fun getTimeZone(mMYCamera: MYCamera, listener: MYGetTimeZoneListener? = null) {
        logI("是否支持新时区设置 = ${mMYCamera.myPlayOption.supportNewTimeZone}")
        getHandler()?.mMYGetTimeZoneListener = listener
        // Devices with supportNewTimeZone get SettingP2pHelper.GET_NEW_TIME_ZONE with a 4-byte
        // zero payload. All others get command 5024 with an SMsgAVIoctrlTimeZone payload.
        if (mMYCamera.myPlayOption.supportNewTimeZone) {
            mMYCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), SettingP2pHelper.GET_NEW_TIME_ZONE, ByteArray(4))
            return
        }
        mMYCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), 5024, AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent())
    }

    fun getVideoDefinition(deviceId: String, getVideoDefinitionListener: MYGetVideoDefinitionListener) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("getVideoDefinition-获取清晰度")
        getHandler()?.getVideoDefinitionListener(getVideoDefinitionListener)
        val channel = defaultAvChannel()
        // The channel is read once and used both as the target and inside the
        // SMsgAVIoctrlGetStreamCtrlReq payload of command 66338.
        camera.TK_sendIOCtrlToChannel(channel, 66338, AVIOCTRLDEFs.SMsgAVIoctrlGetStreamCtrlReq.parseContent(channel))
    }

    fun initVoiceMonitor(activity: AppCompatActivity, deviceId: String, listener: MYVoiceMonitorListener) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        // The helper is bound to this camera and to the AV channel read at this moment. A later
        // change of defaultAvChannel does not reach it until initVoiceMonitor runs again.
        mSoundOperateHelper = SoundOperateHelper(activity, camera, defaultAvChannel(), object : SoundOperateHelper.OnSoundOpenedOnceEnableChange {
            // The enable-change callback is left empty; only audio state changes are passed on.
            override fun onChange(isOpened: Boolean) {

            }

            override fun updateAudioState(state: MYLiveHelper.AudioState) {
                // Passes helper state changes to the constructor's updateAudioState lambda, so the
                // owner sees the same states as the ones set directly in intercom.
                this@TUTKLiveOptionHelper.updateAudioState.invoke(state)
            }

        })
        // The monitor listener is attached to the new helper after construction, so no callback
        // reaches it before this line.
        mSoundOperateHelper?.setOnSoundOpenedListener(listener)
    }

    /**
     * 开启/关闭对讲
     */
    fun intercom(deviceId: String, isOpen: Boolean = true, listener: MYIntercomListener?) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("intercom")
        getHandler()?.setMYIntercomListener(listener)
        if (isOpen) {
            //打开对讲
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AudioConfigHelp.setSpeakConfig()
                updateAudioState.invoke(MYLiveHelper.AudioState.SPEAKING)
                openVoice(0)
            }
            // Starts sending microphone audio to the device on the default channel after the audio
            // setup above.
            camera.TK_startSoundToDevice(defaultAvChannel())
        } else {
            //关闭对讲
            camera.TK_stopSoundToPhone(defaultAvChannel())
            // Closing stops the phone-side audio, then on API 23 and above switches to the
            // listen-and-speak config and reports LISTENING_AND_SPEAKING. Phone audio restarts
            // only after that config step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AudioConfigHelp.setListenerAndSpeakConfig()
                updateAudioState.invoke(MYLiveHelper.AudioState.LISTENING_AND_SPEAKING)
            }
            camera.TK_startSoundToPhone(defaultAvChannel(), false)
            camera.TK_startSoundToDevice(defaultAvChannel())
        }
    }

    /**
     * The three log helpers only add TAG and pass the message to LogUtils at debug, error or info
     * level.
     */
    fun logD(message: String) {
        LogUtils.d(TAG, message)
    }

    fun logE(message: String) {
        LogUtils.e(TAG, message)
    }

    fun logI(message: String) {
        LogUtils.i(TAG, message)
    }

    fun openFilter(deviceId: String, channel: Int, filter: String) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("openFilter")
        // Applies the given filter string to the channel; closeFilter removes it with an empty
        // string.
        camera.TK_startAVFilter(channel, filter, true)
    }

    fun openFullRangeFilter(deviceId: String, channel: Int, value1: Float, value2: Float, value3: Float, value4: Int, value5: Int) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("openFullRangeFilter")
        // Sharpening is turned off when either integer parameter is zero. For example, value3 =
        // 0.8 with value4 = 0 sends sharpen 0f, while value4 = 1 and value5 = 2 keep 0.8.
        val sharpen = if (value4 == 0 || value5 == 0) 0f else value3
        // The shader source is generated by YuvShaderFilter and logged in full before it is
        // applied with TK_startShaderFilter.
        val shaderFilter = YuvShaderFilter.getFullRangeAndSharpen(value1, value2, sharpen, value4, value5)
        logI("rangeStr \n$shaderFilter")
        camera.TK_startShaderFilter(channel, shaderFilter, true)
    }

    /**
     * Resets the helper's opened state, then restarts audio playback to the phone on the given
     * channel. Both calls are skipped when initVoiceMonitor has not run.
     */
    fun openVoice(channel: Int) {
        mSoundOperateHelper?.resetOpened()
        logD("openVoice ,channel = $channel")
        mSoundOperateHelper?.startSoundToPhone(channel, false)
    }

    /**
     * 开启监听
     */
    fun openVoiceMonitor(deviceId: String, isCardBack: Boolean = false): Boolean {
        logI("voiceMonitor, isCardBack = $isCardBack")
        // Returns false without side effects when the helper is missing, and the same when the
        // camera is missing.
        if (mSoundOperateHelper == null) {
            logE("请先初始化监听 initVoiceMonitor")
            return false
        }
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return false
        }
        //清缓存音频
        AVAPIs.avClientCleanAudioBuf(0)
        // During SD card playback it also sends playback control 17 on channel 0. The command is
        // 66332 when live and playback share a channel, otherwise 66330.
        if (isCardBack) {
            camera.TK_sendIOCtrlToChannel(0, if (camera.myPlayOption.isLivePlaybackSameChannel) 66332 else 66330, PlaybackCtrlReq.parseContent(17, ByteConvertUtils.LongToBytes(0L)))
        }
        // The return value is the helper's own result for enabling phone audio.
        return mSoundOperateHelper!!.setSoundToPhoneEnabled(true)
    }

    /**
     * 控制云台
     */
    fun ptzControl(deviceId: String, ptzControlEnum: MYPtzControlEnum, needTurnOverPTZ_LeftRight: Boolean = false, isMultiPTZ: Boolean = false, ptzPos: Int = 0) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("ptzControl, code = ${ptzControlEnum.code} ,是否多球机 = $isMultiPTZ ,ballPos = $ptzPos")
        // e starts as the requested direction and becomes the direction actually sent.
        var e = ptzControlEnum
        //处理左右颠倒的问题
        if (needTurnOverPTZ_LeftRight) {
            e = if (ptzControlEnum == MYPtzControlEnum.LEFT) {
                MYPtzControlEnum.RIGHT
            } else {
                ptzControlEnum
            }
            e = if (ptzControlEnum == MYPtzControlEnum.RIGHT) {
                MYPtzControlEnum.LEFT
            } else {
                e
            }
            e = if (ptzControlEnum == MYPtzControlEnum.TOP) {
                MYPtzControlEnum.BOTTOM
            } else {
                e
            }
            e = if (ptzControlEnum == MYPtzControlEnum.BOTTOM) {
                MYPtzControlEnum.TOP
            } else {
                e
            }
        }
        // Multi-PTZ devices take an 8-byte payload: direction code in byte 0, 1 in byte 1, and the
        // ball position ptzPos as a little-endian int in bytes 4 to 7, sent as command 805306423.
        // Other devices take PtzPayloadEncoder.encode(code, 1) as command 69633.
        if (isMultiPTZ) {
            val channel = defaultAvChannel()
            val bytes = ByteArray(8)
            bytes[0] = e.code.toByte()
            bytes[1] = 1
            System.arraycopy(Packet.intToByteArray_Little(ptzPos), 0, bytes, 4, 4)
            camera.TK_sendIOCtrlToChannel(channel, 805306423, bytes)
        } else {
            camera.TK_sendIOCtrlToChannel(defaultAvChannel(), 69633, PtzPayloadEncoder.encode(
                e.code, 1))
        }
    }

    fun ptzControlStop(deviceId: String, isMultiPTZ: Boolean = false, ptzPos: Int = 0) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("云台停止命令 multiPtz = $isMultiPTZ ,ballPos = $ptzPos")
        // Stop uses the same two layouts as ptzControl with direction code 0. For ptzPos 2 the
        // multi-PTZ payload is 00 01 00 00 02 00 00 00.
        if (isMultiPTZ) {
            val channel = defaultAvChannel()
            val bytes = ByteArray(8)
            bytes[0] = 0
            bytes[1] = 1
            System.arraycopy(Packet.intToByteArray_Little(ptzPos), 0, bytes, 4, 4)
            camera.TK_sendIOCtrlToChannel(channel, 805306423, bytes)
        } else {
            camera.TK_sendIOCtrlToChannel(defaultAvChannel(), 69633, PtzPayloadEncoder.encode(
                0, 1))
        }
    }

    /**
     * 回放录像：结束
     */
    fun recordReplayEnd(deviceId: String) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("recordReplayEnd")
        // The playback command number follows the camera's isLivePlaybackSameChannel: 66332 if
        // true, 66330 if false. Later playback methods reuse this choice.
        val typeCmd = if (camera.myPlayOption.isLivePlaybackSameChannel) 66332 else 66330
        camera.TK_sendIOCtrlToChannel(defaultAvChannel(), typeCmd, PlaybackCtrlReq.parseContent(
            1, ByteConvertUtils.LongToBytes(0L)))
        // After the end command, the decode delay on this channel goes back to normal, undoing
        // what recordReplayFastForward set through DecodeDelayHelper.apply.
        DecodeDelayHelper.resetToNormal(camera, defaultAvChannel())
    }

    fun recordReplayFastForward(deviceId: String, playbackMultipleEnum: MYPlaybackMultipleEnum) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("recordReplayFastForward")

        // Fast forward is only sent for devices where isBelvirexDevice() is true. For others this
        // method only logs.
        if (camera.isBelvirexDevice) {
            // command starts at 4 and keeps that value for any multiple not listed below.
            // MULTIPLE_1 maps to 5, MULTIPLE_2 to 4, MULTIPLE_4 to 22 and MULTIPLE_16 to 23.
            var command = 4
            when (playbackMultipleEnum) {
                MYPlaybackMultipleEnum.MULTIPLE_1 -> {
                    command = 5
                }
                MYPlaybackMultipleEnum.MULTIPLE_2 -> {
                    command = 4
                }
                MYPlaybackMultipleEnum.MULTIPLE_4 -> {
                    command = 22
                }
                MYPlaybackMultipleEnum.MULTIPLE_16 -> {
                    command = 23
                }
            }
            val typeCmd = if (camera.myPlayOption.isLivePlaybackSameChannel) 66332 else 66330
            camera.TK_sendIOCtrlToChannel(defaultAvChannel(), typeCmd, PlaybackCtrlReq.parseContent(command, ByteConvertUtils.LongToBytes(0)))

            // The decode delay is tuned to the chosen speed after the command is sent;
            // recordReplayEnd resets it.
            DecodeDelayHelper.apply(camera, defaultAvChannel(), playbackMultipleEnum)
        }
    }

    fun recordReplayPause(deviceId: String, needCustomTime: Boolean = false) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("recordReplayPause")
        val typeCmd = if (camera.myPlayOption.isLivePlaybackSameChannel) 66332 else 66330
        // With needCustomTime, the playback command number is packed inside a PlaybackTimeRangeReq
        // with three zero times and sent as command 49. Otherwise playback control 0 goes straight
        // to 66332 or 66330.
        if (needCustomTime) {
            camera.TK_sendIOCtrlToChannel(defaultAvChannel(), 49,
                PlaybackTimeRangeReq.parseContent(typeCmd,
                    ByteConvertUtils.convertToCustomFormat(0),
                    ByteConvertUtils.convertToCustomFormat(0),
                    ByteConvertUtils.convertToCustomFormat(0)))
        } else {
            camera.TK_sendIOCtrlToChannel(defaultAvChannel(), typeCmd, PlaybackCtrlReq.parseContent(
                0, ByteConvertUtils.LongToBytes(0L)))
        }
    }

    fun recordReplayResume(deviceId: String, needCustomTime: Boolean = false) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("recordReplayResume")
        val typeCmd = if (camera.myPlayOption.isLivePlaybackSameChannel) 66332 else 66330
        // Mirrors recordReplayPause: the custom-time form uses command 50, and the plain form
        // sends playback control 20.
        if (needCustomTime) {
            camera.TK_sendIOCtrlToChannel(defaultAvChannel(), 50,
                PlaybackTimeRangeReq.parseContent(typeCmd,
                    ByteConvertUtils.convertToCustomFormat(0),
                    ByteConvertUtils.convertToCustomFormat(0),
                    ByteConvertUtils.convertToCustomFormat(0)))
        } else {
            camera.TK_sendIOCtrlToChannel(defaultAvChannel(), typeCmd, PlaybackCtrlReq.parseContent(
                20, ByteConvertUtils.LongToBytes(0L)))
        }
    }

    fun release() {
        // After this, openVoiceMonitor and stopVoiceMonitor return false until initVoiceMonitor
        // creates a new helper.
        mSoundOperateHelper?.release()
        mSoundOperateHelper = null
    }

    fun screenRecord(deviceId: String, channel: Int, recordPath: String, isAudioEnabled: Boolean, listener: MYScreenRecordListener?) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("screenRecord")
        // Any recording already running on the channel is stopped before a new one starts.
        camera.TK_stopRecording(channel)
        // Only channel 0 also sends an SMsgAVIoctrlGetIDRFrameReq as command 805306375 on AV
        // channel 0 before recording starts.
        if (channel == 0) {
            camera.TK_sendIOCtrlToChannel(0, 805306375, AVIOCTRLDEFs.SMsgAVIoctrlGetIDRFrameReq.parseContent(0))
        }

        // The file is created and recording started off the calling thread, so this method returns
        // at once. The listener is then called on that worker thread, not on the caller's thread.
        object : Thread() {
            override fun run() {
                super.run()
                FileUtils.createNewFile(recordPath)
                // With audio it records through TK_startRecordingForChannel, without audio through
                // TK_startRecordingWithoutAudio. Both get the path, true, the channel and
                // 30000000.
                val isRecord = if (isAudioEnabled) camera.TK_startRecordingForChannel(recordPath, true, channel, 30000000) else camera.TK_startRecordingWithoutAudio(recordPath, true, channel, 30000000)
                listener?.recordResult(isRecord)
            }
        }.start()
    }

    /**
     * 截图，返回截图结果
     */
    fun screenshot(deviceId: String, channel: Int, snapshotPath: String, isPng: Boolean = false): MYScreenShotEnum {
        // Runs synchronously on the calling thread: a missing camera gives FAIL_M_1 and an empty
        // path gives FAIL_M_4, both before any capture.
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return MYScreenShotEnum.FAIL_M_1
        }
        if (TextUtils.isEmpty(snapshotPath)) {
            return MYScreenShotEnum.FAIL_M_4
        }
        // PNG capture uses the overload with 12000000; JPEG passes 0 and
        // Bitmap.CompressFormat.JPEG. Unlike screenshotAsync, no file is created first.
        val isSnap = if (isPng) {
            camera.TK_setSnapshotByCurrentBitmap(channel, snapshotPath, 12000000)
        } else {
            camera.TK_setSnapshotByCurrentBitmap(channel, snapshotPath, 0, Bitmap.CompressFormat.JPEG)
        }
        logI("截图是否成功 :" + isSnap + ", 通道： " + channel)
        // Any capture failure is reported as FAIL_M_1, the same value as a missing camera.
        return if (isSnap) MYScreenShotEnum.SUCCESS else MYScreenShotEnum.FAIL_M_1
    }

    /**
     * 多通道截图
     */
    fun screenshotAsync(deviceId: String, snapshotData: SnapshotData, isPng: Boolean = false, listener: MYScreenshotListener) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            // Unlike screenshot, errors come through the listener. A missing camera gives FAIL_M_1
            // and null or empty params give FAIL_M_4, both reported at once on the calling thread.
            listener.onResult(MYScreenShotEnum.FAIL_M_1)
            return
        }
        val params = snapshotData.params
        if (params == null || params.isEmpty()) {
            listener.onResult(MYScreenShotEnum.FAIL_M_4)
            return
        }
        // All captures run on one background thread, one entry after another.
        thread {
            val snapshotPaths = ArrayList<String>()
            params.forEach {
                // Entries with a null or empty path or with channel -1 are skipped without
                // counting as failures.
                if (!it.path.isNullOrEmpty() && (it.channel != -1)) {
                    FileUtils.createNewFile(it.path)
                    val isSnap = if (isPng) {
                        camera.TK_setSnapshotByCurrentBitmap(it.channel, it.path, 12000000)
                    } else {
                        camera.TK_setSnapshotByCurrentBitmap(it.channel, it.path, 0, Bitmap.CompressFormat.JPEG)
                    }
                    LogUtils.d(TAG, "snap shot: channel:" + it.channel + " isPng:" + isPng + ",path:" + it.path + " result:" + isSnap)
                    // Only paths whose capture succeeded are collected, so the success list may be
                    // shorter than params.
                    if (isSnap) {
                        snapshotPaths.add(it.path)
                    }
                }
            }
            // The result is posted through the handler, so it is only delivered when a handler
            // exists at this point. If at least one capture succeeded it is SUCCESS with the saved
            // paths; for example, channels 0 and 1 with only channel 1 failing gives SUCCESS with
            // the channel 0 path. If none succeeded it is FAIL_M_1.
            getHandler()?.post {
                if (snapshotPaths.isNotEmpty()) {
                    listener.onResult(MYScreenShotEnum.SUCCESS,snapshotPaths)
                } else {
                    listener.onResult(MYScreenShotEnum.FAIL_M_1)
                }
            }
        }
    }

    fun sendSDCardFormat(deviceId: String, listener: SdCardFormatListener?) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("SD卡格式化(p2p)")
        getHandler()?.setSdCardFormatListener(listener)
        // Sends SettingP2pHelper.FORMAT_SD with an SMsgAVIoctrlFormatExtStorageReq payload built
        // from 1; the format listener was stored on the handler just before.
        camera.TK_sendIOCtrlToChannel(defaultAvChannel(), SettingP2pHelper.FORMAT_SD, AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(1))

    }

    fun setAppCameraState(info: MYDeviceInfo?, state: Int) {
        val camera = P2pCameraManager.getCameraById(info?.deviceId ?: "") ?: return

        val channel = defaultAvChannel()
        // 8-byte payload: state as a little-endian int in bytes 0 to 3, the rest zero, sent as
        // command 805306444.
        val bytes = ByteArray(8)
        val stateBytes = Packet.intToByteArray_Little(state)
        System.arraycopy(stateBytes, 0, bytes, 0, 4)
        camera.TK_sendIOCtrlToChannel(channel, 805306444, bytes)
    }

    fun setSupportPTZRotationInfo(info: MYDeviceInfo?, isNeedSupport: Boolean, needTurnOverPTZ_LeftRight: Boolean, listener: MYPtzPositionListener?) {
        // The left-right flip flag is always stored, but the position listener is kept only when
        // isNeedSupport is true; otherwise null is stored, clearing any earlier listener.
        if (isNeedSupport) {
            getHandler()?.setMYPtzPositionListener(needTurnOverPTZ_LeftRight, listener)
        } else {
            getHandler()?.setMYPtzPositionListener(needTurnOverPTZ_LeftRight, null)
        }
    }

    fun setVideoCallInfo(deviceInfo: MYDeviceInfo, userId: String, type: Int, messageId: String) {
        val camera = P2pCameraManager.getCameraById(deviceInfo.deviceId) ?: return
        val channel = defaultAvChannel()
        // 144-byte payload: type in bytes 0 to 3, the constant 1 in bytes 4 to 7 (both
        // little-endian), userId bytes from offset 8 and messageId bytes from offset 72. Both
        // strings use Kotlin's default UTF-8 encoding and are not length-checked.
        val byte = ByteArray(144)
        val typeBytes = Packet.intToByteArray_Little(type)
        val flagBytes = Packet.intToByteArray_Little(1)
        val userIdBytes = userId.toByteArray()
        val messageIdBytes = messageId.toByteArray()
        System.arraycopy(typeBytes, 0, byte, 0, 4)
        System.arraycopy(flagBytes, 0, byte, 4, 4)
        // userId must fit in 64 bytes to stay clear of the messageId area. messageId must fit in
        // 72 bytes, or arraycopy throws an IndexOutOfBoundsException.
        System.arraycopy(userIdBytes, 0, byte, 8, userIdBytes.size)
        System.arraycopy(messageIdBytes, 0, byte, 72, messageIdBytes.size)
        camera.TK_sendIOCtrlToChannel(channel, 854, byte)
    }

    fun setVideoCallStart(info: MYDeviceInfo?) {
        val camera = P2pCameraManager.getCameraById(info?.deviceId ?: "") ?: return
        // Starts the call with command 850 and a VideoCallStartReq built from fixed arguments;
        // setVideoCallStop ends it with command 852 and a 4-byte zero payload.
        camera.TK_sendIOCtrlToChannel(defaultAvChannel(), 850, VideoCallStartReq.parseContent(0, 2, 15, 200000, 240, 0, 1))
    }

    fun setVideoCallStop(info: MYDeviceInfo?) {
        val camera = P2pCameraManager.getCameraById(info?.deviceId ?: "") ?: return
        camera.TK_sendIOCtrlToChannel(defaultAvChannel(), 852, ByteArray(4))
    }

    fun setVideoDefinition(deviceId: String, videoDefinition: MYVideoDefinitionEnum, listener: MYSetVideoDefinitionListener?) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("设置清晰度 = ${videoDefinition.code}")
        // The requested quality is passed to ReduceBitrateHelper before the request is sent, so it
        // is recorded even if the device never answers.
        ReduceBitrateHelper.setTempQuality(videoDefinition.code)//记录设置的清晰度参数
        getHandler()?.setVideoDefinitionListener(listener)
        val channel = defaultAvChannel()
        // The definition code is narrowed to a single byte inside the SMsgAVIoctrlSetStreamCtrlReq
        // payload, next to the channel read just above.
        camera.TK_sendIOCtrlToChannel(channel, 66336, AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(channel, videoDefinition.code.toByte()))
    }

    fun startPlayback(deviceId: String, startTime: Long, isFirstDrag: Boolean, isPlaybackSetting_CMD_SameChannel: Boolean = true, isPlaybackEventsList: Boolean = false, endTime: Long = 0L, step: Long = 0L, listener: MYPlaybackListener? = null) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        getHandler()?.mMYPlaybackListener = listener
        logI("是否回放第一次拖动 = $isFirstDrag ,是否事件列表模式 = $isPlaybackEventsList 开始回放时间：$startTime")
        logI("isLivePlaybackSameChannel = $isPlaybackSetting_CMD_SameChannel ,defaultAvChannel = " + defaultAvChannel().toString())
        // In the direct-control branch the command is 16 for the first drag and otherwise 6. For
        // example, isFirstDrag = false with isPlaybackSetting_CMD_SameChannel = false sends
        // control 6 with startTime as command 66330.
        val what = if (isFirstDrag) 16 else if (isPlaybackEventsList) 48 else 6
        // This choice comes from the caller's argument, unlike the pause and resume methods, which
        // read it from the camera's own option.
        val typeCmd = if (isPlaybackSetting_CMD_SameChannel) 66332 else 66330

        // Event-list mode always sends command 66332, with the chosen command number, start, end
        // and step packed inside PlaybackTimeRangeReq using
        // ByteConvertUtils.convertToCustomFormat.
        if (isPlaybackEventsList) {
            camera.TK_sendIOCtrlToChannel(
                defaultAvChannel(),
                66332,
                PlaybackTimeRangeReq.parseContent(typeCmd,
                    ByteConvertUtils.convertToCustomFormat(startTime),
                    ByteConvertUtils.convertToCustomFormat(endTime),
                    ByteConvertUtils.convertToCustomFormat(step))
            )
        } else {
            logI("typeCmd = $typeCmd ,command = $what")
            camera.TK_sendIOCtrlToChannel(defaultAvChannel(), typeCmd, PlaybackCtrlReq.parseContent(
                what, ByteConvertUtils.LongToBytes(startTime)))
        }
    }

    fun stopIntercom(deviceId: String) {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("stopIntercom")
        // Stops the microphone upload, reports NONE, then restarts playback to the phone on
        // channel 0 through openVoice so live audio continues after talking.
        camera.TK_stopSoundToDevice(defaultAvChannel())
        updateAudioState.invoke(MYLiveHelper.AudioState.NONE)
        openVoice(0)
    }

    fun stopScreenRecord(deviceId: String, channel: Int): Boolean {
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return false
        }
        logI("stopScreenRecord")
        // Returns the SDK's own result for stopping the recording on that channel.
        return camera.TK_stopRecording(channel)
    }

    /**
     * 关闭监听
     */
    fun stopVoiceMonitor(deviceId: String, isCardBack: Boolean = false): Boolean {
        logI("stopVoiceMonitor, isCardBack = $isCardBack")
        if (mSoundOperateHelper == null) {
            logE("请先初始化监听 initVoiceMonitor")
            return false
        }
        val camera = P2pCameraManager.getCameraById(deviceId)
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return false
        }
        // During SD card playback it also sends playback control 18, the counterpart of the 17
        // sent by openVoiceMonitor, here on defaultAvChannel instead of channel 0. No audio buffer
        // is cleared on this path.
        if (isCardBack) {
            val typeCmd = if (camera.myPlayOption.isLivePlaybackSameChannel) 66332 else 66330
            camera.TK_sendIOCtrlToChannel(defaultAvChannel(), typeCmd, PlaybackCtrlReq.parseContent(
                18, ByteConvertUtils.LongToBytes(0L)))
        }
        return mSoundOperateHelper!!.setSoundToPhoneEnabled(false)
    }

    /**
     * 同步手机时间给设备
     */
    fun syncPhoneTime2Device(camera: MYCamera?) {
        // Returns when a camera is given that is not in local mode; the time is only sent to
        // cameras in local mode. With a null camera the value is computed and logged but nothing
        // is sent.
        if (camera != null && !camera.isLocalMode) {
            return
        }
        val calendar = Calendar.getInstance()
        val zoneLong = calendar.timeZone.getOffset(calendar.timeInMillis).toLong()
        // Takes 8 hours off the current epoch milliseconds, adds the phone zone's offset, then
        // converts to seconds. For a UTC+8 phone the offset of 28800000 ms cancels the 8 hours and
        // gives plain epoch seconds; for a UTC phone the result is 28800 seconds less.
        val currentTime = (System.currentTimeMillis() - (8 * 60 * 60 * 1000) + zoneLong) / 1000
        logI("同步手机时间 ，currentTime = $currentTime")
        // The seconds go out as a little-endian long with SettingP2pHelper.SYNC_PHONE_TIME.
        camera?.TK_sendIOCtrlToChannel(defaultAvChannel(), SettingP2pHelper.SYNC_PHONE_TIME, Packet.longToByteArray_Little(currentTime))
    }
}
