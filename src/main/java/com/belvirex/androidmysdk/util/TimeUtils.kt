package com.belvirex.androidmysdk.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {

    /**
     * Midnight of the given day ("yyyy-MM-dd" or a Date) in the device's zone, as epoch ms.
     * gmtTimeZone is like "GMT+08:00"; with daylight time one hour is taken off.
     */
    @JvmStatic
    fun getZeroTimestamp(date: Any?, gmtTimeZone: String?, isDayLightTime: Boolean): Long {
        val zone = TimeZone.getTimeZone(if (gmtTimeZone.isNullOrEmpty()) "GMT+08:00" else gmtTimeZone)
        val calendar = Calendar.getInstance(zone)
        when (date) {
            is Date -> {
                val local = Calendar.getInstance()
                local.time = date
                calendar.clear()
                calendar.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
            }
            is String -> {
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                format.timeZone = zone
                return (format.parse(date)?.time ?: 0L) - if (isDayLightTime) 3600_000L else 0L
            }
            else -> {
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
            }
        }
        return calendar.timeInMillis - if (isDayLightTime) 3600_000L else 0L
    }

    /** Milliseconds passed since today's local midnight, as text. */
    @JvmStatic
    fun getDayMillSecond(): String {
        val now = Calendar.getInstance()
        val midnight = now.clone() as Calendar
        midnight.set(Calendar.HOUR_OF_DAY, 0)
        midnight.set(Calendar.MINUTE, 0)
        midnight.set(Calendar.SECOND, 0)
        midnight.set(Calendar.MILLISECOND, 0)
        return (now.timeInMillis - midnight.timeInMillis).toString()
    }
}
