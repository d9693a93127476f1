/*
 * Extends the TUTK Camera with UID trimming and a set of request builders. Every TK_connect
 * overload here runs the UID through getTutkUid before calling Camera. The command… methods build
 * a payload, either with AVIOCTRLDEFs helpers or by hand with Packet.intToByteArray_Little and
 * fixed offsets, and send it through TK_sendIOCtrlToChannel, mostly on channel 0. The …Supported
 * checks test single bits of whatever TK_getServiceTypeOfChannel reports for a channel.
 */
package com.belvirex.androidmysdk.live.bean

import com.belvirex.androidmysdk.setting.help.SettingP2pHelper
import com.tutk.IOTC.AVIOCTRLDEFs
import com.tutk.IOTC.Camera
import com.tutk.IOTC.Packet
import com.tutk.IOTC.TUTKRegion
import java.util.Calendar
import java.util.TimeZone

open class MYCameraBase : Camera() {

    // Keeps only the last 20 characters of a longer UID
    fun getTutkUid(uid: String?): String? {
        // A null UID, or one of 20 characters or fewer, comes back unchanged. A 25-character UID
        // loses its first 5 characters.
        var tutkUid = uid
        if (tutkUid != null && tutkUid.length > 20) {
            tutkUid = tutkUid.substring(tutkUid.length - 20)
        }
        return tutkUid
    }

    /**
     * The base Camera receives the trimmed UID from each of these overloads, and the remaining
     * arguments pass through untouched.
     */
    override fun TK_connect(path: String?, viewAcc: String?, viewPwd: String?) {
        super.TK_connect(getTutkUid(path), viewAcc, viewPwd)
    }

    override fun TK_connect(uid: String?, viewAcc: String?, viewPwd: String?, authKey: String?) {
        super.TK_connect(getTutkUid(uid), viewAcc, viewPwd, authKey)
    }

    override fun TK_connect(uid: String?, viewAcc: String?, viewPwd: String?, authKey: String?, region: TUTKRegion?) {
        super.TK_connect(getTutkUid(uid), viewAcc, viewPwd, authKey, region)
    }

    override fun TK_connect(uid: String?, viewAcc: String?, viewPwd: String?, authKey: String?, region: TUTKRegion?, presetCloudCheck: Boolean) {
        super.TK_connect(getTutkUid(uid), viewAcc, viewPwd, authKey, region, presetCloudCheck)
    }


    fun commandCallReq() {
        TK_sendIOCtrlToChannel(
                0,
                1793,
                AVIOCTRLDEFs.SMsgAVIoctrlCallResp.paraseContent(0.toByte(), 1)
        )
    }

    fun commandDeviceSleepReq() {
        TK_sendIOCtrlToChannel(
                0,
                1824,
                AVIOCTRLDEFs.SMsgAVIoctrlSetDeviceSleepReq.parseContent(0)
        )
    }

    /**
     * Unlike most commands here, this one sends on the caller's channel, and its 8-byte payload is
     * all zeros.
     */
    fun commandGetAudioOutFormatWithChannel(channel: Int) {
        TK_sendIOCtrlToChannel(channel, 810, ByteArray(8))
    }

    // 获取移动侦测分类事件
    fun commandGetDetectType() {
        TK_sendIOCtrlToChannel(
                0,
                32790,
                AVIOCTRLDEFs.SMsgAVIoctrlGetMotionDetectReq.parseContent(0)
        )
    }

    fun commandGetDeviceInfo() {
        TK_sendIOCtrlToChannel(
                0,
                SettingP2pHelper.DEVICE_INFO,
                AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent()
        )
    }

    fun commandGetMotionDetect() {
        TK_sendIOCtrlToChannel(
                0,
                66342,
                AVIOCTRLDEFs.SMsgAVIoctrlGetMotionDetectReq.parseContent(0)
        )
    }

    /**
     * The payload is four zero bytes and carries no parameters.
     */
    fun commandGetPetArea() {
        TK_sendIOCtrlToChannel(
                0,
                805306405,
                ByteArray(4)
        )
    }

    fun commandGetPetDetectType() {
        TK_sendIOCtrlToChannel(
                0,
                805306395,
                AVIOCTRLDEFs.SMsgAVIoctrlGetPetsDetectReq.parseContent(0)
        )
    }

    /**
     * Both the send channel and the payload carry the given channel. commandSetStreamReq instead
     * sends on channel 0 and puts the channel only in its payload.
     */
    fun commandGetQVGAWithChannel(channel: Int) {
        TK_sendIOCtrlToChannel(
                channel,
                66338,
                AVIOCTRLDEFs.SMsgAVIoctrlGetStreamCtrlReq.parseContent(channel)
        )
    }

