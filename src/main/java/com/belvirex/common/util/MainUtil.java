/*
 * Stateless helpers for screens: float dp/px conversion, decoding zero-terminated byte buffers
 * from devices, day and time-zone calculations, and the type of the active network.
 */
package com.belvirex.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 页面常用工具：尺寸换算、设备返回的定长字节串、日期与时区、网络类型
 */
public class MainUtil {

    public static float dip2px(Context context, float dp) {
        // Unlike CommonUtil.dp2px, this returns an unrounded float.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /** 设备返回的定长字节串（以 0 结尾）转字符串 */
    public static String getString(byte[] data) {
        if (data == null) {
            return "";
        }
        // Decodes as US-ASCII up to the first zero byte; bytes after it are ignored.
        return new String(data, 0, length(data), StandardCharsets.US_ASCII);
    }

    /** 设备返回的 SSID（UTF-8，以 0 结尾）转字符串 */
    public static String byteToSsid(byte[] data) {
        if (data == null) {
            return "";
        }
        // Same cut-off as getString but decoded as UTF-8, so non-ASCII SSIDs come out correctly.
        return new String(data, 0, length(data), StandardCharsets.UTF_8);
    }

    private static int length(byte[] data) {
        int len = 0;
        // Without a zero byte the whole array is used.
        while (len < data.length && data[len] != 0) {
            len++;
        }
        return len;
    }

    /** 时间戳在手机时区的日期 yyyy-MM-dd */
    public static String getLocalDate(long time) {
        // The formatter uses the phone's default zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /** 手机时区，形如 GMT+08:00 */
    public static String getTimeZone() {
        return CommonUtil.getPhoneTimeZone();
    }

    /** time 所在日在 timeZone（形如 GMT+08:00）中 0 点的时间戳（毫秒） */
    public static long getTodayZero(long time, String timeZone) {
        // An unparseable zone string makes TimeZone.getTimeZone return GMT, so midnight is then
        // computed in GMT.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // With GMT+08:00, every instant from 16:00 UTC until 15:59:59.999 UTC the next day maps to
        // that 16:00 UTC.
        return calendar.getTimeInMillis();
    }

    /**
     * @param wifi true 判断是否连着 WiFi，false 判断是否连着移动网络
     */
    @SuppressWarnings("deprecation")
    public static boolean isWifiOrMobileConnected(Context context, boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one not connected, gives false for both kinds.
        if (info == null || !info.isConnected()) {
            return false;
        }
        // Only the active network's type is checked, so Ethernet or VPN gives false for both
        // kinds.
        return wifi ? info.getType() == ConnectivityManager.TYPE_WIFI : info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
