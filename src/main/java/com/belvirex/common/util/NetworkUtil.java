/*
 * Reports connectivity from ConnectivityManager's active network and formats the Wi-Fi IPv4
 * address. A static application context set by init lets isAvailable run without a context
 * argument; before init it answers true, so an uninitialised check never reports the network as
 * down.
 */
package com.belvirex.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Locale;

/**
 * 网络状态
 */
public class NetworkUtil {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /** 在 Application 中调用，之后可用无参的 [isAvailable] */
    public static void init(Context context) {
        // Only the application context is stored, so the static field holds no Activity.
        appContext = context.getApplicationContext();
    }

    /** 当前是否有可用网络；未 init 时视为可用 */
    public static boolean isAvailable() {
        return appContext == null || isNetworkAvailable(appContext);
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifiNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        // True only for a connected Wi-Fi network; a Wi-Fi that is still connecting, or any other
        // active type, gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** 当前 WiFi 的 IPv4 地址，未连接 WiFi 时为 null */
    @SuppressWarnings("deprecation")
    public static String getWifiIP(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getIpAddress() == 0) {
            return null;
        }
        int ip = info.getIpAddress();
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
