package com.belvirex.androidmysdk.setting.bean.setting.mifi;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/** The device's answer to a MiFi (4G hotspot) setting: the hotspot switch, name and password it now has. */
public class SetMiFiResp extends PublicMqttRespBean {
    public int mifi_switch;
    public String mifi_ssid;
    public String mifi_pwd;

    public int getMiFi_switch() {
        return mifi_switch;
    }
}
