package com.belvirex.MYDeviceLinkCore.ble.bean;

/** The device's network state over BLE: result 0, whether it joined the Wi-Fi and the MQTT broker. */
public class SendGetNetWorkBean {
    private String result;
    private String networkstate;
    private String password;
    private String mqttstatus;

    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public String getNetworkstate() { return networkstate; }
    public void setNetworkstate(String networkstate) { this.networkstate = networkstate; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getMqttstatus() { return mqttstatus; }
    public void setMqttstatus(String mqttstatus) { this.mqttstatus = mqttstatus; }
}
