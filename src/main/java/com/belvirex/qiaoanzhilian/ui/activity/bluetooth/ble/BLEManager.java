/*
 * Scans for, connects to and exchanges data with one BLE device through a process-wide singleton.
 * startDiscoveryDevice reports each new address once and stops the scan after the timeout.
 * connectBleDevice stores the service, read and write UUIDs and the listener. The GATT callback
 * then discovers services, enables notifications on the read characteristic and reports success,
 * after which the caller may send. sendMessage splits a message into queued packets and writes
 * each next one only from the previous write's callback. All of this state is shared by every
 * caller of getInstance, so a new connection or listener replaces the last one.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.sdk.logger.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The platform BLE manager (BluetoothLeScanner + BluetoothGatt) that {@link BleManagerAdapter} uses
 * when {@link BleManagerConfig#USE_BELVIREX_BLE_MANAGER} is off. One device at a time.
 */
@SuppressLint("MissingPermission")
public class BLEManager {
    private static final String TAG = "BLEManager";
    /** Packet size of plain messages: the default ATT payload. */
    private static final int PACKET_SIZE = 20;
    /**
     * The Client Characteristic Configuration descriptor; writing it tells the device to send
     * notifications.
     */
    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile BLEManager instance;

    /**
     * Runs scan timeouts and delayed connects on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    private BluetoothDevice currentDevice;
    private OnBleConnectListener onBleConnectListener;
    private String serviceUUID;
    private String readUUID;
    private String writeUUID;
    private String deviceNameFilter;
    private String bleAddress;
    /**
     * Set true when the link comes up and false on disconnect or disConnectLockClose; write
     * refuses to send while it is false.
     */
    private boolean connected;
    private boolean discovering;
    private ScanCallback scanCallback;
    /**
     * Filled by sendMessage and drained from the write callback, which may run on a different
     * thread.
     */
    private final Queue<byte[]> pendingPackets = new ConcurrentLinkedQueue<>();

    public static BLEManager getInstance() {
        if (instance == null) {
            synchronized (BLEManager.class) {
                if (instance == null) {
                    instance = new BLEManager();
                }
            }
        }
        return instance;
    }

    public boolean initBle(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Without a Bluetooth service the adapter stays null; isEnable then returns false,
        // openBluetooth does nothing and a scan reports failure.
        bluetoothAdapter = manager == null ? null : manager.getAdapter();
        return bluetoothAdapter != null;
    }

    public boolean isEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public void openBluetooth(Context context, boolean enable) {
        // Initializes lazily, and returns without acting when the phone has no adapter.
        if (bluetoothAdapter == null && !initBle(context)) {
            return;
        }
        if (enable) {
            bluetoothAdapter.enable();
        } else {
            bluetoothAdapter.disable();
        }
    }

