package com.belvirex.androidmysdk.util

import com.google.gson.Gson
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.random.Random

object CommonUtil {

    /** A zone of the device time-zone list: its id and its GMT offset text ("GMT+08:00"). */
    data class DateZone(val name: String, val time: String)

    /** A fresh request sequence number. */
    @JvmStatic
    fun getSeqno(): String = UUID.randomUUID().toString().replace("-", "")

    /** Lower-case hex MD5 of the UTF-8 text. */
    @JvmStatic
    fun md5(text: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray(StandardCharsets.UTF_8))
        return digest.joinToString("") { String.format("%02x", it.toInt() and 0xFF) }
    }

    /** A C string from a device buffer: the bytes before the first 0, trimmed. */
    @JvmStatic
    fun getString(bytes: ByteArray?): String {
        if (bytes == null) return ""
        var end = bytes.indexOf(0.toByte())
        if (end < 0) end = bytes.size
        return String(bytes, 0, end, StandardCharsets.UTF_8).trim()
    }

    /** n random decimal digits. */
    @JvmStatic
    fun getNumberRandom(n: Int): String = (1..n).joinToString("") { Random.nextInt(10).toString() }

    @JvmStatic
    fun getTimeZoneId(): String = TimeZone.getDefault().id

    @JvmStatic
    fun gmtOffset(zone: TimeZone): String {
        val minutes = zone.rawOffset / 60000
        val sign = if (minutes < 0) "-" else "+"
        val abs = Math.abs(minutes)
        return String.format(Locale.US, "GMT%s%02d:%02d", sign, abs / 60, abs % 60)
    }

    /** The phone's zone and language, the env_params the server keeps with a bound device. */
    @JvmStatic
    fun getTimeZoneAndLaunge(): String {
        val zone = TimeZone.getDefault()
        return Gson().toJson(
            linkedMapOf(
                "time_zone" to gmtOffset(zone),
                "zone_id" to zone.id,
                "language" to Locale.getDefault().language
            )
        )
    }

    /** Zone ids with their GMT offsets, ordered by offset then id. */
    @JvmStatic
    fun getDateEn(): List<DateZone> = TimeZone.getAvailableIDs()
        .filter { it.contains('/') && !it.startsWith("Etc/") && !it.startsWith("SystemV/") }
        .map { TimeZone.getTimeZone(it) }
        .sortedWith(compareBy({ it.rawOffset }, { it.id }))
        .map { DateZone(it.id, gmtOffset(it)) }

    /**
     * This year's daylight-time start and end of the phone's zone ("MM-dd HH:mm"), or an empty
     * list when the zone keeps no daylight time.
     */
    @JvmStatic
    fun getDstStartTimeAndEndTime(): List<String> {
        val zone = TimeZone.getDefault()
        if (!zone.useDaylightTime()) return emptyList()
        val cal = Calendar.getInstance(zone)
        cal.set(cal.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0)
        val result = ArrayList<String>()
        var inDst = zone.inDaylightTime(cal.time)
        val year = cal.get(Calendar.YEAR)
        while (cal.get(Calendar.YEAR) == year && result.size < 2) {
            cal.add(Calendar.HOUR_OF_DAY, 1)
            val now = zone.inDaylightTime(cal.time)
            if (now != inDst) {
                result.add(String.format(Locale.US, "%02d-%02d %02d:00", cal.get(Calendar.MONTH) + 1,
                    cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY)))
                inDst = now
            }
        }
        return result
    }

    /** A string of 0/1 digits read as a binary number. */
    @JvmStatic
    fun binaryToInt(binary: String): Int = if (binary.isEmpty()) 0 else Integer.parseInt(binary, 2)

    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
