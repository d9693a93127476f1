/*
 * Runs nearby Bluetooth LE discovery for adding devices, as one shared instance.
 * blePermissionConstant prompts for the first missing requirement, startSearchBtDevice checks them
 * silently, and searchBtDevice then scans with name filters. Each scan result is posted to
 * mHandler, which files the device either into the add-device page list (showBleDialog false) or
 * into a bottom dialog list that it may pop up. Tapping a device leads to one of three paths: a
 * cascade connection through BluBroadcast, a GATT connection to a door lock, or the Wi-Fi
 * provisioning screen. For a lock, mConnectHandler queries the bind state, and checkDeviceOwner
 * then decides which screen comes next. mContext must be set through setContext or showBleDevice
 * before any other call, because nearly every method dereferences it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.belvirex.androidmysdk.cgi.bean.DevicePlatformInfo;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.lib_common_ui.dialog.PermissionDescriptionDialog;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.common.wifi.WifiManagerAdapter;
import com.belvirex.lib_common_ui.dialog.BlePermissionsDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.HasBeenBoundActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainDeviceListConstant;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewAddDeviceAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BleManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.IBleManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnDeviceSearchListener;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util.TypeConversion;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.MBQLockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockResUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BluBase implements BluetoothStateInterface {
    /**
     * Request code for the Android 12 nearby-device permission request. onRequestPermissionsResult
     * reacts to this code only, so the location request's code 65539 is not handled by this class.
     */
    private static final int BLE_PERMISSION_REQUEST_CODE = 0x00010009;
    /**
     * Message codes for mHandler. START_DISCOVERY and STOP_DISCOVERY are only logged.
     * DISCOVERY_DEVICE carries the found BLEDevice in obj. DISCOVERY_OUT_TIME carries no object.
     */
    private final static int DISCOVERY_DEVICE = 10;
    private final static int DISCOVERY_OUT_TIME = 11;
    private final static int START_DISCOVERY = 8;
    private final static int STOP_DISCOVERY = 9;

    private String TAG = "BluBase";
    /**
     * Activity this shared instance currently works in. setContext and showBleDevice replace it,
     * and it serves as the owner of dialogs, receivers, permission requests and started
     * activities. A stale activity here means dialogs and intents go to that activity.
     */
    private FragmentActivity mContext;
    public boolean isEnableState = false;//是否点击了开启蓝牙
    public boolean isShowingNotice = false;//是否有弹框正在显示
    /**
     * Set only by the ignore button in showBleDeviceDialog, and only when the add-device page is
     * active. searchBtDevice clears it. While it is true, each discovery stops the scan instead of
     * showing the dialog.
     */
    public boolean isClickIgnore = false;//是否已经点击过忽略按钮
    /**
     * List shown on the add-device page. It receives devices only when showBleDialog is false.
     * getAddDeviceAdapter creates it lazily, and showBleDevice replaces it with an empty one.
     */
    public NewAddDeviceAdapter addDeviceAdapter;
    /**
     * Backs the list in showBleDeviceDialog and is created in showBleDevice. The dialog-branch
     * code that reaches getList() without a null check runs only after showBleDeviceDialog is
     * non-null, which implies showBleDevice has already created this adapter.
     */
    public BleDevicesAdapter bleDevicesAdapter;

    /**
     * Bottom sheet listing nearby devices. It stays null until showBleDevice runs. It is shown
     * only from mHandler when a discovery or a timeout finds a non-empty list, never from
     * showBleDevice itself.
     */
    public Dialog showBleDeviceDialog;
    /**
     * Created once and reused. unregisterBluetoothReceiver nulls it so the next registration
     * builds a fresh one.
     */
    public BluetoothStateBroadcastReceive mReceive;
    public IBleManagerAdapter bleManager;

    private ListView listView;
    private View view;

    /**
     * Host callbacks for discoveries, ignore actions, missing permissions and adapter state
     * changes. All calls are null-checked, so leaving it unset is allowed.
     */
    public BluListener mBluListener;
    public OfflineBle mOfflineBle;
    private BluetoothDevice mCurBluetoothDevice;


    public BluetoothGatt lastBluetoothGatt;
    /**
     * Target name set by setIsPollingShowBle. It is compared with the full advertised name of a
     * non-cascade device, or with "BQA-" plus the last four characters of a cascade device's name.
     */
    public String mBleName;
    /**
     * True while one of this class's permission or enable dialogs is open. Each button handler
     * sets it back to false, and getBlueStatus exposes it.
     */
    private boolean isShowBlePermissionDialog = false;
    public PermissionDescriptionDialog locationDialog;
    public PermissionDescriptionDialog bleConnectDialog;

    /**
     * Remembers the isBreak argument of the last blePermissionConstant call, so the re-check after
     * a granted nearby permission uses the same flag.
     */
    private boolean mBlePermissionConstantIsLock = false;
    /**
     * Accumulates MBQ lock reply fragments until one of them completes the message. It is reset on
     * each new GATT service discovery and after each decryption.
     */
    private String receiveStr = "";

    /**
     * Selects the branch in DISCOVERY_DEVICE. True sends found devices to the dialog list, false
     * sends them to the add-device page list. showBleDevice sets it to true.
     */
    public boolean showBleDialog = true;

    private List<BLEDevice> bleDeviceList = new ArrayList<>();

    /**
     * Armed by setIsPollingShowBle and cleared the first time the page branch sees mBleName. That
     * stops the scan and fires mBleStatus.getPollingShowBle once.
     */
    public boolean isPollingShowBle = false;
    public BleStatus mBleStatus;

    //跟设备连接
    private int deviceType;
    /**
     * Lock picked for a GATT connection, set in both tap paths just before connecting. Its device
     * type decides which bind-state query mConnectHandler posts once services are discovered.
     * deviceType beside it holds the tapped device's type, where 0 and 1 choose the MA2 or MBQ
     * command and reply handling.
     */
    private BLEDevice connectBleDev;

    /**
     * Handler built with no Looper argument, so it runs on the thread that first called
     * getInstance. Scan callbacks reach it as messages, and its handler code changes adapters and
     * dialogs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint({"SetTextI18n", "MissingPermission"})
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_DISCOVERY:
                    LogUtils.d(TAG, "开始搜索设备...");
                    break;
                case STOP_DISCOVERY:
                    LogUtils.d(TAG, "停止搜索设备...");
                    break;
                case DISCOVERY_DEVICE:
                    // Both sub-branches of the add-device page path end in return, so the dialog
                    // pop-up logic further down is never reached when showBleDialog is false.
                    if (!showBleDialog) { //不弹框时，发现的设备加入添加设备页的列表
                        BLEDevice bleDevice = (BLEDevice) msg.obj;
                        // Devices already in the page list are dropped, and contains relies on
                        // BLEDevice.equals. Nothing is done until addDeviceAdapter exists, for
                        // example through getAddDeviceAdapter.
                        if (addDeviceAdapter == null || addDeviceAdapter.getBleDeviceList().contains(bleDevice)) {
                            return;
                        }
                        String ble = "BQA-";
                        if (!TextUtils.isEmpty(bleDevice.getJlBlueName())) { //不为空则为级联设备
                            // The cascade name must have at least four characters. Example: a
                            // cascade name ending in "1A2B" gives jlname "BQA-1A2B", which matches
                            // the advertised name the same unit would show when not cascaded.
                            String jlname = ble + bleDevice.getJlBlueName().substring(bleDevice.getJlBlueName().length() - 4);
                            LogUtils.d(TAG, "当前是级联设备，name = " + bleDevice.getJlBlueName());
                            //用于蓝牙配网页面轮询到目标蓝牙后，停止搜索
                            if (isPollingShowBle && !TextUtils.isEmpty(mBleName) && mBleName.equals(jlname)) {
                                isPollingShowBle = false;
                                bleManager.stopDiscoveryDevice();
                                if (mBleStatus != null) {
                                    mBleStatus.getPollingShowBle();
                                }
                                return;
                            }
                            //从非级联设备切换为级联设备时，需要删除该设备最初的非级联信息
                            List<BLEDevice> list = addDeviceAdapter.getBleDeviceList();
                            for (BLEDevice bledata : list) {
                                if (bledata != null && bledata.getBluetoothDevice() != null
                                        && jlname.equals(bledata.getBluetoothDevice().getName())) {
                                    addDeviceAdapter.removeDevice(bledata);
                                    break;
                                }
                            }

                            bleDevice.setBleOrLan(0);
                            // Devices whose custom data reports getBleOffline() == 1 are kept out
                            // of the visible list but are still reported to mBluListener below.
                            boolean isOffline = false;
                            BLEDevice.CustomData customData = bleDevice.getCustomData();
                            if (customData != null) {
                                int offLine = customData.getBleOffline();
                                if (offLine == 1) {
                                    //蓝牙离线类型
                                    isOffline = true;
                                    LogUtils.d(TAG, "蓝牙离线设备-发出的热点" + offLine);
                                }
                            }
                            if (!isOffline) {
                                addDeviceAdapter.addDevice(bleDevice);
                            }
                            if (mBluListener != null) {
                                mBluListener.getBleDevice(bleDevice);
                            }
                        } else if (!TextUtils.isEmpty(bleDevice.getBluetoothDevice().getName())) { //非级联设备
                            String name = bleDevice.getBluetoothDevice().getName();
                            // Example: the advertised name "DQA-1A2B" gives jlName "1A2B", which
                            // is used to detect a cascade entry for the same unit.
                            String jlName = name.substring(name.length() - 4);
                            LogUtils.d(TAG, "当前是非级联设备，name = " + name + " ,截取后四位 = " + jlName);
                            //用于蓝牙配网页面轮询到目标蓝牙后，停止搜索
                            if (isPollingShowBle && !TextUtils.isEmpty(mBleName) && mBleName.equals(name)) {
                                isPollingShowBle = false;
                                bleManager.stopDiscoveryDevice();
                                if (mBleStatus != null) {
                                    mBleStatus.getPollingShowBle();
                                }
                                return;
                            }
                            // 如果当前存在相同的级联设备则不添加到列表里
                            boolean isAddBtData = true;
                            List<BLEDevice> list = addDeviceAdapter.getBleDeviceList();
                            for (BLEDevice bledata : list) {
                                if (!TextUtils.isEmpty(bledata.getJlBlueName()) && bledata.getJlBlueName().contains(jlName)) {
                                    isAddBtData = false;
                                    break;
                                }
                            }
                            LogUtils.d(TAG, "11111 是否增加该蓝牙设备 = " + isAddBtData);
                            if (isAddBtData) {
                                bleDevice.setBleOrLan(0);
                                boolean isOffline = false;
                                BLEDevice.CustomData customData = bleDevice.getCustomData();
                                if (customData != null) {
                                    int offLine = customData.getBleOffline();
                                    if (offLine == 1) {
                                        //蓝牙离线类型
                                        isOffline = true;
                                        LogUtils.d(TAG, "蓝牙离线设备-发出的热点" + offLine);
                                    }
                                }
                                if (!isOffline) {
                                    addDeviceAdapter.addDevice(bleDevice);
                                }
                                if (mBluListener != null) {
                                    mBluListener.getBleDevice(bleDevice);
                                }
                                // Locks (names starting with "MQA-" or "MQAA-") are recorded in
                                // LockDoorBleManager. Every other device goes to mOfflineBle and
                                // OfflineBleManager, including devices hidden as offline.
                                if (isLockDevice(bleDevice.getBluetoothDevice())) {
                                    saveSearchBleDevice(bleDevice.getBluetoothDevice()); //门锁蓝牙
                                } else {
                                    if (mOfflineBle != null) {
                                        mOfflineBle.getBleDevice(bleDevice);
                                    }
                                    saveSearchBleDeviceRemoveDoorLock(bleDevice.getBluetoothDevice());
                                }
                            }
                        }
                        return;
                    } else {
                        // Dialog branch, used when showBleDialog is true. Entries go into
                        // bleDevicesAdapter, and the pop-up decision follows once the device is
                        // filed.
                        BLEDevice bleDevice = (BLEDevice) msg.obj;
                        String ble = "BQA-";
                        if (!TextUtils.isEmpty(bleDevice.getJlBlueName())) { //不为空则为级联设备
                            String jlname = ble + bleDevice.getJlBlueName().substring(bleDevice.getJlBlueName().length() - 4);
                            LogUtils.d(TAG, "当前是级联设备，name = " + bleDevice.getJlBlueName());
                            //从非级联设备切换为级联设备时，需要删除该设备最初的非级联信息
                            if (bleDevicesAdapter != null && bleDevicesAdapter.getList() != null) {
                                List<BLEDevice> deviceList = bleDevicesAdapter.getList();
                                for (BLEDevice dev : deviceList) {
                                    if (dev != null && dev.getBluetoothDevice() != null) {
                                        if (!TextUtils.isEmpty(jlname) && jlname.equals(dev.getBluetoothDevice().getName())) {
                                            bleDevicesAdapter.removeDevice(dev);
                                            break;
                                        }
                                    }
                                }
                                bleDevicesAdapter.addDevice(bleDevice);
                            }
                        } else {
                            // Unlike the page branch, an unnamed device continues with jlName "".
                            // Because every string contains "", such a device is skipped whenever
                            // any cascade entry is already listed.
                            String name = bleDevice.getBluetoothDevice().getName();
                            String jlName = "";
                            if (!TextUtils.isEmpty(name)) {
                                jlName = name.substring(name.length() - 4);
                            }
                            LogUtils.d(TAG, "当前是非级联设备，name = " + name + " ,截取后四位 = " + jlName);

                            boolean isAddBluetoochDevice = true;
                            if (bleDevicesAdapter != null) {
                                List<BLEDevice> dataList = bleDevicesAdapter.getList();
                                for (BLEDevice bluetoothDevice : dataList) {
                                    // 如果当前存在相同的级联设备则不添加到列表里，因为bqa级联的蓝牙名字是设备的最后四位
                                    if (!TextUtils.isEmpty(bluetoothDevice.getJlBlueName()) && bluetoothDevice.getJlBlueName().contains(jlName)) {
                                        isAddBluetoochDevice = false;
                                        break;
                                    }

                                }
                            }
                            LogUtils.d(TAG, "22222 是否增加该蓝牙设备 = " + isAddBluetoochDevice);

                            if (isAddBluetoochDevice) {
                                boolean isOffline = false;
                                BLEDevice.CustomData customData = bleDevice.getCustomData();
                                if (customData != null) {
                                    int offLine = customData.getBleOffline();
                                    if (offLine == 1) {
                                        //蓝牙离线类型
                                        isOffline = true;
                                        LogUtils.d(TAG, "33333 是否增加该蓝牙设备 = " + customData.getBleOffline());
                                    }
                                }

                                // An offline device is kept out of the dialog list but still goes
                                // through the lock or offline bookkeeping below.
                                if (!isOffline) {
                                    if (bleDevicesAdapter != null) {
                                        bleDevicesAdapter.addDevice(bleDevice);
                                    }
                                }
                                if (isLockDevice(bleDevice.getBluetoothDevice())) {
                                    saveSearchBleDevice(bleDevice.getBluetoothDevice()); //门锁蓝牙
                                } else {
                                    if (mOfflineBle != null) {
                                        mOfflineBle.getBleDevice(bleDevice);
                                    }
                                    saveSearchBleDeviceRemoveDoorLock(bleDevice.getBluetoothDevice());
                                }
                            }

                        }

                        //弹出设备列表弹框，忽略次数过多或已点击忽略时停止搜索
                        if (showBleDeviceDialog != null && !mContext.isFinishing() && !showBleDeviceDialog.isShowing()) {
                            LogUtils.i(TAG, "ignoreNumber = " + ignoreNumber);
                            // && binds tighter than ||, so the check reads (ignoreNumber >= 3 &&
                            // !isAddDeviceActivity) || isClickIgnore. Example: off the add-device
                            // page, the third ignore tap lets the next discovery stop the scan and
                            // call getIgnore. On the page, only isClickIgnore stops it.
                            if (ignoreNumber >= 3 && !isAddDeviceActivity || isClickIgnore) {
                                bleManager.stopDiscoveryDevice();
                                if (mBluListener != null) {
                                    mBluListener.getIgnore();
                                }
                            } else {
                                // isShowingNotice is set by the host. showDevDialog is false for
                                // two seconds after a lock is tapped, so no pop-up reopens over
                                // the connection.
                                if (!isShowingNotice && showDevDialog) {
                                    if (!bleDevicesAdapter.getList().isEmpty()) {
                                        MainEventClsLogger.reportEvent("1", "home_popup_bth_equipment", "home");
                                        // On the add-device page, the dialog is shown only while
                                        // the count is 0. The count rises on every non-empty pass,
                                        // so later passes do nothing until setAddDeviceActivity
                                        // resets it.
                                        if (isAddDeviceActivity) {
                                            if (inAddDeviceShowBleDialogCount == 0) {
                                                showBleDeviceDialog.show();
                                            }
                                        } else {
                                            showBleDeviceDialog.show();
                                        }
                                        if (isAddDeviceActivity) {
                                            inAddDeviceShowBleDialogCount++;
                                        }

                                        LogUtils.i(TAG, "搜索到蓝牙设备");
                                        if (mBluListener != null) {
                                            mBluListener.getBluDeviceIsNull(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                // At scan timeout the same pop-up decision is made, but the ignore case does not
                // call stopDiscoveryDevice. getBluDeviceIsNull(true) is then reported on every
                // timeout, even right after the dialog was shown.
                case DISCOVERY_OUT_TIME:
                    LogUtils.e(TAG, "搜索超时");
                    if (showBleDeviceDialog != null && !mContext.isFinishing() && !showBleDeviceDialog.isShowing()) {
                        if (ignoreNumber >= 3 && !isAddDeviceActivity || isClickIgnore) {
                            if (mBluListener != null) {
                                mBluListener.getIgnore();
                            }
                        } else {
                            if (!isShowingNotice && showDevDialog) {
                                if (!bleDevicesAdapter.getList().isEmpty()) {
                                    MainEventClsLogger.reportEvent("1", "home_popup_bth_equipment", "home");
                                    if (isAddDeviceActivity) {
                                        if (inAddDeviceShowBleDialogCount == 0) {
                                            showBleDeviceDialog.show();
                                        }
                                    } else {
                                        showBleDeviceDialog.show();
                                    }

                                    if (isAddDeviceActivity) {
                                        inAddDeviceShowBleDialogCount++;
                                    }
                                }
                            }
                        }
                    }

                    if (mBluListener != null) {
                        mBluListener.getBluDeviceIsNull(true);
                    }
                    break;
            }
        }
    };

    /**
     * Scan callbacks do no list work themselves. Found devices and the timeout are posted to
     * mHandler, so adapters change only on that handler's thread.
     */
    private OnDeviceSearchListener onDeviceSearchListener = new OnDeviceSearchListener() {
        @Override
        public void onDeviceFound(BLEDevice bleDevice) {
            Message msg = new Message();
            msg.what = DISCOVERY_DEVICE;
            msg.obj = bleDevice;
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onScanFailed() {
            // A failed scan only closes an open dialog. No listener is told.
            if (showBleDeviceDialog != null && showBleDeviceDialog.isShowing()) {
                showBleDeviceDialog.dismiss();
            }
        }

        @Override
        public void onDiscoveryOutTime() {
            Message msg = new Message();
            msg.what = DISCOVERY_OUT_TIME;
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Private, so the single instance held by Inner is the only one.
     */
    private BluBase() {
    }

    /**
     * Holder idiom: Inner's static field is initialised on the first getInstance call, and JVM
     * class initialisation creates it exactly once. Creating it also constructs mHandler,
     * mConnectHandler and handler on that calling thread.
     */
    public static class Inner {
        private static BluBase INSTANCE = new BluBase();

        private Inner() {
        }
    }

    public static BluBase getInstance() {
        return Inner.INSTANCE;
    }

    /**
     * Entering or leaving the add-device page resets the pop-up count, so the dialog can show once
     * more on that page.
     */
    public void setAddDeviceActivity(boolean addDeviceActivity) {
        inAddDeviceShowBleDialogCount = 0;
        isAddDeviceActivity = addDeviceActivity;
    }

    /**
     * Creates the adapter with the current mContext on first use. getBleList goes through here, so
     * it never returns a list from a null adapter.
     */
    public NewAddDeviceAdapter getAddDeviceAdapter() {
        if (addDeviceAdapter == null) {
            addDeviceAdapter = new NewAddDeviceAdapter(mContext);
        }
        return addDeviceAdapter;
    }

    /**
     * Together with inAddDeviceShowBleDialogCount, this limits the dialog to a single pop-up per
     * visit to the add-device page.
     */
    private boolean isAddDeviceActivity = false;
    private int inAddDeviceShowBleDialogCount = 0;
    /**
     * Counts ignore taps for the life of the instance. It is only incremented. Once it reaches 3
     * off the add-device page, discoveries and timeouts no longer pop the dialog but call
     * getIgnore instead.
     */
    private int ignoreNumber = 0;

    public List<BLEDevice> getBleList() {
        return getAddDeviceAdapter().getBleDeviceList();
    }

    /**
     * Each call builds a new BleManagerAdapter, replacing the previous one, and hands it to
     * LockDoorBleManager before registering the receiver. registerBluetoothReceiver dereferences
     * mContext, so the context must not be null.
     */
    public void setContext(FragmentActivity context) {
        mContext = context;
        bleManager = new BleManagerAdapter();
        if (context != null) {
            bleManager.initBle(context);
        }
        LockDoorBleManager.getInstance().setLockBleManager(bleManager); //设置门锁蓝牙管理器

        registerBluetoothReceiver();
    }

    public void setShowBleDialog(boolean showBleDialog) {
        this.showBleDialog = showBleDialog;
    }

    public void setNoShowBleDialog() {
        this.showBleDialog = false;
    }

    /**
     * Reports whether a permission or enable dialog from this class is currently open, not the
     * Bluetooth adapter state.
     */
    public boolean getBlueStatus() {
        return isShowBlePermissionDialog;
    }

    public void setBleStatus(BleStatus bleStatus) {
        mBleStatus = bleStatus;
    }

    public void setBluListener(BluListener bluListener) {
        mBluListener = bluListener;
    }

    public void setOfflineBle(OfflineBle offlineBle) {
        mOfflineBle = offlineBle;
    }

    /**
     *   注册蓝牙状态广播
     */
    public void registerBluetoothReceiver() {
        // showBleDevice also calls this method, so the same receiver object can be registered
        // again on the current context.
        if (mReceive == null) {
            mReceive = new BluetoothStateBroadcastReceive(this);
        }
        //设置广播的消息类型
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);      //系统广播，蓝牙状态的变化
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);       //连接设备
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);    //断开连接
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");

        // The overload that takes flags is used from Android O upward, and the receiver is
        // registered as exported. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.registerReceiver(mReceive, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mReceive, intentFilter);
        }

    }

    /**
     * Teardown for the current activity. It unregisters the receiver and stops scanning. It clears
     * mHandler's queue, which drops pending discoveries, the showDevDialog reset and the
     * bind-status fallback, and it closes the dialog. Timeouts pending on handler and messages on
     * mConnectHandler are not removed here.
     */
    public void unregisterBluetoothReceiver() {
        if (mReceive != null) {
            mContext.unregisterReceiver(mReceive);
            mReceive = null;
        }
        if (bleManager != null) {
            bleManager.stopDiscoveryDevice();
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (showBleDeviceDialog != null && showBleDeviceDialog.isShowing()) {
            showBleDeviceDialog.dismiss();
        }
    }

    /**
     * Runs only when isBreak is true or "activity_stop" is still "0". Every Cancel button in these
     * dialogs writes "1", which silences automatic prompts unless the caller forces one. At most
     * one prompt is shown per call, in this order: BLE support, GPS, location permission, nearby
     * permission on Android 12+, Bluetooth on. The host gets the matching code 1, 2, 4 or 3.
     */
    public void blePermissionConstant(boolean isBreak) {
        mBlePermissionConstantIsLock = isBreak;

        String activityStop = SharedPrefsManager.getString("activity_stop", "0");

        if (isBreak || activityStop.equals("0")) {
            // initBle doubles as the BLE support check. When it returns false, only a toast is
            // shown and no listener is told.
            if (!bleManager.initBle(mContext)) {
                LogUtils.d(TAG, "该设备不支持低功耗蓝牙");
                Toast.makeText(mContext, "该设备不支持低功耗蓝牙", Toast.LENGTH_SHORT).show();
            } else {
                if (!CommonUtil.checkGPSIsOpen(mContext)) {
                    showGpsPermissionDialog();
                    if (mBluListener != null) {
                        mBluListener.getNoPermission(1);
                    }
                } else if (!PermissionUtil.checkPermissions(mContext, PermissionConstant.LOCATION_PERMISSIONS)) {
                    showLocationPermissionDialog();
                    if (mBluListener != null) {
                        mBluListener.getNoPermission(2);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionUtil.checkPermissions(mContext, PermissionConstant.ANDROID_12_BLE_PERMISSIONS)) {
                    showBleConnectPermissionDialog();
                    if (mBluListener != null) {
                        mBluListener.getNoPermission(4);
                    }
                } else if (!bleManager.isEnable()) {
                    showOpenBluetoothDialog();
                    if (mBluListener != null) {
                        mBluListener.getNoPermission(3);
                    }
                }
            }
        }
    }


    /**
     * Asks the user to turn Bluetooth on, with different body text for MBQLockDetailActivity.
     * Cancel records "activity_stop". Confirm asks bleManager to enable the adapter.
     */
    private void showOpenBluetoothDialog() {
        BlePermissionsDialog blePermissionsDialog = new BlePermissionsDialog(mContext);
        blePermissionsDialog.showDialog(mContext.getString(R.string.str_ble_is_open),
                mContext instanceof MBQLockDetailActivity ? mContext.getString(R.string.str_ble_add2) : mContext.getString(R.string.str_ble_add),
                mContext.getString(R.string.cancel),
                mContext.getString(R.string.str_ble_open));
        isShowBlePermissionDialog = true;
        blePermissionsDialog.setOnClickListener(new BlePermissionsDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                isShowBlePermissionDialog = false;
                MainEventClsLogger.reportEvent("2", "search_button_bth_permission_close", "search");
                SharedPrefsManager.putString("activity_stop", "1");
            }

            @Override
            public void onRightBtnClick() {
                isShowBlePermissionDialog = false;
                isEnableState = true;
                bleManager.openBluetooth(mContext, false);
                MainEventClsLogger.reportEvent("2", "search_button_bth_permission_click", "search");
                if (!(mContext instanceof MBQLockDetailActivity)) {
                    // Waits one second for the adapter to turn on, then starts a scan if it is
                    // enabled. If it is still off, nothing else happens here and isEnableState
                    // stays true. This is skipped for MBQLockDetailActivity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.e(TAG, "Handler-postDelayed");
                            if (bleManager.isEnable()) {
                                startSearchBtDevice();
                                isEnableState = false;
                            }
                        }
                    }, 1000);

                }
            }
        });
        MainEventClsLogger.reportEvent("1", "search_popup_bth_permission", "search");
        LogUtils.i(TAG, "蓝牙未开启");
    }

    /**
     * 展示连接设备权限提示弹框
     */
    private void showBleConnectPermissionDialog() {
        // While "BLUETOOTH_CONNECT" is "0", the system request is made with an explanation dialog
        // shown 300 ms later. After a denial, onRequestPermissionsResult stores "1", and later
        // calls open a dialog leading to the app's details settings instead.
        if (SharedPrefsManager.getString("BLUETOOTH_CONNECT", "0").equals("0")) {
            bleConnectDialog = new PermissionDescriptionDialog(mContext, mContext.getString(R.string.str_nearby_description2));
            new Handler().postDelayed(() -> {
                bleConnectDialog.show();
            }, 300);
            // The result comes back through the activity to onRequestPermissionsResult, which
            // dismisses bleConnectDialog and re-runs the chain on a grant.
            ActivityCompat.requestPermissions(mContext, PermissionConstant.ANDROID_12_BLE_PERMISSIONS, BLE_PERMISSION_REQUEST_CODE);
        } else {
            BlePermissionsDialog blePermissionsDialog = new BlePermissionsDialog(mContext);
            blePermissionsDialog.showDialog(mContext.getString(R.string.nearby_permissions_not_enabled),
                    mContext.getString(R.string.please_open_nearby_device_permissions),
                    mContext.getString(R.string.cancel),
                    mContext.getString(R.string.Setting));
            isShowBlePermissionDialog = true;
            blePermissionsDialog.setOnClickListener(new BlePermissionsDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                    isShowBlePermissionDialog = false;
                    SharedPrefsManager.putString("activity_stop", "1");
                }

                @Override
                public void onRightBtnClick() {
                    isShowBlePermissionDialog = false;
                    //打开权限设置
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                    intent.setData(uri);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Same two-stage pattern as the nearby prompt, but keyed on "LOCATION_PERMISSION" and
     * requesting CONFIG_NETWORK_PERMISSIONS with code 65539. This class neither dismisses
     * locationDialog nor writes that key.
     */
    private void showLocationPermissionDialog() {

        if (SharedPrefsManager.getString("LOCATION_PERMISSION", "0").equals("0")) {
            locationDialog = new PermissionDescriptionDialog(mContext, mContext.getString(R.string.str_location_description2));
            new Handler().postDelayed(() -> {
                locationDialog.show();
            }, 300);
            ActivityCompat.requestPermissions(mContext, PermissionConstant.CONFIG_NETWORK_PERMISSIONS, 65539);
        } else {
            BlePermissionsDialog blePermissionsDialog = new BlePermissionsDialog(mContext);
            blePermissionsDialog.showDialog(mContext.getString(R.string.str_unopened_location),
                    mContext.getString(R.string.str_location_perssion_set),
                    mContext.getString(R.string.cancel),
                    mContext.getString(R.string.Setting));
            isShowBlePermissionDialog = true;
            blePermissionsDialog.setOnClickListener(new BlePermissionsDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                    isShowBlePermissionDialog = false;
                    SharedPrefsManager.putString("activity_stop", "1");
                }

                @Override
                public void onRightBtnClick() {
                    isShowBlePermissionDialog = false;
                    //打开权限设置
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                    intent.setData(uri);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Opens the system location-source settings with MAIN_TO_ACTION_LOCATION_SOURCE_SETTINGS, so
     * the host activity can re-check when the user returns.
     */
    private void showGpsPermissionDialog() {
        BlePermissionsDialog blePermissionsDialog = new BlePermissionsDialog(mContext);
        blePermissionsDialog.showDialog(mContext.getString(R.string.authorize_location_permissions),
                mContext.getString(R.string.str_ble_distribution_network),
                mContext.getString(R.string.cancel),
                mContext.getString(R.string.str_ble_open));
        isShowBlePermissionDialog = true;
        blePermissionsDialog.setOnClickListener(new BlePermissionsDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                isShowBlePermissionDialog = false;
                SharedPrefsManager.putString("activity_stop", "1");
            }

            @Override
            public void onRightBtnClick() {
                isShowBlePermissionDialog = false;
                //开启GPS
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivityForResult(intent, MainDeviceListConstant.MAIN_TO_ACTION_LOCATION_SOURCE_SETTINGS);
            }
        });
    }


    /**
     * Arms a one-shot stop, used only by the add-device page branch (showBleDialog false): the
     * scan stops the first time a device with this name is seen there.
     */
    public void setIsPollingShowBle(String name) {
        isPollingShowBle = true;
        this.mBleName = name;
    }

    /**
     * An empty array, as delivered for a cancelled request, counts as not granted. Example:
     * {PERMISSION_GRANTED, PERMISSION_DENIED}, that is {0, -1}, returns false at the second
     * element.
     */
    private boolean isAllBlePermissionsGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }

        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true only when it consumed BLE_PERMISSION_REQUEST_CODE. A grant re-runs
     * blePermissionConstant, so the next missing requirement (for example Bluetooth off) is
     * prompted right away. A denial records "1" so the settings dialog is used next time.
     */
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == BLE_PERMISSION_REQUEST_CODE) {
            if (bleConnectDialog != null) {
                bleConnectDialog.dismiss();
            }
            if (isAllBlePermissionsGranted(grantResults)) {
                //同意授权
                LogUtils.i(TAG, "附近设备权限已授予");
                blePermissionConstant(mBlePermissionConstantIsLock);
            } else {
                LogUtils.i(TAG, "附近设备权限被拒绝");
                //拒绝授权
                SharedPrefsManager.putString("BLUETOOTH_CONNECT", "1");
            }
            return true;
        }
        return false;
    }


    @Override
    public void onBluetoothStateOFF() {
        if (showBleDeviceDialog != null && showBleDeviceDialog.isShowing()) {
            bleDevicesAdapter.clear();
        }
        if (addDeviceAdapter != null) {
            addDeviceAdapter.clear();
        }

        if (mBluListener != null) {
            mBluListener.onBluetoothStateOFF();
        }
        if (bleManager != null) {
            bleManager.setConnected(false);
        }

    }

    @Override
    public void onBluetoothStateON() {
        if (showBleDeviceDialog != null && showBleDeviceDialog.isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (PermissionUtil.checkPermissions(mContext, PermissionConstant.ANDROID_12_BLE_PERMISSIONS)) {
                    searchBtDevice();
                }

            } else {
                searchBtDevice();
            }

        }
        if (mBluListener != null) {
            mBluListener.onBluetoothStateON();
        }
    }

    /**
     * 点击添加设备页的蓝牙设备
     */
    @SuppressLint("MissingPermission")
    public void addDeviceSetOnItemClick(BLEDevice connectBleDev) {
        BluetoothDevice bluetoothDevice = connectBleDev.getBluetoothDevice();
        mCurBluetoothDevice = bluetoothDevice;
        deviceType = connectBleDev.getDeviceType();
        if (!TextUtils.isEmpty(connectBleDev.getJlBlueName())) {
            Log.e(TAG, "name = " + connectBleDev.getJlBlueName());
            showProgressDialog();
            // The reply callback cancels the 60 s timeout before anything else, so a late timeout
            // cannot close the loading dialog of the next screen. toSendMsgActivity then parses
            // the reply.
            BluBroadcast.getInstance(mContext).startConnect(connectBleDev.getJlMac(), msg -> {
                if (handler != null && timeoutRunnable != null) {
                    handler.removeCallbacks(timeoutRunnable);
                }
                Log.e(TAG, "data = " + msg);
                showBleDeviceDialog.dismiss();
                if (bleManager != null) {
                    bleManager.stopDiscoveryDevice();
                }
                LoadingDialog.dismiss(mContext);
                toSendMsgActivity(msg);
            });
            return;
        }
        if (bleManager != null) {
            bleManager.stopDiscoveryDevice();
        }
        if (isLockDevice(bluetoothDevice)) {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(mContext.getString(R.string.current_network_unavailable_check_network));
                return;
            }
            showBleConnectLoadingDialog(mContext.getString(R.string.lock_ble_connecting));
            if (bleManager != null) {
                this.connectBleDev = connectBleDev;
                // Blocks dialog pop-ups from new scan results while connecting.
                // showDevDialogRunning turns them back on after 2000 ms.
                showDevDialog = false;
                if (mHandler != null) {
                    mHandler.postDelayed(showDevDialogRunning, 2000);
                }
                // The same connection arguments are used in the dialog tap path and in
                // toConnectBleDevice. Keep all three in step. Results arrive in
                // onBleConnectListener.
                bleManager.connectBleDevice(mContext, bluetoothDevice, 15000,
                        "000000ff-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb",
                        "0000ff01-0000-1000-8000-00805f9b34fb", onBleConnectListener);
            }
        } else {
            // The current SSID and its 5 GHz flag go to the provisioning screen. The Wi-Fi info
            // object is attached only when that SSID is not a device's own access point.
            String ssid = new WifiManagerAdapter(mContext).getCurrentSSID();
            WifiListBean infoBean = new WifiListBean(ssid, CommonUtil.isWifi5G(mContext));
            Intent intent = new Intent(mContext, BleConnectSendWifiActivity.class);
            intent.putExtra("ap_ssid", ssid);
            // The current Wi-Fi is attached only when it is not a device access point per
            // isBelvirexAp.
            if (!CommonUtil.isBelvirexAp(ssid)) {
                intent.putExtra("connect_wifi_info", infoBean);
            }
            intent.putExtra("bluetoothDevice", bluetoothDevice);
            mContext.startActivity(intent);
        }
    }

    /**
     * 显示附近蓝牙设备列表弹框
     */
    @SuppressLint({"MissingPermission"})
    public void showBleDevice(FragmentActivity context, boolean mIsQueryDeviceOwner) {
        LogUtils.d(TAG, "showBleDevice " + mIsQueryDeviceOwner);
        showBleDialog = true;
        mContext = context;
        if (bleManager == null) {
            bleManager = new BleManagerAdapter();
            if (mContext != null) {
                bleManager.initBle(mContext);
            }
        }
        LockDoorBleManager.getInstance().setLockBleManager(bleManager);
        OfflineBleManager.getInstance().setLockBleManager(bleManager);
        registerBluetoothReceiver();

        if (showBleDeviceDialog != null && showBleDeviceDialog.isShowing()) {
            showBleDeviceDialog.dismiss();
        }
        showBleDeviceDialog = new Dialog(mContext, R.style.DialogPlayBlackType);
        addDeviceAdapter = new NewAddDeviceAdapter(mContext);
        view = View.inflate(mContext, R.layout.dialog_ble_device, null);
        showBleDeviceDialog.setContentView(view);
        listView = view.findViewById(R.id.listview);
        TextView tv_ignore = view.findViewById(R.id.tv_ignore);  //忽略
        tv_ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainEventClsLogger.reportEvent("2", "home_popup_bth_close_click", "home");
                // On the add-device page, ignoring sets isClickIgnore and lets the scan run, and
                // the next discovery then stops it. Elsewhere, the scan stops at once and only the
                // count drives later suppression.
                isClickIgnore = isAddDeviceActivity;
                ignoreNumber++;
                showBleDeviceDialog.dismiss();
                if (!isAddDeviceActivity) {
                    bleManager.stopDiscoveryDevice();
                }
                if (mBluListener != null) {
                    mBluListener.getClickIgnore();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Same three paths as addDeviceSetOnItemClick, with two differences: non-cascade
                // taps close the dialog and stop scanning before branching, and the Wi-Fi screen
                // is opened with ADD_DEVICE_TO_BLE_CONNECT so the host gets a result.
                if (bleDevicesAdapter == null) return;
                BLEDevice data = (BLEDevice) bleDevicesAdapter.getItem(position);
                if (data == null) return;
                MainEventClsLogger.reportEvent("2", "home_button_bth_add_click", "home");
                BluetoothDevice bluetoothDevice = data.getBluetoothDevice();
                mCurBluetoothDevice = bluetoothDevice;

                deviceType = data.getDeviceType();
                if (!TextUtils.isEmpty(data.getJlBlueName())) {
                    LogUtils.e(TAG, "name = " + data.getJlBlueName());
                    showProgressDialog();
                    // Uses the activity passed to showBleDevice, which is also mContext unless
                    // setContext replaced it in the meantime.
                    BluBroadcast.getInstance(context).startConnect(data.getJlMac(), msg -> {
                        if (handler != null && timeoutRunnable != null) {
                            handler.removeCallbacks(timeoutRunnable);
                        }
                        LogUtils.e(TAG, "data = " + msg);
                        showBleDeviceDialog.dismiss();
                        if (bleManager != null) {
                            bleManager.stopDiscoveryDevice();
                        }
                        LoadingDialog.dismiss(mContext);
                        toSendMsgActivity(msg);
                    });
                } else {

                    showBleDeviceDialog.dismiss();
                    if (bleManager != null) {
                        bleManager.stopDiscoveryDevice();
                    }
                    String ssid = new WifiManagerAdapter(mContext).getCurrentSSID();
                    WifiListBean infoBean = new WifiListBean(ssid, CommonUtil.isWifi5G(mContext));
                    // Same prefix test as isLockDevice, written inline.
                    if (bluetoothDevice != null && !TextUtils.isEmpty(bluetoothDevice.getName()) && (bluetoothDevice.getName().startsWith("MQA-") || bluetoothDevice.getName().startsWith("MQAA-"))) {
                        //门锁设备，先连接蓝牙
                        if (!NetworkUtil.isAvailable()) {
                            ToastUtil.showToast(mContext.getString(R.string.current_network_unavailable_check_network));
                            return;
                        }

                        showBleConnectLoadingDialog(mContext.getString(R.string.lock_ble_connecting));

                        if (bleManager != null) {
                            //记录当前连接的设备
                            connectBleDev = data;
                            showDevDialog = false;
                            if (mHandler != null) {
                                mHandler.postDelayed(showDevDialogRunning, 2000);
                            }

                            bleManager.connectBleDevice(mContext, bluetoothDevice, 15000,
                                    "000000ff-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb",
                                    "0000ff01-0000-1000-8000-00805f9b34fb", onBleConnectListener);

                        }
                    } else {
                        Intent intent = new Intent(mContext, BleConnectSendWifiActivity.class);
                        intent.putExtra("ap_ssid", ssid);
                        if (!CommonUtil.isBelvirexAp(ssid)) {
                            intent.putExtra("connect_wifi_info", infoBean);
                        }
                        intent.putExtra("bluetoothDevice", bluetoothDevice);
                        mContext.startActivityForResult(intent, MainDeviceListConstant.ADD_DEVICE_TO_BLE_CONNECT);
                    }
                }
            }
        });

        // A new adapter each time, so the list starts empty. The showBindLock flag comes from the
        // caller's query of device ownership.
        bleDevicesAdapter = new BleDevicesAdapter(mContext);
        bleDevicesAdapter.showBindLock(mIsQueryDeviceOwner);
        listView.setAdapter(bleDevicesAdapter);

        // Full-width sheet anchored to the bottom of the screen, with a slide animation style.
        Window window = showBleDeviceDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        //监听返回按钮
        showBleDeviceDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isAddDeviceActivity) {
                    tv_ignore.performClick();
                }
                return false;
            }
        });
    }

    /**
     * False from a lock tap until showDevDialogRunning runs 2 s later. searchBtDevice also sets it
     * back to true.
     */
    private boolean showDevDialog = true;//是否允许弹出设备列表弹框

    /**
     * Silent gate: scans only if BLE is supported and on, GPS is on, location is granted and, on
     * Android 12+, nearby permissions are granted. Unlike blePermissionConstant, it shows no
     * prompt when a check fails.
     */
    public void startSearchBtDevice() {
        if (bleManager != null && bleManager.initBle(mContext) && bleManager.isEnable() && CommonUtil.checkGPSIsOpen(mContext) //位置服务已打开
                && PermissionUtil.checkPermissions(mContext, PermissionConstant.LOCATION_PERMISSIONS)
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (PermissionUtil.checkPermissions(mContext, PermissionConstant.ANDROID_12_BLE_PERMISSIONS)) {
                    searchBtDevice();
                }
            } else {
                searchBtDevice();
            }
        }
    }

    /**
     * Starts a fresh 5000 scan. It requires CommonConstant.lan_scan_success, and otherwise reports
     * code 4, the same code used for a missing nearby permission. Permission checks are left to
     * the callers.
     */
    public void searchBtDevice() {
        LogUtils.i(TAG, "lan_scan_success = " + CommonConstant.lan_scan_success);
        if (!CommonConstant.lan_scan_success) {
            if (mBluListener != null) {
                mBluListener.getNoPermission(4);
            }
            return;
        }
        if (bleManager == null) {
            LogUtils.d(TAG, "searchBtDevice()-->bleManager == null");
            return;
        }
        isClickIgnore = false;
        try {
            // Any scan still running is stopped first, and exceptions from that call are swallowed
            // so a new scan can always start.
            bleManager.stopDiscoveryDevice();
        } catch (Exception e) {

        }
        // Both lists are emptied, so results from an earlier scan never mix with this one.
        if (bleDevicesAdapter != null) {
            bleDevicesAdapter.clear();
        }
        if (addDeviceAdapter != null) {
            addDeviceAdapter.clear();
        }
        showDevDialog = true;

        // Name filters handed to bleManager. "MQA" and "MQAA" cover the lock prefixes tested by
        // isLockDevice, and "BQA" matches the cascade names built in mHandler.
        ArrayList<String> nameFilters = new ArrayList<>();
        nameFilters.add("MQA");
        nameFilters.add("DQA");
        nameFilters.add("MQAA");
        nameFilters.add("BQA");
        nameFilters.add("BQAA");

        bleManager.setDeviceNameFilters(nameFilters);

        bleManager.startDiscoveryDevice(onDeviceSearchListener, 5000);
    }

    /**
     * Parses a cascade reply of at least 32 characters with three '&'-separated fields, cutting
     * fixed prefixes of 7, 7 and 18 characters. Example:
     * "tutkid=ABC&id2_id=XYZ&firmware_solution=S1" gives "ABC", "XYZ" and "S1", which are sent to
     * BleBinActivity. Shorter replies, or replies without '&', are ignored silently.
     */
    public void toSendMsgActivity(String msg) {
        if (!TextUtils.isEmpty(msg) && msg.contains("&")) {
            if (msg.length() >= 32) {
                String tutkId = msg.split("&")[0].substring(7);
                String id2_id = msg.split("&")[1].substring(7);
                String firmware_solution = msg.split("&")[2].substring(18);
                LogUtils.i(TAG, "tutkId = " + tutkId + " , id2_id = " + id2_id + " , firmware_solution = " + firmware_solution);
                AddDeviceBean addDeviceBean = new AddDeviceBean();

                DevicePlatformInfo sendto = new DevicePlatformInfo();
                sendto.setId2_id(id2_id);
                sendto.setTutkid(tutkId);
                sendto.setFirmware_solution(firmware_solution);

                addDeviceBean.setSendto(sendto);

                Intent intent = new Intent(mContext, BleBinActivity.class);
                intent.putExtra("add_device_bean", addDeviceBean);
                intent.putExtra("titleTv", mContext.getResources().getString(R.string.wire_connection));
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Receives each non-lock device found by a scan, including devices hidden as offline.
     */
    public interface OfflineBle {
        void getBleDevice(BLEDevice bleDevice);//离线发现设备
    }

    /**
     * Host callbacks. getNoPermission codes: 1 means GPS off, 2 location permission, 3 Bluetooth
     * off, 4 nearby permission or lan_scan_success false. getBluDeviceIsNull(false) follows a
     * pop-up with devices, while (true) follows every scan timeout.
     */
    public interface BluListener {

        void getBleDevice(BLEDevice bleDevice); //发现设备

        void getBluDeviceIsNull(boolean is); // 是否有蓝牙设备

        void getClickIgnore(); //点击忽略

        void getIgnore(); //自动忽略

        void getNoPermission(int type); // 无权限

        void onBluetoothStateOFF();

        void onBluetoothStateON();
    }

    /**
     * Fired once when the name armed by setIsPollingShowBle shows up.
     */
    public interface BleStatus {
        void getPollingShowBle();
    }

    /**
     * 保存扫描到的门锁蓝牙设备
     *
     * @param device ble蓝牙
     */
    @SuppressLint("MissingPermission")
    private void saveSearchBleDevice(BluetoothDevice device) {
        LogUtils.i(TAG, "门锁蓝牙，name = " + device.getName());
        LockDoorBleManager.getInstance().addSearchLanDevice(device); //保存门锁蓝牙
    }

    @SuppressLint("MissingPermission")
    private void saveSearchBleDeviceRemoveDoorLock(BluetoothDevice device) {
        LogUtils.i(TAG, "不是门锁其它蓝牙，name = " + device.getName());
        OfflineBleManager.getInstance().addSearchLanDevice(device); //保存非门锁蓝牙
    }

    /**
     * 门锁蓝牙名称为MQA-、MQAA-开头的设备
     *
     * @param device
     * @return
     */
    @SuppressLint("MissingPermission")
    private Boolean isLockDevice(BluetoothDevice device) {
        if (device != null && !TextUtils.isEmpty(device.getName()) &&
                (device.getName().startsWith("MQA-") || device.getName().startsWith("MQAA-"))) {
            return true;
        }
        return false;
    }

    /**
     * Cancels the pending MA2 bind-state fallback. Called as soon as a matching reply arrives.
     */
    private void removeQueryDevStatusTimeOut() {
        if (mHandler != null) {
            mHandler.removeCallbacks(queryDevStatusTimeRunnable);
        }
    }

    /**
     * Removes any pending fallback before posting, so at most one queryDevStatusTimeRunnable is
     * waiting. It fires after 1000 ms without a reply.
     */
    private void postQueryDevStatusTimeOut() {
        removeQueryDevStatusTimeOut();
        if (mHandler != null) {
            mHandler.postDelayed(queryDevStatusTimeRunnable, 1000);
        }
    }

    /**
     * Closes the shared loading dialog. It does not cancel the lock timeout.
     */
    private void dismissBleDialog() {
        LoadingDialog.dismiss(mContext);
    }

    private void sendQueryBindStatus() {
    }

    /**
     * GATT callbacks are converted to mConnectHandler codes: 1 services discovered, 2 connect or
     * discovery failed, 3 disconnected (obj is the status), 4 and 5 write succeeded or failed (obj
     * is the bytes), 6 data received, 7 receive error. Connection state is also recorded per
     * device.
     */
    private OnBleConnectListener onBleConnectListener = new OnBleConnectListener() {
        @Override
        public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice mBluetoothDevice, String error, int errorCode) {
            // 防止重复处理连接失败
            if (!CommonUiHelper.interruptOverClick(false)) return;
            Message msg = new Message();
            msg.what = 2;
            if (mConnectHandler != null) {
                mConnectHandler.sendMessage(msg);
            }
            // Stored under the name that StringsUtil derives from the MAC, as false here and in
            // onDisConnectSuccess, and as true after services are discovered.
            saveBleDeviceStatus(mBluetoothDevice.getAddress(), false);
        }

        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice mBluetoothDevice, int status) {

            Message msg = new Message();
            msg.what = 3;
            msg.obj = status;
            if (mConnectHandler != null) {
                mConnectHandler.sendMessage(msg);
            }
            saveBleDeviceStatus(mBluetoothDevice.getAddress(), false);
        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice mBluetoothDevice, int status) {

        }

        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice mBluetoothDevice, int status) {
            Message msg = new Message();
            msg.what = 1;
            if (mConnectHandler != null) {
                mConnectHandler.sendMessage(msg);
            }
            saveBleDeviceStatus(mBluetoothDevice.getAddress(), true);
        }

        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice mBluetoothDevice, String error) {
            Message msg = new Message();
            msg.what = 2;
            if (mConnectHandler != null) {
                mConnectHandler.sendMessage(msg);
            }
        }

        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice mBluetoothDevice, BluetoothGattCharacteristic characteristic, byte[] data) {
            Message msg = new Message();
            msg.what = 6;
            msg.obj = data;
            if (mConnectHandler != null) {
                mConnectHandler.sendMessage(msg);
            }
        }

        @Override
        public void onReadRssi(BluetoothGatt gatt, int rssi, int status) {

        }

        @Override
        public void onMTUSetSuccess(String address, int mtu) {

        }

        @Override
        public void onMTUSetFailure(String address) {

        }

        @Override
        public void onReceiveError(String errorStr) {
            // No obj is attached, so case 7 reads a null errorStr and only logs.
            Message msg = new Message();
            msg.what = 7;
            if (mConnectHandler != null) {
                mConnectHandler.sendMessage(msg);
            }
        }

        @Override
        public void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice mBluetoothDevice, byte[] data) {
            Message msg = new Message();
            msg.what = 4;
            msg.obj = data;
            if (mConnectHandler != null) {
                mConnectHandler.sendMessage(msg);
            }
        }

        @Override
        public void onWriteFailure(BluetoothGatt gatt, BluetoothDevice mBluetoothDevice, byte[] data, String errorStr) {
            Message msg = new Message();
            msg.what = 5;
            msg.obj = data;
            if (mConnectHandler != null) {
                mConnectHandler.sendMessage(msg);
            }
        }

        @Override
        public void onConnecting(BluetoothGatt gatt, BluetoothDevice mBluetoothDevice) {

        }

        @Override
        public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice mBluetoothDevice) {

        }
    };


    /**
     * Runs on the thread that first called getInstance, so the GATT callbacks' UI work and
     * bind-state parsing happen there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mConnectHandler = new Handler() {
        @Override
        @SuppressLint("SetTextI18n")
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.d(TAG, "蓝牙连接成功");
                    // Starting a new connection drops leftover MBQ fragments. Type 0 sends the MA2
                    // query with a 1 s fallback to enterNext, while type 1 sends the MBQ query
                    // with no fallback. connectBleDev must be set before connecting.
                    receiveStr = "";
                    // 添加门锁需要重新查询门锁状态
                    if (connectBleDev.getDeviceType() == 0) {
                        postQueryMa2DevStatusCmd();
                    } else if (connectBleDev.getDeviceType() == 1) {
                        postQueryMBQDevStatusCmd();
                    }
                    break;
                case 2:
                    Log.d(TAG, "连接失败");
                    dismissBleDialog();
                    // In LockDetailActivity a failed connection only closes the loading dialog,
                    // with no toast.
                    if (mContext instanceof LockDetailActivity) {
                        return;
                    }
                    ToastUtil.showToast("蓝牙连接失败,请重新连接");
                    break;
                case 3:
                    Log.d(TAG, "断开成功");
                    break;
                case 4:
                    byte[] wsData = (byte[]) msg.obj;
                    String Tmsg = TypeConversion.bytes2HexString(wsData, wsData.length);
                    Log.e(TAG, "发送数据成功，长度" + wsData.length + "--> " + Tmsg);
                    break;
                case 5:
                    byte[] wlData = (byte[]) msg.obj;
                    String lmsg = TypeConversion.bytes2HexString(wlData, wlData.length);
                    Log.e(TAG, "发送数据失败，长度" + wlData.length + "--> " + lmsg);

                    break;
                case 6:
                    byte[] data = (byte[]) msg.obj;
                    // Received bytes are turned into a hex string and then back into text. Every
                    // '\r' is then removed, because the lock separates fields with '\r', as the
                    // commands sent in queryMa2DevStatus show.
                    String result = TypeConversion.hexString2String(TypeConversion.bytes2HexString(data));
                    Log.d(TAG, "接收数据成功，长度" + data.length + "--> " + result);
                    Pattern pattern = Pattern.compile("\r");
                    Matcher matcher = pattern.matcher(result);
                    result = matcher.replaceAll("");
                    Log.e(TAG, "接收的数据 result:" + result);
                    // A reply carrying all five device-info keys is ignored here: no accumulation
                    // and no parsing.
                    if (result.contains("response=")
                            && result.contains("status_code=")
                            && result.contains("tutkid=")
                            && result.contains("id2_id=")
                            && result.contains("firmware_solution=")) {
                        //包含设备信息的数据不在此处理
                    } else if (deviceType == 1) { //MBQ门锁数据分段返回，拼接到 end=1 后解密
                        // MBQ replies arrive in pieces and accumulate here across messages.
                        // Decryption runs only once the joined text contains "end=1". The
                        // buffer is cleared at that point and when a new connection is set up.
                        receiveStr += result;
                        LogUtils.d(TAG, "==  接收的数据:" + receiveStr);
                        // Example: fragments "a=1" and "end=1" arrive in two messages. Only after
                        // the second is the joined text decrypted, parsed and the buffer cleared.
                        if (receiveStr.contains("end=1")) {
                            String resourceMsg = LockResUtil.getDecryptData(receiveStr);
                            //完成获取数据进行重置
                            receiveStr = "";
                            LogUtils.d(TAG, "MBQ接收解密后的数据data:" + resourceMsg);
                            paraReceiveResult(resourceMsg);
                        }
                    } else {
                        //解析接收的指令结果
                        paraReceiveResult(result);
                    }

                    break;
                case 7:
                    String errorStr = (String) msg.obj;
                    Log.d(TAG, "接收失败");
                    break;
            }
        }
    };

    /**
     * Acts only on the bind-state reply to this class's own query: response "11" for type 0
     * (cmd=11) or "18" for type 1 (cmd=18). Status "0" with both bind_state and uid present goes
     * to the ownership check. bind_state must parse as an integer.
     */
    private void paraReceiveResult(String result) {
        SendBleDeviceBean bleDevice = LockResUtil.convertReceiveResult(result, deviceType);
        if (bleDevice == null) {
            return;
        }
        String response = bleDevice.getResponse();
        String status_code = bleDevice.getStatus_code();
        Log.e(TAG, bleDevice.toString());
        //查询锁当前的绑定状态
        if (("11".equals(response) && deviceType == 0)
                || ("18".equals(response) && deviceType == 1)) {
            // Cancels the 1 s fallback so that enterNext cannot also run from the timer.
            removeQueryDevStatusTimeOut();
            //添加门锁时需要先判断门锁的绑定状态是否为已绑定状态，进行门锁绑定归属用户的操作
            if ("0".equals(status_code) && !TextUtils.isEmpty(bleDevice.getBind_state()) && !TextUtils.isEmpty(bleDevice.getUid())) {
                checkDeviceOwner(bleDevice.getUid(), Integer.parseInt(bleDevice.getBind_state()), deviceType);
            } else if (TextUtils.isEmpty(bleDevice.getUid())) {
                if (handler != null) {
                    handler.removeCallbacks(timeoutConnectLockRunnable);
                }
                ToastUtil.showShort(mContext.getString(R.string.add_device_e003));
                dismissBleDialog();
                bleManager.disConnectLock();
            }
        }
    }


    /**
     * 判断是否是本地用户已添加 及 门锁的绑定状态
     * <p>
     * 1.如果门锁已被本地添加并且门锁为出厂状态时，进入下一步（进行下一步配网操作）
     *
     * @param deviceId
     * @param bindState
     * @param lockType
     */
    private void checkDeviceOwner(String deviceId, int bindState, int lockType) {
        LockDoorModelImpl.getInstance().checkBelvirexDeviceOwner(deviceId, new LockDoorModel.LockcheckBelvirexDeviceOwnerListener() {
            @Override
            public void checkDeviceOwnerError() {
                dismissBleDialog();
                ToastUtil.showShort(mContext.getString(R.string.operation_failed));
            }

            @Override
            public void checkDeviceOwnerTokenError() {
                dismissBleDialog();
            }

            @Override
            public void checkBelvirexDeviceOwnerSuccess(List<QueryDeviceOwnerResponse.DeviceOwnerInfo> result) {
                dismissBleDialog();
                if (handler != null) {
                    handler.removeCallbacks(timeoutConnectLockRunnable);
                }
                if (result != null && !result.isEmpty()) {
                    QueryDeviceOwnerResponse.DeviceOwnerInfo lockInfoResult = result.get(0);
                    if (!TextUtils.isEmpty(lockInfoResult.getBindByCurUser()) && "true".equals(lockInfoResult.getBindByCurUser()) && bindState == 0) {
                        //如果门锁已被本地添加 并且绑定状态为出厂状态
                        enterNext();
                    } else if (!TextUtils.isEmpty(lockInfoResult.getBindByCurUser()) && "true".equals(lockInfoResult.getBindByCurUser()) && bindState != 0) {
                        //门锁不为出厂状态-提示进行恢复出厂设置
                        IntentUtil.enterLockShouldResetActivity(mContext, deviceType);
                        bleManager.disConnectLock();
                    } else if ("true".equals(lockInfoResult.getDevice_bound())) {
                        //设备已被其他用户绑定
                        if (deviceType == 0) {
                            // For type 0 locks, a lock shared to the user opens no screen, only a
                            // toast. Otherwise the bound screen gets the formatted reason together
                            // with the owner details.
                            if (!lockInfoResult.isSharedself()) {
                                String bindedReason = String.format(mContext.getResources().getString(R.string.device_binded), ZhengZeUtil.deviceBeenBound(lockInfoResult.getOwner_phone()), deviceId);
                                String ownerAccount = lockInfoResult.getOwner_account();
                                String ownerUserId = lockInfoResult.getOwner_user_id();
                                String msg_id = lockInfoResult.getMsg_id();
                                toHasBeenBoundActivity(bindedReason, true, false, deviceId, ownerAccount, ownerUserId, msg_id);
                            } else {
                                ToastUtil.showShort(mContext.getString(R.string.E_006_115));
                            }

                        } else {
                            IntentUtil.enterLockHasBeenBoundActivity(mContext, deviceId, lockInfoResult.getOwner_phone());
                            bleManager.disConnectLock();
                        }
                    } else {
                        //门锁未被绑定：非出厂状态需先恢复出厂设置
                        if (bindState != 0) {
                            IntentUtil.enterLockShouldResetActivity(mContext, deviceType);
                            bleManager.disConnectLock();
                        } else {
                            enterNext();
                        }
                    }
                }
            }

            @Override
            public void checkBelvirexDeviceOwnerFail(String errorMsg) {
                dismissBleDialog();
                ToastUtil.showShort(mContext.getString(R.string.operation_fail_error_code) + errorMsg);
            }
        });
    }

    /**
     * The first parameter receives the formatted reason text built in checkDeviceOwner and is sent
     * under "phone". Null or empty text becomes "". The screen is started for result with request
     * code 112 and FLAG_ACTIVITY_CLEAR_TOP.
     */
    private void toHasBeenBoundActivity(String phone, boolean isBind, boolean isTimeout, String deviceId,
                                        String ownerAccount, String ownerUserId, String msgId) {
        Intent intent = new Intent(mContext, HasBeenBoundActivity.class);
        if (TextUtils.isEmpty(phone)) {
            intent.putExtra("phone", "");
        } else {
            intent.putExtra("phone", phone);
        }
        if (isTimeout) {
            intent.putExtra("timeout", "timeout");
        }
        intent.putExtra("time_out_type", HasBeenBoundActivity.TIME_OUT_LAN);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        intent.putExtra("owner_account", ownerAccount);
        intent.putExtra("owner_user_id", ownerUserId);
        intent.putExtra("msg_id", msgId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivityForResult(intent, 112);
    }

    /**
     * Opens LockAddDeviceActivity with the current SSID (plus Wi-Fi info when it is not a device
     * access point), the tapped BluetoothDevice and deviceType. The GATT connection is left open
     * for that screen.
     */
    private void enterNext() {
        dismissBleDialog();
        String ssid = new WifiManagerAdapter(mContext).getCurrentSSID();
        WifiListBean infoBean = new WifiListBean(ssid, CommonUtil.isWifi5G(mContext));
        Intent intent = new Intent(mContext, LockAddDeviceActivity.class);
        intent.putExtra("ap_ssid", ssid);
        if (!CommonUtil.isBelvirexAp(ssid)) {
            intent.putExtra("connect_wifi_info", infoBean);
        }
        intent.putExtra("bluetoothDevice", mCurBluetoothDevice);
        intent.putExtra("deviceType", deviceType);
        mContext.startActivity(intent);
    }


    /**
     * MA2 fallback: if no bind-state reply arrives within 1 s of the query, the lock timeout is
     * cancelled and setup continues as if the checks had passed.
     */
    private Runnable queryDevStatusTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                handler.removeCallbacks(timeoutConnectLockRunnable);
            }

            LogUtils.e(TAG, "QueryDevStatus timeOut!");
            enterNext();
        }
    };

    //保存设备连接状态
    private void saveBleDeviceStatus(String mac, Boolean isConnect) {
        String bleName = StringsUtil.getBleName(mac);
        LockDoorBleManager.getInstance().addConnectStatusMap(bleName, isConnect);
    }


    /**
     * Sends the MBQ query 200 ms after service discovery, and only if the chosen device is still
     * of type 1.
     */
    private void postQueryMBQDevStatusCmd() {
        if (connectBleDev != null && connectBleDev.getDeviceType() == 1) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryMBQDevStatus();
                    }
                }, 200);
            }
        }
    }

    /**
     * Same 200 ms delay for MA2, after which the 1 s reply fallback is armed.
     */
    private void postQueryMa2DevStatusCmd() {
        if (connectBleDev != null && connectBleDev.getDeviceType() == 0) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryMa2DevStatus();
                        postQueryDevStatusTimeOut();
                    }
                }, 200);
            }
        }
    }

    /**
     * Hands the current bleManager to LockDoorBleManager again before sending, since setContext
     * may have replaced it. The MBQ command goes through the encrypted send, whose reply is
     * decrypted in case 6.
     */
    private void queryMBQDevStatus() {
        LockDoorBleManager.getInstance().setLockBleManager(bleManager);
        LockDoorBleManager.getInstance().sendMBQBleDefaultEncryptData("cmd=18\rquery_bind_state=0\r");
    }

    /**
     * The MA2 command is sent as plain '\r'-separated text. Its reply is parsed directly in case
     * 6.
     */
    private void queryMa2DevStatus() {
        bleManager.lockSendMessage("cmd=11\rquery_bind_state=0\r");
    }


    /**
     * The 10 s lock timeout is armed only when the loading dialog can be shown. If the activity is
     * finishing or destroyed, neither happens.
     */
    private void showBleConnectLoadingDialog(String msg) {
        if (!mContext.isFinishing() && !mContext.isDestroyed()) {
            LoadingConfig config = LoadingConfig.create(msg, false);
            LoadingDialog.show(mContext, config);
            if (handler != null) {
                handler.postDelayed(timeoutConnectLockRunnable, 10000);
            }
        }
    }

    /**
     * The 60 s cascade timeout is posted before the loading dialog appears, with no check on the
     * activity state. The BluBroadcast reply callback cancels it.
     */
    private void showProgressDialog() {
        // 60秒蓝牙连接超时处理
        if (handler != null) {
            handler.postDelayed(timeoutRunnable, 60 * 1000);
        }

        LoadingConfig config = LoadingConfig.create(mContext.getString(R.string.loading), false);
        LoadingDialog.show(mContext, config);
    }

    /**
     * Shows the lock-connecting loading dialog with its timeout and connects with the tap paths'
     * arguments, but leaves connectBleDev and showDevDialog untouched.
     */
    private void toConnectBleDevice(BluetoothDevice device) {
        showBleConnectLoadingDialog(mContext.getString(R.string.lock_ble_connecting));
        if (bleManager != null) {
            bleManager.connectBleDevice(mContext, device, 15000,
                    "000000ff-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb",
                    "0000ff01-0000-1000-8000-00805f9b34fb", onBleConnectListener);
        }
    }

    /**
     * Separate from mHandler. It holds only the two timeout runnables, and
     * unregisterBluetoothReceiver does not clear it.
     */
    public Handler handler = new Handler();

    /**
     * Cascade timeout: toast, close loading and the device dialog, stop scanning. Since it
     * dismisses showBleDeviceDialog, showBleDevice must have run first.
     */
    public Runnable timeoutRunnable = () -> {
        LogUtils.e(TAG, "timeout");
        ToastUtil.showToast(mContext.getString(R.string.jl_connect_fail));
        LoadingDialog.dismiss(mContext);
        showBleDeviceDialog.dismiss();
        if (bleManager != null) {
            bleManager.stopDiscoveryDevice();
        }
    };

    /**
     * Lock timeout after 10 s: toast, close loading, stop scanning, disconnect the lock and clear
     * bleManager's own pending callbacks.
     */
    public Runnable timeoutConnectLockRunnable = () -> {
        LogUtils.e(TAG, "timeoutConnectLock");
        ToastUtil.showToast(mContext.getString(R.string.lock_connected_timeout));
        LoadingDialog.dismiss(mContext);
        dismissBleDialog();
        if (bleManager != null) {
            bleManager.stopDiscoveryDevice();
            bleManager.disConnectLock();
            bleManager.removeCallbacksAndMessages();
        }
    };

    /**
     * Re-enables dialog pop-ups 2 s after a lock tap. Posted on mHandler, so
     * unregisterBluetoothReceiver cancels it.
     */
    private Runnable showDevDialogRunning = new Runnable() {
        @Override
        public void run() {
            showDevDialog = true;
        }
    };


}
