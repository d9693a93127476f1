/*
 * Runs a two-way exchange with a nearby device using only BLE advertisements. A scan filtered on
 * UUID_SERVICE reports devices through ScanResultListener. After startConnect, the phone answers
 * by re-advertising with the adapter name set to a command ("cmd=3", later "ack=N") and a service
 * UUID built from the device's MAC, then rescans for that MAC plus one. Manufacturer data from
 * each scan record is parsed into an idxMax count or indexed text packets appended to
 * stringBuilder, which goes to ConnectListener once the last index arrives. startScan(true, ...)
 * resets the shared dedup and phase state.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.sdk.logger.LogUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 *
 * WIFI  蓝牙App通讯
 *
 */
public class BluBroadcast {
    /**
     * Service UUID that init scans (startScan with init true) filter on; later scans filter by
     * device address instead.
     */
    public static UUID UUID_SERVICE = UUID.fromString("00000000-0000-006E-616F-6F6A6D617162");

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeAdvertiser mBluetoothLeAdvertiser = null;
    private AdvertiseCBack mAdvertiseCallBack;
    private String TAG = "BluBroadcast";
    private Context mContext;

    private static BluBroadcast bluBroadcast = null;
    private ScanResultListener mScanResultListener;
    private ConnectListener mConnectListener;//连接成功监听

    /**
     * Sent as the adapter name, and so as the advertised device name, when a device is first
     * answered after startConnect.
     */
    private final String firstCmd = "cmd=3";
    public final String mUUID = "6271616D6A6F6F616E00000000000000";//大写

    /**
     * Set by startConnect and cleared by resetData; while false, matching devices are only
     * reported, never answered.
     */
    public boolean mStartConnect;//开启连接
    /**
     * Set true by each scan result and false by stopScan, so it records whether results have
     * arrived since the last stop, not whether a scan was requested.
     */
    private boolean isStartScan;//是否开启扫描

    private BluBroadcast(Context context) {
        mContext = context;
        init();
    }

    /**
     * Creates the instance on the first call with that call's Context; later calls return the same
     * object and do not use their context argument.
     */
    public static BluBroadcast getInstance(Context context) {
        if (bluBroadcast == null)
            bluBroadcast = new BluBroadcast(context);
        return bluBroadcast;
    }

    /**
     * 以指定名称开启蓝牙广播，广播 UUID 由 mac 地址生成
     *
     * @param name 蓝牙广播名称
     */
    private void createBlueService(String name, String macAddress) {
        LogUtils.d(TAG, "创建蓝牙热点名 : " + name + ", macAddress = " + macAddress);
        // The advertiser is fetched on each call; if Bluetooth is off or BLE advertising is
        // unavailable, the command is only logged and not sent.
        mBluetoothLeAdvertiser = mBluetoothAdapter.getBluetoothLeAdvertiser();
        if (mBluetoothAdapter.isEnabled()) {
            if (mBluetoothLeAdvertiser != null) {
                // The same callback object is used for every start, so stopping first replaces the
                // running advertisement and only the latest command is on air.
                stopAdvertising();
                startAdvertising(name, macAddress);
            } else
                LogUtils.d(TAG, "该手机不支持ble广播");
        } else
            LogUtils.d(TAG, "手机蓝牙未开启");
    }

