/*
 * Each public call packs its arguments with ints(), passes them to request() and reads the answer
 * at fixed byte offsets with int(). request() looks up the camera by device id, registers a
 * listener for the answer type and arms a timeout on the main-thread handler, and only then sends
 * on channel 0. Whichever of answer or timeout comes first removes the listener. The object keeps
 * no state between calls besides that handler. Short or malformed answers mostly end as -1 values
 * or as no callback at all, while getDeviceVolume reports a failure instead.
 */
package com.belvirex.androidmysdk.setting.help

import android.os.Handler
import android.os.Looper
import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean
import com.belvirex.androidmysdk.live.help.P2pCameraManager
import com.belvirex.androidmysdk.live.help.PlayBackHelp
import com.belvirex.androidmysdk.live.listener.GetVolumeListener
import com.belvirex.androidmysdk.live.listener.MYGetTimeZoneListener
import com.belvirex.androidmysdk.live.listener.MYSettingListener
import com.belvirex.androidmysdk.setting.bean.NetworkInfo
import com.belvirex.androidmysdk.setting.bean.OldDeviceInfo
import com.belvirex.androidmysdk.setting.bean.RecordModeData
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum
import com.belvirex.androidmysdk.setting.bean.detection.GetAutoTrackSwitchListener
import com.belvirex.androidmysdk.setting.bean.detection.GetBuzzerStatusListener
import com.belvirex.androidmysdk.setting.bean.detection.GetDetectionAreaListener
import com.belvirex.androidmysdk.setting.bean.detection.GetDetectionSwitchListener
import com.belvirex.androidmysdk.setting.bean.detection.GetDetectionTypeListener
import com.belvirex.androidmysdk.setting.bean.detection.GetDeviceInfoListener
import com.belvirex.androidmysdk.setting.bean.detection.GetNetworkIntoListener
import com.belvirex.androidmysdk.setting.bean.detection.GetPirResultListener
import com.belvirex.androidmysdk.setting.bean.detection.GetRecordModeListener
import com.belvirex.androidmysdk.setting.bean.detection.GetRecordQualityListener
import com.belvirex.androidmysdk.setting.bean.detection.GetWifiSSIDListener
import com.belvirex.androidmysdk.setting.bean.detection.SetBuzzerStatusListener
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionAreaListener
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionSensitivityListener
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionSwitchListener
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean
import com.belvirex.androidmysdk.setting.bean.ledStatus.LedStatusListener
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightBrightnessListener
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightBrightnessResp
import com.belvirex.androidmysdk.setting.bean.motionType.SetMotionTypeListener
import com.belvirex.androidmysdk.setting.bean.recStream.RecStreamListener
import com.belvirex.androidmysdk.setting.bean.recStream.RecTimeListener
import com.belvirex.androidmysdk.setting.bean.recStream.SetRecTimeBean
import com.belvirex.androidmysdk.setting.bean.recStream.SetRecTimeBeanResp
import com.belvirex.androidmysdk.setting.bean.sdCapacity.GetSdCapacityListener
import com.belvirex.androidmysdk.setting.bean.sdCardFormat.SdCardFormatListener
import com.belvirex.androidmysdk.setting.bean.setting.autoTrack.AutoTrackListener
import com.belvirex.androidmysdk.setting.bean.setting.flipMirror.FlipMirrorListener
import com.belvirex.androidmysdk.setting.bean.setting.hdr.SetWdrModeListener
import com.belvirex.androidmysdk.setting.bean.timeZone.SetTimeZoneListener
import com.belvirex.androidmysdk.setting.bean.timeZone.TimeZoneResp
import com.belvirex.androidmysdk.util.CommonUtil
import com.belvirex.androidmysdk.util.PlayerUtil
import com.belvirex.sdk.logger.LogUtils
import com.google.gson.Gson
import com.tutk.IOTC.Camera
import com.tutk.IOTC.Packet
import com.tutk.IOTC.camera.InterfaceCtrl
import java.util.TimeZone

