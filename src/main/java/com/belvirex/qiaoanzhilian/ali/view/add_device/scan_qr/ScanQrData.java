package com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr;

import java.io.Serializable;

/**
 * What the device's QR code says, as QrCodeCaptureActivity reads it and passes it on to the add screens: the
 * device id, the names of its Wi-Fi hotspot and Bluetooth advertisement, whether it is a wired (LAN) device, and two
 * index digits: how it is given the network (index2_communication: "0" Wi-Fi, "1" Bluetooth provisioning,
 * "2" Bluetooth transfer) and which network features it has (index2_function).
 */
public class ScanQrData implements Serializable {
    private String deviceId;
    private String deviceWifiName;
    private String deviceBleName;
    private boolean lan;
    private String index2_communication;
    private String index2_function;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceWifiName() {
        return deviceWifiName;
    }

    public void setDeviceWifiName(String deviceWifiName) {
        this.deviceWifiName = deviceWifiName;
    }

    public String getDeviceBleName() {
        return deviceBleName;
    }

    public void setDeviceBleName(String deviceBleName) {
        this.deviceBleName = deviceBleName;
    }

    public boolean isLan() {
        return lan;
    }

    public void setLan(boolean lan) {
        this.lan = lan;
    }

    public String getIndex2_communication() {
        return index2_communication;
    }

    public void setIndex2_communication(String index2_communication) {
        this.index2_communication = index2_communication;
    }

    public String getIndex2_function() {
        return index2_function;
    }

    public void setIndex2_function(String index2_function) {
        this.index2_function = index2_function;
    }
}