    @SuppressLint("MissingPermission")
    private void init() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mAdvertiseCallBack = new AdvertiseCBack();
        // Starts in the first phase, where the first successful advertisement switches scanning to
        // address-filtered mode.
        initCmd = true;
    }


    /**
     * 广播回调
     */
    public class AdvertiseCBack extends AdvertiseCallback {
        private AdvertiseCBack() {
        }

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            LogUtils.d(TAG, "开启服务失败，失败码 = " + errorCode);
        }

        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            LogUtils.d(TAG, "蓝牙热点开启服务成功");
            // Only the first success after a reset switches phase: initCmd goes false and scanning
            // restarts with init false, which filters on the address derived from currentData;
            // later ack advertisements leave the scan alone.
            if (initCmd) {
                //第一次发送指令
                initCmd = false;
                stopScan();
                startScan(false, mScanResultListener);
            }
        }
    }

    /**
     * 停止广播服务
     */
    @SuppressLint("MissingPermission")
    private void stopAdvertising() {
        if (null != mBluetoothLeAdvertiser && null != mAdvertiseCallBack) {
            mBluetoothLeAdvertiser.stopAdvertising(mAdvertiseCallBack);
        }

    }


    @SuppressLint("MissingPermission")
    private void startAdvertising(String macName, String macAddress) {
        final AdvertiseSettings settings = new AdvertiseSettings.Builder()
                //蓝牙广播模式
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setConnectable(false)
                .build();
        //根据mac 生成 UUID
        macAddress = macAddress.substring(0, 8) + "-" + macAddress.substring(8);
        // Example: "A1B2C3D4E5F6" becomes "A1B2C3D4-E5F6", giving UUID
        // A1B2C3D4-E5F6-1000-8000-00805f9b34fb; callers pass exactly 12 hex digits, which this
        // format needs.
        UUID startUUID = UUID.fromString(macAddress + "-1000-8000-00805f9b34fb");
        // Because the device name is included, the command set as the adapter name below travels
        // in the advertisement, while the service UUID carries the target MAC.
        final AdvertiseData data = new AdvertiseData.Builder()
                //广播名称
                .setIncludeDeviceName(true)
                //广播UUID
                .addServiceUuid(new ParcelUuid(startUUID))
                .build();
        //修改广播名称
        mBluetoothAdapter.setName(macName);
        // The start is posted 800 ms later on handler, after the stop and rename above; destroy
        // drops it if it is still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBluetoothLeAdvertiser.startAdvertising//开始广播
                        (settings, data, mAdvertiseCallBack);
            }
        }, 800);

    }

    /**
     * Moves to the answering phase for the device whose 12-digit payload is mac. If no results
     * have arrived since the last stop, a fresh init scan starts first; its resetData runs before
     * the assignments below, so they are not undone. Clearing currentData and removing mac from
     * customizeList lets that device's next advertisement pass the duplicate checks in handleData
     * and trigger the cmd=3 reply.
     */
    @SuppressLint("MissingPermission")
    public void startConnect(String mac, ConnectListener listener) {
        LogUtils.e(TAG, "蓝牙扫描是否开启: " + isStartScan);
        if (!isStartScan)
            startScan(true, mScanResultListener);
        this.mConnectListener = listener;
        mStartConnect = true;
        currentData = "";
        customizeList.remove(mac);
    }

    /**
     * Also carries the delayed advertising and scan starts; destroy clears everything posted to
     * it.
     */
    private Handler handler = new Handler();//延迟，开启蓝牙扫描， 需要延迟
    /**
     * Last accepted manufacturer bytes in the spaced "%02X " form; used for duplicate checks and,
     * by startScan, as the source of the address filter.
     */
    public String currentData = "";//当前测试扫描到的蓝牙数据
    /**
     * Space-free hex payloads accepted since the last reset; any payload already listed is
     * ignored.
     */
    public List<String> customizeList = new ArrayList<>();

    /**
     * True from init or reset until the first advertisement starts; while true, every new payload
     * takes the report-or-cmd branch in handleData.
     */
    public boolean initCmd = true;
    public StringBuilder stringBuilder = new StringBuilder();
    /**
     * Packet count from the last idxMax message, kept as text and compared by isLastIndex.
     */
    public String idxMax;
    /**
     * Payloads already reported to ScanResultListener, in spaced form, so each device is reported
     * once per reset.
     */
    private List<String> macList = new ArrayList<>();


    /**
     * Returns to the scan-and-report phase; stopping the scan here also clears isStartScan.
     */
    private void resetData() {
        macList.clear();
        customizeList.clear();
        mStartConnect = false;
        currentData = "";
        initCmd = true;
        stopScan();
    }

    /**
     * Stores the listener and, with init true, resets all phase state first. Does nothing if
     * Bluetooth is off. The scanner start is posted 500 ms later with a single filter chosen
     * below.
     */
    @SuppressLint("MissingPermission")
    public void startScan(boolean init, ScanResultListener scanResultListener) {
        mScanResultListener = scanResultListener;
        if (init) {
            resetData();
        }
        LogUtils.d(TAG, "startScan()-> first = " + init);
        if (mBluetoothAdapter.isEnabled()) {
            final ScanSettings scanSettings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build();
            List<ScanFilter> scanFilters = new ArrayList<>();
            ScanFilter scanFilter;
            if (init) {
                scanFilter = new ScanFilter
                        .Builder()
                        .setServiceUuid(new ParcelUuid(UUID_SERVICE))
                        .build();
            } else {
                // More than 17 characters in spaced form means at least six bytes, enough for a
                // full MAC; otherwise the filter sets no device name and so adds no name
                // condition.
                if (TextUtils.isEmpty(currentData) || currentData.length() <= 17) {
                    scanFilter = new ScanFilter.Builder().setDeviceName(null).build();
                } else {
                    // Example: currentData "A1 B2 C3 D4 E5 F6 07 " gives "A1:B2:C3:D4:E5:F6",
                    // which macTran turns into A1:B2:C3:D4:E5:F7.
                    String newMac = macTran(currentData.replace(" ", ":").substring(0, 17));
                    LogUtils.e(TAG, "newMac = " + newMac);
                    scanFilter = new ScanFilter.Builder()
                            .setDeviceAddress(newMac)
                            .build();
                }
            }
            scanFilters.add(scanFilter);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getBluetoothLeScanner returns null while Bluetooth is off, which can happen
                    // during the delay.
                    if (null != mBluetoothAdapter.getBluetoothLeScanner())
                        mBluetoothAdapter.getBluetoothLeScanner().startScan(scanFilters, scanSettings, mScanCallback);
                }
            }, 500);
        }
    }

    //mac 地址加 1 后重新按冒号分隔
    private String macTran(String mac) {
        // Parses the 12 hex digits as one number, adds one and pads back to 12 uppercase digits;
        // example "00:11:22:33:44:FF" gives "001122334500".
        String hex = String.format("%012X", Long.parseLong(mac.replaceAll(":", ""), 16) + 1);
        StringBuilder stringBuilder = new StringBuilder(hex);

        // Inserts colons at 2, 5, 8, 11 and 14, each insert shifting later positions by one, so
        // "001122334500" becomes "00:11:22:33:45:00".
        for (int blankCount = 2; blankCount < stringBuilder.length(); blankCount = blankCount + 3) {
            stringBuilder.insert(blankCount + 0, ":");
        }
        return stringBuilder.toString();
    }

    /**
     * Stops advertising and scanning and drops pending delayed starts; the instance stays, so
     * getInstance keeps returning it.
     */
    @SuppressLint("MissingPermission")
    public void destroy() {
        stopAdvertising();
        stopScan();
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("MissingPermission")
    private void stopScan() {
        LogUtils.d(TAG, "stopScan()");
        // The scanner is only reached while the adapter is enabled; when it is off, isStartScan
        // keeps its value.
        if (null != mBluetoothAdapter && mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
            isStartScan = false;
        }
    }

    /**
     * Shared by every scan start and by stopScan, so stopping ends whichever scan is running.
     */
    public ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            LogUtils.d(TAG, "startScan--> onBatchScanResults()");
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            LogUtils.e(TAG, "errorCode = " + errorCode);
            // Only this error code stops the scan; other failures are just logged.
            if (errorCode == SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
                stopScan();
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            int rssi = result.getRssi();
            super.onScanResult(callbackType, result);
            BluetoothDevice device = result.getDevice();
            // Marks results as arriving so startConnect does not restart the scan.
            isStartScan = true;
            ScanRecord scanRecord = result.getScanRecord();
            if (scanRecord == null)
                return;
            byte[] data = scanRecord.getBytes();
            byte[] customData = extractCustomData(data);
            if (customData == null)
                return;
            handleCustomData(customData, device.getName());
        }
    };

    private void handleCustomData(byte[] customData, String name) {
        byte[] bytes = customData;
        parseScanRecord(bytes);
    }

    /**
     * 截取广播报文的前31个字节
     */
    public byte[] extractCustomData(byte[] data) {
        // Returns a new 31-byte array; shorter records are padded with zero bytes, which
        // parseScanRecord treats as the end marker. Null or empty input gives null.
        if (null != data && data.length > 0) {
            //提取自定义广播数据
            byte[] customData = new byte[31];
            System.arraycopy(data, 0, customData, 0, Math.min(data.length, customData.length));
            return customData;
        }
        return null;
    }

    // 按 长度-类型-数据 的格式逐段解析广播报文
    private void parseScanRecord(byte[] scanRecord) {
        // Each field is a length byte counting the type byte plus data, then the type, then length
        // − 1 data bytes. Example: 02 01 06 07 FF A1 B2 C3 D4 E5 F6 gives type 0x01 with [06],
        // then type 0xFF with six bytes, leaving index at 11.
        int index = 0;
        while (index < scanRecord.length) {
            int dataLength = scanRecord[index++] & 0xFF;
            // A zero length byte ends parsing, including at the padding added by
            // extractCustomData.
            if (dataLength == 0) break;

            if (index < scanRecord.length) {
                int dataType = scanRecord[index++] & 0xFF;
                // copyOfRange pads with zeros when a field claims more bytes than remain in the
                // buffer.
                byte[] data = Arrays.copyOfRange(scanRecord, index, index + dataLength - 1);
                handleData(dataType, data);  // 根据类型处理数据
            }

            // Skips the data bytes; the length and type bytes were already consumed by index++.
            index += dataLength - 1;
        }
    }

    public static byte[] hexStringToByteArray(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 31) << 4)
                    + Character.digit(hex.charAt(i + 1), 31));
        }
        return data;
    }

    /**
     * Turns pairs of hex digits into bytes and reads them as UTF-8, e.g. "693D33" gives "i=3".
     * Input needs an even number of digits; handleData always passes one.
     */
    public String hexToString(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        //将字节数组转换为字符串
        String content = new String(data, Charset.forName("UTF-8"));
        return content;
    }

    /**
     * Each byte becomes two uppercase digits plus a space, so {0x0A, -1} gives "0A FF " with a
     * trailing space; handleData and startScan rely on this spaced form.
     */
    public String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString();
    }

    /**
     * Acts only on manufacturer-specific fields (type 0xFF). A 12-digit payload, or any payload
     * while initCmd is true, is reported as a device before startConnect or answered with cmd=3
     * after it. Otherwise, after startConnect, a payload of at least 14 digits is read as MAC, hex
     * text and one trailing byte.
     */
    private void handleData(int dataType, byte[] data) {
        if (dataType == 0xFF) {//厂商数据
            String originData = bytesToHex(data);
            String current = currentData;
            if (current.equals(originData))
                return;
            //判断是否重复数据，忽略最后一个字节
            if (!TextUtils.isEmpty(currentData) && !TextUtils.isEmpty(originData)) {
                current = current.replace(" ", "");
                String origin = originData.replace(" ", "");
                String currentWithoutLastByte = current.substring(0, current.length() - 2);
                String originWithoutLastByte = origin.substring(0, origin.length() - 2);
                if (currentWithoutLastByte.equals(originWithoutLastByte)) {
                    LogUtils.e(TAG, "数据重复");
                    return;
                }
            }
            current = originData.replace(" ", "");
            // Drops any payload seen since the last reset, not only the previous one.
            if (customizeList.contains(current))
                return;
            customizeList.add(current);
            LogUtils.d(TAG, "customizeList = " + new Gson().toJson(customizeList));
            currentData = originData;
            LogUtils.d(TAG, "收到自定义数据,data = " + originData);
            if (TextUtils.isEmpty(current))
                return;
            if (current.length() == 12 || initCmd) {
                if (!mStartConnect) {
                    //未开始连接时，上报扫描到的设备
                    if (mScanResultListener != null) {
                        if (macList.contains(originData))
                            return;
                        macList.add(originData);
                        // Example: payload "A1B2C3D4E5F6" is reported with name "BQAM-E5F6" and
                        // that payload as its MAC.
                        BLEDevice bleDevice = new BLEDevice();
                        bleDevice.setJlBlueName("BQAM-" + current.substring(Math.max(0, current.length() - 4)));
                        bleDevice.setJlMac(current);
                        mScanResultListener.getScanSuccess(bleDevice);
                        return;
                    }
                    return;
                }
                if (current.length() < 12)
                    return;
                // The first 12 digits become the MAC that createBlueService builds the advertised
                // service UUID from.
                String newMac = current.substring(0, 12);
                createBlueService(firstCmd, newMac);//蓝牙热点名称添加 cmd  数字。。。
                // Starts a fresh packet buffer for the transfer this command begins.
                stringBuilder.setLength(0);
                return;
            }
            if (!mStartConnect)
                return;
            if (current.length() < 14)
                return;
            // Example: "A1B2C3D4E5F6" + "693D3324723D61" + "07" gives MAC A1B2C3D4E5F6 and text
            // "i=3$r=a".
            String newMac = current.substring(0, 12);
            String lastStr = current.substring(current.length() - 2);
            current = current.substring(12, current.length() - 2);
            LogUtils.e(TAG, "mac = " + newMac + ", content = " + current);
            current = hexToString(current);
            LogUtils.d(TAG, "content2 : " + current);
            if (current.contains("$")) {
                String[] vars = current.split("\\$");
                if (vars.length == 0)
                    return;
                // Example: text ending "$idxMax=5" stores idxMax "5" and answers ack=0; the value
                // comes from the last "$" piece.
                if (current.contains("idxMax")) {
                    String[] pair = vars[vars.length - 1].split("=");
                    if (pair.length < 2)
                        return;
                    idxMax = pair[1];
                    LogUtils.d(TAG, "idxMax : " + idxMax);
                    createBlueService("ack=0", newMac);
                } else if (vars.length > 1 && vars[0].length() >= 2 && vars[1].length() >= 2) {
                    String packetIndex = vars[0].substring(2);
                    String packetData = vars[1].substring(2);
                    stringBuilder.append(packetData);
                    LogUtils.d(TAG, "i : " + packetIndex + ", r ： " + packetData + " ,idxMax = " + idxMax);
                    LogUtils.d(TAG, "stringBuilder = " + stringBuilder);
                    createBlueService("ack=" + packetIndex, newMac);
                    // With idxMax "5", index "4" is the last one, and the whole buffer goes to
                    // ConnectListener 2 seconds later.
                    if (isLastIndex(packetIndex, idxMax)) {
                        new Handler().postDelayed(() -> {
                            if (mConnectListener != null)
                                mConnectListener.getConnectSuccess(stringBuilder.toString());
                        }, 2000);
                    }
                }
            }
        }
    }

    /**
     * True only when both parse as integers and index + 1 equals max, so indices count from zero;
     * null or non-numeric values give false.
     */
    private static boolean isLastIndex(String index, String max) {
        if (index == null || max == null)
            return false;
        try {
            return Integer.parseInt(index) + 1 == Integer.parseInt(max);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Receives each newly found device once per reset, before startConnect.
     */
    public interface ScanResultListener {
        void getScanSuccess(BLEDevice device);
    }

    /**
     * Receives the joined packet text after the last packet arrives.
     */
    public interface ConnectListener {
        void getConnectSuccess(String result);
    }
}
