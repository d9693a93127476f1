/*
 * Routes Bluetooth LE calls to one of two managers, chosen once from BleManagerConfig when the
 * adapter is built: the native BLEManager or the BelvirexBleManager library. On the Belvirex path
 * the adapter turns library callbacks into OnBleConnectListener events. It retries a failed
 * connect up to four times, with growing gaps, through a main-looper handler. After service
 * discovery it enables notifications and requests an MTU, and it tracks the last GATT in BluBase
 * and LockDoorBleManager. Scan hits become BLEDevice objects, and advertisement bytes are parsed
 * for names with certain prefixes. Writes work only after connectBleDevice has stored the UUIDs
 * and a connect or discovery callback has stored the connected device.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvirex.MYDeviceLinkCore.ble.IBleConnectCallback;
import com.belvirex.MYDeviceLinkCore.ble.IBleDevice;
import com.belvirex.MYDeviceLinkCore.ble.IBleMtuCallback;
import com.belvirex.MYDeviceLinkCore.ble.IBleNotifyCallback;
import com.belvirex.MYDeviceLinkCore.ble.IBleScanCallback;
import com.belvirex.MYDeviceLinkCore.ble.IBleWriteCallback;
import com.belvirex.MYDeviceLinkCore.ble.impl.BelvirexBleManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.fastble.utils.HexUtil;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util.TypeConversion;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.sdk.logger.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 蓝牙管理器适配器，支持在BLEManager和JooanBleManager之间切换
 */
public class BleManagerAdapter implements IBleManagerAdapter {

    private static final String TAG = "BleManagerAdapter";
    /**
     * Counts every attempt, the first one included. shouldRetryConnect stops scheduling once
     * mConnectAttemptCount reaches this value.
     */
    private static final int MAX_CONNECT_ATTEMPTS = 4;
    /**
     * Element n-1 is the wait before attempt n. Attempt 1 is posted at 0 ms, and attempts 2, 3 and
     * 4 follow their failures by 800, 1400 and 2200 ms. Before the fourth attempt starts, 4400 ms
     * of waiting has passed in total, on top of the time each failed connect took.
     */
    private static final long[] RECONNECT_INTERVALS_MS = {0, 800, 1400, 2200};

    /**
     * Fixed in the constructor and never changed. Every public method branches on it.
     */
    private boolean mUseBelvirexBleManager;
    /**
     * Assigned only in native mode. The native branches call it without a null check.
     */
    private BLEManager mNativeBleManager;
    /**
     * Assigned only in Belvirex mode and stays null otherwise, so the Belvirex branches test it
     * before use.
     */
    private BelvirexBleManager mBelvirexBleManager;

    // 用于转发JooanBleManager回调的变量
    private OnBleConnectListener mOnBleConnectListener;
    /**
     * The library's handle for the link. It is set by onConnectSuccess and
     * onServiceDiscoverySucceed, and cleared by onDisconnected, disConnectDevice and
     * disConnectLockClose. Both write paths return false while it is null.
     */
    private IBleDevice mCurrentConnectedDevice;
    private String mServiceUUID;
    private String mReadUUID;
    private String mWriteUUID;
    /**
     * The device passed to the last connect call. Listener callbacks report this device rather
     * than the one the library hands back.
     */
    private BluetoothDevice mCurrentBluetoothDevice;
    private Context mContext;
    /**
     * Runs every connect attempt on the main thread. resetReconnectState empties it, which cancels
     * any attempt that has not started yet.
     */
    private final Handler mReconnectHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards mConnectAttemptCount and mIsConnectingWithRetry together, so the check-and-set in the
     * posted attempt and the retry decision see a consistent pair.
     */
    private final Object mReconnectLock = new Object();
    /**
     * Number of the attempt most recently started, from 1 to MAX_CONNECT_ATTEMPTS, or 0 when no
     * retry cycle is running.
     */
    private int mConnectAttemptCount = 0;
    /**
     * True from startConnectWithRetry until any reset. A posted attempt that finds it false
     * returns without connecting.
     */
    private boolean mIsConnectingWithRetry = false;

    /**
     * Reads the configuration switch once. Changing BleManagerConfig later does not affect an
     * adapter that already exists.
     */
    public BleManagerAdapter() {
        mUseBelvirexBleManager = BleManagerConfig.USE_BELVIREX_BLE_MANAGER;
        if (mUseBelvirexBleManager) {
            mBelvirexBleManager = BelvirexBleManager.getInstance();
            LogUtils.d(TAG, "使用JooanBleManager");
        } else {
            mNativeBleManager = BLEManager.getInstance();
            LogUtils.d(TAG, "使用原生BLEManager");
        }
    }

    @Override
    public void closeBluetooth() {
        if (mUseBelvirexBleManager) {
            if (mBelvirexBleManager != null) {
                mBelvirexBleManager.closeBluetooth();
            }
        } else {
            mNativeBleManager.closeBluetooth();
        }
    }

    @Override
    public BluetoothGatt connectBleDevice(Context context, BluetoothDevice device, long delay,
                                         String serviceUUID, String readUUID,
                                         String writeUUID, OnBleConnectListener onBleConnectListener) {
        // The UUIDs are stored before dispatch. sendMessage and lockSendMessage on the Belvirex path
        // reject calls while they are empty.
        this.mServiceUUID = serviceUUID;
        this.mReadUUID = readUUID;
        this.mWriteUUID = writeUUID;
        
        if (mUseBelvirexBleManager) {
            // This path always returns null. The GATT reaches the caller only through the
            // listener's onConnectSuccess.
            return connectWithBelvirexBleManager(context, device, delay, serviceUUID, readUUID, writeUUID, onBleConnectListener);
        } else {
            return mNativeBleManager.connectBleDevice(context, device, delay, serviceUUID, readUUID, writeUUID, onBleConnectListener);
        }
    }

    @Override
    public void disConnectDevice() {
        if (mUseBelvirexBleManager) {
            // Cancels pending retry attempts first, so a queued attempt cannot reconnect after
            // this disconnect.
            resetReconnectState();
            if (mBelvirexBleManager != null && mCurrentConnectedDevice != null) {
                mBelvirexBleManager.disconnect(mCurrentConnectedDevice);
                mCurrentConnectedDevice = null;
            }
            // 清空监听器，因为设备已断开
            mOnBleConnectListener = null;
            mCurrentBluetoothDevice = null;
        } else {
            mNativeBleManager.disConnectDevice();
        }
    }