/**
 * Device settings over the TUTK session (local / AP mode): each setting is an IO-control request
 * whose answer comes back as the request type + 1. A setting is set with its SET type and read with
 * the GET type (SET + 2); values travel as little-endian ints after the detection type where one
 * applies. Answers are handed to the listener on the main thread; without a camera, or without an
 * answer within TIMEOUT ms, the listener is not called and the failure is logged.
 */
object SettingP2pHelper {
    private const val TAG = "MYSDK-SettingP2pHelper"
    /**
     * Each request() arms its own timer of this length; when it fires the listener is
     * unregistered, so an answer that arrives later is dropped.
     */
    const val TIMEOUT = 10_000L

    /**
     * SET codes are 4 apart, which leaves room for the SET answer (+1), the GET request (+2) and
     * the GET answer (+3) before the next setting's code.
     */
    const val SET_DETECT_SWITCH = 66592
    const val SET_DETECT_SENSITIVITY = 66596
    const val SET_DETECT_TYPE = 66600
    const val SET_DETECT_AREA = 66604
    const val SET_FLIP_MIRROR = 66608
    const val SET_LED = 66612
    const val SET_BUZZER = 66616
    const val SET_AUTO_TRACK = 66620
    const val SET_WDR = 66624
    const val SET_REC_STREAM = 66628
    const val SET_REC_PARAM = 66632
    const val SET_TIME_ZONE = 66636
    const val SET_LIGHT = 66640
    const val SET_PIR = 66644
    /**
     * GET_WIFI and GET_NETWORK are sent as they are, with 4 zero bytes, and have no SET code
     * beside them; their answers still come as type + 1.
     */
    const val GET_WIFI = 66648
    const val GET_NETWORK = 66652
    /**
     * Sent by both getSDCapacity and getDeviceInfo. The same answer is parsed either for SD data
     * alone or for model, firmware and SD data.
     */
    const val DEVICE_INFO = 66352
    const val FORMAT_SD = 66432
    /**
     * Used only by getDeviceVolume, whose answer must hold two ints.
     */
    const val GET_VOLUME = 805306379
    /**
     * Used by getOldDeviceTimeZone, which hands the whole answer to
     * PlayerUtil.handleNewDeviceTimezone.
     */
    const val GET_NEW_TIME_ZONE = 5042
    /**
     * The payload is the phone's epoch time in seconds, not an int pair like the setting calls.
     */
    const val SYNC_PHONE_TIME = 32777

    /**
     * Answers and timeouts are both posted to this one handler, so removeCallbacks can cancel the
     * timeout that request() posted.
     */
    private val main = Handler(Looper.getMainLooper())

    /**
     * Lays each value out as 4 bytes at offset i * 4. For example, ints(1, 5) gives 8 bytes with 1
     * at offset 0 and 5 at offset 4, and no values give an empty array.
     */
    private fun ints(vararg values: Int): ByteArray {
        val out = ByteArray(values.size * 4)
        values.forEachIndexed { i, v -> System.arraycopy(Packet.intToByteArray_Little(v), 0, out, i * 4, 4) }
        return out
    }

    /**
     * Returns -1 when fewer than 4 bytes remain at the offset. For example, a 6-byte answer read
     * at 4 gives -1, so callers get -1 for a truncated answer instead of an exception.
     */
    private fun int(data: ByteArray, at: Int): Int = if (data.size >= at + 4) Packet.byteArrayToInt_Little(data, at) else -1

