package com.belvirex.MYDeviceLinkCore.ble;

import android.bluetooth.BluetoothGatt;

/** The steps of a GATT connection; services are discovered right after connecting. */
public interface IBleConnectCallback {
    void onConnecting();

    void onConnectSuccess(IBleDevice bleDevice, BluetoothGatt gatt, int status);

    void onConnectFailure(IBleDevice bleDevice, int errorCode, String errorMsg);

    void onServiceDiscoverySucceed(IBleDevice bleDevice, BluetoothGatt gatt, int status);

    void onServiceDiscoveryFailed(IBleDevice bleDevice, BluetoothGatt gatt, String errorMsg);

    void onDisconnecting(IBleDevice bleDevice, BluetoothGatt gatt);

    void onDisconnected(IBleDevice bleDevice, BluetoothGatt gatt, int status, boolean isActiveDisconnect);
}
