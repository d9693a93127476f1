/*
 * One entry of WifiListResp.wifilist. Its fields are public and also have getters and setters, so
 * both ways reach the same state.
 */
package com.belvirex.androidmysdk.setting.bean.wifiSetting;

/**
 * A Wi-Fi network the device sees: name, signal and encryption.
 */
public class WifiListBean implements java.io.Serializable {
    public String ssid;
    /**
     * An int that defaults to 0. Serializable is implemented with no serialVersionUID, so changing
     * the fields changes the derived id.
     */
    public int signal;
    public String enctype;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public String getEnctype() {
        return enctype;
    }

    public void setEnctype(String enctype) {
        this.enctype = enctype;
    }
}