    /** Sends type with data and hands the answer (type + 1) to onAnswer on the main thread. */
    private fun request(info: MYDeviceInfo, type: Int, data: ByteArray, onAnswer: (ByteArray) -> Unit) {
        // The camera is looked up on every call. Without one, nothing is registered or sent and
        // the listener is never called.
        val camera = P2pCameraManager.getCameraById(info.deviceId)
        if (camera == null) {
            LogUtils.e(TAG, "no camera for ${info.deviceId}, type $type not sent")
            return
        }
        // lateinit because the timeout Runnable and the listener refer to each other; the Runnable
        // only runs after the assignment below, so it never sees the field unset.
        lateinit var listener: InterfaceCtrl.SimpleIRegisterIOTCListener
        val timeout = Runnable {
            camera.TK_unregisterIOTCListener(listener)
            LogUtils.e(TAG, "no answer to type $type")
        }
        listener = object : InterfaceCtrl.SimpleIRegisterIOTCListener() {
            override fun receiveIOCtrlData(c: Camera, avChannel: Int, avIOCtrlMsgType: Int, answer: ByteArray?) {
                // Answers of other types that reach this camera listener pass through untouched.
                if (avIOCtrlMsgType != type + 1) return
                // Unregistered first, so that a second answer of the same type cannot call
                // onAnswer again.
                camera.TK_unregisterIOTCListener(this)
                // Cancelling the timer stops it from unregistering again and from logging a
                // missing answer after one has arrived.
                main.removeCallbacks(timeout)
                // A null answer becomes an empty array, so the parsers see size 0 and int()
                // returns -1 instead of failing on null.
                main.post { onAnswer(answer ?: ByteArray(0)) }
            }
        }
        // Registering and arming the timer before sending ensures that an answer which comes back
        // at once is still caught and the request is still timed.
        camera.TK_registerIOTCListener(listener)
        main.postDelayed(timeout, TIMEOUT)
        camera.TK_sendIOCtrlToChannel(0, type, data)
    }

    /** An int setting: the value is read at offset 4 (after the detection type or channel). */
    private fun intSetting(info: MYDeviceInfo, type: Int, key: Int, value: Int?, onValue: (Int) -> Unit) =
        request(info, type, if (value == null) ints(key) else ints(key, value)) { onValue(int(it, 4)) }

    // ---- detection
    fun setDetectionSwitch(info: MYDeviceInfo, value: Int, type: DetectionTypeEnum, listener: SetDetectionSwitchListener?) =
        intSetting(info, SET_DETECT_SWITCH, type.code, value) { listener?.getResultData(it) }

    /**
     * With value null, intSetting sends only the 4-byte detection type. The read uses
     * SET_DETECT_SWITCH + 2, and its answer is matched at SET_DETECT_SWITCH + 3.
     */
    fun getDetectionSwitch(info: MYDeviceInfo, type: DetectionTypeEnum, listener: GetDetectionSwitchListener?) =
        intSetting(info, SET_DETECT_SWITCH + 2, type.code, null) { listener?.onResult(it) }

    /**
     * The payload is [type code][value], 8 bytes in all. The listener gets the value the device
     * echoes, or -1 for a short answer.
     */
    fun setDetectionSensitivity(info: MYDeviceInfo, value: Int, type: DetectionTypeEnum, listener: SetDetectionSensitivityListener?) =
        intSetting(info, SET_DETECT_SENSITIVITY, type.code, value) { listener?.getResultData(it) }

    /**
     * The first slot carries 0 here, as in every call below that takes no detection type.
     */
    fun setDetectType(info: MYDeviceInfo, value: Int, listener: SetMotionTypeListener?) =
        intSetting(info, SET_DETECT_TYPE, 0, value) {
            // status is 0 only when the device echoes the requested value. For example, sending 2
            // and reading 2 gives 0, while reading 1 or a short answer (-1) gives -1.
            listener?.getResultData(CommonPublicMqttRespBean().apply { status = if (it == value) 0 else -1 })
        }

    fun getDetectionType(info: MYDeviceInfo, listener: GetDetectionTypeListener?) =
        intSetting(info, SET_DETECT_TYPE + 2, 0, null) { listener?.onResult(it) }

