package com.belvirex.qiaoanzhilian.ali.view.setting.wifi;

/** EventBus event: the device was told to join another Wi-Fi, so its row of the device list is redrawn. */
public class SwitchWifiEvent {
    private final String deviceId;

    public SwitchWifiEvent(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
