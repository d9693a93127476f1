/*
 * Turns events from the RTC camera connection into state changes on the outer player service and
 * into callbacks for the listeners its callers registered. On a connection error it does one of
 * three things: reports the device offline, schedules a retry on the camera's handler, or reports
 * a failed connection. When transmission begins it reports the live state and starts live
 * playback. Device responses arrive by numeric command in onReceiveUserData. Each branch there
 * parses the payload and hands the result to the listener stored in outer.listeners under a fixed
 * key. State shared with the outer service includes readyCount, reconnectCount, the time zone
 * fields with dateFormat, timeBase and screenRecordPaths.
 */
package com.belvirex.androidmysdk.live.impl

import com.belvirex.androidmysdk.live.bean.MYConnectEnum
import com.belvirex.androidmysdk.live.bean.MYConnectErrorEnum
import com.belvirex.androidmysdk.live.bean.MyConnectState
import com.belvirex.androidmysdk.live.bean.Operators
import com.belvirex.androidmysdk.live.help.PlayBackHelp
import com.belvirex.androidmysdk.live.help.handler.P2pHandler
import com.belvirex.androidmysdk.live.listener.GetVolumeListener
import com.belvirex.androidmysdk.live.listener.MYBooleanResultListener
import com.belvirex.androidmysdk.live.listener.MYGetDetectEventVideoListener
import com.belvirex.androidmysdk.live.listener.MYGetMoveDetectListListener
import com.belvirex.androidmysdk.live.listener.MYGetOperatorsAndSignalsListener
import com.belvirex.androidmysdk.live.listener.MYGetRecordFilesListListener
import com.belvirex.androidmysdk.live.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.live.listener.MYIntegerResultListener
import com.belvirex.androidmysdk.live.listener.MYPlaybackListener
import com.belvirex.androidmysdk.live.listener.MYPtzPositionListener
import com.belvirex.androidmysdk.live.listener.MYSDCardStateListener
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.live.listener.MYSettingListener
import com.belvirex.androidmysdk.live.listener.MYSettingTimezoneListener
import com.belvirex.androidmysdk.live.listener.SetVolumeListener
import com.belvirex.androidmysdk.util.GlobalHandler
import com.belvirex.androidmysdk.util.PlayerUtil
import com.belvirex.androidmysdk.util.toHexString
import com.belvirex.jp2p.camera.SimpleRtcCameraEventListener
import com.belvirex.jp2p.utils.toIntLittle
import com.belvirex.sdk.logger.LogUtils
import com.belvirex.utils.files.FileUtils
import com.tutk.IOTC.Packet
import java.util.TimeZone

class JaRtcPlayerServiceImplCameraEventListener(private val outer: JaRtcPlayerServiceImpl) : SimpleRtcCameraEventListener() {
    /**
     * Reports connect result -1, clears readyCount and uses up one reconnect attempt before
     * choosing an outcome. The decrement comes first, so the retry check below sees the remaining
     * count: a count of 1 becomes 0, and no retry is scheduled.
     */
    override fun onError(code: Int, msg: String?) {
        super.onError(code, msg)
        outer.liveReporterHelper.onConnectResult(outer.deviceInfo.deviceId, -1)
        outer.readyCount.set(0)
        outer.reconnectCount.set(outer.reconnectCount.get() - 1)
        // Codes -3002 and -3009 are reported as offline and end reconnection at once. The
        // exception is a play option that marks network distribution, in which case these codes
        // fall through to the retry logic.
        if (code == -3002 || code == -3009){
            if (outer.playOption == null || !outer.playOption!!.isDistributionNetwork){
                outer.resetReconnected()
                outer.connectListener?.apply {
                    // The MyConnectState instance is reused: its fields are overwritten here and
                    // then passed to connectState.
                    MyConnectState.apply {
                        connectEnum = MYConnectEnum.CONNECT_STATE_FAILED;errorConnectEnum = MYConnectErrorEnum.CONNECT_ERROR_STATE_OFFLINE
                    }.run {
                        connectState(this)
                    }
                }
                return
            }
        }
        // Retries only while needRetry is set and attempts remain. Removing any pending
        // retConnectRunnable first keeps at most one retry queued, and it runs 1000 ms later on
        // the camera's handler.
        if (outer.needRetry.get() && outer.reconnectCount.get() > 0) {
            outer.camera?.handler?.let {
                it.removeCallbacks(outer.retConnectRunnable)
                it.postDelayed(outer.retConnectRunnable, 1000)
            }
        } else {
            // With no retry left, the distribution flag is cleared and a generic connect failure
            // is reported.
            if (outer.playOption != null) {
                outer.playOption?.isDistributionNetwork = false
            }
            outer.connectListener?.apply {
                MyConnectState.apply {
                    connectEnum = MYConnectEnum.CONNECT_STATE_FAILED;errorConnectEnum = MYConnectErrorEnum.CONNECT_CONNECT_FAIL
                }.run {
                    connectState(this)
                }
            }
        }
    }

