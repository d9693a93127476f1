package com.belvirex.androidmysdk.setting.bean.wifiSetting;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The Wi-Fi the device was told to join.
 */
public class SetWifiResp extends PublicMqttRespBean {
    public String ssid;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
