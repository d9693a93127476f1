/*
 * Formats, parses and shifts calendar dates as strings, mostly in yyyy-MM-dd and yyyy-MM-dd
 * HH:mm:ss form. Every method builds its own Calendar and SimpleDateFormat, so calls share no
 * state. The day-shifting methods split a yyyy-MM-dd string, load it into a Calendar and pass the
 * result to getDateStr for zero-padded output.
 */
package com.belvirex.utils.date;

import android.text.TextUtils;

import com.belvirex.androidmysdk.live.bean.CalendarUtils;
import com.belvirex.sdk.logger.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * @描述 时间日期工具类
 */
public class DateUtil {

    /**
     * TAG
     */
    private static final String TAG = "MYSDK-DateUtil";

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    /**
     * yyyy-MM-dd
     */
    public static final String YYYY_MM_DD = "yyyy-MM-dd";

    /**
     * Zero-pads single digits so month and day take two characters: 7 becomes "07", 12 stays "12".
     */
    private static String formatTwoDigitNumber(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return num + "";
    }

    /**
     * 获取当前时间 yyyy-MM-dd
     */
    public static String getCurrentDay() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(YYYY_MM_DD, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 获取当前日期
     *
     * @param dateFormat 日期的格式（eg: yyyy-MM-dd HH:mm:ss）
     */
    public static String getCurrentTime(String dateFormat) {
        // A null or empty pattern falls back to the full date-time pattern; any other invalid
        // pattern makes SimpleDateFormat throw IllegalArgumentException.
        if (TextUtils.isEmpty(dateFormat)) {
            dateFormat = YYYY_MM_DD_HH_MM_SS;
        }
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return new SimpleDateFormat(dateFormat, Locale.CHINA).format(curDate);
    }

    public static String getDate(int day) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String year = String.valueOf(c.get(Calendar.YEAR) + day); // 获取当前年份
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
        String date = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (date.length() == 1) {
            date = "0" + date;
        }
        return year + "-" + month + "-" + date;
    }


    public static String getDateStr(Calendar ca, String separeteA, String separeteB, String separeteC) {
        // 先写入年份和第一个分隔符
        StringBuilder sb = CalendarUtils.appendCalendarField(ca, Calendar.YEAR, new StringBuilder(), separeteA);
        // Calendar.MONTH is zero-based, hence the +1: with separators "-", "-", "" a month index
        // of 2 and day 5 give YYYY-03-05.
        sb.append(formatTwoDigitNumber(ca.get(Calendar.MONTH) + 1)).append(separeteB);
        sb.append(formatTwoDigitNumber(ca.get(Calendar.DAY_OF_MONTH))).append(separeteC);
        return sb.toString().trim();
    }

    /**
     * 获取下一天的时间
     *
     * @param currentDay 当前时间
     */
    public static String getNextDay(String currentDay) {
        if (TextUtils.isEmpty(currentDay)) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        // The input needs three dash-separated numeric parts; fewer parts throw
        // ArrayIndexOutOfBoundsException and non-numbers throw NumberFormatException. The calendar
        // keeps the current time of day, which getDateStr ignores.
        String[] split = currentDay.split("-");
        c.set(Calendar.YEAR, Integer.parseInt(split[0]));
        c.set(Calendar.MONTH, Integer.parseInt(split[1]) - 1);
        c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(split[2]));
        // add carries across month and year ends: day 31 of month 12 becomes day 01 of month 01 of
        // the following year.
        c.add(Calendar.DAY_OF_MONTH, 1);
        String nextDay = getDateStr(c, "-", "-", "");
        LogUtils.i(TAG, "后一天时间为 = " + nextDay);
        return nextDay;
    }

    /**
     * 获取前一天的时间
     */
    public static String getPreviousDayTime() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        Date d = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String day = format.format(d);
        return day;
    }

    //获取 num天前 的日期
    public static String getTimeByDayOffset(int num) {
        Calendar c = Calendar.getInstance();
        // Subtracts num days from now while keeping the time of day; a negative num moves forward,
        // so -2 gives the moment two days ahead.
        c.add(Calendar.DATE, -num);
        Date d = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String day = format.format(d);
        return day;
    }


    public static long getTimeFromDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            // Parses in the default time zone and returns epoch milliseconds; a null or malformed
            // string throws inside the try and falls through to 0.
            Date d = format.parse(date);
            if (d != null) {
                return d.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取前一天的日期
     *
     * @param currentDay 当前时间
     */
    public static String getProDay(String currentDay) {
        if (TextUtils.isEmpty(currentDay)) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        String[] split = currentDay.split("-");
        c.set(Calendar.YEAR, Integer.parseInt(split[0]));
        c.set(Calendar.MONTH, Integer.parseInt(split[1]) - 1);
        c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(split[2]));
        // Mirrors getNextDay: day 01 of month 03 steps back to the last day of month 02, leap
        // years included.
        c.add(Calendar.DAY_OF_MONTH, -1);
        String prevDay = getDateStr(c, "-", "-", "");
        LogUtils.i(TAG, "前一天时间为 = " + prevDay);
        return prevDay;
    }

    /**
     * 判断是否为当前日期
     *
     * @param date 2017-12-20
     */
    public static boolean isToday(String date) {

        if (TextUtils.isEmpty(date)) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        String[] split = date.split("-");
        c.set(Calendar.YEAR, Integer.parseInt(split[0]));
        c.set(Calendar.MONTH, Integer.parseInt(split[1]) - 1);
        // Calendar is lenient by default, so out-of-range parts roll over rather than fail: day 32
        // counts as day 1 of the next month before the comparison.
        c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(split[2]));

        Calendar now = Calendar.getInstance();
        return c.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && c.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                && c.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * 把毫秒转为 分:秒 格式
     */
    public static String getSecondByMill(long millSeconds) {

        // Integer division drops the sub-second part: 125999 ms gives 125 s, which splits into 2
        // min 5 s and prints "02:05". Minutes never wrap into hours, so 100 minutes print as
        // "100:00".
        long totalSecond = millSeconds / 1000;

        long minute = totalSecond / 60;
        long second = totalSecond % 60;

        String minuteStr = String.valueOf(minute);
        String secondStr = String.valueOf(second);

        if (minuteStr.length() == 1) {
            minuteStr = "0" + minuteStr;
        }
        if (secondStr.length() == 1) {
            secondStr = "0" + secondStr;
        }

        return minuteStr + ":" + secondStr;

    }

    /**
     * 获取日期是星期几（Calendar.DAY_OF_WEEK 的值）
     */
    public static int getWeekNoFormat(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        try {
            // If parsing fails the calendar still holds the current moment, so the weekday
            // returned is today's, numbered with SUNDAY as 1 and SATURDAY as 7.
            Date date = sdf.parse(time);
            if (date != null) {
                c.setTime(date);
            }
        } catch (ParseException e) {
            LogUtils.e(TAG, "转换日期异常！");
        }
        return c.get(Calendar.DAY_OF_WEEK);
    }

}
