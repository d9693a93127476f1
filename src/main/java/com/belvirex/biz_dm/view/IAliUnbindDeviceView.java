package com.belvirex.biz_dm.view;

/** Answer to unbinding an Aliyun-platform device. */
public interface IAliUnbindDeviceView {
    void aliUnbindDeviceSuccess(String deviceId);

    void aliUnbindDeviceFail();
}
