package com.belvirex.androidmysdk.setting.bean.setting.mifi;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;

/** Turns the 4G hotspot on (1) or off (0) with its name and password. */
public class SetMiFiReq extends PublicMqttBean {
    public int mifi_switch;
    public String mifi_ssid;
    public String mifi_pwd;

    public SetMiFiReq(int mifiSwitch, String ssid, String pwd) {
        mifi_switch = mifiSwitch;
        mifi_ssid = ssid;
        mifi_pwd = pwd;
    }
}
