/*
 * Connection details for a device on the LAN: id, password and local-mode flag are fixed at
 * construction, plus a public rtcDevice flag that callers set afterwards and that is false by
 * default.
 */
package com.belvirex.common.callback;

/**
 * 局域网直连设备的连接信息
 */
public class ConnectInfo {
    private final String deviceId;
    private final String password;
    private final boolean localMode;
    /** 是否通过 RTC 连接 */
    public boolean rtcDevice;

    public ConnectInfo(String deviceId, String password, boolean localMode) {
        this.deviceId = deviceId;
        this.password = password;
        this.localMode = localMode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPassword() {
        return password;
    }

    public boolean isLocalMode() {
        return localMode;
    }
}
