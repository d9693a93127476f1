package com.belvirex.MYDeviceLinkCore.ble.impl;

import android.annotation.SuppressLint;
import android.app.Application;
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

import com.belvirex.MYDeviceLinkCore.ble.IBleConnectCallback;
import com.belvirex.MYDeviceLinkCore.ble.IBleDevice;
import com.belvirex.MYDeviceLinkCore.ble.IBleMtuCallback;
import com.belvirex.MYDeviceLinkCore.ble.IBleNotifyCallback;
import com.belvirex.MYDeviceLinkCore.ble.IBleScanCallback;
import com.belvirex.MYDeviceLinkCore.ble.IBleWriteCallback;
import com.belvirex.sdk.logger.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The BLE layer of device provisioning, on the Android Bluetooth LE APIs: scans (filtered by device
 * name), GATT connections (services are discovered right after connecting; at most
 * maxConnectCount at once, the oldest is dropped), writes split into packets of the MTU, notifications
 * and MTU requests. Callbacks run on the main thread.
 */
@SuppressLint("MissingPermission")
public class BelvirexBleManager {
    private static final String TAG = "MYSDK-LINK_BelvirexBleManager";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final int ERROR_NOT_ENABLED = 1001;
    public static final int ERROR_NOT_CONNECTED = 1002;
    public static final int ERROR_NO_CHARACTERISTIC = 1003;
    public static final int ERROR_WRITE = 1004;
    public static final int ERROR_TIMEOUT = 1005;
    public static final int ERROR_GATT = 1006;

    private static volatile BelvirexBleManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Application application;
    private BluetoothAdapter adapter;
    private String[] nameFilter;
    private boolean fuzzyFilter;
    private int maxConnectCount = 7;
    private final Map<String, Connection> connections = new LinkedHashMap<>();

    private ScanCallback scanCallback;
    private Runnable scanTimeout;
    private final Map<String, IBleDevice> found = new LinkedHashMap<>();

    public static BelvirexBleManager getInstance() {
        if (instance == null) {
            synchronized (BelvirexBleManager.class) {
                if (instance == null) instance = new BelvirexBleManager();
            }
        }
        return instance;
    }

