package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

/** Told by BluetoothStateBroadcastReceive when the phone's Bluetooth is switched on or off. */
public interface BluetoothStateInterface {
    void onBluetoothStateON();

    void onBluetoothStateOFF();
}
