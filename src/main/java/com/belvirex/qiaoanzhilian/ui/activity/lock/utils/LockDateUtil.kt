package com.belvirex.qiaoanzhilian.ui.activity.lock.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object LockDateUtil {

    /**
     * Milliseconds of a date text in the given pattern (local time zone); 0 when it does not parse.
     */
    fun conversionTime(date: String, pattern: String): Long {
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(date)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }
}
