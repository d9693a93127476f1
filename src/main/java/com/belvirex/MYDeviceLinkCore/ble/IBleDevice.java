package com.belvirex.MYDeviceLinkCore.ble;

import android.bluetooth.BluetoothDevice;

/**
 * A BLE device found by a scan: its address, name, signal, advertisement, and the device id, type
 * and state its advertisement tells.
 */
public interface IBleDevice {
    String getMac();

    String getName();

    /** Name plus MAC: tells devices apart in scan results. */
    String getKey();

    int getRssi();

    void setRssi(int rssi);

    byte[] getScanRecord();

    void setScanRecord(byte[] scanRecord);

    BluetoothDevice getBluetoothDevice();

    String getDeviceId();

    void setDeviceId(String deviceId);

    int getDeviceStatus();

    void setDeviceStatus(int deviceStatus);

    int getDeviceType();

    void setDeviceType(int deviceType);
}
