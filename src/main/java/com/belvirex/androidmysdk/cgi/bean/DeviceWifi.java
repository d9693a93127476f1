/*
 * Holds the network a device should join. CgiSettingServiceImpl reads its three fields and sends
 * each null as an empty string. The no-argument constructor lets setters fill it, and the other
 * constructor takes the values in field order.
 */
package com.belvirex.androidmysdk.cgi.bean;

/**
 * The Wi-Fi a device is to join: name, MAC of the access point, password.
 */
public class DeviceWifi {
    private String ssid;
    private String mac;
    private String pwd;

    public DeviceWifi() {
    }

    public DeviceWifi(String ssid, String mac, String pwd) {
        this.ssid = ssid;
        this.mac = mac;
        this.pwd = pwd;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
