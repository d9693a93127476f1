package com.raldatro.lib_common_data.callback;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Told by the value-added-service check when the device's firmware is too old for the service, so
 * the screen can guide the user to upgrade it first.
 */
public interface CheckVasOpenDetailCallBack {
    void guideFirmwareUpgrade(NewDeviceInfo deviceInfo);
}
