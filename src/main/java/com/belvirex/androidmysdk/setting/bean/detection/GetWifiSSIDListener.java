/*
 * Callback delivering the Wi-Fi SSID as a non-null string.
 */
package com.belvirex.androidmysdk.setting.bean.detection;

import org.jetbrains.annotations.NotNull;

public interface GetWifiSSIDListener {
    void onResult(@NotNull String wifiSsid);
}
