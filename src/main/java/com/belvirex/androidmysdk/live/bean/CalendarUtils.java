/*
 * Helper for building date text from a Calendar, one field at a time.
 */
package com.belvirex.androidmysdk.live.bean;

import java.util.Calendar;

public abstract class CalendarUtils {

    /**
     * Appends calendar.get(field) and then the delimiter, and returns the same builder for
     * chaining. There is no zero padding, and months count from zero, so MONTH in January appends
     * 0.
     */
    public static StringBuilder appendCalendarField(Calendar calendar, int field, StringBuilder sb, String delimiter) {
        int value = calendar.get(field);
        sb.append(value).append(delimiter);
        return sb;
    }
}
