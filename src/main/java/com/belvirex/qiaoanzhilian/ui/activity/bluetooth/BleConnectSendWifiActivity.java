/*
 * Collects a Wi-Fi name and password and sends them to a device over Bluetooth LE, then hands the
 * device's reply on to BleBinActivity. On create it reads the launch extras and connects to the
 * given device, or for QR launches finds it by BLE name, and pre-fills the form from the phone's
 * current network. Each BLE callback becomes a numbered message on mHandler, which rebuilds text
 * replies from packets: replies to cmd=1 yield device identifiers, and replies to cmd=2 fill the
 * network dialog. Shared flags such as curConnState, onClickleSwitchWifi, clickNextStem and
 * mEnterNext decide which branch each reply or delayed task takes.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.belvirex.MYDeviceLinkCore.wifi.BelvirexWifiManager;
import com.belvirex.MYDeviceLinkCore.wifi.baseCallback.IWifiScanner;
import com.belvirex.androidmysdk.cgi.bean.DevicePlatformInfo;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.view.IApConnctView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.constant.UIConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WPAUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.common.wifi.WifiManagerConfig;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.WiFiSwitchFailDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.ForgetWifiDescActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.ManuallyConnectApHotspotActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.ScanConnectDeviceHotspotActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.ScanQrData;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BleManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.IBleManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnDeviceSearchListener;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util.TypeConversion;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddDeviceFailedActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.m7.imkfsdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reached with extras such as bluetoothDevice, scanQrData, ap_ssid, connect_wifi_info,
 * canSwitchWifi and deviceId. canSwitchWifi selects the mode where the network list comes from the
 * device itself (cmd=2) and where link failures are checked against the device's online state.
 */
public class BleConnectSendWifiActivity extends BaseActivity implements IApConnctView {
    public TextView et_input_wifi_name;
    public ShowAndClearEditText et_input_wifi_password;
    public TextView txSelectWifi;
    /**
     * Network being configured. It is created in initView, filled with SSID and password in
     * toConnectCamera, and passed on inside AddDeviceBean or to the manual hotspot page.
     */
    private WifiBean mWifiBean;
    /**
     * Hotspot name from the launch intent. deviceIsSupport5G treats an empty value as 5G-capable
     * and otherwise checks it for fixed name patterns.
     */
    private String ap_ssid;
    public String mSendMsg;
    private BluetoothDevice curBluetoothDevice;
    /**
     * Shared BluBase singleton, used only for QR launches, both to search for devices and as the
     * cache that findBluetoothDeviceFromCache scans.
     */
    private BluBase bluBase;
    private String TAG = "BleConnectSendWifiActivity";
    /**
     * Network the phone was on when this screen opened. It pre-fills the form in initConnectWifi,
     * and when it is null toConnectCamera skips the 5G name warning.
     */
    private WifiListBean mConnectWifi;
    private ListView listView;
    private View view;
    public Dialog showSelectWifiDialog;
    /**
     * Encryption-type table from WPAUtil. getEncryption matches a ScanResult's first capability
     * against its values and reads a digit from the key that matches.
     */
    private HashMap mHashMap;
    private WifiUtil wifiAdmin;
    /**
     * Band flag of the chosen network. It is reset whenever a network is picked and copied into
     * AddDeviceBean.wifi5G.
     */
    private boolean mWifi5G = false; //记录是否连接了5G
    public SelectWifiAdapter selectWifiAdapter;
    /**
     * Backing list of the selection dialog's adapter. The adapter holds this same instance, so the
     * list is cleared and refilled in place and never replaced.
     */
    public List<WifiListBean> wifiList = new ArrayList<>();
    public TextView tx_title_name;
    /**
     * Cipher code for the chosen network. It defaults to 3, the same fallback getEncryption
     * returns, and picking from the list updates it only outside switch mode.
     */
    private int sNewStaCipher = 3;
    /**
     * Request code for BleBinActivity; onActivityResult either finishes this screen or reconnects
     * when it comes back.
     */
    private static final int REQUEST_SEND_DATA_CODE = 8;
    /**
     * Message code that myHandle reacts to by opening the manual hotspot page.
     */
    private static final int GO_TO_MANUAL_CONNECT = 1; //去手动配置网络页面
    /**
     * Device id from the intent. isDeviceOffline uses it to query the device's online state.
     */
    private String deviceId;
    /**
     * Holds only the 30-second lock timeout from lockTimeOut. It is cleared when the device
     * reports status_code=-1 and in onDestroy.
     */
    private Handler mLockHandler = new Handler();

    /**
     * Set when the flow started from a QR code. A non-null value switches on search by name, the
     * hotspot fallback and the QR-based name checks.
     */
    private ScanQrData scanQrData;

