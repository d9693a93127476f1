/*
 * A process-wide singleton holding shared offline Bluetooth state. It keeps a set of scanned
 * devices wrapped as BluetoothDevInfo, a connection-status map keyed by BLE name, encryption key
 * and IV strings, and the active adapter, GATT and write characteristic. Scanning code feeds
 * devices in through addSearchLanDevice. Later lookups then walk that set linearly, matching
 * either by MAC address or by a value taken from each device name. Every getter returns the live
 * object rather than a copy, so callers share and can change the same state.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.alibaba.ailabs.tg.utils.StringUtils;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.IBleManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.BluetoothDevInfo;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.sdk.logger.LogUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Description:离线蓝牙管理
 */
public class OfflineBleManager {

    private static final String TAG = "OfflineBleManager";
    private static OfflineBleManager mManager;

    /**
     * Keyed by BLE name rather than MAC; lockMacIsConnect first turns a MAC into a name through
     * StringsUtil.getBleName.
     */
    private HashMap<String,Boolean> connectStatusMap = new HashMap<>();

    public void addConnectStatusMap(String key,boolean status) {
        connectStatusMap.put(key, status);
    }

    /**
     * Status entries are always dropped; passing true also forgets every cached scanned device, so
     * the MAC and name lookups below return null or false until a new scan refills the set.
     */
    public void clearConnectStatusMap(boolean isClearDevice) {
        connectStatusMap.clear();
        if (isClearDevice){
            searchLanDevice.clear();
        }
    }

    public HashMap<String, Boolean> getConnectStatusMap() {
        return connectStatusMap;
    }

    private String encryptionKey;
    private String encryptionIv;

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public void setEncryptionIv(String encryptionIv) {
        this.encryptionIv = encryptionIv;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public String getEncryptionIv() {
        return encryptionIv;
    }

    /**
     * Whether adding the same device twice keeps one or two entries depends on how
     * BluetoothDevInfo defines equals and hashCode.
     */
    private Set<BluetoothDevInfo > searchLanDevice = new HashSet<>();

    private IBleManagerAdapter lockBleManager;

    private BluetoothGatt bluetoothGatt;

    private BluetoothGattCharacteristic writeCharacteristic;

    /**
     * Creates the instance lazily on first call; the second null check inside the lock keeps two
     * racing first callers from each building one.
     */
    public static OfflineBleManager getInstance() {
        if (mManager == null) {
            synchronized (OfflineBleManager.class) {
                if (mManager == null){
                    mManager = new OfflineBleManager();
                }
            }
        }
        return mManager;
    }

    /**
     * 判断蓝牙名称是否以 MQA- 或 MQAA- 为前缀，以此判断是否为门锁设备
     */
    private Boolean isLockDeviceFromName(String name){

        if (!TextUtils.isEmpty(name) && (name.startsWith("MQA-") || name.startsWith("MQAA-"))){
            return true;
        }

        return false;

    }

    /**
     * 添加缓存的蓝牙设备信息
     */
    @SuppressLint("MissingPermission")
    public void addSearchLanDevice(BluetoothDevice device){
        // A null or empty device name makes isLockDeviceFromName return false, so such devices are
        // cached as non-lock entries with a null or empty name.
        BluetoothDevInfo bluetoothDevInfo = new BluetoothDevInfo(device,isLockDeviceFromName(device.getName()),device.getName());
        searchLanDevice.add(bluetoothDevInfo);
    }


    /**
     * 通过mac 地址获取设备信息
     */
    @SuppressLint("MissingPermission")
    public BluetoothDevInfo mbqDeviceIsConnected(String macAddress) {

        // Returns the first address match; if several entries share an address, which one comes
        // first depends on HashSet order, which is not defined.
        for (BluetoothDevInfo devInfo : searchLanDevice) {
            String deviceAddress = devInfo.getBluetoothDevice().getAddress();
            if (StringUtils.equals(macAddress, deviceAddress)) {
               return devInfo;
            }
        }
        return null;
    }



    /**
     * 通过mac 地址获取蓝牙名称
     */
    @SuppressLint("MissingPermission")
    public String getNameFromMacInCache(String mac) {

        // Returns null both when no cached device has this MAC and when the matching device was
        // cached with a null name.
        for (BluetoothDevInfo devInfo : searchLanDevice) {

            if (StringUtils.equals(mac, devInfo.getBluetoothDevice().getAddress())){
                return devInfo.getName();
            }
        }

        return null;

    }

    public Set<BluetoothDevInfo> getSearchLanDevice() {
        return searchLanDevice;
    }

    /**
     * 判断mac对应的蓝牙是否已连接
     */
    public boolean lockMacIsConnect(String mac) {
        String lockBleName = StringsUtil.getBleName(mac);
        // Yields true only for a stored Boolean.TRUE. A missing key, a stored false or a stored
        // null all give false; for example, a map holding {name: false} returns false.
        return !connectStatusMap.isEmpty() && connectStatusMap.containsKey(lockBleName) && Boolean.TRUE.equals(connectStatusMap.get(lockBleName));
    }

    public boolean lockBleNameIsConnect(String lockBleName) {
        return !connectStatusMap.isEmpty() && connectStatusMap.containsKey(lockBleName) && Boolean.TRUE.equals(connectStatusMap.get(lockBleName));
    }

    public IBleManagerAdapter getLockBleManager() {
        return lockBleManager;
    }

    public void setLockBleManager(IBleManagerAdapter lockBleManager) {
        this.lockBleManager = lockBleManager;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public void setBluetoothGatt(BluetoothGatt bluetoothGatt) {
        this.bluetoothGatt = bluetoothGatt;
    }

    public BluetoothGattCharacteristic getWriteCharacteristic() {
        return writeCharacteristic;
    }

    public void setWriteCharacteristic(BluetoothGattCharacteristic writeCharacteristic) {
        this.writeCharacteristic = writeCharacteristic;
    }

    @SuppressLint("MissingPermission")
    public boolean isMbqLockFromMac(String lockMac) {
        // True when any cached scanned device has this address, whatever its name prefix; an empty
        // cache always gives false.
        for (BluetoothDevInfo devInfo : searchLanDevice) {

            if (StringUtils.equals(lockMac, devInfo.getBluetoothDevice().getAddress())){
               return true;
            }

        }

        return false;
    }


    /**
     * 按蓝牙名称截取后的后四位查找设备
     * @param macAddress 从平台返回的macAddress-截取后四位
     */
    @SuppressLint("MissingPermission")
    public BluetoothDevice deviceIsConnected(String macAddress) {

        LogUtils.i(TAG,"平台返回的macAddress-截取后四位："+macAddress);
        for (BluetoothDevInfo devInfo : searchLanDevice) {
            //蓝芽名称
            String deviceName = devInfo.getBluetoothDevice().getName();
            // Each cached name is reduced by StringsUtil.extractData, and the result is compared
            // with the value passed in; the first equal one wins and null means no match.
            String nameLastFour = StringsUtil.extractData(deviceName);
            LogUtils.i(TAG,"搜索蓝牙的名称："+deviceName + "  截取后四位:"+nameLastFour);
            if (StringUtils.equals(macAddress, nameLastFour)) {
                return devInfo.getBluetoothDevice();
            }
        }
        return null;
    }
}
