/*
 * Holds the four text values for a local Wi-Fi connection to a device, set through the only
 * constructor and then read through the getters or the public fields directly.
 */
package com.belvirex.common.bean.local_connect;

import android.text.TextUtils;

/**
 * 本地连接Wifi设备
 */
public class LocalConnectData {
    public String ssid;
    public String deviceId;
    public String password;
    /**
     * Has no setter, so after construction it changes only by writing the public field.
     */
    public String rtcDevice;

    public String getDeviceId() {
        return deviceId;
    }

    public String getPassword() {
        return password;
    }

    public String getRtcDevice() {
        return rtcDevice;
    }

    public String getSsid() {
        return ssid;
    }

    /**
     * TextUtils.equals handles null without throwing, so this is true only for the exact text "Y".
     * The values "y", "yes" and null all give false.
     */
    public boolean isRtcDevice(){
        return TextUtils.equals(rtcDevice,"Y");
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     *
     * @param ssid AP热点的SSID
     * @param deviceId    设备id
     * @param password    设备的wifi密码
     * @param rtcDevice   是否是RTC设备
     */
    public LocalConnectData(String ssid, String deviceId, String password,String rtcDevice) {
        this.ssid = ssid;
        this.deviceId = deviceId;
        this.password = password;
        this.rtcDevice = rtcDevice;
    }

    /**
     * Prints ssid, deviceId and password but not rtcDevice.
     */
    @Override
    public String toString() {
        return "LocalConnectData{" +
                "ssid='" + ssid + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
