/*
 * Reacts to Bluetooth adapter broadcasts: only ACTION_STATE_CHANGED with STATE_ON or STATE_OFF
 * does anything. It calls the matching method of the optional BluetoothStateInterface, then stores
 * true or false under "blueState" through SharedPrefsManager. Discovery start and finish and the
 * turning-on and turning-off states are ignored.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.sdk.logger.LogUtils;

class BluetoothStateBroadcastReceive extends BroadcastReceiver {
    private String TAG = "BluetoothStateBroadcastReceive";
    /**
     * May be null; each call to it is guarded.
     */
    private BluetoothStateInterface mBluetoothStateInterface;

    public BluetoothStateBroadcastReceive(BluetoothStateInterface mBluetoothStateInterface) {
        this.mBluetoothStateInterface = mBluetoothStateInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        switch (action) {
            case BluetoothAdapter.ACTION_DISCOVERY_STARTED:    // 扫描开始
                break;

            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:   // 扫描结束
                break;

            case BluetoothAdapter.ACTION_STATE_CHANGED:     // 蓝牙本身状态改变
                // A missing EXTRA_STATE reads as 0, which matches no case, so nothing happens.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:    // 正在打开
                        break;

                    case BluetoothAdapter.STATE_ON:        // 已经打开
                        LogUtils.i(TAG, "onReceive: 蓝牙已开启:");
                        // The listener runs before the preference is written, so code called from
                        // it still finds the previous "blueState" value.
                        if (mBluetoothStateInterface != null) {
                            mBluetoothStateInterface.onBluetoothStateON();
                        }
                        SharedPrefsManager.putBoolean("blueState", true);
                        break;

                    case BluetoothAdapter.STATE_TURNING_OFF:   // 正在关闭
                        break;

                    case BluetoothAdapter.STATE_OFF:       // 蓝牙关闭
                        LogUtils.i(TAG, "onReceive: 蓝牙已关闭:");
                        if (mBluetoothStateInterface != null) {
                            mBluetoothStateInterface.onBluetoothStateOFF();
                        }
                        SharedPrefsManager.putBoolean("blueState", false);
                        break;
                }
                break;

        }
    }
}
