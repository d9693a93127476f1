/*
 * Reports a device's cloud-storage bind result so the device list can refresh.
 */
package com.belvirex.common.callback;

/**
 * 云存储绑定设备结果，通知设备列表刷新
 */
public interface OnCloudBindForDeviceList {
    void onSuccess(String deviceId, boolean bind);
}