    fun commandGetRecordMode() {
        TK_sendIOCtrlToChannel(
                0,
                66322,
                AVIOCTRLDEFs.SMsgAVIoctrlGetMotionDetectReq.parseContent(0)
        )
    }

    /**
     * Both times are read through a GMT calendar, so the fields sent are UTC whatever the phone's
     * zone. The printed month is zero-based, while the packet receives month + 1.
     */
    fun commandListEventReq(starttime: Long, endtime: Long, eventType: Int, channel: Int) {
        val tempStartTime = Calendar.getInstance(TimeZone.getTimeZone("gmt"))
        val tempEndTime = Calendar.getInstance(TimeZone.getTimeZone("gmt"))
        tempStartTime.timeInMillis = starttime
        tempEndTime.timeInMillis = endtime

        println("search from " + tempStartTime.get(Calendar.YEAR) + "/" + tempStartTime.get(Calendar.MONTH) + "/" + tempStartTime.get(Calendar.DAY_OF_MONTH) + " " + tempStartTime.get(Calendar.HOUR_OF_DAY) + ":" + tempStartTime.get(Calendar.MINUTE) + ":" + tempStartTime.get(Calendar.SECOND))

        println("       to   " + tempEndTime.get(Calendar.YEAR) + "/" + tempEndTime.get(Calendar.MONTH) + "/" + tempEndTime.get(Calendar.DAY_OF_MONTH) + " " + tempEndTime.get(Calendar.HOUR_OF_DAY) + ":" + tempEndTime.get(Calendar.MINUTE) + ":" + tempEndTime.get(Calendar.SECOND))

        // Bytes 0-3 hold the channel, 4-11 the start STimeDay, 12-19 the end STimeDay, 20 the low
        // byte of eventType, and 21-23 zero. Seconds are always sent as 0. For example, starttime
        // 0 yields 1970, month 1, day 1, weekday 5 (Calendar's Thursday), 00:00.
        val bs = ByteArray(24)
        System.arraycopy(Packet.intToByteArray_Little(channel), 0, bs, 0, 4)
        System.arraycopy(AVIOCTRLDEFs.STimeDay.parseContent(
                tempStartTime.get(Calendar.YEAR),
                tempStartTime.get(Calendar.MONTH) + 1,
                tempStartTime.get(Calendar.DAY_OF_MONTH),
                tempStartTime.get(Calendar.DAY_OF_WEEK),
                tempStartTime.get(Calendar.HOUR_OF_DAY),
                tempStartTime.get(Calendar.MINUTE),
                0
        ), 0, bs, 4, 8)
        System.arraycopy(AVIOCTRLDEFs.STimeDay.parseContent(
                tempEndTime.get(Calendar.YEAR),
                tempEndTime.get(Calendar.MONTH) + 1,
                tempEndTime.get(Calendar.DAY_OF_MONTH),
                tempEndTime.get(Calendar.DAY_OF_WEEK),
                tempEndTime.get(Calendar.HOUR_OF_DAY),
                tempEndTime.get(Calendar.MINUTE),
                0
        ), 0, bs, 12, 8)

        bs[20] = eventType.toByte()
        bs[21] = 0
        // The request goes out on channel 0; the searched channel travels only in the first four
        // bytes.
        TK_sendIOCtrlToChannel(
                0,
                66328,
                bs
        )
    }

    fun commandListWifiApReq() {
        TK_sendIOCtrlToChannel(0, 66368, AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent())
    }

    fun commandRecordPlayControl(command: Int, tutkTimeZone: Int, nPlayCloudRecordPos: Int, recType: ByteArray?) {
        // Bytes 0-3 hold command, 4-7 tutkTimeZone, 8-11 nPlayCloudRecordPos, 12-19 the first 8
        // bytes of recType, and 20-23 stay zero. recType must be non-null with at least 8 bytes,
        // or System.arraycopy throws.
        val buffer = ByteArray(24)
        System.arraycopy(Packet.intToByteArray_Little(command), 0, buffer, 0, 4)
        System.arraycopy(Packet.intToByteArray_Little(tutkTimeZone), 0, buffer, 4, 4)
        System.arraycopy(Packet.intToByteArray_Little(nPlayCloudRecordPos), 0, buffer, 8, 4)
        System.arraycopy(recType, 0, buffer, 12, 8)
        TK_sendIOCtrlToChannel(
                0,
                66330,
                buffer
        )
    }

