/*
 * Holds shared state for talking to Bluetooth door locks. This covers the BLE adapter, the current
 * GATT and write characteristic, the encryption key and IV, a cache of scanned devices, and a map
 * from BLE name to connected flag. Other classes read and change this state through getInstance.
 * Outgoing commands are encrypted by StringsUtil, wrapped in an enc/len/data/end frame separated
 * by carriage returns, and handed to the adapter's lockSendMessage. The key and IV are either a
 * fixed pair converted by string2HexString, or parts of a SHA-256 of MAC plus serial number.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.alibaba.ailabs.tg.utils.StringUtils;
import com.belvirex.biz_dm.add_device.SHA256;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BleManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.IBleManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util.TypeConversion;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.BluetoothDevInfo;
import com.belvirex.sdk.logger.LogUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class LockDoorBleManager {

    private static LockDoorBleManager mManager;
    private static final String TAG = "LockDoorBleManager";
    private IBleManagerAdapter lockBleManager;


    private String encryptionKey;//加密的key
    private String encryptionIv;//加密的Iv

    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGatt bluetoothGatt;
    /**
     * Filled by addSearchLanDevice and emptied only by clearConnectStatusMap(true). MAC and name
     * lookups walk it in HashSet order, which is unspecified, so if two entries share an address,
     * whichever is met first wins.
     */
    private Set<BluetoothDevInfo> searchLanDevice = new HashSet<>(); //探索出来的设备,包含已经连接的

    public static LockDoorBleManager getInstance() {

        // The second null check, inside the class lock, stops a caller that waited on the lock
        // from building another instance.
        if (mManager == null) {
            synchronized (LockDoorBleManager.class) {
                if (mManager == null) {
                    mManager = new LockDoorBleManager();

                }
            }
        }

        return mManager;
    }

    /**
     * Keyed by BLE name, not MAC. lockMacIsConnect first maps a MAC to a name through
     * StringsUtil.getBleName.
     */
    private HashMap<String, Boolean> connectStatusMap = new HashMap<>();//当前连接的key

    /**
     * 该蓝牙设备是否是mbq蓝牙锁
     */
    private Boolean isLockDeviceFromName(String name) {

        // Examples: "MQA-12" and "MQAA-7" give true, while "mqa-12" gives false because startsWith
        // is case-sensitive. Null or empty names give false.
        if (!TextUtils.isEmpty(name) && (name.startsWith("MQA-") || name.startsWith("MQAA-"))) {
            return true;
        }
        return false;
    }


    public IBleManagerAdapter getLockBleManager() {
        // A BleManagerAdapter is created on first use unless setLockBleManager supplied another
        // implementation first.
        if (lockBleManager == null) {
            lockBleManager = new BleManagerAdapter();
        }
        return lockBleManager;
    }

    public void setLockBleManager(IBleManagerAdapter lockBleManager) {
        this.lockBleManager = lockBleManager;
    }


    public BluetoothGattCharacteristic getWriteCharacteristic() {
        return writeCharacteristic;
    }

    public void setWriteCharacteristic(BluetoothGattCharacteristic mWriteCharacteristic) {
        this.writeCharacteristic = mWriteCharacteristic;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public void setBluetoothGatt(BluetoothGatt bluetoothGatt) {
        this.bluetoothGatt = bluetoothGatt;
    }

    public HashMap<String, Boolean> getConnectStatusMap() {
        return connectStatusMap;
    }

    /**
     * 该设备是否连接
     */
    public boolean lockMacIsConnect(String mac) {

        String bleName = StringsUtil.getBleName(mac);
        if (connectStatusMap.isEmpty() || !connectStatusMap.containsKey(bleName)) {//无连接
            return false;
        }
        // A missing key, a null value and false all count as not connected.
        return Boolean.TRUE.equals(connectStatusMap.get(bleName));
    }


    @SuppressLint("MissingPermission")
    public String getNameFromMacInCache(String bleMac) {
        String bleName = null;
        for (BluetoothDevInfo info : searchLanDevice) {
            // The first cached entry with this address supplies the name. The method returns null
            // when no cached device has the address.
            if (StringUtils.equals(bleMac, info.getBluetoothDevice().getAddress())) {
                bleName = info.getName();
                break;
            }
        }
        return bleName;
    }

    @SuppressLint("MissingPermission")
    public boolean isMbqLockFromMac(String bleMac) {

        // True for any cached scan entry with this address. The MQA-/MQAA- result stored with the
        // entry is not consulted.
        for (BluetoothDevInfo info : searchLanDevice) {
            if (StringUtils.equals(bleMac, info.getBluetoothDevice().getAddress())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 该蓝牙 是否已经连接
     */
    public boolean lockBleNameIsConnect(String bleName) {

        if (connectStatusMap.isEmpty() || !connectStatusMap.containsKey(bleName)) {//无连接
            return false;
        }
        return Boolean.TRUE.equals(connectStatusMap.get(bleName));
    }

    public void addConnectStatusMap(String bleName, boolean status) {
        this.connectStatusMap.put(bleName, status);
    }

    public void clearConnectStatusMap(boolean equals) {
        // The status map is always emptied. Passing true also empties the scanned-device cache, as
        // LockBlueHelp does when Bluetooth turns off.
        this.connectStatusMap.clear();
        if (equals) {
            searchLanDevice.clear();
        }
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public String getEncryptionIv() {
        return encryptionIv;
    }

    public void setEncryptionIv(String encryptionIv) {
        this.encryptionIv = encryptionIv;
    }


    /**
     * 设置绑定默认秘钥
     */
    public void setMBQDefaultEncryption() {
        //商定的默认密钥
        final String defaultKey = "YOUR_KEY_16CHARS";
        final String defaultIv = "YOUR_IV_16_CHARS";
        // Both values are stored as converted by TypeConversion.string2HexString, not as the raw
        // text.
        String encryptKey = TypeConversion.string2HexString(defaultKey);
        String encryptIv = TypeConversion.string2HexString(defaultIv);
        LockDoorBleManager.getInstance().setEncryptionKey(encryptKey);
        LockDoorBleManager.getInstance().setEncryptionIv(encryptIv);
    }

    /**
     * 设置绑定动态加密秘钥
     *
     * @param bleMac 蓝牙mac
     * @param sn     设备sn信息加密生成动态秘钥
     */
    public void setMBQBindSuccessEncryption(String bleMac, String sn) {

        // MAC and serial number are joined with no separator, e.g. "AA:BB" + "X1" hashes
        // "AA:BBX1".
        String originText = bleMac + sn;
        final String hash256 = SHA256.getSHA256(originText);
        LogUtils.d(TAG, "生成秘钥");
        // Any result shorter than 64 characters leaves the current key and IV untouched.
        if (TextUtils.isEmpty(hash256)) return;
        if (hash256.length() < 64) return;
        String scretKey = hash256.substring(0, 32);
        // For a 64-character digest, the key is characters 0–31 and the IV is characters 32–63, so
        // they do not overlap. Longer digests take the first 32 and the last 32.
        String iv = hash256.substring(hash256.length() - 32);
        LogUtils.d(TAG, "生成秘钥encryptionKey/encryptionIv完成");
        LockDoorBleManager.getInstance().setEncryptionKey(scretKey);
        LockDoorBleManager.getInstance().setEncryptionIv(iv);
    }


    @SuppressLint("MissingPermission")
    public void addSearchLanDevice(BluetoothDevice device) {
        // device must be non-null. Its name is read here, and the MQA-/MQAA- prefix check on that
        // name sets the lock flag.
        BluetoothDevInfo info = new BluetoothDevInfo(device, isLockDeviceFromName(device.getName()), device.getName());
        searchLanDevice.add(info);
    }

    public Set<BluetoothDevInfo> getSearchLanDevice() {
        return searchLanDevice;
    }

    /**
     * 按bleMac在已扫描的设备中查找,返回设备信息,未找到返回null
     */
    @SuppressLint("MissingPermission")
    public BluetoothDevInfo mbqDeviceIsConnected(String bleMac) {

        // Only the scan cache is searched, so the result says nothing about connection state;
        // connectStatusMap is not read.
        for (BluetoothDevInfo info : searchLanDevice) {
            if (StringUtils.equals(bleMac, info.getBluetoothDevice().getAddress())) {
                return info;
            }
        }
        return null;
    }

    /**
     * 按bleName在已扫描的设备中查找,返回蓝牙设备,未找到返回null
     */
    @SuppressLint("MissingPermission")
    public BluetoothDevice deviceIsConnected(String bleName) {

        for (BluetoothDevInfo info : searchLanDevice) {
            // This matches on the name the BluetoothDevice reports now, not the name stored in
            // BluetoothDevInfo at scan time.
            if (StringUtils.equals(bleName, info.getBluetoothDevice().getName())) {
                return info.getBluetoothDevice();
            }
        }
        return null;
    }


    /*发送mbq明文加密指令*/
    public void sendMBQBleEncryptData(String formatSendMsg) {
        LogUtils.d(TAG, " 发送明文==> " + formatSendMsg);
        String sendMsg = StringsUtil.getEncrypt(formatSendMsg);
        LogUtils.d(TAG, " sendMsg==> " + sendMsg);
        // A null or empty result from StringsUtil.getEncrypt sends nothing.
        if (!TextUtils.isEmpty(sendMsg)) {
            // len counts characters of the encrypted text. Example: encrypted "ABCD" goes out as
            // enc=1\rlen=4\rdata=ABCD\rend=1\r.
            String resultSend = "enc=1" + "\r" + "len=" + sendMsg.length() + "\r" + "data=" + sendMsg + "\r" + "end=1" + "\r";
            LogUtils.d(TAG, " resultSend==> " + resultSend);
            LockDoorBleManager.getInstance().getLockBleManager().lockSendMessage(resultSend);
        }
    }


    /*发送mbq默认明文加密指令*/
    public void sendMBQBleDefaultEncryptData(String formatSendMsg) {
        LogUtils.d(TAG, " 发送MBQ默认秘钥明文==> " + formatSendMsg);
        String sendMsg = StringsUtil.getMBQDefaultEncrypt(formatSendMsg);
        LogUtils.d(TAG, " sendMsg==> " + sendMsg);
        if (!TextUtils.isEmpty(sendMsg)) {
            // This is the same frame as sendMBQBleEncryptData but tagged enc=10, e.g. encrypted
            // "ABCD" goes out as enc=10\rlen=4\rdata=ABCD\rend=1\r.
            String resultSend = "enc=10" + "\r" + "len=" + sendMsg.length() + "\r" + "data=" + sendMsg + "\r" + "end=1" + "\r";
            LogUtils.d(TAG, " resultSend==> " + resultSend);
            LockDoorBleManager.getInstance().getLockBleManager().lockSendMessage(resultSend);
        }
    }
}
