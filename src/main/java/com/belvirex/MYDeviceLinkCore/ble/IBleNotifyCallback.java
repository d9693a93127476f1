package com.belvirex.MYDeviceLinkCore.ble;

/** Notifications of a characteristic: switched on, then each value the device sends. */
public interface IBleNotifyCallback {
    void onNotifyEnabled();

    void onCharacteristicChanged(byte[] data);

    void onNotifyEnableFailed(int errorCode, String errorMsg);
}
