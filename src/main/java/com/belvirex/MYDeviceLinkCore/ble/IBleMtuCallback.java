package com.belvirex.MYDeviceLinkCore.ble;

public interface IBleMtuCallback {
    void onMtuChanged(int mtu);

    void onMtuSetFailed(int errorCode, String errorMsg);
}
