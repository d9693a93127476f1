/*
 * Pairs the scanned networks with the joined network's name. Finding the joined entry means
 * comparing current_ssid with each WifiListBean's ssid.
 */
package com.belvirex.androidmysdk.setting.bean.wifiSetting;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;
import java.util.List;

/**
 * The Wi-Fi networks the device sees and the one it is on.
 */
public class WifiListResp extends PublicMqttRespBean {
    /**
     * A plain public list, returned by its getter without copying, so changes made through the
     * getter change this response.
     */
    public List<WifiListBean> wifilist;
    public String current_ssid;

    public List<WifiListBean> getWifilist() {
        return wifilist;
    }

    public void setWifilist(List<WifiListBean> wifilist) {
        this.wifilist = wifilist;
    }

    public String getCurrent_ssid() {
        return current_ssid;
    }

    public void setCurrent_ssid(String current_ssid) {
        this.current_ssid = current_ssid;
    }
}
