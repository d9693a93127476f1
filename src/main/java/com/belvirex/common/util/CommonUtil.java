/*
 * Static helpers for unit conversion, click debouncing, the locale and time-zone strings sent to
 * servers and H5 pages, MD5 hashing, bit parsing, JavaScript calls into a WebView, and Wi-Fi and
 * location checks used during device setup. The only shared mutable state is the pair of click
 * timestamps, guarded by the class lock through synchronized methods. Several helpers build on one
 * another: getAliLanguge maps the result of getLanguge, and the time-zone and language maps
 * combine getPhoneTimeZone with getLanguge.
 */
package com.belvirex.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.belvirex.common.constant.UIConstant;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 通用工具：尺寸换算、防重复点击、语言与时区、MD5、设备热点判断等
 */
public class CommonUtil {

    /** 两次点击的最小间隔 */
    private static final long CLICK_INTERVAL = 500;
    /**
     * Separate 1s window for isFastClick2, tracked in lastClickTime2 so the two debounces never
     * affect each other.
     */
    private static final long CLICK_INTERVAL_2 = 1000;
    /**
     * Elapsed-realtime of the last accepted click; 0 means none yet, in which case the next click
     * is always accepted.
     */
    private static long lastClickTime;
    private static long lastClickTime2;

    /**
     * One hour in ms, the shift applied for daylight saving time.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    public static int dp2px(float dp) {
        // Uses the system resources' density, so no Context is needed; rounds like the Context
        // overload.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 距上次点击不足 500ms 时返回 true */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime ignores wall-clock changes, so changing the phone's time cannot break
        // the debounce.
        long now = SystemClock.elapsedRealtime();
        // A rejected click does not move lastClickTime, so the window counts from the last
        // accepted click: clicks at 0, 300 and 600 ms give false, true, false.
        if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** 距上次点击不足 1s 时返回 true（独立计时） */
    public static synchronized boolean isFastClick2() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime2 != 0 && now - lastClickTime2 < CLICK_INTERVAL_2) {
            return true;
        }
        lastClickTime2 = now;
        return false;
    }

    /**
     * Zeroing both timestamps lets the next call of either debounce pass immediately.
     */
    public static synchronized void resetLastClickTime() {
        lastClickTime = 0;
        lastClickTime2 = 0;
    }

    /** 请求序列号（也用作应用唯一标识） */
    public static String getSeqno() {
        // Random UUID with dashes removed, 32 hex characters; each call gives a new value.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** 服务器使用的语言码：中文简体 zh-cn，繁体 zh-tw，其他为系统语言码 */
    public static String getLanguge() {
        Locale locale = Locale.getDefault();
        // Lower-casing with Locale.US avoids locale-specific case mapping.
        String language = locale.getLanguage().toLowerCase(Locale.US);
        if ("zh".equals(language)) {
            String country = locale.getCountry().toUpperCase(Locale.US);
            String script = locale.getScript();
            // Traditional script or a TW, HK or MO country selects zh-tw; zh_HK without a script
            // still gives zh-tw, while zh_SG gives zh-cn.
            if ("Hant".equals(script) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
                return "zh-tw";
            }
            return "zh-cn";
        }
        // Other languages return the bare code only, e.g. fr for fr_FR.
        return language;
    }

    /** 阿里云 IoT 使用的语言码，如 zh-CN、en-US */
    public static String getAliLanguge() {
        String language = getLanguge();
        switch (language) {
            case "zh-cn":
                return "zh-CN";
            case "zh-tw":
                return "zh-TW";
            case "en":
                return "en-US";
            default:
                // Other languages get the phone's country appended: de with country DE gives
                // de-DE, while a locale with no country keeps just de.
                String country = Locale.getDefault().getCountry();
                return TextUtils.isEmpty(country) ? language : language + "-" + country;
        }
    }

    public static boolean isZhLanguage() {
        // Checks the language alone, so both simplified and traditional Chinese count.
        return "zh".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    /**
     * 某天 0 点的时间戳（毫秒），按设备所在时区 gmtTimeZone（如 GMT+08:00）计算；设备处于夏令时时提前 1 小时
     */
    public static long getZeroTimestamp(Date date, String gmtTimeZone, boolean isDayLightTime) {
        // The calendar day is read in the phone's default zone, then midnight of that same year,
        // month and day is built in the device's zone.
        Calendar local = Calendar.getInstance();
        local.setTime(date);
        Calendar device = Calendar.getInstance(TimeZone.getTimeZone(gmtTimeZone));
        // clear() also zeroes milliseconds, so the result is exactly midnight.
        device.clear();
        device.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        long time = device.getTimeInMillis();
        // For a device in GMT+08:00, midnight there is 16:00 UTC of the previous day; with
        // isDayLightTime the result is one hour earlier.
        return isDayLightTime ? time - HOUR : time;
    }

    /** The same for a day written "yyyy-MM-dd" (as the date pickers give it). */
    public static long getZeroTimestamp(String date, String gmtTimeZone, boolean isDayLightTime) {
        try {
            // The day is parsed at phone-local midnight, which the Date overload reads back as the
            // same calendar day.
            return getZeroTimestamp(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date), gmtTimeZone, isDayLightTime);
        } catch (java.text.ParseException e) {
            // A malformed day becomes an unchecked exception, so callers need not catch
            // ParseException.
            throw new IllegalArgumentException("not a yyyy-MM-dd day: " + date, e);
        }
    }

    /**
     * 时间换算：结果在 from 时区显示的钟面时间，是该时刻在 to 时区的钟面时间（to 处于夏令时时加 1 小时）
     */
    public static Date transformTime(Date date, TimeZone from, TimeZone to, boolean isDayLightTime) {
        long time = date.getTime();
        // Subtracting from's full offset (DST included) reaches UTC; adding to's raw offset plus
        // the optional hour gives the target clock. From GMT+08:00 to GMT+00:00 this moves the
        // instant 8 hours back.
        return new Date(time - from.getOffset(time) + to.getRawOffset() + (isDayLightTime ? HOUR : 0));
    }

    /** 手机时区，形如 GMT+08:00（不含夏令时） */
    public static String getPhoneTimeZone() {
        // The raw offset ignores DST, so a zone in summer time still reports its standard offset.
        int offsetMinutes = TimeZone.getDefault().getRawOffset() / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        // An offset of -03:30 is -210 minutes: sign '-', 3 hours, 30 minutes, giving GMT-03:30.
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * 手机时区今年夏令时的开始和结束时间（yyyy-MM-dd HH:mm:ss）；不使用夏令时时为空列表
     */
    public static List<String> getDstStartTimeAndEndTime() {
        List<String> result = new ArrayList<>();
        TimeZone zone = TimeZone.getDefault();
        // Zones without DST give an empty list rather than null.
        if (!zone.useDaylightTime()) {
            return result;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(zone);
        Calendar calendar = Calendar.getInstance(zone);
        // Starts at 00:00 on January 1 of the current year in that zone.
        calendar.set(calendar.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int year = calendar.get(Calendar.YEAR);
        boolean inDst = zone.inDaylightTime(calendar.getTime());
        Date start = null;
        Date end = null;
        // Steps through the year one hour at a time and records the first hour where the DST state
        // flips on (start) and off (end); the loop stops at year end or once both are found.
        while (calendar.get(Calendar.YEAR) == year && (start == null || end == null)) {
            // With hourly steps, a transition is seen at the first whole hour on the new side.
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            boolean now = zone.inDaylightTime(calendar.getTime());
            if (now != inDst) {
                // Where DST is already on at January 1, the first flip found is the end, and the
                // start is found later in the year.
                if (now) start = calendar.getTime();
                else end = calendar.getTime();
                inDst = now;
            }
        }
        // If either transition is missing within this year, the list stays empty.
        if (start != null && end != null) {
            result.add(format.format(start));
            result.add(format.format(end));
        }
        return result;
    }

    /** 绑定等请求携带的时区与语言 */
    public static Map<String, Object> getTimeZoneAndLaunge() {
        Map<String, Object> map = new HashMap<>();
        map.put("time_zone", getPhoneTimeZone());
        map.put("time_zone_id", getTimeZoneId());
        map.put("language", getLanguge());
        return map;
    }

    /** 传给 H5 页面的环境信息（JSON） */
    public static String getToH5Json() {
        Map<String, Object> map = new HashMap<>();
        map.put("language", getLanguge());
        map.put("time_zone", getPhoneTimeZone());
        map.put("phone_model", Build.MODEL);
        map.put("system_version", String.valueOf(Build.VERSION.RELEASE));
        // A HashMap is serialized, so the key order in the JSON is not fixed.
        return new Gson().toJson(map);
    }

    /** 调用网页中的 JS 方法 funcName(data) */
    public static void invokeJSFunc(WebView webView, String data, String funcName, ValueCallback<String> callback) {
        // With no WebView or no function name nothing is evaluated and the callback is never
        // called.
        if (webView == null || TextUtils.isEmpty(funcName)) {
            return;
        }
        // Backslashes are escaped before quotes so the backslash added for a quote is not doubled;
        // null data becomes an empty string argument.
        String arg = data == null ? "" : data.replace("\\", "\\\\").replace("'", "\\'");
        // Posting runs the evaluation on the WebView's thread, so this may be called from any
        // thread.
        webView.post(() -> webView.evaluateJavascript("javascript:" + funcName + "('" + arg + "')", callback));
    }

    /** 字节数换算为 GB，保留两位小数 */
    public static String flowUnitConversionBToG(long bytes) {
        // Divides by 1024^3 to two decimals, rounding half up: 1610612736 bytes gives 1.50.
        return new BigDecimal(bytes).divide(new BigDecimal(1024L * 1024L * 1024L), 2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String md5(String text) {
        if (text == null) {
            // Null input and any digest failure both give the empty string, so that result does
            // not tell them apart.
            return "";
        }
        try {
            // Hashes the UTF-8 bytes and renders the digest as lowercase hex through toHex.
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /** 文件内容的 MD5（小写十六进制），读取失败时为 null */
    public static String getMD5(File file) {
        // A missing path or a directory gives null without opening anything.
        if (file == null || !file.isFile()) {
            return null;
        }
        // try-with-resources closes the stream on every path; read errors fall to the catch and
        // return null.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads 8 KB at a time, so large files are hashed without loading them whole.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff turns negative bytes into 0-255, so each byte prints as exactly
            // two hex digits.
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** 一个字节的 8 个位，下标 0 为最高位 */
    public static byte[] byteToBit(byte b) {
        byte[] bits = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Shifting by 7 - i puts the most significant bit first: 0x05 gives 0,0,0,0,0,1,0,1.
            bits[i] = (byte) ((b >> (7 - i)) & 0x1);
        }
        return bits;
    }

    /** 二进制字符串转整数，如 "0101" -> 5 */
    public static int binaryToInt(String binary) {
        // Empty or non-binary text throws NumberFormatException.
        return Integer.parseInt(binary, 2);
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNonNullOrEmpty(Collection<?> collection) {
        return !isNullOrEmpty(collection);
    }

    /** 去掉扫码等输入中的不可见与非 ASCII 字符 */
    public static String specialUnicode(String text) {
        if (text == null) {
            return null;
        }
        // Keeps only printable ASCII from '!' to '~', so spaces are removed too.
        return text.replaceAll("[^\\x21-\\x7E]", "");
    }

    /** 手机号中间四位打码：13812345678 -> 138****5678 */
    public static String maskPhoneNumber(String phone) {
        // Null and strings shorter than 7 characters come back unchanged.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        int start = 3;
        // The first 3 and last 4 characters stay and everything between becomes '*', so longer
        // inputs get more stars.
        int end = phone.length() - 4;
        StringBuilder sb = new StringBuilder(phone.substring(0, start));
        for (int i = start; i < end; i++) {
            sb.append('*');
        }
        return sb.append(phone.substring(end)).toString();
    }

    /** 微信授权请求的 state */
    public static String getWxSendAuthState() {
        // The random suffix makes each state value unique per request.
        return "wx_auth_" + getSeqno();
    }

    /** 设备热点（JA-、JAA- 开头） */
    public static boolean isBelvirexAp(String ssid) {
        if (ssid == null) {
            return false;
        }
        // Quotes are stripped because Android reports a connected SSID wrapped in double quotes.
        String clean = ssid.replace("\"", "").trim();
        return clean.startsWith(UIConstant.START_WITH_JA) || clean.startsWith(UIConstant.START_WITH_JAA);
    }

    /** 当前连接的 WiFi 是否 5G 频段 */
    public static boolean isWifi5G(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return false;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        // Frequency is in MHz; only the open range 4900 to 5900 counts, so 2.4 GHz, 6 GHz and an
        // unknown frequency all give false.
        return info != null && info.getFrequency() > 4900 && info.getFrequency() < 5900;
    }

    /** GPS 或网络定位是否打开 */
    public static boolean checkGPSIsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        // Either provider being on is enough.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** The TUTK region of a region code (CN, EU, US, ASIA, exact match); anything else is REGION_CN. */
    public static com.tutk.IOTC.TUTKRegion getTutkRegion(String region) {
        // Matching is case-sensitive, so eu or null falls through to REGION_CN.
        if ("EU".equals(region)) {
            return com.tutk.IOTC.TUTKRegion.REGION_EU;
        } else if ("US".equals(region)) {
            return com.tutk.IOTC.TUTKRegion.REGION_US;
        } else if ("ASIA".equals(region)) {
            return com.tutk.IOTC.TUTKRegion.REGION_ASIA;
        }
        return com.tutk.IOTC.TUTKRegion.REGION_CN;
    }
}
