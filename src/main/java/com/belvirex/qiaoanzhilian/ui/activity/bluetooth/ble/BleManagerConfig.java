package com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble;

/** Chooses the BLE manager {@link BleManagerAdapter} runs on: the SDK's BelvirexBleManager or the native BLEManager. */
public final class BleManagerConfig {
    public static final boolean USE_BELVIREX_BLE_MANAGER = true;

    private BleManagerConfig() {
    }
}
