/*
 * Reads device and environment values used by ad requests, such as IMEI, Wi-Fi MAC, SSID, user
 * agent, brand, model, language and OS version, and builds sequence numbers. The readX methods
 * query the system on each call and catch exceptions, falling back to null or an empty string. The
 * getImei, getMacAddress, getSSID and getUserAgent wrappers hand a lambda that calls the matching
 * readX method to a OnceValue field's a method.
 */
package com.belvirex.ads.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.webkit.WebSettings;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonUtil {

    /**
     * Each field serves one getX wrapper below, which passes it a lambda that calls the matching
     * readX method with the given Context.
     */
    public static final OnceValue<String> userAgentCache = new OnceValue<>();
    public static final OnceValue<String> macAddressCache = new OnceValue<>();
    public static final OnceValue<String> ssidCache = new OnceValue<>();
    public static final OnceValue<String> imeiCache = new OnceValue<>();

    /*
        API 11:Android 3.0(蜂巢)
        API 12:Android 3.1(蜂巢)
        API 13:Android 3.2(蜂巢)
        API 14:Android 4.0(冰激凌三明治)
        API 15:Android 4.0.3(冰激凌三明治)
        API 16:Android 4.1(果冻豆)
        API 17:Android 4.2(果冻豆)
        API 18:Android 4.3(果冻豆)
        API 19:Android 4.4(奇巧KitKat)
        API 20:Android 4.4W(奇巧KitKat)
        API 21:Android 5.0(棒棒糖Lollipop)
        API 22:Android 5.1(棒棒糖Lollipop)
        API 23:Android 6.0(棉花糖Marshmallow)
        API 24:Android 7.0(牛轧糖Nougat)
        API 25:Android 7.1(牛轧糖Nougat)
        API 26:Android 8.0(奥利奥Oreo)
        API 27:Android 8.1(奥利奥Oreo)
        API 28:Android 9.(派PIE)
        API 29:Android 10.0(Q)
        API 30:Android 11.0(R)
        API 31:Android 12.0（S）
        API 32: Android 12L
        API 33：Android 13.0
        API 34：Android 14.0
        API 35：Android 15.0

    */

    /**
     * 仅在 Android 10（API 29）及以下读取设备 IMEI
     */
    public static String readDeviceId(Context activity) {
        // getDeviceId is tried only on API 29 and below; newer versions return null, and any
        // exception also gives null.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            try {
                TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                @SuppressLint("HardwareIds") String imei = tm.getDeviceId();
                return imei;
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * 读取 Wi-Fi（wlan0）的 MAC 地址，格式为 XX:XX:XX:XX:XX:XX
     */
    public static String readMacAddress(Context activity) {
        String macAddress = "";
        // From API 23 the MAC is read from the network interface list; older versions ask
        // WifiManager for the current connection's MAC instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                List<NetworkInterface> nilist = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface ni : nilist) {
                    // Only an interface named wlan0, compared case-insensitively, is used; if
                    // there is none, the empty string is returned.
                    if (!ni.getName().equalsIgnoreCase("wlan0")) continue;
                    byte[] macBytes = ni.getHardwareAddress();
                    // An interface without a hardware address returns the empty string at once.
                    if (macBytes == null) {
                        return macAddress;
                    }
                    StringBuilder macText = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits and a colon, so bytes 0x0A
                        // and 0x1B give "0A:1B:"; a negative byte such as -1 prints FF because the
                        // formatter adds 256 to negative bytes.
                        macText.append(String.format("%02X:", b));
                    }
                    // Removes the trailing colon, turning "0A:1B:" into "0A:1B"; the length check
                    // covers a zero-length address array.
                    if (macText.length() > 0) {
                        macText.deleteCharAt(macText.length() - 1);
                    }
                    macAddress = macText.toString();
                    break;
                }
            } catch (Exception ex) {
                // An exception while listing interfaces leaves macAddress as the empty string.
                ex.printStackTrace();
            }
        } else {
            try {
                WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    @SuppressLint("HardwareIds") WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        // Whatever getMacAddress returns, including null, is returned as is.
                        macAddress = wifiInfo.getMacAddress();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return macAddress;
    }

    public static String readSsid(Context activity) {
        String ssid = "";
        try {
            WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    ssid = wifiInfo.getSSID();
                    // Strips the double quotes that wrap an SSID, so "\"home\"" becomes "home";
                    // unquoted values are left unchanged.
                    if (ssid != null && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                        ssid = ssid.substring(1, ssid.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssid;
    }

    /**
     * 获取系统 UserAgent
     */
    public static String readUserAgent(Context context) {
        String userAgent = "";
        try {
            // Any exception leaves the user agent as the empty string.
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
        }
        return userAgent;
    }

    public static int dp2px(Context context, float dpValue) {
        // Converts dp to pixels with the display density and truncates toward zero; for example,
        // 10dp at density 2.75 gives 27.5, which is returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());

    }

    public static String getBrand() {
        String brand = "";
        try {
            brand = Build.BRAND;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brand;
    }

    public static String getImei(Context context) {
        return imeiCache.a(() -> readDeviceId(context));
    }

    public static String getLanguge() {
        String languge;
        // Maps the default locale's language to a fixed language_REGION tag. Every Chinese locale
        // gives zh_CN whatever its region, and any language other than zh, ja, vi, de or ru gives
        // en_US.
        if ("zh".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
            languge = "zh_CN";
        } else if ("ja".equalsIgnoreCase(Locale.getDefault().getLanguage())) {  // 日语
            languge = "ja_JP";
        } else if ("vi".equalsIgnoreCase(Locale.getDefault().getLanguage())) {  // 越南语
            languge = "vi_VN";
        } else if ("de".equalsIgnoreCase(Locale.getDefault().getLanguage())) {  // 德语
            languge = "de_DE";
        } else if ("ru".equalsIgnoreCase(Locale.getDefault().getLanguage())) {  // 俄语
            languge = "ru_RU";
        } else {
            languge = "en_US";
        }

        return languge;
    }

    public static String getMacAddress(Context context) {
        return macAddressCache.a(() -> readMacAddress(context));
    }

    public static String getPhoneModel() {
        String model = Build.MODEL;
        // A null or empty model becomes the empty string.
        return TextUtils.isEmpty(model) ? "" : model;
    }

    public static String getSSID(Context context) {
        return ssidCache.a(() -> readSsid(context));
    }

    public static String getSeqno() {
        // Builds a 30-character string: 17 digits of local time down to the millisecond, followed
        // by 13 random decimal digits.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS",
                Locale.ENGLISH);
        String bigDate = dateFormat.format(new Date());
        StringBuilder smallDate = new StringBuilder();
        int random;
        for (int i = 0; i < 13; i++) {
            // Math.random() is in [0,1), so the cast always gives a single digit from 0 to 9.
            random = (int) (Math.random() * 10);
            smallDate.append(String.valueOf(random));
        }
        return bigDate + smallDate;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getUserAgent(Context context) {
        return userAgentCache.a(() -> readUserAgent(context));
    }

    public static String getOS() {
        return "Android";
    }

}
