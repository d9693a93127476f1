package com.belvirex.jp2p

import com.tutk.IOTC.AVIOCTRLDEFs
import com.tutk.IOTC.Packet
import m2.ByteConvertUtils
import m2.EventVideoListReq
import m2.PlaybackCtrlReq
import m2.PtzPayloadEncoder

/**
 * The device commands of an RTC camera, sent as user data with the same command numbers and
 * payloads as the TUTK IO-control requests (the device answers with the number + 1, which
 * JaRtcPlayerServiceImplCameraEventListener decodes).
 */
class RtcCommander(private val camera: RtcCamera) {

    private fun send(cmd: Int, data: ByteArray = ByteArray(4)) = camera.sendUserData(cmd, data)

    private fun intData(vararg values: Int): ByteArray {
        val out = ByteArray(values.size * 4)
        values.forEachIndexed { i, v -> System.arraycopy(Packet.intToByteArray_Little(v), 0, out, i * 4, 4) }
        return out
    }

    fun playLive() = playLive(camera)

    /** Stops the live stream of every channel. */
    fun stopLive() = send(CMD_STOP_LIVE, intData(0))

    fun startSpeak() = send(CMD_START_SPEAK, intData(0))

    fun stopSpeak() = send(CMD_STOP_SPEAK, intData(0))

    /** The new zone request when the device supports it, else the old one. */
    fun getTimeZone(supportNewTimeZone: Boolean, fromSetting: Boolean) =
        if (supportNewTimeZone) send(5042) else send(5024, AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent())

    /** Tells the device the phone's time (seconds). */
    fun syncPhoneTime() = send(32777, Packet.longToByteArray_Little(System.currentTimeMillis() / 1000))

    fun getOverexposure() = send(262290)

    fun getDetectEventsVideoList(zeroTime: Long, eventType: Int, supportEventEnd: Boolean) =
        send(805306373, EventVideoListReq.parseContent(0, zeroTime, eventType, supportEventEnd))

    fun getVolume() = send(805306379)

    fun setVolume(volume: Int, streamType: Int) = send(805306377, intData(streamType, volume))

    fun getAlarmRecordTimeList(channel: Int, zeroTime: Long) =
        send(327696, intData(channel) + ByteConvertUtils.LongToBytes(zeroTime))

    fun getOperatorsAndSignals() = send(805306424)

    fun getZoom() = send(69635)

    /** The zoom of the third lens of a three-lens camera. */
    fun getZoomThree() = send(805306381)

    /** Sets the optical zoom level (the device answers 805306384). */
    fun setZoom(zoom: Int) = send(805306383, AVIOCTRLDEFs.SMsgAVIoctrlSetZoomReq.parseContent(zoom))

    fun getPlaybackList(zeroTime: Long, channel: Int) =
        send(66328, intData(channel) + ByteConvertUtils.LongToBytes(zeroTime))

    fun getSDCardState() = send(66352, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent())

    fun getQVGA() = send(66338, intData(0))

    fun cleanWipers(value: Int) = send(805306421, intData(value))

    fun setVideoQuality(channel: Int, quality: Int) =
        send(66336, AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(channel, quality.toByte()))

    /** A playback command on the live channel: command and time (ms). */
    fun sendPlaybackCommandSameChannel(command: Int, time: Long) =
        send(66332, PlaybackCtrlReq.parseContent(command, ByteConvertUtils.LongToBytes(time)))

    /** A playback command of the event-list mode, naming the file played before and now. */
    fun sendPlaybackCommandEventListMode(command: Int, time: Long, previousFileId: Long, currentFileId: Long) =
        send(66332, PlaybackCtrlReq.parseContent(command, ByteConvertUtils.LongToBytes(time)) +
                ByteConvertUtils.LongToBytes(previousFileId) + ByteConvertUtils.LongToBytes(currentFileId))

    companion object {
        const val CMD_START_LIVE = 511
        const val CMD_STOP_LIVE = 767
        const val CMD_START_SPEAK = 848
        const val CMD_STOP_SPEAK = 849
        const val CMD_PTZ = 0x00011001

        /** Starts the live stream of every channel. */
        @JvmStatic
        fun playLive(camera: RtcCamera) = camera.sendUserData(CMD_START_LIVE, ByteArray(8))

        @JvmStatic
        fun stopLive(camera: RtcCamera) = RtcCommander(camera).stopLive()

        @JvmStatic
        fun getQVGA(camera: RtcCamera) = RtcCommander(camera).getQVGA()

        @JvmStatic
        fun ptzStop(camera: RtcCamera) = camera.sendUserData(CMD_PTZ, PtzPayloadEncoder.parseContent(0, 0))
    }
}