    public void closeBluetooth() {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.disable();
        }
    }

    /** Only devices whose name starts with this are reported by the scan; empty reports all. */
    public void setDeviceNameFilter(String deviceName) {
        deviceNameFilter = deviceName;
    }

    public void setBleAddress(String address) {
        bleAddress = address;
    }

    public void setConnected(boolean isConnected) {
        connected = isConnected;
    }

    public void setOnBleConnectListener(OnBleConnectListener listener) {
        onBleConnectListener = listener;
    }

    public boolean isDiscovery() {
        return discovering;
    }

    public void startDiscoveryDevice(OnDeviceSearchListener listener, long timeout) {
        BluetoothLeScanner scanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
        // A missing scanner, as when Bluetooth is off, is reported to the listener; a null
        // listener makes the call do nothing.
        if (scanner == null || listener == null) {
            if (listener != null) {
                listener.onScanFailed();
            }
            return;
        }
        // Stops any earlier scan so that only one scan callback is active.
        stopDiscoveryDevice();
        // Addresses seen in this scan; a device that keeps advertising is reported once.
        final Set<String> seen = new HashSet<>();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                String name = device.getName();
                // The filter is a name prefix, and nameless devices are dropped whenever one is
                // set. For example, filter "IPC" passes "IPC_12" but not "Cam" or a device with no
                // name.
                if (!TextUtils.isEmpty(deviceNameFilter) && (name == null || !name.startsWith(deviceNameFilter))) {
                    return;
                }
                if (seen.add(device.getAddress())) {
                    listener.onDeviceFound(new BLEDevice(device, result.getRssi()));
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                LogUtils.e(TAG, "scan failed " + errorCode);
                discovering = false;
                listener.onScanFailed();
            }
        };
        discovering = true;
        scanner.startScan(scanCallback);
        // Ties the timeout to this scan, so a timer left from a scan that was stopped or restarted
        // does nothing. For example, a 10 s scan restarted after 5 s is not cut off by the first
        // timer.
        final ScanCallback thisScan = scanCallback;
        handler.postDelayed(() -> {
            if (discovering && scanCallback == thisScan) {
                stopDiscoveryDevice();
                listener.onDiscoveryOutTime();
            }
        }, timeout);
    }

    public void stopDiscoveryDevice() {
        if (scanCallback != null && bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        scanCallback = null;
        discovering = false;
    }

    public BluetoothGatt connectBleDevice(Context context, BluetoothDevice device, long delay,
                                         String serviceUUID, String readUUID, String writeUUID,
                                         OnBleConnectListener listener) {
        this.serviceUUID = serviceUUID;
        this.readUUID = readUUID;
        this.writeUUID = writeUUID;
        this.onBleConnectListener = listener;
        this.currentDevice = device;
        // onConnecting receives the previous gatt or null, because the new one is only created
        // below.
        if (listener != null) {
            listener.onConnecting(bluetoothGatt, device);
        }
        // autoConnect false asks for a direct connection, and TRANSPORT_LE forces LE on dual-mode
        // devices.
        Runnable connect = () -> bluetoothGatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        if (delay > 0) {
            handler.postDelayed(connect, delay);
        } else {
            connect.run();
        }
        // With a delay the connect has not run yet, so this returns the earlier gatt or null.
        return bluetoothGatt;
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            OnBleConnectListener l = onBleConnectListener;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Service discovery starts right after the listener hears of the connection;
                // sending waits for onServicesDiscovered.
                connected = true;
                if (l != null) {
                    l.onConnectSuccess(gatt, gatt.getDevice(), status);
                }
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A disconnect with a non-success status before any connection counts as a failed
                // connect, while a drop after connecting counts as a disconnect.
                boolean wasConnected = connected;
                connected = false;
                pendingPackets.clear();
                // The gatt is closed here. The field is cleared only if it still holds this gatt,
                // so an older link's disconnect cannot drop a newer one.
                gatt.close();
                if (gatt == bluetoothGatt) {
                    bluetoothGatt = null;
                }
                if (l != null) {
                    if (wasConnected || status == BluetoothGatt.GATT_SUCCESS) {
                        l.onDisConnectSuccess(gatt, gatt.getDevice(), status);
                    } else {
                        l.onConnectFailure(gatt, gatt.getDevice(), "connect failed, status " + status, status);
                    }
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTING && l != null) {
                l.onDisConnecting(gatt, gatt.getDevice());
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            OnBleConnectListener l = onBleConnectListener;
            BluetoothGattCharacteristic read = characteristic(gatt, readUUID);
            // Discovery counts as failed when its status is not success or the device lacks the
            // service or the read characteristic.
            if (status != BluetoothGatt.GATT_SUCCESS || read == null) {
                if (l != null) {
                    l.onServiceDiscoveryFailed(gatt, gatt.getDevice(), "service " + serviceUUID + " not found, status " + status);
                }
                return;
            }
            // Notifications are switched on before the listener hears of success, so answers to
            // the first write can arrive through onCharacteristicChanged.
            enableNotification(true, gatt, read);
            if (l != null) {
                l.onServiceDiscoverySucceed(gatt, gatt.getDevice(), status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (onBleConnectListener != null) {
                onBleConnectListener.onReceiveMessage(gatt, gatt.getDevice(), characteristic, characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            OnBleConnectListener l = onBleConnectListener;
            if (l != null) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    l.onWriteSuccess(gatt, gatt.getDevice(), characteristic.getValue());
                } else {
                    l.onWriteFailure(gatt, gatt.getDevice(), characteristic.getValue(), "write failed, status " + status);
                }
            }
            // Chains the next queued packet only after a successful write; a failed write, or a
            // next write that cannot start, clears the rest so no partial message continues.
            byte[] next = status == BluetoothGatt.GATT_SUCCESS ? pendingPackets.poll() : null;
            if (status != BluetoothGatt.GATT_SUCCESS || (next != null && !write(next))) {
                pendingPackets.clear();
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            if (onBleConnectListener != null) {
                onBleConnectListener.onReadRssi(gatt, rssi, status);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            OnBleConnectListener l = onBleConnectListener;
            if (l == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                l.onMTUSetSuccess("mtu set", mtu);
            } else {
                l.onMTUSetFailure("mtu set failed, status " + status);
            }
        }
    };

    private BluetoothGattCharacteristic characteristic(BluetoothGatt gatt, String uuid) {
        // Null when there is no gatt, a UUID is missing, or the device lacks the service.
        if (gatt == null || TextUtils.isEmpty(serviceUUID) || TextUtils.isEmpty(uuid)) {
            return null;
        }
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUUID));
        return service == null ? null : service.getCharacteristic(UUID.fromString(uuid));
    }

    public void enableNotification(boolean enable, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (gatt == null || characteristic == null) {
            return;
        }
        // Enables delivery on the phone side; the descriptor write below tells the device itself.
        // Without the descriptor only the local switch changes.
        gatt.setCharacteristicNotification(characteristic, enable);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCC_DESCRIPTOR);
        if (descriptor != null) {
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }

    /** Writes the message's UTF-8 bytes in packets of {@link #PACKET_SIZE}. */
    public boolean sendMessage(String message) {
        byte[] data = message == null ? new byte[0] : message.getBytes(StandardCharsets.UTF_8);
        // Drops unsent packets of an earlier message, so a new message replaces an unfinished one.
        pendingPackets.clear();
        // For example, 45 bytes become packets 0-19, 20-39 and 40-44, written in three steps.
        for (int i = 0; i < data.length; i += PACKET_SIZE) {
            pendingPackets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + PACKET_SIZE)));
        }
        byte[] first = pendingPackets.poll();
        // Only the first packet is written here; the others follow from onCharacteristicWrite. An
        // empty message queues nothing and returns true without writing.
        if (first != null && !write(first)) {
            pendingPackets.clear();
            return false;
        }
        return true;
    }

    /** Lock commands go in one write, unsplit. */
    public boolean lockSendMessage(String value, boolean isOnlyNang) {
        return lockSendMessage(value.getBytes(), isOnlyNang);
    }

    public boolean lockSendMessage(byte[] bytes, boolean isOnlyNang) {
        // Writes the whole array as one characteristic value, bypassing the packet queue.
        return write(bytes);
    }

    private boolean write(byte[] packet) {
        BluetoothGattCharacteristic ch = characteristic(bluetoothGatt, writeUUID);
        if (!connected || ch == null) {
            LogUtils.d(TAG, "write: not connected to " + bleAddress);
            return false;
        }
        ch.setValue(packet);
        // A true return only means the write started; its outcome arrives in
        // onCharacteristicWrite.
        return bluetoothGatt.writeCharacteristic(ch);
    }

    public void disConnectDevice() {
        if (bluetoothGatt != null) {
            // Only starts the disconnect; closing the gatt and clearing the field happen in the
            // STATE_DISCONNECTED callback.
            bluetoothGatt.disconnect();
        }
    }

    /** Disconnects; the listener stays so the disconnect still reaches it. */
    public void disConnectLock() {
        disConnectDevice();
    }

    /** Disconnects and forgets the device and listener. */
    public void disConnectLockClose() {
        if (bluetoothGatt != null) {
            // Closes at once, and the listener is cleared below, so no disconnect callback reaches
            // it.
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        connected = false;
        currentDevice = null;
        onBleConnectListener = null;
    }

    public void removeCallbacksAndMessages() {
        // Cancels pending scan timeouts and delayed connects.
        handler.removeCallbacksAndMessages(null);
    }
}
