package com.belvirex.common.wifi;

/**
 * WiFi 扫描实现的选择
 */
public final class WifiManagerConfig {
    /** true 时用 MYDeviceLinkCore 的 BelvirexWifiManager 扫描，false 时用 WifiUtil */
    public static final boolean USE_BELVIREX_WIFI_MANAGER = true;

    private WifiManagerConfig() {
    }
}