    /** Area: [type][block length][block][fence length][fence]. */
    fun setDetectionArea(info: MYDeviceInfo, block: ByteArray?, fence: ByteArray?, type: DetectionTypeEnum, listener: SetDetectionAreaListener?) {
        // A null block or fence is sent as a zero-length section, so both length fields are always
        // present. For example, a 10-byte block with no fence gives 4 + 4 + 10 + 4 = 22 bytes.
        val b = block ?: ByteArray(0)
        val f = fence ?: ByteArray(0)
        // The listener gets back the requested type code whatever the answer holds, so the call
        // reports only that an answer arrived.
        request(info, SET_DETECT_AREA, ints(type.code, b.size) + b + ints(f.size) + f) { listener?.getResultData(type.code) }
    }

    fun getDetectionArea(info: MYDeviceInfo, type: DetectionTypeEnum, listener: GetDetectionAreaListener?) =
        request(info, SET_DETECT_AREA + 2, ints(type.code)) {
            // The answer layout mirrors the request: type at 0, block length at 4, block from 8,
            // fence length at 8 + blockLen, and fence from 12 + blockLen.
            val blockLen = int(it, 4)
            // A negative length, including -1 from a short answer, drops the answer with no
            // callback. So does an answer without room for the block and the fence length; for
            // example, blockLen 10 needs at least 22 bytes.
            if (blockLen < 0 || it.size < 12 + blockLen) return@request
            val block = it.copyOfRange(8, 8 + blockLen)
            val fenceLen = int(it, 8 + blockLen)
            // fence is null when its length is 0 or less, or when the answer is cut short. For
            // example, with blockLen 10 and fenceLen 6 the fence is bytes 22 to 27, which needs 28
            // bytes.
            val fence = if (fenceLen > 0 && it.size >= 12 + blockLen + fenceLen) it.copyOfRange(12 + blockLen, 12 + blockLen + fenceLen) else null
            listener?.onResult(block, fence)
        }

    // ---- switches
    fun setFlipMirror(info: MYDeviceInfo, mode: FlipMirrorEnum, listener: FlipMirrorListener?) =
        intSetting(info, SET_FLIP_MIRROR, 0, mode.code) { listener?.getResultData(FlipMirrorEnum.fromCode(it)) }

    /**
     * The read answer is passed through FlipMirrorEnum.fromCode just like the set answer, and that
     * includes -1 from a short answer.
     */
    fun getFlipMirror(info: MYDeviceInfo, listener: FlipMirrorListener?) =
        intSetting(info, SET_FLIP_MIRROR + 2, 0, null) { listener?.getResultData(FlipMirrorEnum.fromCode(it)) }

    /**
     * The set and get LED calls share one listener type, so the callback alone cannot tell a set
     * echo from a read.
     */
    fun setLedStatusWithValue(info: MYDeviceInfo, isOpen: Int, listener: LedStatusListener?) =
        intSetting(info, SET_LED, 0, isOpen) { listener?.getResultData(it) }

    fun getLedStatus(info: MYDeviceInfo, listener: LedStatusListener?) =
        intSetting(info, SET_LED + 2, 0, null) { listener?.getResultData(it) }

    /**
     * onResult(true) only when the echoed value equals isOpen. A different value or a short answer
     * gives false.
     */
    fun setBuzzerStatus(info: MYDeviceInfo, isOpen: Int, listener: SetBuzzerStatusListener?) =
        intSetting(info, SET_BUZZER, 0, isOpen) { listener?.onResult(it == isOpen) }

    fun getBuzzerStatus(info: MYDeviceInfo, listener: GetBuzzerStatusListener?) =
        intSetting(info, SET_BUZZER + 2, 0, null) { listener?.onResult(it) }

    fun setAutoTrackWithValue(info: MYDeviceInfo, isOpen: Int, listener: AutoTrackListener?) =
        intSetting(info, SET_AUTO_TRACK, 0, isOpen) { listener?.getResultData(it) }

    fun getAutoTrackSwitch(info: MYDeviceInfo, listener: GetAutoTrackSwitchListener?) =
        intSetting(info, SET_AUTO_TRACK + 2, 0, null) { listener?.onResult(it) }

    fun setWdrModeSwitch(info: MYDeviceInfo, isOpen: Int, listener: SetWdrModeListener?) =
        intSetting(info, SET_WDR, 0, isOpen) { listener?.getResultData(it) }

