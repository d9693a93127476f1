/*
 * Formats a millisecond timestamp with the given pattern in the device time zone, with English
 * names. It does not tell seconds from milliseconds.
 */
package com.belvirex.lib_common_ui.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 毫秒时间戳按格式转成字符串（本地时区）。
 */
public class StringDateUtils {
    public static String conversionTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }
}
