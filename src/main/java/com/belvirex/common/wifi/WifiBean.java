/*
 * Serializable holder of the SSID, password, MAC and cipher code that are passed to a device
 * during network setup; it does no checking of its own.
 */
package com.belvirex.common.wifi;

import java.io.Serializable;

/**
 * 配网时发给设备的 WiFi 信息
 */
public class WifiBean implements Serializable {
    private String ssid;
    private String pwd;
    private String mac;
    /** 加密方式：2 为 AES，10 为 TKIP，3 为其他 */
    private int sNewStaCipher = 3;

    public String getSsid() { return ssid; }
    public void setSsid(String ssid) { this.ssid = ssid; }
    public String getPwd() { return pwd; }
    public void setPwd(String pwd) { this.pwd = pwd; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    /**
     * The default 3 stays until it is set, so a bean whose cipher was never chosen carries the
     * "other" code.
     */
    public int getsNewStaCipher() { return sNewStaCipher; }
    public void setsNewStaCipher(int sNewStaCipher) { this.sNewStaCipher = sNewStaCipher; }
}