    /**
     * Dispatches by command code, and codes without a branch are ignored. Listeners are looked up
     * in outer.listeners when each response arrives, so whichever listener is stored at that
     * moment receives it.
     */
    override fun onReceiveUserData(userCmd: Int, data: ByteArray?) {
        super.onReceiveUserData(userCmd, data)
        when (userCmd) {
            5024 -> {
               PlayerUtil.handleDeviceTimezone(data)?.let {
                   // Missing keys fall back to no daylight time and GMT+08:00 for both zone
                   // strings.
                   outer.isDSTTime = it["isDayLightTime"]?.let { value -> value as Boolean } ?: false
                   outer.gmtTimeZone = it["gmtTimeZone"]?.let { value -> value as String } ?: "GMT+08:00"
                   outer.deviceTimeZone = it["deviceTimeZone"]?.let { value -> value as String } ?: "GMT+08:00"
                   //设置时区偏移量
                   outer.dateFormat.timeZone = TimeZone.getTimeZone(outer.gmtTimeZone)
                   val timezoneListener = outer.listeners["k"] as MYSettingTimezoneListener?
                   timezoneListener?.onSuccess(outer.isDSTTime, outer.gmtTimeZone, outer.deviceTimeZone)
               }
            }
            32778 -> {
                LogUtils.d(TAG, "IOTYPE_USER_IPCAM_SYNC_PHONE_TIME_RESP result:${data?.get(0)}")
                // Only a first byte of 0 counts as success; any other value, or null data,
                // notifies nobody.
                if (data!=null && data[0].toInt() == 0){
                    val commonListener = outer.listeners["l"] as MYSettingListener?
                    commonListener?.onSuccess()
                }
            }
            5043 -> {
                // Same handling as 5024 but parsed by handleNewDeviceTimezone, so either response
                // format updates the same fields and notifies the same listener.
                PlayerUtil.handleNewDeviceTimezone(data)?.let { it ->
                    outer.isDSTTime = it["isDayLightTime"]?.let { it as Boolean } ?: false
                    outer.gmtTimeZone = it["gmtTimeZone"]?.let { it as String } ?: "GMT+08:00"
                    outer.deviceTimeZone = it["deviceTimeZone"]?.let { it as String } ?: "GMT+08:00"
                    //设置时区偏移量
                    outer.dateFormat.timeZone = TimeZone.getTimeZone(outer.gmtTimeZone)
                    LogUtils.d(TAG, "gmtTimezone:" + outer.gmtTimeZone)
                    val timezoneListener = outer.listeners["k"] as MYSettingTimezoneListener?
                    timezoneListener?.apply {
                        onSuccess(outer.isDSTTime, outer.gmtTimeZone, outer.deviceTimeZone)
                    }
                }
            }
           66339 -> {
               // The quality byte sits at offset 4, so payloads of 4 bytes or fewer are ignored.
               // The parsed quality is reported for the device before the listener receives it.
               if (data != null && data.size > 4) {
                   val videoQuality = PlayerUtil.qualityNum2Enum(data[4])
                   outer.liveReporterHelper.setClarity(outer.deviceInfo.deviceId, videoQuality!!)
                   val videodefinitionlinstener = outer.listeners["b"] as MYGetVideoDefinitionListener?
                   videodefinitionlinstener?.apply {
                       getVideoDefinition(videoQuality)
                   }
               }
            }
            327697 -> {
               if (data != null){
                   val getMoveDetectListlistener = outer.listeners["t"] as MYGetMoveDetectListListener?
                   if (getMoveDetectListlistener!= null){
                       // Alarm records are interpreted against outer.searchDataZeroTime, the base
                       // set for the current search.
                       PlayBackHelp.handleAlarmRecord(data, outer.searchDataZeroTime, getMoveDetectListlistener)
                   }
               }
            }
            1073741825 -> {
                LogUtils.d(TAG, "data:" + data?.toHexString(true))
                // Payloads shorter than 8 bytes leave timeBase unchanged. bytes2Long receives a
                // copy of data, and the result is logged as a date through dateFormat.
                if (data != null && data.size >= 8) {
                    outer.timeBase = Packet.bytes2Long(data.clone(), 8)
                    LogUtils.d(TAG, "time:" + outer.timeBase + " date:" + outer.dateFormat.format(outer.timeBase))
                }
            }
            // Two command codes share this handler, and each reports the first payload byte as an
            // integer.
            69636, 805306382 -> {
                if (data != null){
                    val onOffResultListener = outer.listeners["e"] as MYIntegerResultListener?
                    onOffResultListener?.apply {
                        onSuccess(data[0].toInt())
                    }
                }
            }
            805306384 -> {
                if (data != null && data.isNotEmpty()) {
                    val setZoomListener = outer.listeners["f"] as MYIntegerResultListener?
                    setZoomListener?.onSuccess(data[0].toInt())
                }
            }
            262291 -> {
                if (data != null) {
                    val status = data[0]
                    val checkPtzStatusListener = outer.listeners["j"] as MYIntegerResultListener?
                    checkPtzStatusListener?.apply {
                        onSuccess(status.toInt())
                    }
                }
            }
            69634 -> {
                // Parsing takes outer.ptzFlip into account. The result is reported with the camera
                // uid, or an empty string when there is no camera, and a fixed code of 0.
                val ptzPosition = P2pHandler.prasePtzPosition(outer.ptzFlip, data)
                val getPtzPositionListener = outer.listeners["n"] as MYPtzPositionListener?
                getPtzPositionListener?.apply {
                    onResult(outer.camera?.uid ?: "", 0, ptzPosition)
                }
            }
            66329 -> {
                LogUtils.d(TAG, "获取到全录像事件列表--66329  0x10319")
                LogUtils.d(TAG, "data:" + data?.toHexString(true))
                val queryRecordFileListener = outer.listeners["q"] as MYGetRecordFilesListListener?
                if (queryRecordFileListener != null) {
                    // Record files are interpreted against outer.searchDataZeroTime; a null
                    // payload is passed on unchanged.
                    PlayBackHelp.searchPlayBackVideo(data, outer.searchDataZeroTime, queryRecordFileListener)
                }
            }
            66331, 66333 -> {
                // Two playback codes share this handler. Data and listener are passed on even when
                // null, leaving null handling to PlayBackHelp.
                val playbackListener = outer.listeners["s"] as MYPlaybackListener?
                PlayBackHelp.handlePlaybackCallback(data, playbackListener)
            }
            805306374 -> {
                LogUtils.d(TAG, "获取侦测事件录像回调 805306374 0x30000006")
                LogUtils.d(TAG, "data:" + data?.toHexString(true))
                if (data != null) {
                    LogUtils.d(TAG, "data:" + "not null")
                    val getDetectEventListener = outer.listeners["r"] as MYGetDetectEventVideoListener?
                    if (getDetectEventListener != null) {
                        // The device's low-power flag and outer.supportEventEnd change how
                        // PlayBackHelp reads the event list.
                        PlayBackHelp.handleDetectEvents(data, outer.searchDataZeroTime, outer.deviceInfo.lowPowerDevice, outer.supportEventEnd, getDetectEventListener)
                    }
                }
            }
            66353 -> {
                val sdCardState = outer.listeners["m"] as MYSDCardStateListener?
                sdCardState?.apply {
                    getState(PlayerUtil.handleSDCardStatue(data))
                }
            }
            66337 -> {
                val videoQualityCallBackListener = outer.listeners["a"] as MYSetVideoDefinitionListener?
                val status = if (Packet.byteArrayToInt_Little(data, 0) == 0) true else false
                videoQualityCallBackListener?.apply {
                    onResult(status)
                }
            }
            805306380 -> {
                val getVolumeListener = outer.listeners["c"] as GetVolumeListener?
                when {
                    data == null -> getVolumeListener?.onGetVolumeFailure("result data error")
                    data.size > 4 -> {
                        // Max volume is read at offset 0 and current volume at offset 4, and they
                        // are passed to the listener in the order current, then max.
                        val maxVolume = data.toIntLittle(0)
                        val currentVolume = data.toIntLittle(4)
                        getVolumeListener?.onGetVolumeSuccess(currentVolume, maxVolume)

                    }
                    else -> getVolumeListener?.onGetVolumeFailure("result data error")
                }
            }
            805306378 -> {
                val setVolumeListener = outer.listeners["d"] as SetVolumeListener?
                when {
                    // Any non-null payload counts as success; its content is not read.
                    data == null -> setVolumeListener?.onSetVolumeFailure("result data error")
                    else -> setVolumeListener?.onSetVolumeSuccess()
                }
            }
            805306425->{
                val getOperatorsAndSignalsListener = outer.listeners["h"] as MYGetOperatorsAndSignalsListener?
                data?.apply {
                    // The first byte maps to an Operators value and the second is the signal, so
                    // payloads shorter than two bytes get no callback.
                    if (size >= 2){
                        val ops: Operators = PlayerUtil.getOperators(this[0])
                        val signal : Byte = this[1]
                        getOperatorsAndSignalsListener?.apply {
                            onResult(ops, signal.toInt())
                        }
                    }
                }
            }
            805306422->{
                // Any response with this code reports true, whatever the payload.
                val booleanResultListener = outer.listeners["g"] as MYBooleanResultListener?
                booleanResultListener?.apply {
                    onSuccess(true)
                }
            }
        }
    }