    @Override
    public void disConnectLock() {
        if (mUseBelvirexBleManager) {
            // Unlike the other two disconnect methods, this one keeps mCurrentConnectedDevice, the
            // listener and the LockDoorBleManager GATT. Library callbacks that arrive later still
            // reach the listener, and the write paths still pass their null checks.
            resetReconnectState();
            if (mBelvirexBleManager != null && mCurrentConnectedDevice != null) {
                mBelvirexBleManager.disconnect(mCurrentConnectedDevice);
            }
        } else {
            mNativeBleManager.disConnectLock();
        }
    }

    @Override
    public void disConnectLockClose() {
        if (mUseBelvirexBleManager) {
            resetReconnectState();
            if (mBelvirexBleManager != null && mCurrentConnectedDevice != null) {
                mBelvirexBleManager.disconnect(mCurrentConnectedDevice);
                mCurrentConnectedDevice = null;
            }
            // Clearing the lock manager's GATT makes lockSendMessageWithBelvirexBleManager return
            // false until the next onConnectSuccess stores a new one.
            LockDoorBleManager.getInstance().setBluetoothGatt(null);
            // 清空监听器，因为设备已断开
            mOnBleConnectListener = null;
            mCurrentBluetoothDevice = null;
        } else {
            mNativeBleManager.disConnectLockClose();
        }
    }

    @Override
    public void enableNotification(boolean enable, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // On the Belvirex path this does nothing, and notifications are enabled in
        // onServiceDiscoverySucceed instead.
        if (!mUseBelvirexBleManager) {
            // BelvirexBleManager的enableNotify需要String类型的UUID，暂时只支持原生BLEManager
            mNativeBleManager.enableNotification(enable, gatt, characteristic);
        }
    }

    /**
     * BelvirexBleManager needs an Application. The application context is used when another context
     * is given, and a null context returns false.
     */
    @Override
    public boolean initBle(Context context) {
        mContext = context;
        if (mUseBelvirexBleManager) {
            if (context instanceof Application) {
                return mBelvirexBleManager.initialize((Application) context);
            } else if (context != null && context.getApplicationContext() instanceof Application) {
                return mBelvirexBleManager.initialize((Application) context.getApplicationContext());
            }
            return false;
        } else {
            return mNativeBleManager.initBle(context);
        }
    }

    @Override
    public boolean isDiscovery() {
        if (mUseBelvirexBleManager) {
            // Reports false instead of failing when the library manager was never assigned.
            return mBelvirexBleManager != null && mBelvirexBleManager.isScanning();
        } else {
            return mNativeBleManager.isDiscovery();
        }
    }

    @Override
    public boolean isEnable() {
        if (mUseBelvirexBleManager) {
            return mBelvirexBleManager != null && mBelvirexBleManager.isBluetoothEnabled();
        } else {
            return mNativeBleManager.isEnable();
        }
    }

    @Override
    public boolean lockSendMessage(String value) {
        // Same as calling the two-argument form with isOnlyNang set to false.
        return lockSendMessage(value, false);
    }

    @Override
    public void openBluetooth(Context context, boolean enable) {
        if (mUseBelvirexBleManager) {
            if (mBelvirexBleManager != null) {
                mBelvirexBleManager.openBluetooth(context, enable);
            }
        } else {
            mNativeBleManager.openBluetooth(context, enable);
        }
    }

    @Override
    public void removeCallbacksAndMessages() {
        // On the Belvirex path the pending attempts are cancelled by the disconnect methods instead.
        if (!mUseBelvirexBleManager) {
            mNativeBleManager.removeCallbacksAndMessages();
        }
    }

    @Override
    public boolean sendMessage(String message) {
        if (mUseBelvirexBleManager) {
            // 使用JooanBleManager的write方法
            return sendMessageWithBelvirexBleManager(message);
        } else {
            return mNativeBleManager.sendMessage(message);
        }
    }

    @Override
    public void setBleAddress(String address) {
        if (!mUseBelvirexBleManager) {
            mNativeBleManager.setBleAddress(address);
        }
        // BelvirexBleManager不需要此设置
    }

    @Override
    public void setConnected(boolean isConnected) {
        if (!mUseBelvirexBleManager) {
            mNativeBleManager.setConnected(isConnected);
        }
        // BelvirexBleManager不需要此设置
    }

    @Override
    public void setDeviceNameFilter(String deviceName) {
        if (mUseBelvirexBleManager) {
            if (mBelvirexBleManager != null && !TextUtils.isEmpty(deviceName)) {
                // Wraps the single name in a one-element array. A null or empty name is ignored,
                // which leaves any earlier filter in place.
                mBelvirexBleManager.setDeviceNameFilter(new String[]{deviceName}, true);
            }
        } else {
            mNativeBleManager.setDeviceNameFilter(deviceName);
        }
    }

    @Override
    public void setDeviceNameFilters(ArrayList<String> productModels) {
        if (mUseBelvirexBleManager) {
            if (mBelvirexBleManager != null && productModels != null && !productModels.isEmpty()) {
                // A null or empty list changes nothing, so the filter from the previous call stays
                // active.
                mBelvirexBleManager.setDeviceNameFilter(productModels.toArray(new String[0]), true);
            }
        } else {
            // 原生BLEManager只支持单个设备名，取第一个
            if (productModels != null && !productModels.isEmpty()) {
                mNativeBleManager.setDeviceNameFilter(productModels.get(0));
            }
        }
    }

    @Override
    public void setOnBleConnectListener(OnBleConnectListener onBleConnectListener) {
        // The connect callbacks read mOnBleConnectListener each time they fire, so replacing it
        // here redirects the events of a connection already in progress.
        if (mUseBelvirexBleManager) {
            // 对于JooanBleManager，保存监听器，用于转发JooanBleManager的回调
            mOnBleConnectListener = onBleConnectListener;
            LogUtils.d(TAG, "setOnBleConnectListener: 已保存监听器，用于JooanBleManager回调转发");
        } else {
            // 原生BLEManager直接设置监听器
            mNativeBleManager.setOnBleConnectListener(onBleConnectListener);
        }
    }

    @Override
    public void startDiscoveryDevice(OnDeviceSearchListener onDeviceSearchListener, long timeout) {
        if (mUseBelvirexBleManager) {
            // The timeout is forwarded unchanged to the library scan. Scan end is reported to the
            // listener as onDiscoveryOutTime.
            startScanWithBelvirexBleManager(onDeviceSearchListener, timeout);
        } else {
            mNativeBleManager.startDiscoveryDevice(onDeviceSearchListener, timeout);
        }
    }

    @Override
    public void stopDiscoveryDevice() {
        if (mUseBelvirexBleManager) {
            if (mBelvirexBleManager != null) {
                mBelvirexBleManager.stopScan();
            }
        } else {
            mNativeBleManager.stopDiscoveryDevice();
        }
    }

