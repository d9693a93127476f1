package com.belvirex.androidmysdk.util

import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.live.bean.Operators
import com.belvirex.androidmysdk.live.bean.PlaybackBean
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean
import com.belvirex.androidmysdk.live.help.PlayBackHelp
import com.tutk.IOTC.Packet

/**
 * Decoding of the device's P2P answers (time zone, stream quality, SD card, operator, record and
 * event lists). A list answer has a 20-byte header (byte 9: last packet, byte 11: end flag, byte 16:
 * channel) and then its entries, whose times are seconds after the day's zero time (seconds) the search
 * asked for; the beans hold them so, as seconds of the day (the players' time axis and seek add the zero time).
 */
object PlayerUtil {

    private const val HEADER = 20

    /**
     * Old time-zone answer (DST flag, zone, volume, then a 256-byte zone name at 12): the zone of
     * the phone's list whose name the device names, as isDayLightTime / gmtTimeZone / deviceTimeZone.
     */
    @JvmStatic
    fun handleDeviceTimezone(data: ByteArray?): Map<String, Any>? {
        if (data == null || data.size < 268) return null
        val name = CommonUtil.getString(data.copyOfRange(12, 268))
        val zone = CommonUtil.getDateEn().firstOrNull { name.contains(it.name) } ?: return null
        return mapOf(
            "isDayLightTime" to (Packet.byteArrayToInt_Little(data, 0) == 1),
            "gmtTimeZone" to zone.time,
            "deviceTimeZone" to zone.name
        )
    }

    /** New time-zone answer: DST flag, a 12-byte GMT text at 4 and a 64-byte city name at 16. */
    @JvmStatic
    fun handleNewDeviceTimezone(data: ByteArray?): Map<String, Any>? {
        if (data == null || data.size < 80) return null
        val gmt = CommonUtil.getString(data.copyOfRange(4, 16))
        if (gmt.isEmpty()) return null
        val city = CommonUtil.getString(data.copyOfRange(16, 80))
        return mapOf(
            "isDayLightTime" to (Packet.byteArrayToInt_Little(data, 0) == 1),
            "gmtTimeZone" to gmt,
            "deviceTimeZone" to city.ifEmpty { gmt }
        )
    }

    @JvmStatic
    fun qualityNum2Enum(num: Byte): MYVideoDefinitionEnum? = MYVideoDefinitionEnum.fromCode(num.toInt())

    /** SD-card state answer: the state byte at 49 (shorter answers: no card reported). */
    @JvmStatic
    fun handleSDCardStatue(data: ByteArray?): SDCardStatusEnum {
        if (data == null || data.size < 50) return SDCardStatusEnum.STATUS_NO
        return PlayBackHelp.parseSDCardState(data)
    }

    @JvmStatic
    fun getOperators(code: Byte): Operators =
        Operators.values().firstOrNull { it.code == code.toInt() } ?: Operators.Others

    private fun time(zeroTime: Long, data: ByteArray, at: Int) = Packet.byteArrayToInt_Little(data, at).toLong()

    private fun entries(data: ByteArray, size: Int): List<Int> =
        (HEADER until data.size - size + 1 step size).toList()

    /** Alarm records: 8-byte entries, start and end offset. */
    @JvmStatic
    fun getAlarmRecordList(data: ByteArray, zeroTime: Long): MutableList<AlarmRecordTimeBean> =
        entries(data, 8).map {
            AlarmRecordTimeBean(
                time(zeroTime, data, it),
                time(zeroTime, data, it + 4)
            )
        }.toMutableList()

    /** Detection events: 12-byte entries, start, end offset and event type. */
    @JvmStatic
    fun getDetectEventsList(data: ByteArray, zeroTime: Long, dst: Boolean, driveSafe: Boolean): List<AlarmRecordTimeBean> =
        entries(data, 12).map {
            AlarmRecordTimeBean(
                time(zeroTime, data, it),
                time(zeroTime, data, it + 4),
                Packet.byteArrayToInt_Little(data, it + 8)
            )
        }

    /** Recordings: 8-byte entries added to list; a recording already listed is not added again. */
    @JvmStatic
    fun getPlayBackVideo(list: ArrayList<PlaybackBean>, data: ByteArray, zeroTime: Long): ArrayList<PlaybackBean> {
        for (i in entries(data, 8)) {
            val bean = PlaybackBean(
                time(zeroTime, data, i),
                time(zeroTime, data, i + 4)
            )
            if (list.none { it.startTime == bean.startTime && it.endTime == bean.endTime }) list.add(bean)
        }
        return list
    }

    @JvmStatic
    fun sortAlarmRecordBeanList(list: MutableList<AlarmRecordTimeBean>) {
        list.sortBy { it.startTime }
    }

    @JvmStatic
    fun sort(list: MutableList<PlaybackBean>) {
        list.sortBy { it.startTime }
    }
}