    fun commandSetMotionDetectReq(enable: Int, sensitivity: Int) {
        TK_sendIOCtrlToChannel(
                0,
                66340,
                AVIOCTRLDEFs.SMsgAVIoctrlSetMotionDetectReq.parseContent(
                        enable,
                        sensitivity
                )
        )
    }

    fun commandSetRecordReq(type: Int, time: Int) {
        TK_sendIOCtrlToChannel(
                0,
                66320,
                AVIOCTRLDEFs.SMsgAVIoctrlSetRecordReq.parseContent(type, time)
        )
    }

    /**
     * streamType is narrowed to a byte, so 256 would be sent as 0. The request is sent on channel
     * 0.
     */
    fun commandSetStreamReq(channel: Int, streamType: Int) {
        TK_sendIOCtrlToChannel(
                0,
                66336,
                AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(channel, streamType.toByte())
        )
    }

    fun commandSetWifiReq(ssid: ByteArray?, password: ByteArray?, mode: Byte, status: Byte) {
        // ssid starts at byte 0, password at byte 32, mode sits at 64 and status at 65, and unused
        // bytes stay zero as padding. An ssid over 32 bytes has its tail overwritten by the
        // password. A password over 32 bytes runs into mode and status, and one over 36 bytes
        // throws.
        val bs = ByteArray(68)
        System.arraycopy(ssid, 0, bs, 0, ssid!!.size)
        System.arraycopy(password, 0, bs, 32, password!!.size)
        bs[64] = mode
        bs[65] = status

        TK_sendIOCtrlToChannel(
                0,
                66370,
                bs
        )
    }

    fun commandGetCrySensitive() {

    }

    /**
     * Every …Supported check masks the channel's service type with one bit and returns true only
     * when that bit is clear. For example, a service type of 0x3 makes audio in and audio out
     * false, while pan-tilt (0x4) stays true.
     */
    fun getAudioInSupported(channel: Int): Boolean {
        return TK_getServiceTypeOfChannel(channel) and 1L == 0L
    }

    fun getAudioOutSupported(channel: Int): Boolean {
        return TK_getServiceTypeOfChannel(channel) and 2L == 0L
    }

    fun getDeviceInfoSupport(channel: Int): Boolean {
        return TK_getServiceTypeOfChannel(channel) and 0x4000L == 0L
    }

    fun getEnvironmentModeSupported(channel: Int): Boolean {
        return TK_getServiceTypeOfChannel(channel) and 0x400L == 0L
    }

    fun getEventListSupported(channel: Int): Boolean {
        return TK_getServiceTypeOfChannel(channel) and 8L == 0L
    }

    fun getEventSettingSupported(channel: Int): Boolean {
        return TK_getServiceTypeOfChannel(channel) and 0x40L == 0L
    }

    fun getMultiStreamSupported(channel: Int): Boolean {
        return TK_getServiceTypeOfChannel(channel) and 0x800L == 0L
    }

    fun getPanTiltSupported(channel: Int): Boolean {
        return TK_getServiceTypeOfChannel(channel) and 4L == 0L
    }

    fun getPlaybackSupported(channel: Int): Boolean {
        return TK_getServiceTypeOfChannel(channel) and 0x10L == 0L
    }

    fun getRecordSettingSupported(channel: Int): Boolean {
        return TK_getServiceTypeOfChannel(channel) and 0x80L == 0L
    }

    fun getSDCardFormatSupported(channel: Int): Boolean {
        return TK_getServiceTypeOfChannel(channel) and 0x100L == 0L
    }

    fun getSyncToCloudSupport(channel: Int): Boolean {
        return TK_getServiceTypeOfChannel(channel) and 0x8000L == 0L
    }

    /**
     * Returns a capability flag, not a zone: true when bit 0x10000 of the service type is clear.
     */
    fun getTimeZone(channel: Int): Boolean {
        return TK_getServiceTypeOfChannel(channel) and 0x10000L == 0L
    }

    fun getVideoFlipSupported(channel: Int): Boolean {
        return TK_getServiceTypeOfChannel(channel) and 0x200L == 0L
    }

    fun getVideoQualitySettingSupport(channel: Int): Boolean {
        return TK_getServiceTypeOfChannel(channel) and 0x2000L == 0L
    }

    fun getWiFiSettingSupported(channel: Int): Boolean {
        return TK_getServiceTypeOfChannel(channel) and 0x20L == 0L
    }

}