    @Override
    public boolean lockSendMessage(String value, boolean isOnlyNang) {
        if (mUseBelvirexBleManager) {
            // String.getBytes() uses the platform default charset, which is UTF-8 on Android. The
            // string therefore goes out as its UTF-8 bytes.
            return lockSendMessageWithBelvirexBleManager(value.getBytes(), isOnlyNang);
        } else {
            return mNativeBleManager.lockSendMessage(value, isOnlyNang);
        }
    }

    @Override
    public boolean lockSendMessage(byte[] bytes) {
        // Same as calling the two-argument byte form with isOnlyNang set to false.
        return lockSendMessage(bytes, false);
    }

    @Override
    public boolean lockSendMessage(byte[] bytes, boolean isOnlyNang) {
        if (mUseBelvirexBleManager) {
            return lockSendMessageWithBelvirexBleManager(bytes, isOnlyNang);
        } else {
            return mNativeBleManager.lockSendMessage(bytes, isOnlyNang);
        }
    }

    /**
     * 使用JooanBleManager连接设备
     */
    private BluetoothGatt connectWithBelvirexBleManager(Context context,
                                                     BluetoothDevice device,
                                                     long timeout,
                                                     String serviceUUID,
                                                     String readUUID,
                                                     String writeUUID,
                                                     OnBleConnectListener onBleConnectListener) {
        // With no manager, device or listener, nothing is started and no callback will fire. The
        // caller gets only the null return.
        if (mBelvirexBleManager == null || device == null || onBleConnectListener == null) {
            return null;
        }

        String mac = device.getAddress();
        if (TextUtils.isEmpty(mac)) {
            return null;
        }

        // Stores the listener and device before any attempt is posted, because both the retry
        // runnable and shouldRetryConnect stop when the listener is null.
        this.mOnBleConnectListener = onBleConnectListener;
        this.mCurrentBluetoothDevice = device;
        final BluBase bluBase = BluBase.getInstance();
        // Cancels the retry cycle of any earlier connect before the new callback is built, so
        // attempts from an old connect cannot mix with this one.
        resetReconnectState();

        IBleConnectCallback connectCallback = new IBleConnectCallback() {
            @Override
            public void onConnecting() {
                if (mOnBleConnectListener != null) {
                    // No GATT exists yet at this stage, so the listener receives null for it.
                    mOnBleConnectListener.onConnecting(null, mCurrentBluetoothDevice);
                }
            }

            @Override
            public void onConnectSuccess(IBleDevice bleDevice, BluetoothGatt gatt, int status) {
                // A success ends the retry cycle, so no queued attempt runs after the link is up.
                resetReconnectState();
                mCurrentConnectedDevice = bleDevice;
                // The GATT is stored in two places: BluBase, checked before the next connect, and
                // LockDoorBleManager, which lock writes require.
                bluBase.lastBluetoothGatt = gatt;
                LockDoorBleManager.getInstance().setBluetoothGatt(gatt);
                if (mOnBleConnectListener != null) {
                    mOnBleConnectListener.onConnectSuccess(gatt, mCurrentBluetoothDevice, status);
                }
            }

            @Override
            public void onConnectFailure(IBleDevice bleDevice, int errorCode, String errorMsg) {
                // Closes any stale GATT and clears both references. The null source means no log
                // line is written.
                clearGattReferences(bluBase, null);
                // Without a listener there is nobody to retry for or to report to, so the cycle
                // simply ends.
                if (mOnBleConnectListener == null) {
                    resetReconnectState();
                    return;
                }
                // Example: attempt 1 fails with a count of 1, which is below 4, so attempt 2 is
                // posted 800 ms later. When attempt 4 fails the count is 4, the check fails, and
                // the code falls through to report the failure.
                if (shouldRetryConnect()) {
                    int nextAttempt = getCurrentAttemptCount() + 1;
                    LogUtils.w(TAG, "连接失败，准备第 " + nextAttempt + " 次重连，errorCode="
                            + errorCode + ", errorMsg=" + errorMsg);
                    // Passes this same callback object, so every attempt shares the captured mac
                    // and timeout and repeats the same retry logic.
                    scheduleConnectAttempt(mac, this, timeout, nextAttempt);
                    return;
                }
                resetReconnectState();
                if (mOnBleConnectListener != null) {
                    // The listener hears about a failure only once, after the last allowed
                    // attempt. Intermediate failures are only logged.
                    mOnBleConnectListener.onConnectFailure(null, mCurrentBluetoothDevice, errorMsg, errorCode);
                }
            }

            @Override
            public void onDisconnected(IBleDevice bleDevice, BluetoothGatt gatt, int status, boolean isActiveDisconnect) {
                // A disconnect ends any retry cycle. No reconnect follows automatically.
                resetReconnectState();
                mCurrentConnectedDevice = null;
                // The GATT supplied by the callback is disconnected and closed here.
                // clearGattReferences then does the same for the one stored in BluBase, if it is
                // still set.
                if (gatt != null) {
                    gatt.disconnect();
                    gatt.close();
                }
                clearGattReferences(bluBase, "onDisconnected");
                if (mOnBleConnectListener != null) {
                    mOnBleConnectListener.onDisConnectSuccess(gatt, mCurrentBluetoothDevice, status);
                }
            }

            @Override
            public void onServiceDiscoverySucceed(IBleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Storing the device here too means writes work even if discovery is reported
                // without a prior onConnectSuccess.
                mCurrentConnectedDevice = bleDevice;
                // 启用通知以接收数据
                enableNotifyForBelvirexBleManager(bleDevice, gatt, serviceUUID, readUUID);
                // The listener hears of discovery before the MTU request is posted. Nothing is
                // requested when there is no listener.
                if (mOnBleConnectListener != null) {
                    mOnBleConnectListener.onServiceDiscoverySucceed(gatt, mCurrentBluetoothDevice, status);
                    LogUtils.d(TAG, "onServiceDiscoverySucceed currentThreadName:" + Thread.currentThread().getName());
                    // About 60 ms later, on the main thread, asks the library for an MTU of 200.
                    // Both outcomes are only logged, and the listener is not told.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBelvirexBleManager.setMtu(bleDevice, 200, new IBleMtuCallback() {
                                @Override
                                public void onMtuChanged(int mtu) {
                                    LogUtils.d(TAG, "onMtuChanged:" + mtu);

                                }

                                @Override
                                public void onMtuSetFailed(int errorCode, String errorMsg) {
                                    LogUtils.e(TAG, "onMtuSetFailed:" + errorMsg);
                                }
                            });
                        }
                    }, 60);

                }
            }

            @Override
            public void onServiceDiscoveryFailed(IBleDevice bleDevice, BluetoothGatt gatt, String errorMsg) {
                // A discovery failure ends the retry cycle and tears down the GATT. It is not
                // retried as a connect failure would be.
                resetReconnectState();
                if (gatt != null) {
                    gatt.disconnect();
                    gatt.close();
                }
                clearGattReferences(bluBase, "onServiceDiscoveryFailed");
                if (mOnBleConnectListener != null) {
                    mOnBleConnectListener.onServiceDiscoveryFailed(gatt, mCurrentBluetoothDevice, errorMsg);
                }
            }

            @Override
            public void onDisconnecting(IBleDevice bleDevice, BluetoothGatt gatt) {
                if (mOnBleConnectListener != null) {
                    mOnBleConnectListener.onDisConnecting(gatt, mCurrentBluetoothDevice);
                }
            }
        };

        // 在连接前检查：如果之前有连接且设备名称匹配，先断开并关闭
        BluetoothGatt lastGatt = bluBase.lastBluetoothGatt;
        // The old GATT is closed only when its device name is non-null and equals the new device's
        // name. A new device with a null name never matches.
        if (lastGatt != null && lastGatt.getDevice().getName() != null && lastGatt.getDevice().getName().equals(device.getName())) {
            clearGattReferences(bluBase, "connectWithBelvirexBleManager");
        }
        
        // 断开之前的连接
        mBelvirexBleManager.cleanup();
        
        // 开始连接
        startConnectWithRetry(mac, connectCallback, timeout);

        // The connect runs asynchronously through the handler and callbacks, so no GATT exists at
        // this point.
        return null;
    }


    /**
     * 使用JooanBleManager发送消息
     */
    private boolean sendMessageWithBelvirexBleManager(String message) {
        // Fails at once unless a connected device is stored and connectBleDevice left non-empty
        // service and write UUIDs.
        if (mBelvirexBleManager == null || mCurrentConnectedDevice == null ||
                TextUtils.isEmpty(mServiceUUID) || TextUtils.isEmpty(mWriteUUID)) {
            return false;
        }

        // The one-element array lets the callback set the result. The method returns whatever it
        // holds when write returns, which is true only if success was reported before then.
        boolean[] success = {false};
        IBleWriteCallback writeCallback = new IBleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                success[0] = true;
            }

            @Override
            public void onWriteFailure(int errorCode, String errorMsg) {
                success[0] = false;
            }
        };

        mBelvirexBleManager.write(mCurrentConnectedDevice, mServiceUUID, mWriteUUID, message, writeCallback);
        // If the library reports the write later, this returns false even when the write
        // eventually succeeds.
        return success[0];
    }

    /**
     * 使用JooanBleManager发送锁消息
     */
    private boolean lockSendMessageWithBelvirexBleManager(byte[] bytes, boolean isOnlyNang) {
        // The lock manager's GATT is set only by onConnectSuccess in this class. After a failure,
        // a disconnect or disConnectLockClose it is null, and every lock write returns false.
        BluetoothGatt bluetoothGatt = LockDoorBleManager.getInstance().getBluetoothGatt();
        if (bluetoothGatt == null || mBelvirexBleManager == null || mCurrentConnectedDevice == null ||
                TextUtils.isEmpty(mServiceUUID) || TextUtils.isEmpty(mWriteUUID)) {
            LogUtils.d(TAG, "lockSendMessage: 参数不完整");
            return false;
        }

        LogUtils.d(TAG, "current device name is  : " + mCurrentConnectedDevice.getBluetoothDevice().getName());
        boolean[] success = {false};
        IBleWriteCallback writeCallback = new IBleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                success[0] = true;
                LogUtils.d(TAG, "lockSendMessage成功");
                if (mOnBleConnectListener != null) {
                    // Forwards the bytes just written, together with the stored GATT and the
                    // connected device, so the listener can match the acknowledgement to its
                    // request.
                    mOnBleConnectListener.onWriteSuccess(bluetoothGatt, mCurrentConnectedDevice.getBluetoothDevice(), justWrite);
                }

            }

            @Override
            public void onWriteFailure(int errorCode, String errorMsg) {
                success[0] = false;
                LogUtils.e(TAG, "lockSendMessage失败: " + errorMsg);
            }
        };
        LogUtils.d(TAG, "lockSendMessage:  mServiceUUID : " + mServiceUUID + " mWriteUUID : " + mWriteUUID + " mCurrentConnectedDevice : " + mCurrentConnectedDevice.getBluetoothDevice().getName() + "send msg is " + HexUtil.encodeHexStr(bytes));
        // isOnlyNang plays no part in this call. Only the bytes, the stored UUIDs and the
        // library's boolean flag are passed.
        mBelvirexBleManager.write(mCurrentConnectedDevice, mServiceUUID, mWriteUUID, bytes, false, writeCallback);
        return success[0];
    }

    /**
     * Three conditions must all hold: a cycle is running, fewer than MAX_CONNECT_ATTEMPTS attempts
     * have started, and a listener is present.
     */
    private boolean shouldRetryConnect() {
        synchronized (mReconnectLock) {
            return mIsConnectingWithRetry
                    && mConnectAttemptCount < MAX_CONNECT_ATTEMPTS
                    && mOnBleConnectListener != null;
        }
    }

    /**
     * Read under the lock, because the posted attempts update the count.
     */
    private int getCurrentAttemptCount() {
        synchronized (mReconnectLock) {
            return mConnectAttemptCount;
        }
    }

    /**
     * Resets the count and starts attempt 1 with no wait. The `delay` value here is the connect
     * timeout handed to the library. It is not a scheduling gap; gaps come from
     * RECONNECT_INTERVALS_MS.
     */
    private void startConnectWithRetry(String mac, IBleConnectCallback callback, long delay) {
        synchronized (mReconnectLock) {
            mIsConnectingWithRetry = true;
            mConnectAttemptCount = 0;
        }
        scheduleConnectAttempt(mac, callback, delay, 1);
    }

    private void scheduleConnectAttempt(String mac, IBleConnectCallback callback, long delay, int attempt) {
        // Attempt numbers outside 1 to MAX_CONNECT_ATTEMPTS are dropped silently, so a cycle can
        // never post a fifth attempt.
        if (attempt < 1 || attempt > MAX_CONNECT_ATTEMPTS) {
            return;
        }

        // The index is clamped to the last interval. For example, attempt 4 uses index 3, which is
        // 2200 ms.
        long reconnectDelay = RECONNECT_INTERVALS_MS[Math.min(attempt - 1, RECONNECT_INTERVALS_MS.length - 1)];
        mReconnectHandler.postDelayed(() -> {
            // Checked again when the attempt runs, because the listener may have been cleared
            // while the attempt waited.
            if (mOnBleConnectListener == null) {
                resetReconnectState();
                return;
            }
            synchronized (mReconnectLock) {
                // Covers a reset that happened after this attempt was posted but before it ran.
                // The attempt then leaves without connecting.
                if (!mIsConnectingWithRetry) {
                    return;
                }
                // The count is recorded only when the attempt really starts. The retry decision in
                // onConnectFailure counts from this value.
                mConnectAttemptCount = attempt;
            }
            LogUtils.d(TAG, "开始第 " + attempt + "/" + MAX_CONNECT_ATTEMPTS + " 次连接尝试，delay=" + reconnectDelay + "ms");
            mBelvirexBleManager.connect(mac, callback, delay);
        }, reconnectDelay);
    }

    /**
     * Clears the flag and the count together under the lock, then drops all posted attempts.
     */
    private void resetReconnectState() {
        synchronized (mReconnectLock) {
            mIsConnectingWithRetry = false;
            mConnectAttemptCount = 0;
        }
        // Passing null removes every message and runnable on this handler, which carries only
        // connect attempts.
        mReconnectHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Disconnects and closes the GATT stored in BluBase, if any, then nulls it there and in
     * LockDoorBleManager. A null or empty source skips the log line.
     */
    private void clearGattReferences(BluBase bluBase, String source) {
        if (bluBase != null && bluBase.lastBluetoothGatt != null) {
            if (!TextUtils.isEmpty(source)) {
                LogUtils.e(TAG,
                        source + " disConnecting " + (bluBase.lastBluetoothGatt.getDevice() != null
                                ? bluBase.lastBluetoothGatt.getDevice().getName()
                                : "unknown"));
            }
            bluBase.lastBluetoothGatt.disconnect();
            bluBase.lastBluetoothGatt.close();
        }
        if (bluBase != null) {
            bluBase.lastBluetoothGatt = null;
        }
        // Runs even when BluBase held no GATT, so the lock manager never keeps a GATT that this
        // adapter has dropped.
        LockDoorBleManager.getInstance().setBluetoothGatt(null);
    }

    /**
     * 使用JooanBleManager扫描设备
     */
    private void startScanWithBelvirexBleManager(OnDeviceSearchListener onDeviceSearchListener, long timeout) {
        // Without a manager or a listener, no scan is started and no event is sent.
        if (mBelvirexBleManager == null || onDeviceSearchListener == null) {
            return;
        }

        IBleScanCallback scanCallback = new IBleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // Only a failed start is reported. A successful start produces no listener event.
                if (!success) {
                    // 扫描启动失败，通知监听器
                    onDeviceSearchListener.onScanFailed();
                }
            }

            @Override
            public void onDeviceFound(IBleDevice device) {
                // Devices that are null or have no BluetoothDevice are dropped before they reach
                // the listener.
                if (device != null) {
                    // 将IBleDevice转换为BLEDevice（BelvirexBleManager的IBleDevice包含bluetoothDevice和rssi）
                    BLEDevice bleDevice = convertIBleDeviceToBLEDevice(device);
                    if (bleDevice != null) {
                        onDeviceSearchListener.onDeviceFound(bleDevice);
                    }
                }
            }

            @Override
            public void onScanFinished(List<IBleDevice> scanResultList) {
                // The end of a scan is reported as a timeout. The collected result list is not
                // used.
                onDeviceSearchListener.onDiscoveryOutTime();
            }

            @Override
            public void onScanFailed(int errorCode, String errorMsg) {
                onDeviceSearchListener.onScanFailed();
            }
        };

        mBelvirexBleManager.startScan(scanCallback, timeout);
    }

    /**
     * 将IBleDevice转换为BLEDevice
     */
    private BLEDevice convertIBleDeviceToBLEDevice(IBleDevice bleDevice) {
        // Returns null for a missing wrapper or a missing BluetoothDevice. The scan callback skips
        // such results.
        if (bleDevice == null) {
            return null;
        }
        BluetoothDevice bluetoothDevice = bleDevice.getBluetoothDevice();
        if (bluetoothDevice == null) {
            return null;
        }
        int rssi = bleDevice.getRssi();


        BLEDevice bleDeviceObj = new BLEDevice(bluetoothDevice, rssi);


        // Copies the library's own type, status and id first. The name-based parsing below may
        // overwrite them.
        bleDeviceObj.setDeviceType(bleDevice.getDeviceType());
        bleDeviceObj.setDeviceStatus(bleDevice.getDeviceStatus());
        bleDeviceObj.setDeviceId(bleDevice.getDeviceId());

        try {
            byte[] scanRecord = bleDevice.getScanRecord();
            //以BQA-或BQAA-开头的设备
            //门锁设备以MQA-或MQAA-开头
            if (!TextUtils.isEmpty(bleDevice.getName()) && (bleDevice.getName().startsWith("BQA-") || bleDevice.getName().startsWith("BQAA-") || isLockDeviceFromName(bleDevice.getName()))) {
                boolean lockDeviceFromName = isLockDeviceFromName(bleDevice.getName());
                if(lockDeviceFromName) {
                    // Updates the object in place, so the instance built above is the one
                    // returned.
                    refreshLockBleDeviceInfo(bleDeviceObj, scanRecord, bleDevice.getName());
                }else {
                    // The flag is written for every BQA- or BQAA- device found, before its record
                    // is parsed.
                    SharedPrefsManager.putBoolean("blueState",true);
                    // The helpers hand back the instance they were given, so the same object is
                    // kept unless a helper returns another.
                    bleDeviceObj = refreshOfflineBleDeviceInfo(bleDeviceObj, scanRecord, bleDevice.getName(), bleDevice.getMac());
                }
            }
        } catch (Exception e) {
            // The exception is only logged. The partly filled object is still returned to the scan
            // callback.
            LogUtils.e("parseManufacturerSpecificData",e.toString());
        }

        return bleDeviceObj;
    }

    @SuppressLint("MissingPermission")
    private void refreshLockBleDeviceInfo(BLEDevice mBleDevice, byte[] scanRecord, String bluetoothDevice) {
        //门锁设备以MQA-开头
        int deviceType = -1;
        // With no scan record, the type stays -1 and the status keeps its copied value.
        if (scanRecord!=null) {
            Map<Integer, byte[]> stringMap = parseManufacturerSpecificData(scanRecord);
            Object[] values = stringMap.values().toArray();
            // parseManufacturerSpecificData stores only key 0xFFFF, so the first value, if
            // present, is that entry's payload.
            byte[] manufactureData = values.length > 0 ? (byte[]) values[0] : null;
            String deviceId = null;
            if (manufactureData != null && manufactureData.length > 0) {
                // Example: a payload of {0x82, 0x01, 0x00} gives status 130, since masking with
                // 0xFF treats the byte as unsigned.
                int statusValue = manufactureData[0] & 0xFF;  // 转换为无符号整型
                //写回这个状态码
                mBleDevice.setDeviceStatus(statusValue);
                // Type 1 needs at least three payload bytes with the second equal to 1. With
                // {0x82, 0x01, 0x00} the type is 1, while a two-byte payload {0x82, 0x01} gives 0.
                deviceType = manufactureData.length >= 3 && (manufactureData[1] & 0xFF) == 1 ? 1 : 0;
                LogUtils.d(TAG, " statusValue==> " + statusValue + " deviceName--> " + bluetoothDevice + " deviceId:" + deviceId+" deviceType:"+deviceType);
            }

        }
        // The type and the temporary name are always written. The type is -1 when no payload was
        // found.
        mBleDevice.setDeviceType(deviceType);
        mBleDevice.setTempName(bluetoothDevice);

    }

    /**
     * 刷新离线 BLE 设备信息
     * 处理离线设备的设备信息，包括解析广播数据和制造商数据
     *
     * @param mBleDevice 需要更新的 BLE 设备对象
     * @param scanRecord 扫描记录字节数组
     * @param deviceName 设备名称
     * @param deviceMac  设备MAC地址
     * @return 刷新后的 BLE 设备对象
     */
    @SuppressLint("MissingPermission")
    private BLEDevice refreshOfflineBleDeviceInfo(BLEDevice mBleDevice, byte[] scanRecord,
                                                  String deviceName, String deviceMac) {
        // A null record returns the device untouched, and no id is derived.
        if (null != scanRecord) {
            try {
                Map<Integer, byte[]> stringMap = parseManufacturerSpecificData(scanRecord);
                Object[] values = stringMap.values().toArray();
                // An empty map makes values[0] throw. The catch below then logs the error and the
                // device comes back unchanged.
                byte[] manufactureData = (byte[]) values[0];
                LogUtils.d(TAG,"refreshOfflineBleDeviceInfo-- mac--> "+deviceMac+" \n manufactureData "+(manufactureData != null && manufactureData.length > 0)+" manufactureData :"+HexUtil.encodeHexStr(manufactureData)+"\n scanRecord : "+HexUtil.encodeHexStr(scanRecord));
                // 只处理有制造商数据的设备
                if (manufactureData != null && manufactureData.length > 0) {
                    //获取设备MAC地址生成deviceID
                    String deviceId = StringsUtil.getMBQEncryptMacFromDevMac(TypeConversion.macTran(deviceMac));

                    LogUtils.i(TAG, "refreshOfflineBleDeviceInfo--manufactureData.length:"+manufactureData.length+",Array:"+ Arrays.toString(manufactureData));
                    LogUtils.d(TAG, "refreshOfflineBleDeviceInfo-- statusValue==>  deviceName--> " + deviceName + " mac--> "+TypeConversion.macTran(deviceMac)+" deviceId:" + deviceId);
                    // The id is derived from the MAC before the record is parsed. This runs only
                    // when the payload is non-empty.
                    mBleDevice.setDeviceId(deviceId);
                    // The whole scan record is passed on, not just the manufacturer payload,
                    // because the next parser walks every structure itself.
                    return processScanResult(mBleDevice, scanRecord,deviceMac);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "refreshOfflineBleDeviceInfo--Exception:"+e.getMessage()+" deviceName : "+deviceName);
            }
        }
        return mBleDevice;
    }
    /**
     * 处理扫描结果数据
     * 分析扫描响应数据，提取自定义数据信息
     *
     * @param ble       BLE 设备对象
     * @param scanResponse 扫描响应数据
     * @param mac       设备MAC地址
     * @return 处理后的 BLE 设备对象
     */
    private BLEDevice processScanResult(BLEDevice ble, byte[] scanResponse, String mac) {
        // Null or empty input returns the device unchanged.
        if (scanResponse == null) return ble;
        Log.d(TAG, "scanResponseBytes:" + scanResponse);
        if (scanResponse.length > 0) {
            ble = parseCustomDataInScanResponse(ble, scanResponse, mac);
        }
        return ble;
    }
    /**
     * 解析扫描响应数据中的自定义数据
     * 从扫描响应数据中提取自定义类型数据，并解析其中的状态信息
     *
     * @param ble   BLE 设备对象
     * @param scanResponseBytes 扫描响应数据字节数组
     * @param mac   设备MAC地址
     * @return 解析后的 BLE 设备对象
     */
    private BLEDevice parseCustomDataInScanResponse(BLEDevice ble, byte[] scanResponseBytes, String mac) {
        try {
            // 遍历扫描响应数据中的所有数据段
            int currentIndex = 0;
            while (currentIndex < scanResponseBytes.length) {
                // Each structure is a length byte followed by that many bytes: one type byte, then
                // length-1 data bytes. The index now points at the type byte.
                int dataLength = scanResponseBytes[currentIndex++] & 0xFF;
                // A length of zero marks padding at the end of the record, so the walk stops.
                if (dataLength == 0) {
                    break; // 如果长度为0，则没有更多数据
                }

                // Stops when a length byte is the last byte, because there is no type byte to
                // read.
                if (currentIndex >= scanResponseBytes.length) {
                    break; // 防止越界
                }

                // After this read the index points at the first data byte. Only type 0xFF is
                // handled below; other types are skipped.
                int dataType = scanResponseBytes[currentIndex++] & 0xFF;

                // 处理不同类型的数据
                switch (dataType) {
                    case 0xFF: // 自定义数据
                        // 解析自定义数据
                        byte[] customData = new byte[dataLength - 1]; // -1 是为了减去数据类型字节
                        // If a segment claims more bytes than remain, arraycopy throws. The outer
                        // catch ends the walk.
                        System.arraycopy(scanResponseBytes, currentIndex, customData, 0, dataLength - 1);
                        Log.d(TAG, "Custom Data Type: 0x" + Integer.toHexString(dataType));
                        Log.d(TAG, "Custom Data: " + TypeConversion.bytesToHex(customData));
                        // customData: 每两个 char 组成一组，然后使用 16 进制转义工具进行处理
                        String data1 = TypeConversion.bytesToHex(customData);
                        // 去掉 data1 中的所有空格
                        data1 = data1.replace(" ", "");
                        // 检查长度是否足够
                        if (data1.length() >= 4) {
                            // For type 0xFF the data starts with the two manufacturer-ID bytes, so
                            // data1 begins with their hex.
                            Log.d(TAG, "data1: " + data1);
                            // [FFFF] 0 0 0 0 0 0 0 0 0 0 0 0
                            if ("FFFF".equals(data1.substring(0, 4)) && data1.length() <= 12){
                                if (data1.length() >= 8) {
                                    // With "FFFF01020001", character 11 is "1", so starType is
                                    // "1". Strings of 8 to 11 characters give an empty starType.
                                    String starType = data1.length() >= 12 ? data1.substring(11, 12) : "";
                                    Log.d(TAG,"截取后两位："+data1.substring(data1.length()-2,data1.length()) + "  deviceStatus:"+data1.substring(5, 6) + "  deviceType:"+ data1.substring(7, 8)+"  signalType:"+starType);
                                    // A single character is parsed as a decimal number. In the
                                    // example, character 5 is "1" for the status and character 7
                                    // is "2" for the type. A hex letter there would throw, and the
                                    // catch would end parsing.
                                    ble.setDeviceStatus(Integer.parseInt(data1.substring(5, 6)));
                                    ble.setDeviceType( Integer.parseInt(data1.substring(7, 8)));
                                    // customizeType is set only for "0" or "1". Any other digit
                                    // leaves it unchanged.
                                    if ("0".equals(starType) || "1".equals(starType)){
                                        ble.setCustomizeType(Integer.parseInt(data1.substring(11, 12)));
                                    }
                                }
                            }else {
                                Log.d(TAG, "data1.length():" + data1.length());
                                // Since data1 starts with "01", character 1 is always "1", so this
                                // branch always builds CustomData with type 1.
                                if ("01".equals(data1.substring(0, 2))){
                                    // Characters 2 to 9, which are four bytes of hex, are
                                    // converted to ASCII for the CustomData field.
                                    if (data1.length() >= 10){
                                        String type = data1.substring(1, 2);
                                        String macStr = data1.substring(2, 10);
                                        Log.d(TAG, "Custom Data mac: " + TypeConversion.hexToAscii(macStr));
                                        BLEDevice.CustomData customData1 = new BLEDevice.CustomData(Integer.parseInt(type),TypeConversion.hexToAscii(macStr),TypeConversion.macTran(mac));
                                        LogUtils.d(TAG,"Custom Data:"+ new Gson().toJson(customData1) +" bleDevice name :"+ble.getTempName());
                                        ble.setCustomData(customData1);
                                    }
                                }else {
                                    // Data shorter than 10 characters makes substring throw, and
                                    // the catch ends parsing. Data starting with FFFF but longer
                                    // than 12 characters also arrives here; with 13 to 18
                                    // characters its character 1 is F, which parseInt rejects.
                                    String macStr = data1.substring(2, 10);
                                    Log.d(TAG, "Custom Data mac--在线: " + TypeConversion.hexToAscii(macStr));
                                    // Only data of 11 to 18 characters builds CustomData. Longer
                                    // data is just logged.
                                    if (data1.length() > 10 && data1.length() <= 18){
                                        String type = data1.substring(1, 2);
                                        // Characters 10 to 17 are converted to ASCII as the extra
                                        // field of the four-argument CustomData.
                                        String appearance_id = data1.substring(10, 18);
                                        Log.d(TAG, "Custom Data appearance_id: " + TypeConversion.hexToAscii(appearance_id));
                                        BLEDevice.CustomData customData1 = new BLEDevice.CustomData(Integer.parseInt(type),TypeConversion.hexToAscii(macStr),TypeConversion.macTran(mac),TypeConversion.hexToAscii(appearance_id));
                                        LogUtils.d(TAG,"Custom Data:"+ new Gson().toJson(customData1) +" bleDevice name :"+ble.getTempName());
                                        ble.setCustomData(customData1);
                                    }
                                }
                            }
                        }
                        break;
                }

                // Skips the data bytes. Example: for a segment "03 FF AA BB" starting at index 0,
                // the index is 2 after the type byte, and 2 + 3 - 1 = 4 is the next length byte.
                currentIndex += dataLength - 1; // 移动到下一个数据段
            }
        } catch (Exception e) {
            // Any exception ends the walk. Fields already written to the device are kept.
            LogUtils.e("parseCustomDataInScanResponse", e.toString());
        }
        return ble;
    }

    /**
     * 解析制造商特定数据
     * 从BLE广播数据中提取制造商特定数据
     *
     * @param scanRecord BLE广播数据
     * @return 包含制造商特定数据信息的Map
     */
    private Map<Integer, byte[]> parseManufacturerSpecificData(byte[] scanRecord) {
        // Keyed by manufacturer ID, but only 0xFFFF is ever stored. A later matching structure
        // replaces an earlier one.
        Map<Integer, byte[]> manufacturerData = new HashMap<>();
        
        // Null or empty input gives an empty map, and the callers then find no payload.
        if (scanRecord == null || scanRecord.length == 0) {
            return manufacturerData;
        }

        int currentPos = 0;
        while (currentPos < scanRecord.length) {
            // The length byte counts the type byte plus the data, so the ID and payload follow
            // within it.
            int length = scanRecord[currentPos++] & 0xFF;
            if (length == 0) {
                break; // 已到达末尾
            }

            // A trailing length byte with nothing after it ends the walk.
            if (currentPos >= scanRecord.length) {
                break;
            }
            // The position is deliberately left on the type byte. The offsets below and the step
            // at the end of the loop count from there.
            int type = scanRecord[currentPos] & 0xFF;

            // 查找制造商特定数据（类型为0xFF）
            if (type == 0xFF && length >= 3) {
                // The length must cover the type byte and the two ID bytes, and the structure's
                // last byte, at position currentPos + length - 1, must lie inside the record.
                if (currentPos + length - 1 < scanRecord.length) {
                    // 提取制造商ID（2字节）
                    int manufacturerId = (scanRecord[currentPos + 1] & 0xFF) | ((scanRecord[currentPos + 2] & 0xFF) << 8);
                    
                    // 只保存厂商ID为0xFFFF的数据
                    if (manufacturerId == 0xFFFF) {
                        // 提取制造商数据（从ID之后到消息末尾）
                        int dataLength = length - 3;
                        // Example: for "05 FF FF FF 01 02" the ID is 0xFF | (0xFF << 8) = 0xFFFF
                        // and dataLength is 5 - 3 = 2, so {01, 02} is stored.
                        if (dataLength > 0 && currentPos + 3 + dataLength <= scanRecord.length) {
                            byte[] data = new byte[dataLength];
                            System.arraycopy(scanRecord, currentPos + 3, data, 0, dataLength);
                            manufacturerData.put(manufacturerId, data);
                            LogUtils.d(TAG, "找到厂商ID 0xFFFF的制造商数据，数据长度: " + dataLength + ", 十六进制: " + HexUtil.encodeHexStr(data));
                        } else if (dataLength == 0) {
                            // 厂商ID为0xFFFF但数据为空的情况
                            manufacturerData.put(manufacturerId, new byte[0]);
                            LogUtils.d(TAG, "找到厂商ID 0xFFFF，但没有制造商数据");
                        }
                    }
                }
            }

            // Moves from the type byte past the whole structure onto the next length byte. In the
            // example above, 1 + 5 = 6.
            currentPos += length;
        }

        return manufacturerData;
    }
    /**
     * 检查设备名称是否为锁设备
     * 锁设备名称以"MQA-"或"MQAA-"开头
     *
     * @param deviceName 设备名称
     * @return 如果是锁设备返回true，否则返回false
     */
    private Boolean isLockDeviceFromName(String deviceName) {
        // A null or empty name is never treated as a lock. The method never returns null.
        if (!TextUtils.isEmpty(deviceName)) {
            if (deviceName.startsWith("MQA-") || deviceName.startsWith("MQAA-")) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 启用JooanBleManager通知
     */
    private void enableNotifyForBelvirexBleManager(IBleDevice bleDevice, BluetoothGatt gatt, String serviceUUID, String readUUID) {
        // Without a manager or device, notifications are not enabled, and incoming data will never
        // reach the listener.
        if (mBelvirexBleManager == null || bleDevice == null) {
            return;
        }
        
        IBleNotifyCallback notifyCallback = new IBleNotifyCallback() {
            @Override
            public void onNotifyEnabled() {
                // 通知已启用，可以接收数据
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                // 接收到数据，转发给监听器
                if (data != null && gatt != null && mOnBleConnectListener != null) {
                    // 使用正确的BluetoothDevice
                    android.bluetooth.BluetoothDevice device = null;
                    // Prefers the device passed to connect, so received data is reported with the
                    // same device as the connect events.
                    if (mCurrentBluetoothDevice != null) {
                        device = mCurrentBluetoothDevice;
                    } else if (bleDevice != null && bleDevice.getBluetoothDevice() != null) {
                        device = bleDevice.getBluetoothDevice();
                    }
                    
                    // 查找对应的BluetoothGattCharacteristic用于回调
                    // 因为JooanBleManager的回调不直接提供BluetoothGattCharacteristic
                    android.bluetooth.BluetoothGattCharacteristic characteristic = null;
                    // UUID.toString() gives lower-case text. This loop therefore matches only if
                    // the stored UUID strings are lower case. The outer break stops at the first
                    // matching service, even when that service lacks the characteristic.
                    if (gatt != null && gatt.getServices() != null && !gatt.getServices().isEmpty()) {
                        for (android.bluetooth.BluetoothGattService service : gatt.getServices()) {
                            if (service.getUuid().toString().equals(serviceUUID)) {
                                for (android.bluetooth.BluetoothGattCharacteristic c : service.getCharacteristics()) {
                                    if (c.getUuid().toString().equals(readUUID)) {
                                        characteristic = c;
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    
                    // 如果遍历未找到，尝试通过UUID直接获取
                    if (characteristic == null && gatt != null) {
                        // UUID.fromString accepts either case, so this fallback finds upper-case
                        // UUIDs that the string comparison missed. A null or malformed UUID throws
                        // and is only logged.
                        try {
                            android.bluetooth.BluetoothGattService service = gatt.getService(UUID.fromString(serviceUUID));
                            if (service != null) {
                                characteristic = service.getCharacteristic(UUID.fromString(readUUID));
                            }
                        } catch (Exception e) {
                            LogUtils.e(TAG, "创建characteristic失败: " + e.getMessage());
                        }
                    }
                    
                    // 调用监听器回调
                    if (characteristic != null && device != null) {
                        // Data is dropped silently when no characteristic or device was found.
                        mOnBleConnectListener.onReceiveMessage(gatt, device, characteristic, data);
                    }
                }
            }

            @Override
            public void onNotifyEnableFailed(int errorCode, String errorMsg) {
                // 通知启用失败，转发错误信息
                if (mOnBleConnectListener != null) {
                    // Only the message is passed on. The error code is not.
                    mOnBleConnectListener.onReceiveError(errorMsg);
                }
            }
        };
        
        // The UUIDs are the ones this connect call captured, not the adapter fields, so a later
        // connectBleDevice does not change this subscription.
        mBelvirexBleManager.enableNotify(bleDevice, serviceUUID, readUUID, notifyCallback);
    }

    /**
     * Returns a wrapper only in Belvirex mode. In native mode, or for a null device, it returns
     * null.
     */
    private IBleDevice createIBleDeviceFromBluetoothDevice(BluetoothDevice device) {
        if (device != null && mBelvirexBleManager != null) {
            return new IBleDeviceWrapper(device);
        }
        return null;
    }

    /**
     * IBleDevice包装类，用于将BluetoothDevice包装为IBleDevice
     */
    public static class IBleDeviceWrapper implements IBleDevice {
        private final BluetoothDevice mBluetoothDevice;
        /**
         * Stays 0 until setRssi is called. The constructor has no RSSI argument.
         */
        private int mRssi;
        /**
         * Null until setScanRecord is called.
         */
        private byte[] mScanRecord;

        public IBleDeviceWrapper(BluetoothDevice bluetoothDevice) {
            mBluetoothDevice = bluetoothDevice;
            mRssi = 0;
        }

        @Override
        public String getMac() {
            return mBluetoothDevice != null ? mBluetoothDevice.getAddress() : null;
        }

        @Override
        public String getName() {
            return mBluetoothDevice != null ? mBluetoothDevice.getName() : null;
        }

        @Override
        public String getKey() {
            // Joins name and MAC, with an empty string for whichever is null. A device with no
            // name yields the MAC alone.
            String name = getName() != null ? getName() : "";
            String mac = getMac() != null ? getMac() : "";
            return name + mac;
        }

        @Override
        public int getRssi() {
            return mRssi;
        }

        @Override
        public byte[] getScanRecord() {
            return mScanRecord;
        }

        @Override
        public BluetoothDevice getBluetoothDevice() {
            return mBluetoothDevice;
        }

        @Override
        public String getDeviceId() {
            return mDeviceId;
        }

        @Override
        public void setDeviceId(String deviceId) {
            this.mDeviceId = deviceId;
        }

        private String mDeviceId;

        @Override
        public int getDeviceStatus() {
            return mDeviceStatus;
        }

        @Override
        public void setDeviceStatus(int deviceStatus) {
            this.mDeviceStatus = deviceStatus;
        }

        @Override
        public int getDeviceType() {
            return mDeviceType;
        }

        @Override
        public void setDeviceType(int deviceType) {
            this.mDeviceType = deviceType;
        }

        /**
         * Both start at -1 and stay there until their setters are called.
         */
        private int mDeviceType=-1;
        private int mDeviceStatus=-1;

        @Override
        public void setRssi(int rssi) {
            this.mRssi = rssi;
        }

        @Override
        public void setScanRecord(byte[] scanRecord) {
            this.mScanRecord = scanRecord;
        }
    }
}
