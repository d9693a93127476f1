/*
 * Scanning reports found devices through OnDeviceSearchListener, and a connection's events reach
 * the OnBleConnectListener given to connectBleDevice or set later with setOnBleConnectListener.
 * Writes go through sendMessage or the lockSendMessage overloads, each returning a boolean.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import java.util.ArrayList;

/** The BLE operations the add-device and lock screens use, whatever manager carries them out. */
public interface IBleManagerAdapter {
    void closeBluetooth();

    /**
     * The service UUID and the read and write characteristic UUIDs are passed as text, and this
     * connection's events go to onBleConnectListener.
     */
    BluetoothGatt connectBleDevice(Context context, BluetoothDevice device, long delay,
                                   String serviceUUID, String readUUID,
                                   String writeUUID, OnBleConnectListener onBleConnectListener);

    void disConnectDevice();

    void disConnectLock();

    void disConnectLockClose();

    void enableNotification(boolean enable, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    boolean initBle(Context context);

    boolean isDiscovery();

    boolean isEnable();

    /**
     * The lock send takes either text or a byte array; the two-argument forms add the isOnlyNang
     * flag.
     */
    boolean lockSendMessage(String value);

    boolean lockSendMessage(String value, boolean isOnlyNang);

    boolean lockSendMessage(byte[] bytes);

    boolean lockSendMessage(byte[] bytes, boolean isOnlyNang);

    void openBluetooth(Context context, boolean enable);

    void removeCallbacksAndMessages();

    boolean sendMessage(String message);

    void setBleAddress(String address);

    void setConnected(boolean isConnected);

    void setDeviceNameFilter(String deviceName);

    /**
     * Sets several name filters at once, here product models, where setDeviceNameFilter sets only
     * one.
     */
    void setDeviceNameFilters(ArrayList<String> productModels);

    void setOnBleConnectListener(OnBleConnectListener onBleConnectListener);

    void startDiscoveryDevice(OnDeviceSearchListener onDeviceSearchListener, long timeout);

    void stopDiscoveryDevice();
}
