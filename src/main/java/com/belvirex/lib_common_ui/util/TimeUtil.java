/*
 * Time formatting helpers for playback and device screens. Raw timestamps may be seconds or
 * milliseconds, and timestampToString and convertGMT tell them apart with SECONDS_LIMIT.
 * Formatters are created per call with an English locale, so digits and names do not follow the
 * device language. IsRun compares a stored string from SharedPrefsManager with getTodayTime, so
 * the stored value must use the same yyyy-MM-dd form.
 */
package com.belvirex.lib_common_ui.util;

import android.content.Context;
import android.text.TextUtils;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.lib_common_ui.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化工具：秒数转 HH:mm:ss、时间戳转日期、巡航结束时间、每日一次的提示判断等。
 */
public class TimeUtil {

    /** 时间戳小于这个值时按秒处理，否则按毫秒 */
    private static final long SECONDS_LIMIT = 100000000000L;

    /** 一天中的秒数 -> HH:mm:ss */
    public static String formatTimeHHmmss(int seconds) {
        return formatTimeHHmmss((long) seconds);
    }

    public static String formatTimeHHmmss(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Hours are not wrapped at 24: 3725 gives 01:02:05 and 90061 gives 25:01:01. Negative
        // input prints 00:00:00.
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hour, minute, second);
    }

    /** 秒数 -> mm:ss（不含小时，超过一小时的分钟数照常累加） */
    public static String formatTimeHHmmssRemoveHour(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Example: 3725 seconds gives 62:05.
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** 时间戳（秒或毫秒）按 pattern 格式化 */
    public static String timestampToString(long timestamp, String pattern) {
        // Example: 1700000000 is below the limit and is multiplied by 1000, while 1700000000000 is
        // used as milliseconds.
        long millis = timestamp < SECONDS_LIMIT ? timestamp * 1000 : timestamp;
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    /**
     * 服务器返回的创建时间（时间戳或 GMT 日期串） -> yyyy-MM-dd 本地日期；无法解析时返回 null.
     * Declares ParseException because its callers (PlayDialogHelper, IdlePackageBind) catch it.
     */
    public static String convertGMT(String time) throws ParseException {
        // The literal string 'null' is treated the same as an empty value.
        if (TextUtils.isEmpty(time) || "null".equals(time)) {
            return null;
        }
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // A digits-only string is read as a timestamp under the same seconds/milliseconds rule.
        // Digits too long for a long make Long.parseLong throw NumberFormatException.
        if (TextUtils.isDigitsOnly(time)) {
            long value = Long.parseLong(time);
            return out.format(new Date(value < SECONDS_LIMIT ? value * 1000 : value));
        }
        // Patterns are tried in order: weekday first with a zone name, then ISO with a literal Z,
        // then plain date and time. The first that parses wins.
        String[] patterns = {"EEE, dd MMM yyyy HH:mm:ss zzz", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"};
        for (String pattern : patterns) {
            SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.ENGLISH);
            // Input is read as GMT while out keeps the default zone, so the returned day is the
            // local date and can differ from the GMT date near midnight.
            in.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                return out.format(in.parse(time));
            } catch (ParseException ignored) {
                // 试下一种格式
            }
        }
        return null;
    }

    /** 所在日零点的毫秒时间戳 */
    public static long getStartOfDayTimestamp(long millis) {
        // Uses the default zone, so the result is local midnight of the day containing millis.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** 今天 yyyy-MM-dd */
    public static String getTodayTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    /**
     * 巡航时段的结束时间（HH:mm）：结束不晚于开始时跨到第二天，后面加“次日”标记。
     */
    public static String getStopTimeStr(Context context, String startTime, String stopTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(stopTime)) {
            return stopTime;
        }
        // Equal times also count as crossing midnight. For example, start 22:00 and stop 06:00
        // give 1320 and 360 minutes, so the mark is appended.
        if (toMinutes(stopTime) <= toMinutes(startTime)) {
            return stopTime + context.getString(R.string.next_day_mark);
        }
        return stopTime;
    }

    private static int toMinutes(String hhmm) {
        // '8' gives 480 and '08:30' gives 510; text that is not a number throws
        // NumberFormatException.
        String[] parts = hhmm.trim().split(":");
        int minutes = Integer.parseInt(parts[0].trim()) * 60;
        if (parts.length > 1) {
            minutes += Integer.parseInt(parts[1].trim());
        }
        return minutes;
    }

    /** 秒数 -> “x天 x小时 x分钟”，为 0 的单位省略；不足一分钟按 0 分钟 */
    public static String getStrByTimeSecond(Context context, long seconds) {
        // Leftover seconds are dropped. 90061 gives 1 day 1 hour 1 minute, 3600 gives only the
        // hour, and 30 gives 0 minutes.
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append(context.getString(R.string.day));
        }
        if (hour > 0) {
            sb.append(hour).append(context.getString(R.string.s_hour));
        }
        // The sb.length() check produces the 0-minute text when day and hour are also zero.
        if (minute > 0 || sb.length() == 0) {
            sb.append(minute).append(context.getString(R.string.minute));
        }
        return sb.toString();
    }

    /**
     * 每天一次的提示：key 下存的是用户关闭提示那天的日期（yyyy-MM-dd），今天还没关过时返回 true。
     */
    public static boolean IsRun(String key) {
        // An absent key yields the empty default, which never equals today's date, so the result
        // is true.
        String closedDay = SharedPrefsManager.getString(key, "");
        return !getTodayTime().equals(closedDay);
    }
}
