/*
 * Reports the link quality as four public fields, each also reachable through a getter and setter
 * that read or write the same field. Only wifirssi is numeric.
 */
package com.belvirex.androidmysdk.setting.bean.wifiSetting;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The device's Wi-Fi link: signal (dBm), delay (ms) and packet loss (%).
 */
public class GetWifiInfoResp extends PublicMqttRespBean {
    /**
     * An int that defaults to 0 when never set. net_delay and packet_loss_rate are strings, so
     * callers must parse them before doing any arithmetic.
     */
    public int wifirssi;
    public String net_delay;
    public String packet_loss_rate;
    public String ssid;

    public int getWifirssi() {
        return wifirssi;
    }

    public void setWifirssi(int wifirssi) {
        this.wifirssi = wifirssi;
    }

    public String getNet_delay() {
        return net_delay;
    }

    public void setNet_delay(String net_delay) {
        this.net_delay = net_delay;
    }

    public String getPacket_loss_rate() {
        return packet_loss_rate;
    }

    public void setPacket_loss_rate(String packet_loss_rate) {
        this.packet_loss_rate = packet_loss_rate;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
