package com.belvirex.qiaoanzhilian.ui.activity.lock.Beans;

import android.bluetooth.BluetoothDevice;

import java.util.Objects;

/**
 * A Bluetooth device found by a scan, whether its name marks it as a door lock, and its name.
 * Equal by device, so a scan result set keeps each device once.
 */
public class BluetoothDevInfo {

    private final BluetoothDevice bluetoothDevice;
    private final Boolean isLock;
    private final String name;

    public BluetoothDevInfo(BluetoothDevice bluetoothDevice, Boolean isLock, String name) {
        this.bluetoothDevice = bluetoothDevice;
        this.isLock = isLock;
        this.name = name;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public Boolean getIsLock() {
        return isLock;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BluetoothDevInfo && Objects.equals(bluetoothDevice, ((BluetoothDevInfo) o).bluetoothDevice);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(bluetoothDevice);
    }
}
