package com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble;

import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;

/** Results of one BLE scan started through {@link IBleManagerAdapter#startDiscoveryDevice}. */
public interface OnDeviceSearchListener {
    void onDeviceFound(BLEDevice bleDevice);

    void onDiscoveryOutTime();

    void onScanFailed();
}
