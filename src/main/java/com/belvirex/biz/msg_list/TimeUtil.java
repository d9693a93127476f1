/*
 * Converts between epoch milliseconds or seconds, date-time strings and wall times in different
 * time zones. Each method builds its own SimpleDateFormat or Calendar, so no formatter is shared
 * between calls. Parsing methods print a ParseException and return 0 or an empty string, so a
 * failure looks the same as the epoch itself. Passing a long to format goes through
 * DateFormat.format(Object), which reads a Number as epoch milliseconds.
 */
package com.belvirex.biz.msg_list;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * Starts from the given instant, or from now when date is zero or negative, and moves it back
     * to 00:00:00.000 of the same day in the default time zone. For example, 15:42:07.123 local
     * time yields that day's local midnight in milliseconds.
     */
    public static long getMidnightTimeStamp(long date) {
        Calendar calendar = Calendar.getInstance(); // 获得一个日历
        if (date > 0) {
            calendar.setTimeInMillis(date);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0); // 设置小时
        calendar.set(Calendar.MINUTE, 0); // 设置分钟
        calendar.set(Calendar.SECOND, 0); // 设置秒
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
    /**
     * 获取当天零点时间戳
     */
    public static long getTodayMidnightTimeStamp() {
        return getMidnightTimeStamp(0);
    }

    /**
     * 按指定格式将时间字符串解析为毫秒数
     */
    public static long getTime(String time, String dateFormat) {
        // Parses with the caller's pattern and returns 0 if a ParseException is thrown.
        DateFormat df = new SimpleDateFormat(dateFormat, Locale.CHINA); // 设置时间格式
        try {
            return df.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * 时间戳转换成日期格式字符串
     * @param seconds 秒级时间戳
     */
    public static String TimeStamp2Date(String seconds,String format) {
        if(StringUtil.isNullOrEmpty(format))
            format = "yyyy-MM-dd HH:mm:ss";
        // The input counts seconds, so "90" becomes 90000 ms. A non-numeric string makes
        // Long.parseLong throw NumberFormatException, which this method does not catch.
        Long timestamp = Long.parseLong(seconds) * 1000;
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(timestamp));
    }
    /**
     * 日期格式字符串转换成时间戳
     * @param date_str 字符串日期
     * @param format 如：yyyy-MM-dd HH:mm:ss
     */
    public static String Date2TimeStamp(String date_str,String format){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Integer division drops the milliseconds, so a parsed value of 1500 ms gives "1". Any
            // exception, including one from a null or invalid pattern, yields an empty string.
            return String.valueOf(sdf.parse(date_str).getTime()/1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 时间转毫秒数
     */
    public static long timeToLong(String time) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            return mSimpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * Keeps only the hour of a "yyyy-MM-dd HH:mm:ss" string, so a time part of 08:45:10 gives
     * "08:00". If parsing fails, the epoch's hour in the default zone is returned.
     */
    public static String getHour(String time) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:", Locale.ENGLISH);
        long timeToLong = timeToLong(time);
        return mSimpleDateFormat.format(timeToLong)+"00";
    }

    /**
     * 时间戳转日期
     */
    public static String longTimeToStrymdhm(long time) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        return mSimpleDateFormat.format(time);
    }
    /**
     * 时间戳转日期
     */
    public static String longTimeToStringymdhm(long time) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return mSimpleDateFormat.format(time);
    }
    /**
     * 时间戳转日期
     */
    public static String longTimeToStringHms(long time) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        return mSimpleDateFormat.format(time);
    }

    public static String longTimeToStringmdhm(long time) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH);
        return mSimpleDateFormat.format(time);
    }


    /**
     * Formats only minutes and seconds, so both 125000 and 3725000 give "02:05" when the zone
     * offset is a whole number of hours.
     */
    public static String longTimeToStringMs(long time) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("mm:ss", Locale.ENGLISH);
        return mSimpleDateFormat.format(time);
    }

    /**
     * A null date gives an empty string rather than an exception.
     */
    public static String getFormatDay(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date.getTime());
    }

    public static String getFormatDayWithTime(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss", Locale.CHINA).format(date.getTime());
    }


    /**
     * @desc:本地时区转UTC(零时区)
     */
    public static String localToUTC(String strFromDate,String timeZoneId) {
        String strUTCTime = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date myDate = null;
        SimpleDateFormat simpleDateFormat = null;
        try {
            // An empty or null id falls back to the device zone, and an unrecognised id resolves
            // to GMT. The wall time is read in that zone and written in UTC, so 10:00:00 in a
            // +08:00 zone becomes 02:00:00, with the date moving back when needed.
            formatter.setTimeZone(!TextUtils.isEmpty(timeZoneId) ? TimeZone.getTimeZone(timeZoneId) : TimeZone.getDefault());
            myDate = formatter.parse(strFromDate);
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            strUTCTime = simpleDateFormat.format(myDate.getTime());//时间戳转换为时间字符串
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strUTCTime;
    }

    /**
     * @desc:UTC(零时区)转本地时区
     */
    public static String utcToLocal(String strFromDate, String timeZoneId) {
        // Replacing every T and Z lets an ISO-style value match the space-separated pattern, and
        // parse ignores trailing text such as fractional seconds. A null input throws
        // NullPointerException here, outside the try.
        String entStartTime = strFromDate.replace("T", " ").replace("Z", "");
        String localTime = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date myDate = null;
        SimpleDateFormat simpleDateFormat = null;
        try {
            myDate = formatter.parse(entStartTime);
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
            simpleDateFormat.setTimeZone(!TextUtils.isEmpty(timeZoneId) ? TimeZone.getTimeZone(timeZoneId) : TimeZone.getDefault());
            localTime = simpleDateFormat.format(myDate.getTime());//时间戳转换为时间字符串
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return localTime;
    }

    /**
     * @desc:UTC(零时区)时间字符串转时间戳
     */
    public static long timeToUTCLong(String strUtcDate) {
        // Uses the same normalisation as utcToLocal, reads the string as UTC and returns epoch
        // milliseconds, or 0 on failure.
        String entStartTime = strUtcDate.replace("T", " ").replace("Z", "");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return formatter.parse(entStartTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