    /**
     * The payload is a single 0. The ints at offsets 4 and 8 go to onResult in that order, each -1
     * when the answer is too short.
     */
    fun getDevicePirSetting(info: MYDeviceInfo, listener: GetPirResultListener?) =
        request(info, SET_PIR + 2, ints(0)) { listener?.onResult(int(it, 4), int(it, 8)) }

    /** Infrared, white-light and sound levels; the answer names the white-light level. */
    fun setLightBrightness(info: MYDeviceInfo, infrared: Int, white: Int, sound: Int, listener: SetLightBrightnessListener?) =
        request(info, SET_LIGHT, ints(0, infrared, white, sound)) {
            // The request is 16 bytes: [0][infrared][white][sound]. The ints at 4 and 8 of the
            // answer fill SetLightBrightnessResp in constructor order.
            listener?.getResultData(SetLightBrightnessResp(int(it, 4), int(it, 8)))
        }

    // ---- recording
    fun setRecStream(info: MYDeviceInfo, value: Int, listener: RecStreamListener?) =
        intSetting(info, SET_REC_STREAM, 0, value) { listener?.getResultData(it) }

    /**
     * This reads the same setting that setRecStream writes, through the GET code SET_REC_STREAM +
     * 2.
     */
    fun getSdCardRecordQuality(info: MYDeviceInfo, listener: GetRecordQualityListener?) =
        intSetting(info, SET_REC_STREAM + 2, 0, null) { listener?.onResult(it) }

    /** Record type and its schedule (JSON) after it. */
    fun setRecParameterExt(info: MYDeviceInfo, bean: SetRecTimeBean, listener: RecTimeListener?) =
        request(info, SET_REC_PARAM, ints(0, bean.record_type) + Gson().toJson(bean.record_schedule).toByteArray()) {
            // The answer is parsed the way the request was built: record_type at offset 4, then
            // the schedule JSON from offset 8 to the end.
            listener?.getResultData(SetRecTimeBeanResp().apply {
                record_type = int(it, 4)
                // record_schedule is null when the answer has no JSON part or the JSON does not
                // parse.
                record_schedule = schedule(it)
            })
        }

    fun getSdCardRecordMode(info: MYDeviceInfo, listener: GetRecordModeListener?) =
        request(info, SET_REC_PARAM + 2, ints(0)) {
            // A missing or unparseable schedule falls back to an empty CommonScheduleBean, so
            // onResult always gets a non-null schedule.
            val data = RecordModeData(int(it, 4), schedule(it) ?: CommonScheduleBean())
            // The whole answer is kept alongside the parsed fields.
            data.rawByteData = it
            listener?.onResult(data)
        }

    /**
     * Answers of 8 bytes or fewer carry no schedule. Parse errors are caught by runCatching and
     * also give null.
     */
    private fun schedule(data: ByteArray): CommonScheduleBean? =
        if (data.size <= 8) null
        else runCatching { Gson().fromJson(String(data, 8, data.size - 8), CommonScheduleBean::class.java) }.getOrNull()

    // ---- device
    fun getSDCapacity(info: MYDeviceInfo, listener: GetSdCapacityListener?) =
        request(info, DEVICE_INFO, ByteArray(4)) { data -> PlayBackHelp.parseSDCardData(data)?.let { listener?.getResultData(it) } }

    /**
     * The model comes from bytes 0 to 15 and the firmware from bytes 16 to 39. SD data is parsed
     * from the whole answer and may be null.
     */
    fun getDeviceInfo(info: MYDeviceInfo, listener: GetDeviceInfoListener?) =
        request(info, DEVICE_INFO, ByteArray(4)) { data ->
            val model = CommonUtil.getString(data.copyOfRange(0, minOf(16, data.size)))
            // Firmware is empty when the answer is under 40 bytes.
            val firmware = if (data.size >= 40) CommonUtil.getString(data.copyOfRange(16, 40)) else ""
            // An empty model text falls back to the model already stored in info.
            listener?.onResult(OldDeviceInfo(model.ifEmpty { info.deviceModel }, firmware, PlayBackHelp.parseSDCardData(data)))
        }

