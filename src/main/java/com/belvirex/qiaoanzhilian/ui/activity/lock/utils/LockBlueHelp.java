/*
 * Finds a Bluetooth LE lock by its advertised name through a shared BluBase scanner and can start
 * a GATT connection to it. getInstance stores the given Context and BluBase in static fields, so
 * the single instance uses whichever pair was passed last. A search clears the target device, arms
 * a 5-second timeout and starts scanning. A scan result whose name equals the wanted one stops
 * discovery, cancels the timeout and records the device. If the timeout fires with nothing
 * recorded, another search is queued one second later. Connection failures from
 * onBleConnectListener are passed to the caller's BlueConnectListener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresPermission;

import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.BluetoothDevInfo;
import com.belvirex.sdk.logger.LogUtils;

import java.util.Set;

public class LockBlueHelp {


    private BlueConnectListener mBlueConnectListener;

    /**
     * Set by a name match in getBleDevice. It is reset to null by every new search and when
     * Bluetooth turns off. The scan timeout checks it to decide whether to search again.
     */
    private BluetoothDevice mWantConnectBlueDevice;//扫描到的待连接蓝牙设备
    private static Context mContext;
    private String TAG = "LockBlueHelp";
    private static BluBase mBluBase;
    private final String SERVICE_UUID = "000000ff-0000-1000-8000-00805f9b34fb";
    /**
     * READ_UUID and WRITE_UUID hold the same value, and all three UUIDs are passed together to
     * connectBleDevice.
     */
    private final String READ_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";
    private final String WRITE_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";
    private boolean bleIsAlreadyConnected = false;
    private final int MAX_DIRECT_RETRY = 3;
    private int retryCount = 0;
    private static final int CONNECT_FAILURE = 2;


    /**
     * Built when the class loads. With the constructor private, getInstance hands out only this
     * object.
     */
    private static final LockBlueHelp mInstance = new LockBlueHelp();


    private LockBlueHelp() {

    }

    /**
     * No null check is made. Each call overwrites the shared context and scanner for every earlier
     * caller too.
     */
    public static LockBlueHelp getInstance(Context context, BluBase mBluBase) {
        LockBlueHelp.mContext = context;
        LockBlueHelp.mBluBase = mBluBase;
        return mInstance;
    }

    /**
     * The no-argument Handler constructor binds each handler to the Looper of the thread that
     * first loads this class, so that thread must have a Looper.
     */
    private Handler mScanOverTimetHandle = new Handler();
    private Handler mReconnectHandle = new Handler();
    private Runnable scanOverTimerunnable = new Runnable() {
        @Override
        @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
        public void run() {//发起回连调用
            // Without a BluBase or bleManager the timeout does nothing, so no rescan is queued
            // either.
            if (mBluBase != null && mBluBase.bleManager != null) {
                mBluBase.bleManager.stopDiscoveryDevice();
                // The devices listed come from LockDoorBleManager's shared scan cache and are only
                // logged. The rescan decision rests solely on mWantConnectBlueDevice.
                LogUtils.i(TAG, "停止扫描, getSearchLanDevice =  "+LockDoorBleManager.getInstance().getSearchLanDevice().size());
                Set<BluetoothDevInfo> searchLanDevice = LockDoorBleManager.getInstance().getSearchLanDevice();
                for (BluetoothDevInfo device : searchLanDevice){
                    LogUtils.i(TAG, "已扫描出来的设备 name =  " + device.getName());
                }
                //判断有无扫描到当前连接时的设备,没扫描到就重新搜索
                if (mWantConnectBlueDevice == null) {
                    LogUtils.d(TAG, " mWantConnectBlueDevice is null");
                    delaySmartBleReconnect();
                }
            }
        }
    };

    private void delaySmartBleReconnect() {
        // Clearing pending callbacks first collapses repeated timeouts into one queued retry
        // instead of several overlapping searches.
        mReconnectHandle.removeCallbacksAndMessages(null);
        mReconnectHandle.postDelayed(this::smartBleReconnect, 1000);
    }

    private OnBleConnectListener onBleConnectListener = new OnBleConnectListener() {
        @SuppressLint("MissingPermission")
        @Override
        public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String exception, int state) {
            Log.e(TAG, "onConnectFailure ，exception = " + exception);
            // mBlueConnectListener is whatever the last startConnectBleDevice call stored. If none
            // was stored, the failure is only logged.
            if (mBlueConnectListener != null) {
                mBlueConnectListener.onFail();
            }
        }


        @Override
        public void onConnecting(BluetoothGatt gatt, BluetoothDevice device) {

        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
            //只是代表设备蓝牙连接成功 实际上数据通道不一定正常
            Log.d(TAG, "设备蓝牙连接成功(但不能正常通信)");
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {

        }

        @Override
        public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device) {

        }


        @SuppressLint("MissingPermission")
        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status) {

        }

        @SuppressLint("MissingPermission")
        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String exception) {

        }

        @Override
        public void onReceiveError(String err) {

        }

        @Override
        public void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] data) {

        }

        @Override
        public void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] data, String exception) {

        }

        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device,
                                     BluetoothGattCharacteristic characteristic, byte[] data) {

        }

        @Override
        public void onMTUSetSuccess(String address, int mtu) {

        }

        @Override
        public void onMTUSetFailure(String err) {

        }

        @Override
        public void onReadRssi(BluetoothGatt gatt, int rssi, int status) {

        }
    };


    /**
     * 重新搜索当前锁设备
     */
    private void smartBleReconnect() {
        LogUtils.e(TAG, " bleIsAlreadyConnected=> " + bleIsAlreadyConnected + " ,retryCount = " + retryCount);
        if (retryCount < MAX_DIRECT_RETRY) {


            retryCount++;
            LogUtils.d(TAG, " 正在重新搜索==> " + retryCount);
            startSearchBtDevice();
        }
    }

    private void initBleListener(String mCurBleName) {
        // This replaces any listener already on the shared BluBase. mCurBleName is captured by the
        // callbacks, so looking for a different lock needs another call.
        mBluBase.setBluListener(new BluBase.BluListener() {
            @Override
            public void getBluDeviceIsNull(boolean b) {

            }


            @Override
            public void getNoPermission(int i) {

            }

            @SuppressLint("MissingPermission")
            @Override
            public void getBleDevice(BLEDevice device) {//搜索回调
                LogUtils.d(TAG, " scan bleDevice==> " + device.getBluetoothDevice().getAddress()+" name--> "
                        +device.getBluetoothDevice().getName());

                //一旦搜索到名称匹配的设备就停止搜索，并记录该设备
                if (!TextUtils.isEmpty(mCurBleName)
                        && !TextUtils.isEmpty(device.getBluetoothDevice().getName())
                        && mCurBleName.equals(device.getBluetoothDevice().getName())) {
                    // Reached only when both names are non-empty and exactly equal, case included.
                    // Cancelling the timeout stops scanOverTimerunnable from seeing a null target
                    // and rescanning. The device is only recorded here, not connected.
                    mBluBase.bleManager.stopDiscoveryDevice();
                    mScanOverTimetHandle.removeCallbacksAndMessages(null);
                    mScanOverTimetHandle.removeCallbacks(scanOverTimerunnable);
                    LogUtils.d(TAG, " BLEDevice getDeviceStatus==> " + device.getDeviceStatus());
                    mWantConnectBlueDevice = device.getBluetoothDevice();
                }
            }

            @Override
            public void getIgnore() {

            }

            @Override
            public void getClickIgnore() {

            }

            @Override
            public void onBluetoothStateOFF() {
                LogUtils.d(TAG, " onBluetoothStateOFF");
                // Turning Bluetooth off drops the recorded device and closes the lock link.
                // clearConnectStatusMap(true) then empties both the connection-status map and the
                // scanned-device cache.
                mWantConnectBlueDevice = null;
                ToastUtil.showToast(mContext.getString(R.string.lock_ble_disconnected_tip));
                LockDoorBleManager.getInstance().getLockBleManager().disConnectLockClose();
                LockDoorBleManager.getInstance().clearConnectStatusMap(true);

            }

            @Override
            public void onBluetoothStateON() {
                LogUtils.d(TAG, " onBluetoothStateON");
                // Turning Bluetooth back on starts a fresh search, which re-arms the 5-second
                // timeout.
                startSearchBtDevice();
            }
        });
    }



    public interface BlueConnectListener {
        void onSuccess();

        void onFail();
    }


    private void startConnectBleDevice(BluetoothDevice device, BlueConnectListener blueConnectListener) {
        LogUtils.i(TAG, "开始连接蓝牙");
        // The listener is stored before the checks, so it is replaced even when permission is
        // missing or device is null and no connection starts.
        mBlueConnectListener = blueConnectListener;
        if (hasBlueConnectPermissionNew() && device != null) {
            mBluBase.bleManager.setBleAddress(device.getAddress());
            // The device address is given to bleManager before connecting, and outcome callbacks
            // arrive on onBleConnectListener.
            mBluBase.bleManager.connectBleDevice(mContext, device, 15000, SERVICE_UUID, READ_UUID, WRITE_UUID, onBleConnectListener);
        }
    }



    private void startSearchBtDevice() {
        LogUtils.i(TAG, "开始扫描蓝牙");
        retryCount = 0;
        mWantConnectBlueDevice = null;
        // Dropping earlier callbacks before posting keeps at most one scan timeout pending on this
        // handler.
        mScanOverTimetHandle.removeCallbacksAndMessages(null);
        mScanOverTimetHandle.postDelayed(scanOverTimerunnable, 5000);
        mBluBase.startSearchBtDevice();
    }


    public boolean hasBlueConnectPermissionNew() {
        // Below Android 12 (S) these permissions do not exist, so this returns true there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || PermissionUtil.checkPermissions(mContext, PermissionConstant.ANDROID_12_BLE_PERMISSIONS);
    }
}
