/*
 * Serializable holder that the device-settings page fills and passes to its sub-pages, with plain
 * getters and setters only. Both int fields start at 0 and both strings at null until set, so a
 * reader cannot tell an unset PIR value from a real 0.
 */
package com.belvirex.biz_dm.bean;

import java.io.Serializable;

/** What the device-settings page hands its sub-pages: the device's model, firmware version and current PIR values. */
public class SettingBean implements Serializable {
    private String deviceModel;
    private String deviceFirmwareVersion;
    /**
     * The two PIR values are set and read independently; nothing here keeps them consistent with
     * each other.
     */
    private int currentPirValue;
    private int currentPirSensityValue;

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceFirmwareVersion() {
        return deviceFirmwareVersion;
    }

    public void setDeviceFirmwareVersion(String deviceFirmwareVersion) {
        this.deviceFirmwareVersion = deviceFirmwareVersion;
    }

    public int getCurrentPirValue() {
        return currentPirValue;
    }

    public void setCurrentPirValue(int currentPirValue) {
        this.currentPirValue = currentPirValue;
    }

    public int getCurrentPirSensityValue() {
        return currentPirSensityValue;
    }

    public void setCurrentPirSensityValue(int currentPirSensityValue) {
        this.currentPirSensityValue = currentPirSensityValue;
    }
}