    /**
     * Created anew each time showNotSupport5GPromptDialog runs; its listeners read this field to
     * dismiss it.
     */
    public WiFiSwitchFailDialog notSupport5GDialog;
    public ConstraintLayout clWifiName;
    public ImageView img_1;
    public TextView tv_title;
    public TextView tv_select_wifi_connect;


    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_connect_send_wifi_layout;
    }

    /**
     * Connection adapter created in onCreate before initData, which needs it to connect. initBle
     * also hands it to BluBase.
     */
    private IBleManagerAdapter bleManager;

    /**
     * Handler used for the 5-second loading auto-dismiss and to post mGetWifiListRunnable. Its
     * handleMessage acts only on GO_TO_MANUAL_CONNECT.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandle = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == GO_TO_MANUAL_CONNECT) {

                // A message that arrives after finish starts nothing.
                if (isFinishing()) {
                    return;
                }
                // The cipher chosen from the list is written into the bean before the bean is
                // passed as the wifi extra.
                mWifiBean.setsNewStaCipher(sNewStaCipher);
                dismissLoading();
                String title = "";
                // If the title view is not bound yet, an empty title is sent.
                if (tx_title_name != null) {
                    title = tx_title_name.getText().toString();
                }
                startActivity(new Intent(BleConnectSendWifiActivity.this, ManuallyConnectApHotspotActivity.class)
                        .putExtra("connect_wifi_info", mConnectWifi)
                        .putExtra("ap_ssid", ap_ssid)
                        .putExtra("wifi", mWifiBean)
                        .putExtra("title_tv", title));

            }
        }
    };


    //bleconnect
    private OnBleConnectListener onBleConnectListener = new OnBleConnectListener() {
        // Each callback that matters becomes a Message with a code posted to mHandler, so state
        // changes and UI work run on mHandler's thread whatever thread the callback arrives on.
        // The codes are: 1 discovered, 2 failed, 3 disconnected, 4 and 5 write result, 6 and 8
        // received data, 7 receive error.
        @Override
        public void onConnecting(BluetoothGatt gatt, BluetoothDevice device) {

        }

        // Connect failures and discovery failures share code 2, so mHandler treats them the same
        // way.
        @Override
        public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String response, int status) {
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);

        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {

        }

        // curConnState becomes true here, not in onConnectSuccess (which is empty), so sends wait
        // until services have been discovered.
        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status) {
            Message msg = new Message();
            msg.what = 1;
            mHandler.sendMessage(msg);

        }

        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String response) {
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);

        }

        @Override
        public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device) {

        }

        // The disconnect status is attached, but code 3 in mHandler does not read it.
        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = status;
            mHandler.sendMessage(msg);
        }

        // Write results are only logged, with the packet length.
        @Override
        public void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] value) {
            Message msg = new Message();
            msg.what = 4;
            msg.obj = value;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] value, String msg) {
            Message msg2 = new Message();
            msg2.what = 5;
            msg2.obj = value;
            mHandler.sendMessage(msg2);
        }

        // Routing is decided when each packet arrives. After getWifiList sets onClickleSwitchWifi
        // in switch mode, packets go to code 8 (network list). Otherwise, including after nextStep
        // clears the flag, they go to code 6 (configuration reply).
        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] packet) {
            Message msg = new Message();
            if (canSwitchWifi && onClickleSwitchWifi)
                msg.what = 8;
            else
                msg.what = 6;
            msg.obj = packet;
            mHandler.sendMessage(msg);
        }

        // No object is attached, so code 7 reads a null obj.
        @Override
        public void onReceiveError(String message) {
            Message msg = new Message();
            msg.what = 7;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onMTUSetSuccess(String message, int mtu) {

        }

        @Override
        public void onMTUSetFailure(String message) {

        }

        @Override
        public void onReadRssi(BluetoothGatt gatt, int rssi, int status) {

        }
    };


    /**
     * Handler that owns all reply parsing and connection state. onDestroy removes all of its
     * messages and delayed tasks.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @SuppressLint({"SetTextI18n", "MissingPermission"})
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // From here on, nextStep sends directly instead of searching or using the hotspot
                // fallback.
                case 1:
                    LogUtils.d(TAG, "连接成功");
                    curConnState = true;
                    dismissLoading();
                    break;
                case 2:
                    LogUtils.d(TAG, "连接失败");
                    curConnState = false;

                    dismissLoading();
                    // In switch mode the device's online state is checked. The toast appears only
                    // if the device is not online; if it is online, the flow jumps to the device
                    // list.
                    if (canSwitchWifi) {
                        isDeviceOffline(true);
                    } else {
                        ToastUtil.showToast("蓝牙连接失败,请重新连接");
                    }


                    break;
                case 3:
                    LogUtils.d(TAG, "断开成功");
                    curConnState = false;
                    // Acts only while this screen is in front. A disconnect during a pending
                    // network-list request ends the spinner with an error message.
                    if (isFinishing()) {
                        return;
                    }
                    if (!AppUtil.isTopActivity(BleConnectSendWifiActivity.this)) {
                        return;
                    }
                    if (canSwitchWifi && onClickleSwitchWifi && LoadingDialog.isShowing(BleConnectSendWifiActivity.this)) {
                        ToastUtil.showShort(R.string.request_data_failed_please_try_again);
                        dismissLoading();
                    }
                    break;
                case 4:
                    byte[] value = (byte[]) msg.obj;

                    LogUtils.i(TAG, "发送数据成功，长度" + value.length);
                    break;
                case 5:
                    byte[] value2 = (byte[]) msg.obj;

                    LogUtils.e(TAG, "发送数据失败，长度" + value2.length);
                    break;
                case 6:
                    // Replies that arrive while another screen is on top, or while the activity is
                    // closing, are dropped, not buffered.
                    if (isFinishing()) {
                        return;
                    }
                    if (!AppUtil.isTopActivity(BleConnectSendWifiActivity.this)) {
                        return;
                    }
                    byte[] value3 = (byte[]) msg.obj;

                    // Bytes are turned into hex and back into text, then every carriage return is
                    // removed, so the device's line breaks never end up inside keys or values.
                    String hex3 = TypeConversion.bytes2HexString(value3);
                    hex3 = TypeConversion.hexString2String(hex3);

                    LogUtils.d(TAG, "接收数据成功，长度" + value3.length + "--> " + hex3);
                    String result = hex3;
                    String carriageReturn = "\r";
                    Pattern pattern = Pattern.compile(carriageReturn);
                    Matcher matcher = pattern.matcher(result);
                    result = matcher.replaceAll("");

                    LogUtils.d(TAG, "接收的数据 result:" + result);
                    // A packet holding all five identifying keys is treated as a reply on its own.
                    // If it says end=0 or finish=0 it is appended to receiveStr; otherwise only
                    // this packet is parsed and the buffer is not consulted.
                    if (result.contains("response=") && result.contains("status_code=") && result.contains("tutkid=") && result.contains("id2_id=") && result.contains("firmware_solution=")) {
                        if (result.contains("end=0") || result.contains("finish=0")) {
                            LogUtils.i(TAG, "代表后续还有数据包");
                            receiveStr += result;
                            Log.e(TAG, "接收的数据--0:" + receiveStr);
                        } else {
                            Log.i(TAG, "aaaa");
                            paraReceiveResult(result);
                        }

                    } else if (result.contains("status_code=-1")) {
                        // A status_code=-1 reply without the full key set is acted on only after a
                        // configuration send (clickNextStem); before that it is ignored.
                        LogUtils.d(TAG, "uid为空时走这个逻辑");

                        if (clickNextStem) {

                            dismissLoading();
                            // Opens the already-bound screen with CLEAR_TOP. For lock devices the
                            // BLE name comes from the connected device first, then from the QR
                            // data.
                            Intent intent = new Intent(BleConnectSendWifiActivity.this, BleHasBeenBoundActivity.class);
                            intent.putExtra("phone", BleConnectSendWifiActivity.this.getResources().getString(R.string.add_device_e001));
                            intent.putExtra("isBind", false);
                            if (isLockDoorDevice()) {
                                if (curBluetoothDevice != null && !TextUtils.isEmpty(curBluetoothDevice.getName())) {
                                    intent.putExtra("ble_name", curBluetoothDevice.getName());
                                } else if (scanQrData != null && !TextUtils.isEmpty(scanQrData.getDeviceBleName())) {
                                    intent.putExtra("ble_name", scanQrData.getDeviceBleName());
                                }
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            return;
                        }


                    } else {
                        // Any other fragment is appended, and the buffer is parsed once it holds
                        // end=1 or finish=1. For example, 'response=1&status_code=0&' followed by
                        // 'tutkid=X&...&end=1' is parsed as one reply.
                        receiveStr += result;
                        LogUtils.d(TAG, "接收的数据--1:" + receiveStr);


                        if (receiveStr.contains("end=1") || receiveStr.contains("finish=1")) {
                            Log.i(TAG, "bbbb");
                            paraReceiveResult(receiveStr);
                        }
                    }
                    break;
                case 7:
                    String errMsg = (String) msg.obj;
                    LogUtils.d(TAG, "接收失败");
                    break;
                case 8:
                    // Same guards as code 6: replies are dropped while finishing or while not on
                    // top.
                    if (isFinishing()) {
                        return;
                    }
                    if (!AppUtil.isTopActivity(BleConnectSendWifiActivity.this)) {
                        return;
                    }
                    byte[] value4 = (byte[]) msg.obj;

                    String hex5 = TypeConversion.bytes2HexString(value4);
                    hex5 = TypeConversion.hexString2String(hex5);

                    String result1 = hex5;
                    String carriageReturn1 = "\r";
                    Pattern pattern1 = Pattern.compile(carriageReturn1);
                    Matcher matcher1 = pattern1.matcher(result1);
                    result1 = matcher1.replaceAll("");

                    LogUtils.d(TAG, "接收的数据-获取当前设备周围的wifi result:" + result1);

                    // Fragments build up in receiveStrCan, which getWifiList empties before each
                    // cmd=2 request.
                    receiveStrCan += result1;

                    // The list is built only once the buffer holds both response=2 and end=1;
                    // until then each packet just waits.
                    if (receiveStrCan.contains("response=2") && receiveStrCan.contains("end=1")) {
                        wifiList.clear();

                        Log.i(TAG, "response=2&&end=1");

                        // Each ssid key closes the previous entry and opens a new one, so band
                        // keys apply to the latest ssid. For example,
                        // 'ssid=A&frequent_band=0&ssid=B&frequent_band=2' gives A as 2.4G only and
                        // B as both bands.
                        WifiListBean wifiBean = null;

                        String[] data = receiveStrCan.split("&");
                        for (String keyValue : data) {
                            if (!TextUtils.isEmpty(keyValue) && keyValue.contains("=")) {
                                // The key is the text before the first '=' and the value is
                                // everything after it, so a value may contain more '=' signs.
                                String key = keyValue.substring(0, keyValue.indexOf("="));
                                String fieldValue = keyValue.substring(keyValue.indexOf("=") + 1);
                                switch (key) {
                                    case "ssid":
                                        if (wifiBean != null) {
                                            wifiList.add(wifiBean);
                                        }
                                        wifiBean = new WifiListBean("", false);
                                        // SSID text is reinterpreted by fixSSIDEncoding before it
                                        // is shown.
                                        wifiBean.setSsid(fixSSIDEncoding(fieldValue));
                                        break;
                                    case "frequent_band":
                                        if (wifiBean != null) {
                                            if (TextUtils.equals("0", fieldValue)) {
                                                wifiBean.setIs2_4G(true);
                                            }
                                            if (TextUtils.equals("1", fieldValue)) {
                                                wifiBean.setIs5G(true);
                                            }
                                            if (TextUtils.equals("2", fieldValue)) {
                                                wifiBean.setIs5G(true);
                                                wifiBean.setIs2_4G(true);
                                            }
                                        }
                                        break;
                                }
                            }
                        }
                        // The last entry has no following ssid key to close it, so it is added
                        // after the loop.
                        if (wifiBean != null) {
                            wifiList.add(wifiBean);
                        }


                        // The typed name is passed to the adapter before the dialog opens; an
                        // empty list gives an error message instead.
                        if (wifiList.size() > 0) {
                            dismissLoading();
                            String typedWifiName = et_input_wifi_name.getText().toString().trim();
                            selectWifiAdapter.currentWifi(typedWifiName);
                            showSelectWifiDialog.show();
                            MainEventClsLogger.reportEvent("2", "bluetooth_popup_select_wifi", "bluetooth");
                        } else {
                            ToastUtil.showShort(R.string.request_data_failed_please_try_again);
                        }
                    } else if (receiveStrCan.contains("status_code=-1")) {
                        if (mLockHandler != null) {
                            mLockHandler.removeCallbacksAndMessages(null);
                        }
                        if (isLockDoorDevice()) {
                            LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
                        }
                        Intent intent = new Intent(BleConnectSendWifiActivity.this, BleHasBeenBoundActivity.class);
                        intent.putExtra("phone", BleConnectSendWifiActivity.this.getResources().getString(R.string.add_device_e001));
                        intent.putExtra("isBind", false);
                        if (isLockDoorDevice()) {
                            if (curBluetoothDevice != null && !TextUtils.isEmpty(curBluetoothDevice.getName())) {
                                intent.putExtra("ble_name", curBluetoothDevice.getName());
                            } else if (scanQrData != null && !TextUtils.isEmpty(scanQrData.getDeviceBleName())) {
                                intent.putExtra("ble_name", scanQrData.getDeviceBleName());
                            }
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if (receiveStrCan.contains("status_code=-2")) {
                        ToastUtil.showShort(R.string.request_data_failed_please_try_again);
                        dismissLoading();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Asks the server for the device's info by deviceId and leaves for the device list if
     * is_online is 'Y'. Otherwise it shows the BLE failure toast only when isFailed is true, so
     * callers passing false use it as a silent check that ends the flow when the device is already
     * online.
     */
    private void isDeviceOffline(boolean isFailed) {
        new DeviceInfoPresenter(this, new DeviceInfoPresenter.DeviceInfoView() {
            @Override
            public void getDeviceInfo(DeviceInfo deviceInfo) {
                if (deviceInfo != null && deviceInfo.getBelvirex_info() != null) {
                    String is_online = deviceInfo.getBelvirex_info().getIs_online();
                    if ("Y".equals(is_online)) {
                        backToDeviceList();
                    } else {
                        if (isFailed) {
                            ToastUtil.showToast("蓝牙连接失败,请重新连接");
                        }
                    }
                } else {
                    if (isFailed) {
                        ToastUtil.showToast("蓝牙连接失败,请重新连接");
                    }
                }
            }
        }).getDeviceInfoById(deviceId);
    }

    /**
     * Sets a forced-refresh flag in shared preferences, then brings the device list to the top
     * with CLEAR_TOP and an OnRefresh extra.
     */
    private void backToDeviceList() {
        ToastUtil.showToast("未搜索到离线设备");
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        Intent intent;
        intent = new Intent(BleConnectSendWifiActivity.this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);
    }

    /**
     * 中文乱码解码
     */
    public String fixSSIDEncoding(String ssid) {

        // Turns each char back into one byte with ISO-8859-1 and decodes those bytes as GBK. This
        // recovers GBK names that arrived read one byte per char, so two such chars can become one
        // character. If the conversion throws, the input is returned unchanged.
        try {
            byte[] bytes = ssid.getBytes("ISO-8859-1");
            return new String(bytes, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.i(TAG, "重新解码失败");
        }
        return ssid;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this window is visible, through the waits of up to 30 seconds
        // below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Order matters here. bleManager must exist before initData connects with it, views must
        // be bound before initView fills them, and initView reads the device and QR data that
        // initData loaded.
        bleManager = new BleManagerAdapter();
        initData();
        bindViews();
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pending toast is cancelled when the screen pauses.
        ToastUtil.cancelToast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The link stays open when the device's reply carried ble_keep_on; otherwise leaving the
        // screen closes it.
        if (!isBleKeepOn) {
            if (bleManager != null) {
                bleManager.disConnectDevice();
            }
        }

        dismissLoading();

        // Removes every queued message and delayed task, including the 30-second send timeout and
        // the hotspot fallback, so none of them runs after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mLockHandler != null) {
            mLockHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * All click targets go to onClick except the two Wi-Fi name views. Only the select-Wi-Fi text
     * sets isOnClickSwitchWifi, which the phone-scan manager path needs before it will open the
     * dialog.
     */
    private void bindViews() {
        tx_title_name = (TextView) findViewById(R.id.title_tv);
        et_input_wifi_name = (TextView) findViewById(R.id.et_input_wifi_name);
        et_input_wifi_password = (ShowAndClearEditText) findViewById(R.id.et_input_wifi_password);
        txSelectWifi = findViewById(R.id.tx_select_wifi);
        clWifiName = findViewById(R.id.constraintLayout3);
        img_1 = findViewById(R.id.img_1);
        tv_title = findViewById(R.id.tv_title);
        tv_select_wifi_connect = (TextView) findViewById(R.id.tv_select_wifi_connect);


        tv_select_wifi_connect.setOnClickListener(this::onClick);

        findViewById(R.id.return_back).setOnClickListener(this::onClick);

        findViewById(R.id.scan_tv).setOnClickListener(this::onClick);

        findViewById(R.id.forget_wifi_pas_tv).setOnClickListener(this::onClick);


        txSelectWifi.setOnClickListener(v -> {
            isOnClickSwitchWifi = true;
            selectWiFi();
        });
        et_input_wifi_name.setOnClickListener(l -> {
            selectWiFi();
        });
    }

    /**
     * Both short overloads show a cancelable dialog with no auto-dismiss.
     */
    public void showLoadingDialog(String tips) {
        showLoadingDialog(tips, false);
    }

    /**
     * Buffer for multi-packet configuration replies; nextStep empties it before each send.
     */
    private String receiveStr = "";

    /**
     * Taken from the WifiPasswordError extra; it makes initConnectWifi reveal and focus the
     * password.
     */
    private boolean isWifiPasswordError = false;


    public void showLoadingDialog() {
        showLoadingDialog(getResources().getString(R.string.loading), false);
    }


    /**
     * Set by paraReceiveResult whenever a ble_keep_on key is present, whatever its value.
     */
    private boolean isBleKeepOn = false;
    /**
     * Becomes true on entering BleBinActivity and never goes back. Both 30-second timeouts check
     * it and do nothing once it is set.
     */
    private boolean mEnterNext = false;
    /**
     * Taken from the intent. When true, the network list comes from the device and link failures
     * trigger isDeviceOffline.
     */
    private boolean canSwitchWifi = false;
    /**
     * True after getWifiList and false after nextStep. Together with canSwitchWifi it routes
     * incoming packets to code 8 instead of code 6.
     */
    private boolean onClickleSwitchWifi = false;

    /**
     * Kept as one shared instance so showLoadingDialog can remove a pending dismiss before posting
     * a new one.
     */
    private Runnable dialogRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoading();
        }
    };

    public void showLoadingDialog(String tips, boolean keepAlive) {

        // Returns early when a loading dialog is already up, so neither the tips nor the
        // keep-alive timer are applied to it.
        if (LoadingDialog.isShowing(this)) return;

        boolean cancelable = true;

        // keepAlive makes the dialog non-cancelable but bounded: it is dismissed after 5000 ms,
        // and each new call restarts that count.
        if (keepAlive) {
            if (myHandle != null && dialogRunnable != null) {
                //这一步是去除它上一次的runnable
                myHandle.removeCallbacks(dialogRunnable);
                //这一步就是我们刚才的delay值，通过postDelayed来设定监听
                myHandle.postDelayed(dialogRunnable, 5000);
            }

            cancelable = false;
        }

        LoadingDialog.show(this, LoadingConfig.create(tips, cancelable));

    }


    /**
     * Sends the configuration string by one of three routes. These are the lock manager, a live
     * link with a 30-second timeout, or for QR launches a connect attempt followed 5 seconds later
     * by toScanConnectDeviceHotspotRunnable.
     */
    private void nextStep(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast("发送数据为空");
            return;
        }

        MainEventClsLogger.reportEvent("2", "bluetooth_button_next_step_click_input", "bluetooth");


        // Clearing the flag routes the coming reply to code 6, and emptying receiveStr keeps an
        // earlier partial reply from being merged in.
        onClickleSwitchWifi = false;
        receiveStr = "";
        //（锁门铃单独处理）
        if (handleLockDoorNextStep(msg)) {
            return;
        }


        // A disabled Bluetooth adapter cancels any earlier connected state.
        if (bleManager != null && !bleManager.isEnable()) {
            curConnState = false;
        }

        if (curConnState) {
            if (bleManager == null) {
                return;
            }
            showLoadingDialog();
            bleManager.sendMessage(msg);
            // clickNextStem lets a bare status_code=-1 reply act; it stays true afterwards.
            clickNextStem = true;
            // 30-second timeout that drops the spinner and, in switch mode before BleBinActivity
            // opened, checks whether the device is online anyway. It is anonymous, so only
            // onDestroy can remove it; after a successful reply, mEnterNext keeps it from acting.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    if (canSwitchWifi && !mEnterNext) {
                        isDeviceOffline(false);
                    }
                }
            }, 30L * 1000);

        } else {
            LogUtils.d(TAG, "请先连接当前设备");


            if (scanQrData != null) {

                if (bleManager == null) {
                    LogUtils.d(TAG, "bleManager is null");
                    return;
                }
                showLoadingDialog();
                LogUtils.e(TAG, "scanQrData:" + new Gson().toJson(scanQrData));
                if (bluBase != null) {
                    LogUtils.e(TAG, "bluBase.getBleList().isEmpty() : " + bluBase.getBleList().isEmpty());
                }

                BluetoothDevice find_connect_bluetoothDevice;
                // A device already seen by BluBase's search is connected directly; otherwise a
                // fresh discovery looks for the QR name.
                if ((find_connect_bluetoothDevice = findBluetoothDeviceFromCache()) != null) {
                    curBluetoothDevice = find_connect_bluetoothDevice;
                    // The 15 * 1000 timeout and the three UUID strings are the same as in every
                    // other connectBleDevice call here.
                    bleManager.connectBleDevice(this, find_connect_bluetoothDevice, 15 * 1000
                            , "000000ff-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb"
                            , onBleConnectListener);

                    // The connect is not awaited. The fallback task checks curConnState after 5
                    // seconds and either sends or switches to the hotspot page.
                    toScanConnectDeviceHotspotActivity(msg);
                    return;
                }

                startDiscoveryForScanQr(msg);

                return;
            }

            // With no QR data and no link, switch mode checks the server state silently; otherwise
            // the flow returns to the device list.
            if (canSwitchWifi) {
                isDeviceOffline(false);
            } else {
                backToDeviceList();
            }

        }
    }

    /**
     * 从缓存的蓝牙列表中找到扫码对应的设备
     */
    private BluetoothDevice findBluetoothDeviceFromCache() {
        // Linear search of BluBase's list for the first entry whose BLE name equals the QR's
        // device name. Entries without a BluetoothDevice are skipped, and null is returned when
        // nothing matches or when the list or QR data is missing.
        if (bluBase != null && !bluBase.getBleList().isEmpty() && scanQrData != null) {
            for (int i = 0; i < bluBase.getBleList().size(); i++) {
                BLEDevice bleDevice = bluBase.getBleList().get(i);
                BluetoothDevice bluetoothDevice1 = bleDevice.getBluetoothDevice();

                if (bluetoothDevice1 == null) {
                    continue;
                }

                String blename = bluetoothDevice1.getName();
                Log.d(TAG, "scanQrData.getDeviceBleName():" + scanQrData.getDeviceBleName() + "  blename:" + blename);
                if (TextUtils.equals(blename, scanQrData.getDeviceBleName())) {
                    bluetoothDevice1 = bleDevice.getBluetoothDevice();
                    LogUtils.d(TAG, "bluetoothDevice:" + bluetoothDevice1);
                    return bluetoothDevice1;
                }
            }
        }
        return null;
    }

    /**
     * Runs 5 seconds after a QR connect attempt. If services were discovered by then, it sends
     * mSendMsg. Otherwise it opens the hotspot setup page when the QR's index2_communication is
     * '2', and reports failure in any other case. It relies on scanQrData being non-null, which
     * holds because only the QR paths post it.
     */
    public Runnable toScanConnectDeviceHotspotRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoading();

            if (curConnState) {
                bleManager.sendMessage(mSendMsg);
                clickNextStem = true;
            } else {
                if (scanQrData.getIndex2_communication().equals("2")) {
                    startActivity(new Intent(BleConnectSendWifiActivity.this, ScanConnectDeviceHotspotActivity.class)
                            .putExtra("connect_wifi_info", mConnectWifi)
                            .putExtra("ap_ssid", scanQrData.getDeviceWifiName())
                            .putExtra("wifi", mWifiBean)
                            .putExtra("scanQrData", scanQrData));
                } else {
                    ToastUtil.showToast("蓝牙连接失败");
                }
            }
        }
    };


    /**
     * 开启设备搜索，按设备名称匹配对应的设备
     *
     * @param msg
     */
    private void startDiscoveryForScanQr(String msg) {
        // A one-element array acts as a mutable flag the anonymous listener can change. The first
        // name match connects and schedules the fallback, and every later found, failed or timeout
        // callback returns at once. A scan failure or timeout with no match still schedules the
        // fallback, which then takes the hotspot route or fails.
        if (bleManager == null) {
            return;
        }
        boolean[] curDeviceFoundStatus = new boolean[1];
        curDeviceFoundStatus[0] = false;
        // Any earlier discovery is stopped so that only this listener receives results.
        bleManager.stopDiscoveryDevice();
        Log.d(TAG, "scanQrData.getDeviceBleName():" + scanQrData.getDeviceBleName() + "  try startDiscoveryDevice");
        bleManager.startDiscoveryDevice(new OnDeviceSearchListener() {
            @Override
            public void onDeviceFound(BLEDevice bleDevice) {
                if (curDeviceFoundStatus[0]) {
                    return;
                }

                if (bleDevice.getBluetoothDevice() == null) {
                    return;
                }

                String blename = bleDevice.getBluetoothDevice().getName();
                Log.d(TAG, "scanQrData.getDeviceBleName():" + scanQrData.getDeviceBleName() + "  blename:" + blename);

                if (TextUtils.equals(blename, scanQrData.getDeviceBleName())) {
                    curDeviceFoundStatus[0] = true;
                    curBluetoothDevice = bleDevice.getBluetoothDevice();
                    bleManager.connectBleDevice(BleConnectSendWifiActivity.this, curBluetoothDevice, 15 * 1000
                            , "000000ff-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb"
                            , onBleConnectListener);

                    toScanConnectDeviceHotspotActivity(msg);
                }
            }

            @Override
            public void onScanFailed() {
                if (curDeviceFoundStatus[0]) {
                    return;
                }
                Log.d(TAG, "onScanFailed:");
                toScanConnectDeviceHotspotActivity(msg);
            }

            @Override
            public void onDiscoveryOutTime() {
                if (curDeviceFoundStatus[0]) {
                    return;
                }
                Log.d(TAG, "onDiscoveryOutTime:");
                toScanConnectDeviceHotspotActivity(msg);
            }
        }, 3000);
    }

    /**
     * Stores the message for the delayed task and restarts its 5-second delay, so repeated calls
     * leave only one pending run.
     */
    private void toScanConnectDeviceHotspotActivity(String msg) {
        mSendMsg = msg;
        if (mHandler != null && toScanConnectDeviceHotspotRunnable != null) {
            mHandler.removeCallbacks(toScanConnectDeviceHotspotRunnable);
            mHandler.postDelayed(toScanConnectDeviceHotspotRunnable, 5 * 1000);
        }
    }

    /**
     * OK resets the name field to the band prompt for the device family and opens the network
     * list. Cancel only closes the dialog and leaves the 5G name in place.
     */
    public void showNotSupport5GPromptDialog() {
        notSupport5GDialog = new WiFiSwitchFailDialog(this, false);

        notSupport5GDialog.setOkClickListener(new WiFiSwitchFailDialog.OkClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void okClick() {
                notSupport5GDialog.dismissDialog();
                if (curBluetoothDevice != null && !TextUtils.isEmpty(curBluetoothDevice.getName())) {
                    mWifi5G = false;
                    // 'BQAA-' does not contain 'BQA-' (its fourth char is A, not -), so the two
                    // families never match the same name. A name that matches neither leaves the
                    // field unchanged.
                    if (curBluetoothDevice.getName().indexOf("BQA-") != -1 || curBluetoothDevice.getName().indexOf("MQA-") != -1 ||
                            curBluetoothDevice.getName().indexOf("DQA-") != -1) {
                        et_input_wifi_name.setText(R.string.choose_2_wifi);

                    } else if (curBluetoothDevice.getName().indexOf("BQAA-") != -1 || curBluetoothDevice.getName().indexOf("MQAA-") != -1 ||
                            curBluetoothDevice.getName().indexOf("DQAA-") != -1) {
                        et_input_wifi_name.setText(R.string.choose_2_or_5_wifi);
                    }
                } else if (scanQrData != null && !TextUtils.isEmpty(scanQrData.getDeviceBleName())) {
                    mWifi5G = false;
                    if (scanQrData.getDeviceBleName().indexOf("BQA-") != -1 || scanQrData.getDeviceBleName().indexOf("MQA-") != -1 ||
                            scanQrData.getDeviceBleName().indexOf("DQA-") != -1) {
                        et_input_wifi_name.setText(R.string.choose_2_wifi);

                    } else if (scanQrData.getDeviceBleName().indexOf("BQAA-") != -1 || scanQrData.getDeviceBleName().indexOf("MQAA-") != -1 ||
                            scanQrData.getDeviceBleName().indexOf("DQAA-") != -1) {
                        et_input_wifi_name.setText(R.string.choose_2_or_5_wifi);
                    }
                }
                MainEventClsLogger.reportEvent("2", "bluetooth_button_select_wifi_click_android", "bluetooth");
                getWifiList();
            }
        });
        notSupport5GDialog.setCancelClickListener(new WiFiSwitchFailDialog.CancelClickListener() {
            @Override
            public void cancelClick() {
                notSupport5GDialog.dismissDialog();
                MainEventClsLogger.reportEvent("2", "bluetooth_button_wifi_frequency_close_android", "bluetooth");

            }
        });
        notSupport5GDialog.showDialog();
        MainEventClsLogger.reportEvent("1", "bluetooth_popup_wifi_frequency_android", "bluetooth");
    }

    @Override
    @SuppressLint("MissingPermission")
    public void toConnectCamera() {
        // Validates the form and sends cmd=1 with the network details. It stops at the first
        // failed check: no name, a placeholder name, a 5G-looking name on a 2.4G-only device, a
        // missing password (which asks for confirmation) or a password longer than 31 chars.
        String name_et = et_input_wifi_name.getText().toString();
        String pass_et = et_input_wifi_password.getText().toString();


        // Fields are separated by carriage returns. For example, name Home and password abc12345
        // give cmd=1\rkey=abc12345\rssid=Home\rlanguage=...\rregion=...\rtype=1. The string is
        // built before validation but sent only after it passes.
        final String sendMsg = String.format("cmd=1\rkey=%s\rssid=%s\rlanguage=%s\rregion=%s\rtype=1", pass_et, name_et
                , CommonUtil.getLanguge(), AccountManager.getRegion());    //手机只在发送语言时根据当前语言造成显示对应语言


        LogUtils.d(TAG, " sendMsg--> ssid=" + name_et);

        // '<unknown ssid>' counts as no selection.
        if (TextUtils.isEmpty(name_et) || name_et.equals("<unknown ssid>")) {

            ToastUtil.showShort(R.string.please_select_wifi);
            return;
        }
        // The placeholder prompts set by initView and the 5G dialog are rejected as well, since
        // the field shows them when nothing has been chosen.
        if (name_et.equals(getResources().getString(R.string.choose_2_wifi)) || name_et.equals(getResources().getString(R.string.choose_2_or_5_wifi))) {
            ToastUtil.showShort(R.string.please_select_wifi);
            return;
        }

        mWifiBean.setSsid(name_et);
        mWifiBean.setPwd(pass_et);

        // 不支持5G的 BQA/MQA/DQA 设备选了名称含5G的WiFi时弹出提示
        if (curBluetoothDevice != null && !TextUtils.isEmpty(curBluetoothDevice.getName())) {
            String deviceBleName = curBluetoothDevice.getName();
            if ((deviceBleName.contains("BQA-") || deviceBleName.contains("MQA-") || deviceBleName.contains("DQA-"))) {
                // Warns only when the device cannot pick the band itself, the phone's original
                // network is known, the device is not 5G-capable, and the name contains 5g or 5G.
                // An example is 'Home-5G' on a BQA- device whose ap_ssid matches none of
                // deviceIsSupport5G's patterns.
                if (!supportAutoTypeWifi && mConnectWifi != null && !deviceIsSupport5G() && is5GWifiName(mWifiBean.getSsid())) {
                    showNotSupport5GPromptDialog();

                    return;
                }
            }
        } else if (scanQrData != null && !TextUtils.isEmpty(scanQrData.getDeviceBleName())) {
            String deviceBleName = scanQrData.getDeviceBleName();
            if ((deviceBleName.contains("BQA-") || deviceBleName.contains("MQA-") || deviceBleName.contains("DQA-"))) {
                if (!supportAutoTypeWifi && mConnectWifi != null && !deviceIsSupport5G() && is5GWifiName(mWifiBean.getSsid())) {
                    showNotSupport5GPromptDialog();

                    return;
                }
            }
        }


        // An empty password needs confirmation. OK sends the same message with an empty key and
        // stores no password.
        if (TextUtils.isEmpty(mWifiBean.getPwd())) {
            CommonOptionDialog optionDialog = new CommonOptionDialog(this);
            optionDialog.setContent(this.getResources().getString(R.string.wifi_passwd_null_tips));
            optionDialog.setNagetive(this.getResources().getString(R.string.no));

            optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
                @Override
                public void okClick() {
                    optionDialog.dismissDialog();
                    MainEventClsLogger.reportEvent("2", "bluetooth_button_no_pwd_click", "bluetooth");

                    nextStep(sendMsg);
                }
            });

            optionDialog.setCancelClickListener(new CommonOptionDialog.CancelClickListener() {
                @Override
                public void cancelClick() {
                    optionDialog.dismissDialog();
                    MainEventClsLogger.reportEvent("2", "bluetooth_button_no_pwd_close", "bluetooth");

                }
            });
            MainEventClsLogger.reportEvent("1", "bluetooth_popup_no_pwd_click", "bluetooth");

            optionDialog.showDialog();

            return;
        } else if (!TextUtils.isEmpty(mWifiBean.getPwd()) && mWifiBean.getPwd().length() > 31) {
            // Up to 31 characters pass; 32 or more stop here.
            ToastUtil.showToast(this.getResources().getString(R.string.password_too_long_tips));

            return;
        }

        LogUtils.v(TAG, "ssid---1:" + name_et);
        // The password is remembered per SSID under 'ap_wifi_pwd' plus the name, the key the
        // selection dialog and initConnectWifi read to pre-fill it.
        SharedPrefsManager.putString("ap_wifi_pwd" + name_et, pass_et);
        nextStep(sendMsg);

    }


    @SuppressLint("MissingPermission")
    private boolean deviceIsSupport5G() {

        // An empty ap_ssid, including null, counts as capable. Otherwise BQAA-, MQAA- or DQAA-
        // names are capable; failing that, ap_ssid decides, true for JA-C10R, JA-C10C or JA-C10T
        // anywhere or the UIConstant.START_WITH_JAA prefix. For example, ap_ssid 'JA-C10C_01' with
        // device name 'BQA-1' gives true.
        if (TextUtils.isEmpty(ap_ssid)) {
            return true;
        }

        if (curBluetoothDevice != null && curBluetoothDevice.getName() != null && !TextUtils.isEmpty(curBluetoothDevice.getName())) {
            if (curBluetoothDevice.getName().indexOf("BQAA-") != -1 || curBluetoothDevice.getName().indexOf("MQAA-") != -1 ||
                    curBluetoothDevice.getName().indexOf("DQAA-") != -1) {
                return true;
            }
        } else if (scanQrData != null && scanQrData.getDeviceBleName() != null && !TextUtils.isEmpty(scanQrData.getDeviceBleName())) {
            if (scanQrData.getDeviceBleName().indexOf("BQAA-") != -1 || scanQrData.getDeviceBleName().indexOf("MQAA-") != -1 ||
                    scanQrData.getDeviceBleName().indexOf("DQAA-") != -1) {
                return true;
            }
        }
        return (ap_ssid.contains("JA-C10R") || ap_ssid.contains("JA-C10C") || ap_ssid.contains("JA-C10T") || ap_ssid.startsWith(UIConstant.START_WITH_JAA));
    }

    /**
     * Substring test for 5g or 5G anywhere, so 'Cafe5Gnet' counts too; the name must not be null.
     */
    private boolean is5GWifiName(String name) {
        return name.indexOf("5g") != -1 || name.indexOf("5G") != -1;
    }

    private boolean handleLockDoorNextStep(String msg) {
        // Returns true whenever the device is a lock device and the lock manager exists, whether
        // it sent or failed, so nextStep stops; false lets nextStep take the normal route. Sending
        // needs the shared status map to hold TRUE under the key StringsUtil derives from the
        // device address; every other case opens the failure page.
        IBleManagerAdapter iBleBluetoothManager = LockDoorBleManager.getInstance().getLockBleManager();
        if (isLockDoorDevice() && iBleBluetoothManager != null) {
            if (curBluetoothDevice == null) {
                ToastUtils.showShort(this, getString(R.string.lock_ble_disconnect_tip));
                enterAddLockFailed();
                return true;
            }
            HashMap<String, Boolean> bleConnectStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();
            String bleKey = StringsUtil.getBleName(curBluetoothDevice.getAddress());
            if (bleConnectStatusMap.containsKey(bleKey) && Boolean.TRUE.equals(bleConnectStatusMap.get(bleKey))) {
                showLoadingDialog();
                iBleBluetoothManager.sendMessage(msg);
                clickNextStem = true;
                lockTimeOut();
            } else {
                ToastUtils.showShort(this, getString(R.string.lock_ble_disconnect_tip));
                enterAddLockFailed();
            }
            return true;
        }
        return false;
    }

    /**
     * Closes the lock link for lock devices, opens the failure page and finishes this screen.
     */
    private void enterAddLockFailed() {
        if(isLockDoorDevice()) {
            LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
        }

        startActivity(new Intent(BleConnectSendWifiActivity.this, LockAddDeviceFailedActivity.class));
        finish();
    }

    /**
     * If BleBinActivity has not been reached within 30 seconds, the lock flow counts as failed; a
     * status_code=-1 reply or onDestroy removes this task.
     */
    private void lockTimeOut() {
        mLockHandler.postDelayed(() -> {
            if (!mEnterNext) {
                enterAddLockFailed();
            }
        }, 30 * 1000);
    }

    public void selectWiFi() {
        getWifiList();
    }

    private void getWifiList() {
        // Set first so that packets answering the cmd=2 request below go to code 8.
        onClickleSwitchWifi = true;
        if (canSwitchWifi) {
            // Runs alongside the request: if the server says the device is already online, the
            // flow jumps to the device list.
            isDeviceOffline(false);
            if (curConnState) {
                // A list already received from the device is shown again without a new request.
                if (this.wifiList != null && this.wifiList.size() > 0) {
                    String typedWifiName = et_input_wifi_name.getText().toString().trim();
                    selectWifiAdapter.currentWifi(typedWifiName);
                    showSelectWifiDialog.show();
                    MainEventClsLogger.reportEvent("2", "bluetooth_popup_select_wifi", "bluetooth");
                } else {
                    if (bleManager != null) {
                        showLoadingDialog();
                        String msg = "cmd=2";
                        LogUtils.d(TAG, " sendMsg--> " + msg);
                        // The buffer is emptied before the request so that old fragments cannot
                        // satisfy the response=2 and end=1 test.
                        receiveStrCan = "";
                        bleManager.sendMessage(msg);
                    }
                }
            } else {
                backToDeviceList();
            }
        } else {
            // Phone-side scan. When WifiManagerConfig selects the manager singleton, it is
            // initialised on first use and scans asynchronously; otherwise mGetWifiListRunnable
            // scans synchronously through WifiUtil.
            if (WifiManagerConfig.USE_BELVIREX_WIFI_MANAGER) {
                BelvirexWifiManager belvirexWifiManager = BelvirexWifiManager.Companion.getInstance();
                if(!belvirexWifiManager.isInitialized()) {
                    belvirexWifiManager.initialize(getApplication());
                }
                belvirexWifiManager.scanWifiList(true, new IWifiScanner.WifiScanCallback() {
                    @Override
                    public void onScanSuccess(List<ScanResult> scanResultList) {

                        BelvirexWifiManager mBelvirexWifiManager = belvirexWifiManager;
                        // The list and dialog are touched only inside runOnUiThread, which reads
                        // the manager's cached results rather than the callback argument.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                List<ScanResult> scanResultList1 = mBelvirexWifiManager.getCacheWifiList();
                                if (scanResultList1 != null && scanResultList1.size() > 0) {
                                    for (int i = 0; i < scanResultList1.size(); i++) {

                                        ScanResult scanResult = scanResultList1.get(i);
                                        String sSSID = scanResult.SSID;
                                        String ssid = sSSID.replace("\"", "");

                                        // Empty SSIDs, and those the CommonUtil AP filter matches,
                                        // are skipped.
                                        if (TextUtils.isEmpty(ssid) || CommonUtil.isBelvirexAp(ssid)) {
                                            continue;
                                        }

                                        addWifiToList(scanResult, ssid);
                                    }

                                    // This branch does not clear wifiList first; isContain merges
                                    // repeats by name. The dialog opens only when the select-Wi-Fi
                                    // text started the scan (isOnClickSwitchWifi), which is then
                                    // reset; other callers just get an adapter refresh.
                                    if (wifiList.size() > 0) {
                                        if (!isOnClickSwitchWifi) {
                                            selectWifiAdapter.notifyDataSetChanged();
                                            return;
                                        }
                                        isOnClickSwitchWifi = false;

                                        String typedWifiName = et_input_wifi_name.getText().toString().trim();
                                        selectWifiAdapter.currentWifi(typedWifiName);
                                        showSelectWifiDialog.show();
                                        MainEventClsLogger.reportEvent("2", "bluetooth_popup_select_wifi", "bluetooth");
                                    } else {
                                        ToastUtil.showShort(R.string.request_data_failed_please_try_again);
                                    }
                                } else {
                                    ToastUtil.showToast(R.string.data_get_fail, 0);
                                }
                            }
                        });
                    }

                    @Override
                    public void onScanFailed(int errorCode, @NonNull String errorMsg) {

                    }

                    @Override
                    public void onScanStateChanged(@NonNull IWifiScanner.ScanState scanState, @NonNull String message) {
                        // Delegates to the interface's default implementation through the
                        // DefaultImpls class that Kotlin interfaces expose to Java.
                        IWifiScanner.WifiScanCallback.DefaultImpls.onScanStateChanged(this, scanState, message);
                    }
                });
                return;
            }

            // Posted rather than run inline, so it executes on myHandle's thread after the current
            // click returns.
            myHandle.post(mGetWifiListRunnable);
        }
    }

    private void addWifiToList(ScanResult scanResult, String ssid) {
        // Two rules, chosen by device capability. A 2.4G-only device without auto band choice gets
        // one entry per name, from non-5G results only, with a cipher from getEncryption and the
        // 2.4G flag. Otherwise results are merged by name and band flags build up, so 'Home' seen
        // at 2.4G and then at 5G becomes one entry with both flags.
        if (!supportAutoTypeWifi && !deviceIsSupport5G()) {
            // 不支持5G的设备只列出2.4G WiFi
            if (wifiAdmin.is5GWifi(scanResult)) {
                return;
            }
            if (isContain(scanResult) != null) {
                return;
            }
            WifiListBean wifiListBean = new WifiListBean(ssid, getEncryption(scanResult), false);
            wifiListBean.setIs2_4G(true);
            wifiList.add(wifiListBean);
            return;
        }

        WifiListBean wifiListBean = isContain(scanResult);
        if (wifiListBean == null) {
            // Entries created in this branch get no cipher from getEncryption.
            wifiListBean = new WifiListBean(ssid, wifiAdmin.is5GWifi(scanResult));
            wifiList.add(wifiListBean);
        }

        if (wifiAdmin.is2_4G(scanResult)) {
            wifiListBean.setIs2_4G(true);
        }
        if (wifiAdmin.is5GWifi(scanResult)) {
            wifiListBean.setIs5G(true);
        }
    }

    /**
     * 按 capabilities 中第一项匹配加密类型，默认返回 3
     */
    private int getEncryption(ScanResult scanResult) {
        // For example, capabilities '[WPA2-PSK-CCMP][ESS]' yield 'WPA2-PSK-CCMP', which is
        // compared with every value in mHashMap. The first character of a matching key is read as
        // a digit, and the last match in iteration order wins.
        int cipher = 3;
        byte encryptType;
        try {
            String capabilities = scanResult.capabilities;
            // Assumes the string starts with '['. With no ']', substring throws and the catch
            // returns 3.
            String firstCapability = capabilities.substring(1, capabilities.indexOf("]"));
            Iterator iterator = mHashMap.keySet().iterator();
            encryptType = 10;
            while (iterator.hasNext()) {
                String typeKey = (String) iterator.next();
                if (mHashMap.get(typeKey).equals(firstCapability)) {
                    // A key starting with '1' is turned into 10 here.
                    int type = typeKey.charAt(0) - '0';
                    if (type == 1) {
                        type = 10;
                    }
                    encryptType = (byte) type;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 3;
        }
        // Only types 1 and 2 map to their own cipher codes; anything else, including no match
        // (10), gives 3.
        if (encryptType == 1) {
            cipher = 1;
        } else if (encryptType == 2) {
            cipher = 2;
        }
        return cipher;
    }

    /**
     * Compares with quotes stripped, the same way entries were added, and returns the first entry
     * with that SSID, or null.
     */
    private WifiListBean isContain(ScanResult scanResult) {
        for (WifiListBean bean : wifiList) {
            if (TextUtils.equals(bean.getSsid(), scanResult.SSID.replace("\"", ""))) {
                return bean;
            }
        }
        return null;
    }

    private Runnable mGetWifiListRunnable = new Runnable() {
        @Override
        public void run() {
            // Starts from an empty list, unlike the manager path, so each run reflects only this
            // scan. Without location permission it stops with the list left empty.
            wifiList.clear();
            MainEventClsLogger.reportEvent("2", "bluetooth_button_select_wifi_click", "bluetooth");


            if (!hasLocationPermission(getString(R.string.str_location_description), getString(R.string.str_unopened_location), getString(R.string.str_location_perssion_set))) {
                return;
            }

            // Synchronous scan through WifiUtil on the thread of the handler that posted this
            // task.
            List<ScanResult> scanResultList = wifiAdmin.scanToGetWifiList();
            if (scanResultList != null && scanResultList.size() > 0) {
                for (int i = 0; i < scanResultList.size(); i++) {
                    ScanResult scanResult = scanResultList.get(i);
                    String sSSID = scanResult.SSID;
                    String ssid = sSSID.replace("\"", "");
                    if (TextUtils.isEmpty(ssid) || CommonUtil.isBelvirexAp(ssid))
                        continue;

                    addWifiToList(scanResult, ssid);
                }

                if (wifiList.size() > 0) {
                    String typedWifiName = et_input_wifi_name.getText().toString().trim();
                    selectWifiAdapter.currentWifi(typedWifiName);
                    showSelectWifiDialog.show();
                    MainEventClsLogger.reportEvent("2", "bluetooth_popup_select_wifi", "bluetooth");
                } else {
                    ToastUtil.showShort(R.string.request_data_failed_please_try_again);
                }
            } else {
                ToastUtil.showToast(R.string.data_get_fail, 0);
            }
        }
    };


    public void showSelectWifi() {
        // Built once from initView. The adapter wraps wifiList itself, so later clears and adds
        // appear after show or notifyDataSetChanged.
        showSelectWifiDialog = new Dialog(this, R.style.DialogPlayBlackType);
        view = View.inflate(this, R.layout.dialog_select_wifi, null);
        showSelectWifiDialog.setContentView(view);
        listView = view.findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MainEventClsLogger.reportEvent("2", "bluetooth_button_select_wifi", "bluetooth");
                showSelectWifiDialog.dismiss();

                // The device-reported branch leaves sNewStaCipher unchanged, while the other
                // branch also copies the entry's encryption. Both restore any saved password for
                // the SSID and the band flag.
                if (canSwitchWifi && onClickleSwitchWifi) {
                    // Clicks beyond the current list size are ignored.
                    if (position < wifiList.size()) {
                        WifiListBean wifiListBean = wifiList.get(position);
                        et_input_wifi_name.setText(wifiListBean.getSsid());
                        String wifiPwd = SharedPrefsManager.getString("ap_wifi_pwd" + wifiListBean.getSsid(), "");
                        et_input_wifi_password.setText(wifiPwd);
                        mWifi5G = wifiListBean.isIs5G();
                    }

                } else {
                    if (position < wifiList.size()) {
                        WifiListBean wifiListBean = wifiList.get(position);
                        et_input_wifi_name.setText(wifiListBean.getSsid());
                        sNewStaCipher = wifiListBean.getEncryption();
                        String wifiPwd = SharedPrefsManager.getString("ap_wifi_pwd" + wifiListBean.getSsid(), "");
                        et_input_wifi_password.setText(wifiPwd);
                        mWifi5G = wifiListBean.isIs5G();
                    }
                }
            }
        });
        selectWifiAdapter = new SelectWifiAdapter(this, wifiList);
        // Tells the adapter whether the device chooses the band itself.
        selectWifiAdapter.setAutoWifiTypeFeature(supportAutoTypeWifi);
        listView.setAdapter(selectWifiAdapter);
        Window window = showSelectWifiDialog.getWindow();
        // Full width and content height at the bottom of the screen, dismissed by tapping outside.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        showSelectWifiDialog.setCanceledOnTouchOutside(true);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }


    /**
     * True only from service discovery (code 1) until a failure or disconnect (codes 2 and 3), or
     * until nextStep finds Bluetooth disabled.
     */
    private boolean curConnState = false;

    private void initData() {

        // Reads the launch extras; this must run before initView, which reads curBluetoothDevice
        // and scanQrData.
        ap_ssid = BleConnectSendWifiActivity.this.getIntent().getStringExtra("ap_ssid");
        mConnectWifi = (WifiListBean) BleConnectSendWifiActivity.this.getIntent().getSerializableExtra("connect_wifi_info");
        isWifiPasswordError = BleConnectSendWifiActivity.this.getIntent().getBooleanExtra("WifiPasswordError", false);
        canSwitchWifi = BleConnectSendWifiActivity.this.getIntent().getBooleanExtra("canSwitchWifi", false);
        scanQrData = (ScanQrData) getIntent().getSerializableExtra("scanQrData");

        mHashMap = WPAUtil.getEncryptTypes();
        curBluetoothDevice = getIntent().getParcelableExtra("bluetoothDevice");
        deviceId = getIntent().getStringExtra("deviceId");

        //region （锁门铃单独处理）
        if(isLockDoorDevice()) {
            Toast.makeText(BleConnectSendWifiActivity.this, "当前设备已连接", Toast.LENGTH_SHORT).show();
            // Lock devices reuse the shared lock manager's existing link. This screen only
            // registers its listener and returns, skipping connect and search.
            LockDoorBleManager.getInstance().getLockBleManager().setOnBleConnectListener(onBleConnectListener);
            return;
        }// endregion （锁门铃单独处理）


        LogUtils.d(TAG, "curConnState : " + curConnState + " scanQrData is null : " + (scanQrData == null));
        // curConnState still holds its initial false at this point.
        if (!curConnState) {

            // QR launches start BluBase. Without a device from the intent a search starts, so that
            // nextStep can later find the device in the cache.
            if (scanQrData != null) {
                LogUtils.d(TAG, "curBluetoothDevice is null : " + (curBluetoothDevice == null));
                bluBase = BluBase.getInstance();
                initBle(true);
                if(curBluetoothDevice == null) {
                    bluBase.startSearchBtDevice();
                }
            }

            if (bleManager != null) {
                // A connection starts only when a device came in the intent; the spinner stays
                // until code 1 or 2 dismisses it.
                if(curBluetoothDevice != null) {
                    showLoadingDialog("蓝牙连接中..", false);
                    bleManager.connectBleDevice(this, curBluetoothDevice, 15 * 1000
                            , "000000ff-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb"
                            , onBleConnectListener);
                }else {
                    LogUtils.d(TAG, "curBluetoothDevice is null ble device not connect yet");
                }
            }

        } else {
            Toast.makeText(BleConnectSendWifiActivity.this, "当前设备已连接", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * BluBase shares this screen's adapter. With true, which the only caller passes, it also
     * suppresses BluBase's device dialog.
     */
    private void initBle(boolean connDeviceOutTime) {
        bluBase.bleManager = this.bleManager;
        bluBase.showBleDevice(this, true);
        if(connDeviceOutTime) {
            bluBase.setNoShowBleDialog();
        }
    }

    /**
     * True when the device chooses the band itself: a BLE name containing '(' or a QR
     * index2_function of 1, 2, 3 or 7. It turns off the 5G checks and the 2.4G-only list filter.
     */
    private boolean supportAutoTypeWifi;

    /**
     * Set once a configuration message has been sent; bare status_code=-1 replies are ignored
     * until then.
     */
    private boolean clickNextStem = false;

    @SuppressLint("MissingPermission")
    private void initView() {
        // WifiUtil is created first because the MAC lookup below and later list building use it.
        wifiAdmin = new WifiUtil(this);
        et_input_wifi_password.requestFocus();
        et_input_wifi_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);



        if (scanQrData != null) {
            tx_title_name.setText(getString(R.string.bluetooth_connectivity));
        } else {
            tx_title_name.setText(getResources().getString(R.string.bluetooth_connectivity));
        }

        supportAutoTypeWifi = false;
        // Name-based rules, with the intent device taking precedence over the QR data. A '('
        // anywhere enables auto band choice. BQA-/MQA-/DQA- names show the 2.4G hint views and
        // prompt, while BQAA-/MQAA-/DQAA- names hide them and use the dual-band prompt.
        if (curBluetoothDevice != null && !TextUtils.isEmpty(curBluetoothDevice.getName())) {
            supportAutoTypeWifi = curBluetoothDevice.getName().contains("(");
            mWifi5G = false;

            if (curBluetoothDevice.getName().indexOf("BQA-") != -1 || curBluetoothDevice.getName().indexOf("MQA-") != -1 ||
                    curBluetoothDevice.getName().indexOf("DQA-") != -1) {
                img_1.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                et_input_wifi_name.setText(R.string.choose_2_wifi);

            } else if (curBluetoothDevice.getName().indexOf("BQAA-") != -1 || curBluetoothDevice.getName().indexOf("MQAA-") != -1 ||
                    curBluetoothDevice.getName().indexOf("DQAA-") != -1) {
                img_1.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                et_input_wifi_name.setText(R.string.choose_2_or_5_wifi);
            }
        } else if (scanQrData != null && !TextUtils.isEmpty(scanQrData.getDeviceBleName())) {

            // getIndex2_function must be non-null here, since equals is called on it.
            supportAutoTypeWifi = scanQrData.getIndex2_function().equals("1") || scanQrData.getIndex2_function().equals("2") || scanQrData.getIndex2_function().equals("3") || scanQrData.getIndex2_function().equals("7");
            mWifi5G = false;

            if (scanQrData.getDeviceBleName().indexOf("BQA-") != -1 || scanQrData.getDeviceBleName().indexOf("MQA-") != -1 ||
                    scanQrData.getDeviceBleName().indexOf("DQA-") != -1) {
                img_1.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                et_input_wifi_name.setText(R.string.choose_2_wifi);

            } else if (scanQrData.getDeviceBleName().indexOf("BQAA-") != -1 || scanQrData.getDeviceBleName().indexOf("MQAA-") != -1 ||
                    scanQrData.getDeviceBleName().indexOf("DQAA-") != -1) {
                img_1.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                et_input_wifi_name.setText(R.string.choose_2_or_5_wifi);
            }
        }

        // mWifiBean must exist before initConnectWifi writes the current SSID into it.
        mWifiBean = new WifiBean();
        mWifiBean.setMac(wifiAdmin.getWifiMacAddress());

        et_input_wifi_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The dialog is built before initConnectWifi so it is ready for the first selection.
        showSelectWifi();


        initConnectWifi();

    }


    private void initConnectWifi() {
        // Without a known current network, the name field is made clickable so one can be picked.
        if (mConnectWifi == null || TextUtils.isEmpty(mConnectWifi.getSsid())) {
            txSelectWifi.setVisibility(View.VISIBLE);
            et_input_wifi_name.setClickable(true);
        } else {
            Log.v(TAG, "mConnectWifi:" + mConnectWifi + "  mConnectWifi.getSsid():" + mConnectWifi.getSsid());
            // Saved password for that SSID, or empty when none was stored.
            String wifiPwd = SharedPrefsManager.getString("ap_wifi_pwd" + mConnectWifi.getSsid(), "");
            //"<unknown ssid>" 不填入输入框
            if (!mConnectWifi.getSsid().equals("<unknown ssid>")) {
                et_input_wifi_name.setText(mConnectWifi.getSsid());
            }
            Log.v(TAG, "wifiPwd empty:" + TextUtils.isEmpty(wifiPwd));
            et_input_wifi_password.setText(wifiPwd);
            mWifiBean.setSsid(mConnectWifi.getSsid());
            mWifi5G = mConnectWifi.isIs5G();
            sNewStaCipher = mConnectWifi.getEncryption();

            // A 5G current network on a device that cannot use it is dropped: the prompt returns,
            // the password is cleared and picking is enabled. Otherwise the name stays fixed to
            // the current network.
            if (!deviceIsSupport5G() && mConnectWifi.isIs5G()) {  //设备不支持5G且当前连接的是5G
                txSelectWifi.setVisibility(View.VISIBLE);
                et_input_wifi_name.setText(R.string.choose_2_wifi);
                et_input_wifi_password.setText("");
                et_input_wifi_name.setClickable(true);
            } else {
                et_input_wifi_name.setClickable(false);
            }
        }

        // After a failed attempt, the password is shown in clear text and focused. The cursor move
        // is posted so it runs after the current text and focus changes are processed.
        if (isWifiPasswordError) {

            et_input_wifi_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            et_input_wifi_password.setPass();
            et_input_wifi_password.requestFocus();
            et_input_wifi_password.post(new Runnable() {
                @Override
                public void run() {
                    et_input_wifi_password.setSelection(et_input_wifi_password.getText().length());
                }
            });
        }
    }

    private void readLatestPhoto() {
        // 定义要查询的列
        String[] projection = {
                MediaStore.Images.Media.DATA, // 图片的文件路径
                MediaStore.Images.Media.DATE_ADDED // 图片的添加时间
        };

        // 查询最新的相册图片
        Cursor cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED + " desc"
        );

        // The first row is the newest image, because results are ordered by DATE_ADDED descending.
        // The cursor is closed in finally even when a column lookup fails.
        if (cursor != null && cursor.moveToFirst()) {
            // 获取图片的文件路径和时间戳
            @SuppressLint("Range") String imagePath;
            @SuppressLint("Range") long timestamp;
            try {
                imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                timestamp = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
            } finally {
                // 释放游标资源
                cursor.close();
            }

            Log.v(TAG, "读取到的图片  imagePath:" + imagePath + "  timestamp:" + timestamp);
            //解析图片中的二维码
            HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, BitmapFactory.decodeFile(imagePath),
                    new HmsScanAnalyzerOptions.Creator().setPhotoMode(true)
                            .create());
            // Only the first decoded code is used. It goes through paraCode as an album result, so
            // a non-Wi-Fi code falls back to the camera.
            if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                String value = hmsScans[0].getOriginalValue();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.v(TAG, "value:" + value);
                        paraCode(value, true);
                    }
                });
            } else {
                //无法解析二维码时改用相机扫码
                if (hasCameraPermission(getString(R.string.str_camera_description), getString(R.string.str_unopened_camera),
                        getString(R.string.str_camera_perssion_set))) {
                    Router.toQrCodeCaptureOnlyActivity(BleConnectSendWifiActivity.this);
                }
            }
        } else {
            // With no image or no cursor, scanning falls back to the camera, subject to the camera
            // permission.
            if (cursor != null) {
                cursor.close();
            }

            if (hasCameraPermission(getString(R.string.str_camera_description), getString(R.string.str_unopened_camera),
                    getString(R.string.str_camera_perssion_set))) {
                Router.toQrCodeCaptureOnlyActivity(BleConnectSendWifiActivity.this);
            }
        }
    }

    /**
     * Handles the back, scan, forgot-password and connect clicks bound in bindViews.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.return_back:

                // Lock devices close the lock link and leave through the add-device screen instead
                // of just finishing.
                if(isLockDoorDevice()) {
                    LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
                    IntentUtil.enterAddDeviceActivity(BleConnectSendWifiActivity.this);
                    return;
                }

                finish();
                break;
            case R.id.scan_tv:
                // From API 23 on, storage permission is checked first; if the check fails, the
                // click is reported and nothing else happens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //动态申请权限
                    if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                            getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
                        //没权限，被拦截了
                        MainEventClsLogger.reportEvent("2", "bluetooth_button_scan_codes_click_android", "bluetooth");
                        return;
                    }
                    //有权限
                    readLatestPhoto();

                } else {
                    readLatestPhoto();
                }

                MainEventClsLogger.reportEvent("2", "bluetooth_button_scan_codes_click_android", "bluetooth");

                break;
            case R.id.forget_wifi_pas_tv:
                startActivity(new Intent(BleConnectSendWifiActivity.this, ForgetWifiDescActivity.class));

                MainEventClsLogger.reportEvent("2", "bluetooth_button_forget_pwd_click", "bluetooth");
                break;
            case R.id.tv_select_wifi_connect:
                toConnectCamera();
                break;
            default:
                break;
        }

    }

    @SuppressLint("MissingPermission")
    private boolean isLockDoorDevice() {
        // Checks the prefix 'MQA-' or 'MQAA-' at the start of the device name, or else of the QR
        // name, so 'MQAA-01' is true and 'XMQA-01' is false. This differs from the contains tests
        // used elsewhere for the same prefixes.
        if(curBluetoothDevice != null && !TextUtils.isEmpty(curBluetoothDevice.getName())
                && (curBluetoothDevice.getName().startsWith("MQA-") || curBluetoothDevice.getName().startsWith("MQAA-"))) {
            return true;
        }else if(scanQrData != null  && !TextUtils.isEmpty(scanQrData.getDeviceBleName())
                && (scanQrData.getDeviceBleName().startsWith("MQA-") || scanQrData.getDeviceBleName().startsWith("MQAA-"))) {
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The default back handling runs first; lock devices then also close the lock link and
        // open the add-device screen.
        super.onBackPressedSupport();
        if(isLockDoorDevice()) {
            LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
            IntentUtil.enterAddDeviceActivity(BleConnectSendWifiActivity.this);
        }
    }

    /**
     * Set by the select-Wi-Fi text. The manager scan path opens the dialog only while it is true
     * and then clears it; it is separate from onClickleSwitchWifi.
     */
    private boolean isOnClickSwitchWifi;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 carries a camera QR result in the result extra. It is passed as a
        // non-album result, so a failure does not reopen the camera.
        if (requestCode == 1 && data != null) {
            String code = data.getStringExtra("result");
            paraCode(code, false);
        }

        // Back from BleBinActivity: a cancel finishes this screen, and any other result reconnects
        // curBluetoothDevice for another attempt.
        if (requestCode == REQUEST_SEND_DATA_CODE) {
            if (resultCode == RESULT_CANCELED) {
                finish();

            } else {
                if (bleManager != null) {
                    showLoadingDialog("蓝牙连接中..", false);
                    bleManager.connectBleDevice(this, curBluetoothDevice, 15 * 1000
                            , "000000ff-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb"
                            , onBleConnectListener);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void paraCode(String code, boolean isAlbum) {
        // Accepts Wi-Fi QR text containing T:WPA. For example, 'WIFI:T:WPA;S:Home;P:abc12345;;'
        // splits on ';' into 'WIFI:T:WPA', 'S:Home' and 'P:abc12345', giving name Home and
        // password abc12345. A segment containing S: is read as the name even if it also holds P:,
        // and a later segment overrides an earlier one.
        if (code.contains("T:WPA")) {
            try {
                String[] datas = code.split(";");
                String S = "", P = "";
                for (int i = 0; i < datas.length; i++) {
                    if (datas[i].contains("S:")) {
                        S = datas[i].substring(datas[i].indexOf("S:") + 2, datas[i].length());
                    } else if (datas[i].contains("P:")) {
                        P = datas[i].substring(datas[i].indexOf("P:") + 2, datas[i].length());
                    }
                }

                // Both name and password are required; if either is missing, the parse counts as
                // failed and the camera scanner opens.
                if (TextUtils.isEmpty(S) || TextUtils.isEmpty(P)) {
                    ToastUtil.showToast("wifi账号密码解析失败");
                    if (hasCameraPermission(getString(R.string.str_camera_description), getString(R.string.str_unopened_camera),
                            getString(R.string.str_camera_perssion_set))) {
                        Router.toQrCodeCaptureOnlyActivity(this);
                    }

                } else {
                    LogUtils.i("WIFI:" + S);
                    et_input_wifi_name.setText(S);
                    et_input_wifi_password.setText(P);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (hasCameraPermission(getString(R.string.str_camera_description), getString(R.string.str_unopened_camera),
                        getString(R.string.str_camera_perssion_set))) {
                    Router.toQrCodeCaptureOnlyActivity(this);
                }

            }
        } else {
            // Codes without T:WPA are rejected; only album results retry with the camera.
            ToastUtil.showToast("请扫描正确的Wifi二维码");

            // 相册识别失败时改用相机扫码
            if (isAlbum) {
                if (hasCameraPermission(getString(R.string.str_camera_description), getString(R.string.str_unopened_camera),
                        getString(R.string.str_camera_perssion_set))) {
                    Router.toQrCodeCaptureOnlyActivity(this);
                }
            }
        }
    }

    /**
     * Buffer for the device's network-list reply; getWifiList empties it before each cmd=2
     * request.
     */
    private String receiveStrCan = "";

    @SuppressLint("MissingPermission")
    private void paraReceiveResult(String result) {

        // Splits on '&' into key=value pairs, copies the known keys into SendBleDeviceBean and
        // ignores the rest, such as end=1. It expects a response key, and for response '1' a
        // status_code key as well.
        String[] data = result.split("&");
        SendBleDeviceBean sendBleDeviceBean = new SendBleDeviceBean();
        for (int i = 0; i < data.length; i++) {
            if (!TextUtils.isEmpty(data[i]) && data[i].contains("=")) {
                String response = data[i].substring(0, data[i].indexOf("="));
                String value = data[i].substring(data[i].indexOf("=") + 1);
                LogUtils.i(TAG, "data[i]:" + data[i] + "   response:" + response + " ,value = " + value);
                switch (response) {
                    case "status_code":
                        sendBleDeviceBean.setStatus_code(value);
                        break;
                    case "firmware_solution":
                        sendBleDeviceBean.setFirmware_solution(value);
                        break;
                    case "tutkid":
                        sendBleDeviceBean.setTutkid(value);
                        break;
                    case "id2_id":
                        sendBleDeviceBean.setId2_id(value);
                        break;
                    case "response":
                        sendBleDeviceBean.setResponse(value);
                        break;
                    case "pwderr":
                        sendBleDeviceBean.setPwderr(value);
                        break;
                    // The key's presence alone keeps the link open in onDestroy, whatever its
                    // value.
                    case "ble_keep_on":
                        isBleKeepOn = true;
                        sendBleDeviceBean.setBle_keep_on(value);
                        break;
                }
            }
        }
        // The spinner is dropped even when neither branch below acts.
        dismissLoading();

        String response_ = sendBleDeviceBean.getResponse();
        // Only response '1' is acted on: status -1 means already bound and 0 means proceed. Any
        // other status only drops the spinner.
        if (response_.equals("1")) {
            String status_code = sendBleDeviceBean.getStatus_code();
            Log.e(TAG, "response:" + response_ + "\n" + "status_code:" + status_code);

            if (status_code.equals("-1")) {

                if (mLockHandler != null) {
                    mLockHandler.removeCallbacksAndMessages(null);
                }

                if(isLockDoorDevice()) {
                    LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
                }

                Intent intent = new Intent(BleConnectSendWifiActivity.this, BleHasBeenBoundActivity.class);
                intent.putExtra("phone", BleConnectSendWifiActivity.this.getResources().getString(R.string.add_device_e001));
                intent.putExtra("isBind", false);
                if (isLockDoorDevice()) {
                    if (curBluetoothDevice != null && !TextUtils.isEmpty(curBluetoothDevice.getName())) {
                        intent.putExtra("ble_name", curBluetoothDevice.getName());
                    } else if (scanQrData != null && !TextUtils.isEmpty(scanQrData.getDeviceBleName())) {
                        intent.putExtra("ble_name", scanQrData.getDeviceBleName());
                    }
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (status_code.equals("0")) {  //跳转
                String tutkid_ = sendBleDeviceBean.getTutkid();
                String id2_id_ = sendBleDeviceBean.getId2_id();
                String firmware_solution_ = sendBleDeviceBean.getFirmware_solution();
                String pwderr_ = sendBleDeviceBean.getPwderr();
                String ble_keep_on_ = sendBleDeviceBean.getBle_keep_on();

                // The device identifiers go to the next screen inside DevicePlatformInfo.
                DevicePlatformInfo devicePlatformInfo = new DevicePlatformInfo();
                devicePlatformInfo.setTutkid(tutkid_);
                devicePlatformInfo.setId2_id(id2_id_);
                devicePlatformInfo.setFirmware_solution(firmware_solution_);
                devicePlatformInfo.setPwderr(pwderr_);
                devicePlatformInfo.setBle_keep_on(ble_keep_on_);

                toSendMsgActivity(devicePlatformInfo);
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void toSendMsgActivity(DevicePlatformInfo devicePlatformInfo) {

        // Packs the cipher, network, device info and band flag into AddDeviceBean for
        // BleBinActivity.
        AddDeviceBean addDeviceBean = new AddDeviceBean();
        addDeviceBean.setCipher(sNewStaCipher);
        addDeviceBean.setWifi(mWifiBean);
        addDeviceBean.setSendto(devicePlatformInfo);
        addDeviceBean.wifi5G = mWifi5G;

        Log.e(TAG, "curBluetoothDevice:" + curBluetoothDevice);

        if (curBluetoothDevice != null) {
            Log.e(TAG, "curBluetoothDevice.getName():" + (curBluetoothDevice.getName()));
        }

        // Marks that the flow has moved on, which stops the 30-second timeouts from nextStep and
        // lockTimeOut from acting.
        mEnterNext = true;

        // Started for a result, so onActivityResult can finish or reconnect on
        // REQUEST_SEND_DATA_CODE.
        startActivityForResult(new Intent(BleConnectSendWifiActivity.this, BleBinActivity.class)
                .putExtra("add_device_bean", addDeviceBean)
                .putExtra("bluetoothDevice", curBluetoothDevice)
                .putExtra("titleTv", BleConnectSendWifiActivity.this.getResources().getString(R.string.bluetooth_connectivity))
                .putExtra("canSwitchWifi", canSwitchWifi)
                .putExtra("scanQrData", scanQrData), REQUEST_SEND_DATA_CODE);
    }


}
