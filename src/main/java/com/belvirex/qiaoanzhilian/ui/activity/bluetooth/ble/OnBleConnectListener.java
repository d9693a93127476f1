/*
 * The callbacks pair up by outcome: connect success or failure, service discovery succeeded or
 * failed, write success or failure, and MTU set success or failure. Every failure callback, and
 * onReceiveError, carries a text reason, and most events carry the GATT and device they concern.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Connection events of one BLE device, forwarded by {@link IBleManagerAdapter} from whichever
 * manager it runs on.
 */
public interface OnBleConnectListener {
    void onConnecting(BluetoothGatt gatt, BluetoothDevice device);

    void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String response, int status);

    void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device);

    void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String response);

    /**
     * packet holds the received bytes, alongside the characteristic they arrived on;
     * onReceiveError reports a receive problem as text alone.
     */
    void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] packet);

    void onReceiveError(String message);

    void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] value);

    void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] value, String msg);

    void onReadRssi(BluetoothGatt gatt, int rssi, int status);

    /**
     * The agreed MTU comes as a number, next to a text message.
     */
    void onMTUSetSuccess(String message, int mtu);

    void onMTUSetFailure(String message);
}
