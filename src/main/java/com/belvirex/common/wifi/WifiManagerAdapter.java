/*
 * Wraps a WifiUtil made from the given context and forwards the SSID query to it, so it gives ""
 * in the same cases.
 */
package com.belvirex.common.wifi;

import android.content.Context;

/**
 * 读取当前 WiFi 的适配层
 */
public class WifiManagerAdapter {
    private final WifiUtil wifiUtil;

    public WifiManagerAdapter(Context context) {
        this.wifiUtil = new WifiUtil(context);
    }

    public String getCurrentSSID() {
        return wifiUtil.getCurrentSSID();
    }
}
