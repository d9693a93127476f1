package com.belvirex.biz_dm.bean;

import com.belvirex.androidmysdk.cgi.bean.DevicePlatformInfo;
import com.belvirex.common.wifi.WifiBean;

import java.io.Serializable;

/** What the add-device screens hand each other: the device found, the Wi-Fi to give it and its cipher. */
public class AddDeviceBean implements Serializable {
    private DevicePlatformInfo sendto;
    private WifiBean wifi;
    private int cipher;
    public boolean wifi5G;

    public DevicePlatformInfo getSendto() {
        return sendto;
    }

    public void setSendto(DevicePlatformInfo sendto) {
        this.sendto = sendto;
    }

    public WifiBean getWifi() {
        return wifi;
    }

    public void setWifi(WifiBean wifi) {
        this.wifi = wifi;
    }

    public int getCipher() {
        return cipher;
    }

    public void setCipher(int cipher) {
        this.cipher = cipher;
    }
}
