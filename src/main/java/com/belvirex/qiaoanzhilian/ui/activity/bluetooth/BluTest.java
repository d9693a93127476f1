/*
 * Runs a repeating BLE advertisement. setupBluetooth checks for the Bluetooth service, an enabled
 * adapter and an advertiser, returning without doing anything if one is missing, then advertises
 * the name "testdev_111" with manufacturer data {1, 2, 3, 4}. A runnable that reposts itself every
 * 20 seconds stops the advertisement and restarts it with a new name and five data bytes whose
 * first byte counts up. destroy stops advertising and clears handler, which ends that loop.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;

import java.util.UUID;

public class BluTest {
    private BluetoothLeAdvertiser advertiser;
    private Handler handler = new Handler();
    private AdvertiseCallback advertiseCallback;
    private String TAG = "BluTest";
    public BluetoothAdapter bluetoothAdapter;
    private byte[] manufacturerData;
    /**
     * Counter for the first data byte: 0, 1, 2 and so on, wrapping from 127 to -128.
     */
    private byte num = 0;
    /**
     * Incremented before each restart and appended to the name: "testdev_2011" on the first
     * restart, then "testdev_2012".
     */
    private int nameNum = 0;

    /**
     * advertiser is set only once setupBluetooth passes its checks, and advertiseCallback is
     * assigned in the same call, so the stop has a callback.
     */
    @SuppressLint("MissingPermission")
    public void destroy() {
        if (advertiser != null)
            advertiser.stopAdvertising(advertiseCallback);
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("MissingPermission")
    public void setupBluetooth(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return;
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return;
        }

        advertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
        if (advertiser == null) {
            return;
        }

        advertiseCallback = new MyAdvertiseCallback();
        manufacturerData = new byte[]{1, 2, 3, 4};
        advertiser.stopAdvertising(advertiseCallback);

        // Start advertising with the initial manufacturer data
        startAdvertising(true);

        // Schedule the task to update the manufacturer data
        scheduleManufacturerDataUpdate();
    }

    private void scheduleManufacturerDataUpdate() {
        Runnable manufacturerDataUpdater = new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                // Prepare new advertising data
                nameNum++;
                // Example: the first run sends {0, 2, 3, 4, 5}, the next {1, 2, 3, 4, 5}.
                manufacturerData = new byte[]{num++, 2, 3, 4, 5};
                // The next run is scheduled whether or not an advertiser exists.
                if (advertiser != null) {
                    advertiser.stopAdvertising(advertiseCallback);
                    // Restart advertising with updated data
                    startAdvertising(false);
                }

                // Schedule the next update
                handler.postDelayed(this, 20000); // 20 second delay
            }
        };

        // Schedule the first update
        handler.postDelayed(manufacturerDataUpdater, 20000); // 20 second initial delay
    }

    @SuppressLint("MissingPermission")
    private void startAdvertising(boolean isFirst) {
        // Under the BLE format the manufacturer field carries two ID bytes for 0xFF ahead of
        // manufacturerData.
        AdvertiseData data = new AdvertiseData.Builder()
                .setIncludeDeviceName(true)
                .addServiceUuid(new ParcelUuid(UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb")))
                .addManufacturerData(0xFF, manufacturerData)
                .build();
        final AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setConnectable(false)
                .build();
        // The adapter name goes out through setIncludeDeviceName, so it changes what scanners see.
        if (isFirst)
            bluetoothAdapter.setName("testdev_111");
        else
            bluetoothAdapter.setName("testdev_201" + nameNum);
        Log.e(TAG, "name = " + bluetoothAdapter.getName());
        // The start runs 500 ms later using the data and settings built in this call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                advertiser.startAdvertising(settings, data, advertiseCallback);
            }
        }, 500);

    }

    public class MyAdvertiseCallback extends AdvertiseCallback {
        private MyAdvertiseCallback() {
        }

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            Log.e(TAG, "广播启动失败，errorCode = " + errorCode);
        }

        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            Log.e(TAG, "广播启动成功 , nameNum : " + nameNum);
        }
    }
}