    /** False when the phone has no Bluetooth. */
    public boolean initialize(Application app) {
        application = app;
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        return adapter != null;
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    @SuppressWarnings("deprecation")
    public void openBluetooth(Context context, boolean enable) {
        if (adapter == null) return;
        if (enable) adapter.enable();
        else adapter.disable();
    }

    @SuppressWarnings("deprecation")
    public void closeBluetooth() {
        if (adapter != null) adapter.disable();
    }

    /** Only devices whose name starts with (fuzzy: contains) one of names are reported. */
    public void setDeviceNameFilter(String[] names, boolean fuzzy) {
        nameFilter = names == null ? null : names.clone();
        fuzzyFilter = fuzzy;
    }

    public void setMaxConnectCount(int count) {
        maxConnectCount = Math.max(1, count);
    }

    boolean matchesFilter(String name) {
        if (nameFilter == null || nameFilter.length == 0) return true;
        if (name == null) return false;
        for (String filter : nameFilter) {
            if (filter == null) continue;
            if (fuzzyFilter ? name.contains(filter) : name.startsWith(filter)) return true;
        }
        return false;
    }

    // ---- scan

    public boolean isScanning() {
        return scanCallback != null;
    }

    public void startScan(IBleScanCallback callback, long timeout) {
        if (!isBluetoothEnabled()) {
            callback.onScanFailed(ERROR_NOT_ENABLED, "bluetooth off");
            return;
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onScanFailed(ERROR_NOT_ENABLED, "no LE scanner");
            return;
        }
        stopScan();
        found.clear();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                String name = result.getScanRecord() != null && result.getScanRecord().getDeviceName() != null
                        ? result.getScanRecord().getDeviceName() : device.getName();
                if (!matchesFilter(name) || found.containsKey(device.getAddress())) return;
                BleDevice bleDevice = new BleDevice(device, name);
                bleDevice.setRssi(result.getRssi());
                if (result.getScanRecord() != null) bleDevice.setScanRecord(result.getScanRecord().getBytes());
                found.put(device.getAddress(), bleDevice);
                main.post(() -> callback.onDeviceFound(bleDevice));
            }

            @Override
            public void onScanFailed(int errorCode) {
                scanCallback = null;
                if (scanTimeout != null) main.removeCallbacks(scanTimeout);
                scanTimeout = null;
                main.post(() -> callback.onScanFailed(errorCode, "scan failed"));
            }
        };
        scanner.startScan(scanCallback);
        callback.onScanStarted(true);
        scanTimeout = () -> {
            stopScan();
            callback.onScanFinished(new ArrayList<>(found.values()));
        };
        main.postDelayed(scanTimeout, timeout);
    }

    public void stopScan() {
        if (scanTimeout != null) main.removeCallbacks(scanTimeout);
        scanTimeout = null;
        if (scanCallback != null && adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        scanCallback = null;
    }

    // ---- connections

    /** Connects to mac; without an answer within timeout ms the attempt fails. */
    public void connect(String mac, IBleConnectCallback callback, long timeout) {
        if (!isBluetoothEnabled()) {
            callback.onConnectFailure(null, ERROR_NOT_ENABLED, "bluetooth off");
            return;
        }
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        synchronized (connections) {
            Connection old = connections.remove(mac);
            if (old != null) old.close();
            while (connections.size() >= maxConnectCount) {
                String oldest = connections.keySet().iterator().next();
                connections.remove(oldest).close();
            }
        }
        Connection c = new Connection(new BleDevice(device, device.getName()), callback);
        synchronized (connections) {
            connections.put(mac, c);
        }
        callback.onConnecting();
        c.timeout = () -> c.fail(ERROR_TIMEOUT, "connect timeout");
        if (timeout > 0) main.postDelayed(c.timeout, timeout);
        c.gatt = device.connectGatt(application, false, c, BluetoothDevice.TRANSPORT_LE);
    }

    private Connection connection(IBleDevice device) {
        if (device == null) return null;
        synchronized (connections) {
            return connections.get(device.getMac());
        }
    }

    public void disconnect(IBleDevice device) {
        Connection c = connection(device);
        if (c == null || c.gatt == null) return;
        c.activeDisconnect = true;
        c.callback.onDisconnecting(c.device, c.gatt);
        c.gatt.disconnect();
    }

    /** Drops every connection and the scan. */
    public void cleanup() {
        stopScan();
        synchronized (connections) {
            for (Connection c : connections.values()) c.close();
            connections.clear();
        }
    }

    public void setMtu(IBleDevice device, int mtu, IBleMtuCallback callback) {
        Connection c = connection(device);
        if (c != null) c.mtuCallback = callback;
        if (c == null || c.gatt == null || !c.gatt.requestMtu(mtu)) {
            if (c != null) c.mtuCallback = null;
            callback.onMtuSetFailed(ERROR_NOT_CONNECTED, "mtu request not sent");
            return;
        }
    }

    public void enableNotify(IBleDevice device, String serviceUuid, String characteristicUuid, IBleNotifyCallback callback) {
        Connection c = connection(device);
        BluetoothGattCharacteristic ch = c == null ? null : c.characteristic(serviceUuid, characteristicUuid);
        if (ch == null || !c.gatt.setCharacteristicNotification(ch, true)) {
            callback.onNotifyEnableFailed(ERROR_NO_CHARACTERISTIC, "no characteristic " + characteristicUuid);
            return;
        }
        c.notifyCallbacks.put(ch.getUuid(), callback);
        BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) {
            callback.onNotifyEnabled();
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!c.gatt.writeDescriptor(descriptor)) callback.onNotifyEnableFailed(ERROR_GATT, "descriptor not written");
    }

    /** Writes text (UTF-8), split into packets. */
    public void write(IBleDevice device, String serviceUuid, String characteristicUuid, String data, IBleWriteCallback callback) {
        write(device, serviceUuid, characteristicUuid, data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8), true, callback);
    }

    /** Writes data, in packets of the MTU when split, else in one write. */
    public void write(IBleDevice device, String serviceUuid, String characteristicUuid, byte[] data, boolean split,
                      IBleWriteCallback callback) {
        Connection c = connection(device);
        if (c == null || c.gatt == null || !c.connected) {
            callback.onWriteFailure(ERROR_NOT_CONNECTED, "not connected");
            return;
        }
        BluetoothGattCharacteristic ch = c.characteristic(serviceUuid, characteristicUuid);
        if (ch == null) {
            callback.onWriteFailure(ERROR_NO_CHARACTERISTIC, "no characteristic " + characteristicUuid);
            return;
        }
        List<byte[]> packets = new ArrayList<>();
        int size = split ? Math.max(1, c.mtu - 3) : Math.max(1, data.length);
        for (int i = 0; i < data.length; i += size) packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + size)));
        if (packets.isEmpty()) packets.add(new byte[0]);
        c.pendingWrite = new PendingWrite(ch, packets, callback);
        c.writeNext();
    }

    private static final class PendingWrite {
        final BluetoothGattCharacteristic characteristic;
        final List<byte[]> packets;
        final IBleWriteCallback callback;
        int next;

        PendingWrite(BluetoothGattCharacteristic characteristic, List<byte[]> packets, IBleWriteCallback callback) {
            this.characteristic = characteristic;
            this.packets = packets;
            this.callback = callback;
        }
    }

    /** One GATT connection and its callbacks. */
    private final class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final IBleConnectCallback callback;
        final Map<UUID, IBleNotifyCallback> notifyCallbacks = new LinkedHashMap<>();
        BluetoothGatt gatt;
        Runnable timeout;
        volatile IBleMtuCallback mtuCallback;
        PendingWrite pendingWrite;
        volatile boolean connected;
        boolean activeDisconnect;
        int mtu = 23;

        Connection(BleDevice device, IBleConnectCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
            if (gatt == null) return null;
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
            return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
        }

        void fail(int code, String msg) {
            main.removeCallbacks(timeout);
            synchronized (connections) {
                connections.remove(device.getMac());
            }
            if (gatt != null) gatt.close();
            callback.onConnectFailure(device, code, msg);
        }

        void close() {
            main.removeCallbacks(timeout);
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
        }

        @SuppressWarnings("deprecation")
        void writeNext() {
            PendingWrite w = pendingWrite;
            if (w == null) return;
            byte[] packet = w.packets.get(w.next);
            w.characteristic.setValue(packet);
            if (!gatt.writeCharacteristic(w.characteristic)) {
                pendingWrite = null;
                main.post(() -> w.callback.onWriteFailure(ERROR_WRITE, "write " + (w.next + 1) + "/" + w.packets.size() + " refused"));
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                main.removeCallbacks(timeout);
                connected = true;
                main.post(() -> callback.onConnectSuccess(device, g, status));
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                boolean wasConnected = connected;
                connected = false;
                PendingWrite w = pendingWrite;
                pendingWrite = null;
                IBleMtuCallback mcb = mtuCallback;
                mtuCallback = null;
                main.post(() -> {
                    if (w != null) w.callback.onWriteFailure(ERROR_NOT_CONNECTED, "disconnected");
                    if (mcb != null) mcb.onMtuSetFailed(ERROR_NOT_CONNECTED, "disconnected");
                    if (wasConnected) {
                        synchronized (connections) {
                            connections.remove(device.getMac());
                        }
                        g.close();
                        callback.onDisconnected(device, g, status, activeDisconnect);
                    } else {
                        fail(ERROR_GATT, "connect failed, status " + status);
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) callback.onServiceDiscoverySucceed(device, g, status);
                else callback.onServiceDiscoveryFailed(device, g, "service discovery status " + status);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            PendingWrite w = pendingWrite;
            if (w == null) return;
            int current = w.next + 1;
            byte[] written = w.packets.get(w.next);
            if (status != BluetoothGatt.GATT_SUCCESS) {
                pendingWrite = null;
                main.post(() -> w.callback.onWriteFailure(ERROR_WRITE, "write status " + status));
                return;
            }
            main.post(() -> w.callback.onWriteSuccess(current, w.packets.size(), written));
            w.next++;
            if (w.next < w.packets.size()) writeNext();
            else pendingWrite = null;
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            changed(characteristic.getUuid(), characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            changed(characteristic.getUuid(), value);
        }

        private void changed(UUID uuid, byte[] value) {
            IBleNotifyCallback cb = notifyCallbacks.get(uuid);
            if (cb != null && value != null) {
                byte[] copy = value.clone();
                main.post(() -> cb.onCharacteristicChanged(copy));
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            IBleNotifyCallback cb = notifyCallbacks.get(descriptor.getCharacteristic().getUuid());
            if (cb == null) return;
            main.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onNotifyEnabled();
                else cb.onNotifyEnableFailed(ERROR_GATT, "descriptor status " + status);
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            IBleMtuCallback cb = mtuCallback;
            mtuCallback = null;
            if (status == BluetoothGatt.GATT_SUCCESS) mtu = newMtu;
            if (cb == null) return;
            main.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onMtuChanged(newMtu);
                else cb.onMtuSetFailed(ERROR_GATT, "mtu status " + status);
            });
        }
    }

    /** A device seen by a scan or connected to. */
    static final class BleDevice implements IBleDevice {
        private final BluetoothDevice device;
        private final String name;
        private int rssi;
        private byte[] scanRecord;
        private String deviceId;
        private int deviceStatus = -1;
        private int deviceType = -1;

        BleDevice(BluetoothDevice device, String name) {
            this.device = device;
            this.name = name;
        }

        @Override public String getMac() { return device.getAddress(); }
        @Override public String getName() { return name; }
        @Override public String getKey() { return (name == null ? "" : name) + getMac(); }
        @Override public int getRssi() { return rssi; }
        @Override public void setRssi(int rssi) { this.rssi = rssi; }
        @Override public byte[] getScanRecord() { return scanRecord; }
        @Override public void setScanRecord(byte[] scanRecord) { this.scanRecord = scanRecord; }
        @Override public BluetoothDevice getBluetoothDevice() { return device; }
        @Override public String getDeviceId() { return deviceId; }
        @Override public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
        @Override public int getDeviceStatus() { return deviceStatus; }
        @Override public void setDeviceStatus(int deviceStatus) { this.deviceStatus = deviceStatus; }
        @Override public int getDeviceType() { return deviceType; }
        @Override public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    }
}
