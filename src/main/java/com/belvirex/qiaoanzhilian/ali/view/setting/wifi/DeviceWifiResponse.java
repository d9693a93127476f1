package com.belvirex.qiaoanzhilian.ali.view.setting.wifi;

import com.belvirex.androidmysdk.setting.bean.wifiSetting.WifiListBean;

import java.util.List;

/** The Wi-Fi scan an Ali-platform device reports: the network it is on and the ones it sees. */
public class DeviceWifiResponse {
    private String current_ssid;
    private List<WifiListBean> wifilist;

    public String getCurrent_ssid() {
        return current_ssid;
    }

    public List<WifiListBean> getWifilist() {
        return wifilist;
    }
}