    /**
     * Unlike the int settings, the result is the int at offset 0, or -1 when the answer is under 4
     * bytes.
     */
    fun sendSDCardFormat(info: MYDeviceInfo, listener: SdCardFormatListener?) =
        request(info, FORMAT_SD, ints(0)) { listener?.getResultData(int(it, 0)) }

    fun getDeviceVolume(info: MYDeviceInfo, listener: GetVolumeListener?) =
        request(info, GET_VOLUME, ByteArray(4)) {
            // This is the only call here that reports a short answer: fewer than 8 bytes go to
            // onGetVolumeFailure. On success, the int at offset 4 is passed first and the int at
            // offset 0 second.
            if (it.size >= 8) listener?.onGetVolumeSuccess(int(it, 4), int(it, 0)) else listener?.onGetVolumeFailure("result data error")
        }

    /** Wi-Fi answer: the SSID in the first 32 bytes. */
    fun getWifiSSID(info: MYDeviceInfo, listener: GetWifiSSIDListener?) =
        request(info, GET_WIFI, ByteArray(4)) { listener?.onResult(CommonUtil.getString(it.copyOfRange(0, minOf(32, it.size)))) }

    /** Network answer: IP text (16 bytes), MAC text (18 bytes), then the connection type. */
    fun getNetworkStatus(info: MYDeviceInfo, listener: GetNetworkIntoListener?) =
        request(info, GET_NETWORK, ByteArray(4)) {
            // 38 bytes = 16 for the IP text + 18 for the MAC text + a 4-byte type at offset 34.
            // Anything shorter is dropped with no callback.
            if (it.size < 38) return@request
            listener?.onResult(NetworkInfo(CommonUtil.getString(it.copyOfRange(0, 16)), CommonUtil.getString(it.copyOfRange(16, 34)), int(it, 34)))
        }

    // ---- time
    fun setTimeZone(info: MYDeviceInfo, zone: String, listener: SetTimeZoneListener?) {
        // The zone goes in a fixed 64-byte field. At most 63 bytes are copied, so the last byte
        // stays zero and a longer zone is cut at 63 bytes.
        val text = ByteArray(64)
        zone.toByteArray().let { System.arraycopy(it, 0, text, 0, minOf(it.size, 63)) }
        // The payload is 68 bytes: a zero int, then the 64-byte zone field.
        request(info, SET_TIME_ZONE, ints(0) + text) {
            // The echoed zone text starts after the first 4 bytes. minOf keeps copyOfRange valid,
            // giving an empty range when the answer is shorter than 4 bytes.
            listener?.getResultData(TimeZoneResp().apply { time_zone = CommonUtil.getString(it.copyOfRange(minOf(4, it.size), it.size)) })
        }
    }

    /**
     * There is no callback when handleNewDeviceTimezone yields null. Otherwise its gmtTimeZone
     * string goes to TimeZone.getTimeZone, which returns GMT for an ID it does not know.
     */
    fun getOldDeviceTimeZone(info: MYDeviceInfo, listener: MYGetTimeZoneListener?) =
        request(info, GET_NEW_TIME_ZONE, ByteArray(4)) { data ->
            PlayerUtil.handleNewDeviceTimezone(data)?.let { listener?.onGetTimeZone(TimeZone.getTimeZone(it["gmtTimeZone"] as String)) }
        }

    /** The phone's time (seconds); the device answers 0 when it took it. */
    fun syncPhoneTime2Device(info: MYDeviceInfo, listener: MYSettingListener?) =
        request(info, SYNC_PHONE_TIME, Packet.longToByteArray_Little(System.currentTimeMillis() / 1000)) {
            // Only an answer whose first byte is 0 calls onSuccess. Any other answer, including an
            // empty one, calls nothing.
            if (it.isNotEmpty() && it[0].toInt() == 0) listener?.onSuccess()
        }
}