    override fun onRecordingClose(error: Int, filePath: String?) {
        super.onRecordingClose(error, filePath)
        if (filePath == null) return
        // The error value is used as the key into screenRecordPaths. A non-empty removed entry is
        // the destination the finished file is moved to, on the GlobalHandler. Because the entry
        // is removed, each recorded path is moved at most once.
        GlobalHandler.post {
            outer.screenRecordPaths.remove(error)?.let {
                if (it.isNotEmpty()) {
                    FileUtils.moveFile(filePath, it)
                }
            }
        }
    }

    override fun onTransmitBegin(error: Int) {
        // Marks the connection live: clears the distribution flag, reports connect result 2 and
        // the live state, and cancels the privacy timeout while privacy hiding is on.
        if (outer.playOption != null) {
            outer.playOption?.isDistributionNetwork = false
        }
        super.onTransmitBegin(error)

        outer.liveReporterHelper.onConnectResult(outer.deviceInfo.deviceId, 2)

        outer.connectListener?.apply {
            MyConnectState.apply {
                connectEnum = MYConnectEnum.CONNECT_STATE_LIVEDING
            }.run {
                connectState(this)
            }
        }
        if (outer.hidePrivacy && outer.camera != null) {
            outer.camera?.handler?.removeCallbacks(outer.timeoutRunnable)
        }
        outer.hidePrivacyCallBack()

        // In local mode the phone time is synced to the device first, and live playback starts in
        // that callback. Otherwise it starts right away. In both cases it starts only when privacy
        // is not hidden.
        if (outer.deviceInfo.isLocalMode) {
            outer.syncPhoneTime2Device {
                LogUtils.d(TAG, "onTransmitBegin syncPhoneTime2Device success")
                if (!outer.hidePrivacy) {
                    outer.commander?.playLive()
                }
            }
        } else {
            if (!outer.hidePrivacy) {
                outer.commander?.playLive()
            }
        }
    }

    override fun onTransmitEnd() {
        super.onTransmitEnd()
        // Clears readyCount, as onError does, so counting restarts with the next connection.
        outer.readyCount.set(0)
    }

    companion object {
        private const val TAG = "MYSDK-JaRtcPlayerServiceImpl"
    }
}
