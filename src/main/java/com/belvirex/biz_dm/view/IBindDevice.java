package com.belvirex.biz_dm.view;

/** Answer to unbinding a device from the account. */
public interface IBindDevice {
    void unbindDeviceSuccess(String deviceId);

    void unbindDeviceFail();
}
