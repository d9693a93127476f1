/*
 * Reads the phone's Wi-Fi state through the system WifiManager and ConnectivityManager: the
 * connected SSID and BSSID, whether Wi-Fi and mobile data are on, scan results, and the band of a
 * scan result. The SSID methods share clean, which removes the quotes around a name and turns the
 * unknown-name placeholder into an empty string. When no manager is available the methods return
 * empty values instead of failing.
 */
package com.belvirex.common.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.belvirex.common.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机 WiFi：当前 SSID、开关、扫描、频段
 */
public class WifiUtil {
    /**
     * The text WifiInfo gives when the connected network's name cannot be read.
     */
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    private final Context context;
    private final WifiManager wifiManager;

    public WifiUtil(Context context) {
        // Only the application context is held, so a long-lived WifiUtil keeps no Activity alive.
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /** 当前连接的 SSID（去掉引号），未连接时为空字符串 */
    @SuppressWarnings("deprecation")
    public String getSSID() {
        if (wifiManager == null) {
            return "";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null ? "" : clean(info.getSSID());
    }

    /** 同 [getSSID]，先确认当前网络是 WiFi */
    @SuppressWarnings("deprecation")
    public String getCurrentSSID() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a known non-Wi-Fi active network gives ""; with no active network at all,
        // WifiManager is still asked.
        if (active != null && active.getType() != ConnectivityManager.TYPE_WIFI) {
            return "";
        }
        return getSSID();
    }

    static String clean(String ssid) {
        if (ssid == null || UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        // A quoted "Home" becomes Home; the length check keeps a lone quote character from being
        // cut and returns it as it is.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** 移动数据是否打开 */
    @SuppressWarnings("deprecation")
    public static boolean getMobileDataState(Context context, Object[] args) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        try {
            // getMobileDataEnabled is found by reflection and takes no arguments, so non-empty
            // args make invoke throw and the catch below is used.
            Object enabled = cm.getClass().getMethod("getMobileDataEnabled").invoke(cm, args);
            return Boolean.TRUE.equals(enabled);
        } catch (Exception e) {
            // The fallback reports whether mobile data is connected, not whether it is switched
            // on.
            NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return info != null && info.isConnected();
        }
    }

    public boolean is5GWifi(ScanResult scanResult) {
        // Frequencies are in MHz: 5180 counts as 5 GHz, while 5900 and above, such as 6 GHz
        // channels, do not.
        return scanResult != null && scanResult.frequency > 4900 && scanResult.frequency < 5900;
    }

    public boolean is2_4G(ScanResult scanResult) {
        // The 2.4 GHz channels, 2412 to 2484 MHz, fall inside these bounds.
        return scanResult != null && scanResult.frequency > 2400 && scanResult.frequency < 2500;
    }

    /** 手机当前连着设备热点 */
    public boolean isBelvirexDeviceAP() {
        // CommonUtil.isBelvirexAp decides whether the SSID is a device hotspot; when Wi-Fi is not
        // connected it is given "".
        return CommonUtil.isBelvirexAp(getSSID());
    }

    public boolean isWifiOpened() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /** 发起扫描并返回最近的扫描结果 */
    @SuppressWarnings("deprecation")
    public List<ScanResult> scanToGetWifiList() {
        if (wifiManager == null) {
            return new ArrayList<>();
        }
        // startScan only asks for a scan and returns at once, so the list read next can hold the
        // results of an earlier scan.
        wifiManager.startScan();
        List<ScanResult> results = wifiManager.getScanResults();
        return results == null ? new ArrayList<>() : results;
    }

    /** 当前连接的路由器 MAC（BSSID） */
    @SuppressWarnings("deprecation")
    public String getWifiMacAddress() {
        if (wifiManager == null) {
            return "";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        // A missing connection info and a null BSSID both give "".
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }
}
