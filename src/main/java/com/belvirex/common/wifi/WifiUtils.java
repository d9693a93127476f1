/*
 * Clears the process-wide network binding. The single shared instance gets the ConnectivityManager
 * from the application context and binds the process to no network, so new sockets use the system
 * default network again.
 */
package com.belvirex.common.wifi;

import android.content.Context;
import android.net.ConnectivityManager;

import com.belvirex.androidmysdk.BaseApplication;

/**
 * 连设备热点（Android 10+ 指定网络）后的收尾
 */
public class WifiUtils {
    private static final WifiUtils INSTANCE = new WifiUtils();

    public static WifiUtils getInstance() {
        return INSTANCE;
    }

    /** 解除进程与设备热点网络的绑定，流量回到默认网络 */
    public void disconnectWife() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            cm.bindProcessToNetwork(null);
        }
    }
}
