/*
 * Drives the detail screen of a smart door lock named by the DEVICE_ID extra: door, child-lock,
 * battery, Wi-Fi and Bluetooth status, today's messages with paging, and gated feature tiles.
 * Status starts from the cached NewDeviceInfo and is replaced by lock-info responses, either
 * polled by mDeviceInfoRunnable or pushed to a passive listener, both ending in
 * initDeviceInfoUIMqtt. For the owner's device it scans for the lock, connects, sends an encrypted
 * pair code and forwards decoded replies on EventBus. Bluetooth callbacks post numbered messages
 * to mHandler, which updates views on the main thread and schedules reconnects. The cached
 * mPowerMode, mElectric, mUserNum and mWifiSingal feed updateFunctionBg and powerTip.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.doorbell.SetPowerModeResp;
import com.belvirex.androidmysdk.setting.bean.doorlock.GetDoorLockInfoResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.LockWifiBleUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util.TypeConversion;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.ActionBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockBleStatusBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.adapters.LockTodayMsgAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockToadyMsgListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockMessageUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockPowerTipDialogUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MessageListWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceWarnMsg;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessagePictureBelvirexWrapper;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc: 智能门锁详情页
 */
public class LockDetailActivity extends LockBaseActivity implements View.OnClickListener {
    private String TAG = LockDetailActivity.class.getSimpleName();
    public ConstraintLayout mNoDataLayout;
    /**
     * Status and feature-tile views are bound in initView, which onCreate runs before any method
     * that draws status, so most drawing code uses them without null checks.
     */
    public AppCompatImageView mWifiStatusImg, mBleStatusImg, mLockChildImg, noMsgImg, monitoringImg, tempPwdImg,
            intelligentAlgorithmImg, cloudyStorageImg, cloudyTelImg, mDoorLockStatusImg;
    public AppCompatTextView mWifiStatusTv, mBleStatusTv, mLockChildTv, mTodayMsgDataTv, noDataTv, monitoringTv,
            tempPwdTv, intelligentAlgorithmTv, cloudyStorageTv, cloudyTelTv, mDoorLockStatusTv;
    /**
     * Clickable tiles whose ids onClick switches on; initView registers this activity as the
     * listener of each one.
     */
    private ConstraintLayout mRealTimeMonitorLayout, mUserManagerLayout, mTempPwdLayout, mCloudyTelLayout,
            mCloudyStorageLayout, mIntelligentAlgorithmLayout;
    private RecyclerView mRv;
    private AppCompatImageView mElectricImg, mBackImg, mSettingsImg;
    private AppCompatTextView mElectricTv, mTodayMsgMoreTv, mTitleNameTv;
    private SmartRefreshLayout mSmartRefreshLayout;
    private LockTodayMsgAdapter todayMsgAdapter;
    /**
     * Set true in handler case 1, once service discovery succeeds on the lock whose name matches
     * mCurBleName.
     */
    private boolean bleIsAlreadyConnected = false;
    /**
     * Counts scans started by smartBleReconnect. It is capped by MAX_DIRECT_RETRY and reset to 0
     * after a usable connection or when Bluetooth is switched off.
     */
    private int retryCount = 0;  //管理重连次数
    private static final int MAX_DIRECT_RETRY = 5;
    /**
     * Three separate handlers let each timer be cancelled on its own: device-info polling, delayed
     * reconnect and scan timeout. removeCallbacksAndMessages(null) on one leaves the others
     * untouched.
     */
    private Handler mGetDeviceHandler = new Handler();
    private Handler mReconnectHandle = new Handler();
    private Handler mScanOverTimetHandle = new Handler();
    /**
     * Device found by the current scan or already known as connected. It is null while a scan
     * runs, and scanOverTimerunnable treats null at timeout as "not found".
     */
    private BluetoothDevice mWantConnectBlueDevice; //想要连接的蓝牙设备
    private ConstraintLayout mTwecallLayout;

    //--------------消息部分---------------------
    private List<MessageData> mMsgList = new ArrayList<>();
    /**
     * Paging state for today's messages. from holds the msg_index of the last loaded message (0 on
     * refresh), pageIndex is 1-based, and pageSize is both the request size and the threshold for
     * detecting the last page.
     */
    private int from = 0;
    private int pageSize = 10; //请求条数
    private int pageIndex = 1; //请求的页
    /**
     * mTodayDate is the dashed date shown above the list; mTodayDateParam is the same text with
     * every dash removed and is sent as the query parameter.
     */
    private String mTodayDate, mTodayDateParam;
    private CloudVideoURLModelImpl mMsgListModelImpl;
    private String mDevUID;
    private NewDeviceInfo mDeviceInfo;
    /**
     * mCurBleName comes from the MAC through StringsUtil.getBleName. It is the key in the shared
     * connection-status maps and the name that scan and discovery results must match.
     */
    private String mCurMacAddress, mCurBleName;
    private BluBase bluBase;
    /**
     * Cached lock state read by updateFunctionBg, powerTip, setPowerUI and setWifiUI. A value of
     * -1 for battery or user count means not yet known, and both checks treat it as neither empty
     * nor low. powerTip handles mode 9 as low-power mode. mWifiSingal starts at 1, which setWifiUI
     * draws as the strongest bar.
     */
    private int mPowerMode = 7, mElectric = -1, mUserNum = -1, mWifiSingal = 1;//mPowerMode 在线(7)、省电(8)
    /**
     * True until the owner confirms the low-power dialog once; after that, taps in mode 9 only
     * show a toast.
     */
    private boolean showLowPowerDialog; //低功耗的提示
    private AlertDialog resetAlertDialog; //设备被重置
    /**
     * Becomes true on the first accepted lock-info response, and mDeviceInfoRunnable then stops
     * requesting.
     */
    private boolean mGetDeviceInfoSuccess = false;
    private boolean isBindDevice = false; //是否是绑定设备
    /**
     * Set when the user agrees to leave power-saving mode from this screen. Both back paths then
     * request mode 8 again and clear it. An ActionBean event can clear it so that the new mode is
     * kept.
     */
    private boolean isNeedChangePower; //是否需要改变省电模式
    private CommonDialog mCommonDialog;
    /**
     * Number of lock-info requests made by mDeviceInfoRunnable. It is never reset, so at most 5
     * requests are made per activity instance.
     */
    private int retryGetDeviceCount = 0;
    /**
     * Set by initSharePermission: true only for a shared device whose permission set contains the
     * cloud-storage watch permission.
     */
    public boolean sharedDeviceCanCloudyPlay;//共享的设备能否观看云存储


    private void parseIntent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.lock_detail_main;
    }

    /**
     * Reads the device id and bind flag, then resolves the cached device and finishes at once when
     * the id is unknown, so later code can assume mDeviceInfo is non-null. Views are initialised
     * before the branch because both the reset-dialog path and the normal path use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        showLowPowerDialog = true;

        mDevUID = this.getIntent().getStringExtra("DEVICE_ID");
        isBindDevice = this.getIntent().getBooleanExtra("isBindDevice", false);
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        // Copies the bind flag into the base-class field that closePage checks, so leaving after a
        // fresh bind clears back to the main screen.
        firstLiveAfterBind = isBindDevice;
        if (mDeviceInfo == null) {
            finish();
            return;
        }

        mSettingHelp = new SettingHelp(mDeviceInfo);
        mCurMacAddress = mDeviceInfo.getMacAddress();
        mCurBleName = StringsUtil.getBleName(mCurMacAddress);
        // Seeds the power mode from the cache so the tiles are gated correctly before any
        // lock-info response arrives.
        mPowerMode = mDeviceInfo.getLock_power_mode();
        LogUtils.d("xsh", " mac==> " + mCurMacAddress + " " + mDeviceInfo.getIPAddress());


        setStatusBarImage();
        initView();//初始化相关视图-----------------------------------------------------------

        // Status 2 together with isBindDevice false shows only the reset dialog and skips status
        // drawing, messages, Bluetooth and the network check. A device that was just bound skips
        // the dialog even if the cache still reports 2.
        if (mDeviceInfo.getDevice_status() == 2 && !isBindDevice) {  //重置
            deviceResetDialog();
        } else {
            initDeviceInfoUI(); //初始化信息
            getMsgList();       //获取消息列表

            initBlueDevice();   //初始化蓝牙 连接设备用
            handleNetworkTip(); //网络状态判断
        }
    }

    @Override
    public void onDestroy() {
        // Removes pending work from all four handlers and stops scanning and the lock connection.
        // The Bluetooth teardown is skipped when bluBase was never created, which is the case for
        // shared devices or an empty MAC.
        super.onDestroy();
        stopTimer();
        LockDoorBleManager.getInstance().clearConnectStatusMap(false);
        if (mScanOverTimetHandle != null) {
            mScanOverTimetHandle.removeCallbacksAndMessages(null);
        }
        if (mReconnectHandle != null) {
            mReconnectHandle.removeCallbacksAndMessages(null);
        }
        if (mGetDeviceHandler != null) {
            mGetDeviceHandler.removeCallbacksAndMessages(null);
        }
        if (bluBase != null && bluBase.bleManager != null) {
            bluBase.bleManager.stopDiscoveryDevice();
            bluBase.bleManager.disConnectLockClose();
            bluBase.unregisterBluetoothReceiver();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Polling stops while the screen is paused; onResume does not restart it and makes a single
     * lock-info request instead.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }


    @Override
    public void onResume() {
        // Redraws the Bluetooth badge from the shared status map because the connection may have
        // changed while another screen was on top. With network available it wakes the lock and
        // requests fresh info once. The flag set by onRequestPermissionsResult is consumed here:
        // it triggers bluBase.blePermissionConstant(true) once and is then cleared.
        super.onResume();
        HashMap<String, Boolean> bleMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        if (!bleMap.isEmpty() && bleMap.containsKey(bleName)
                && Boolean.TRUE.equals(bleMap.get(bleName))) {
            LogUtils.i(TAG, "当前蓝牙是已连接状态");
            mBleStatusTv.setText(getString(R.string.lock_has_connected));
            mBleStatusImg.setImageResource(R.mipmap.lock_ble_connected);
        } else {
            mBleStatusTv.setText(getString(R.string.lock_disconnected));
            mBleStatusImg.setImageResource(R.mipmap.lock_ble_disconnected);
        }

        if (NetworkUtil.isAvailable()) {
            wakeUpLockDoor();
            getLockDeviceInfo();
        }
        setChildModeUI(mDeviceInfo.getChild_lock_status());

        if (isnNarbyDevicePermissions) {
            bluBase.blePermissionConstant(true);
            isnNarbyDevicePermissions = false;
        }
    }

    //权限是否全部通过
    private static boolean isAllGrant(int[] grantResults) {
        // On Android 12 and later every entry must be 0 (granted), so an empty array counts as
        // granted. On older versions only the first entry is checked and an empty array counts as
        // denied. Example: {0, -1} fails on 12+ but passes below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            for (int result : grantResults) {
                if (result != 0) {
                    return false;
                }
            }
            return true;
        }
        return grantResults.length > 0 && grantResults[0] == 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // bluBase gets the first chance to consume the result, and only when it declines is
        // request code 65539 handled here. A grant sets the flag that onResume acts on; a denial
        // stores "1" under LOCATION_PERMISSION in shared preferences.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (bluBase != null && bluBase.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        if (requestCode == 65539) {
            if (bluBase != null && bluBase.locationDialog != null) {
                bluBase.locationDialog.dismiss();
            }
            if (isAllGrant(grantResults)) {
                LogUtils.i(TAG, "--同意申请");
                isnNarbyDevicePermissions = true;
            } else {
                LogUtils.i(TAG, "--拒绝申请");
                SharedPrefsManager.putString("LOCATION_PERMISSION", "1");
            }
        }
    }

    /**
     * 移除退出时改回省电的标记
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeNeedChangePower(ActionBean bean) {
        // Only the ACTION_REMOVE_NEED_CHANGE_POWER action matters. Clearing the flag means neither
        // back path will switch back to power-saving mode.
        if (bean.getAction() == LockConstant.ACTION_REMOVE_NEED_CHANGE_POWER) {
            isNeedChangePower = false;
        }
    }

    //监听设备信息状态改变，更新设备信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Replaces the cached device only when the UIDs match. It then enables the
        // temporary-password tile only if the device is online and has at least one user, so an
        // unknown count of -1 keeps the tile disabled. NewDeviceInfo is also the type posted by
        // saveBleDeviceStatus and setPowerModeResponse.
        Log.i(TAG, "更新设备信息");
        if (deviceInfo != null && deviceInfo.getUId().equals(mDeviceInfo.getUId())) {
            mDeviceInfo = deviceInfo;
            if (mDeviceInfo.isDeviceOnline() && mUserNum > 0) {
                tempPwdImg.setImageResource(R.mipmap.lock_temp_pwd_normal);
                tempPwdTv.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                tempPwdImg.setImageResource(R.mipmap.lock_temp_pwd_unable);
                tempPwdTv.setTextColor(getResources().getColor(R.color.color_999999));
            }
        }
    }


    //判断是否处理网络
    private void handleNetworkTip() {
        // With network and an online lock, it wakes the lock and starts polling for the lock's
        // info. The loading spinner is shown unless bluBase exists and getBlueStatus returns true,
        // and the first run of mDeviceInfoRunnable dismisses it. An offline lock gets a toast and
        // the disconnected Wi-Fi badge instead.
        if (NetworkUtil.isAvailable()) {
            if (mDeviceInfo.isDeviceOnline()) {
                wakeUpLockDoor();
                if (bluBase == null || !bluBase.getBlueStatus()) {
                    showLoading(getResources().getString(R.string.loading_please_wait));//加载动画
                }
                startTimer();
            } else {
                ToastUtil.showToast(getString(R.string.device_has_been_offline));
                mWifiStatusTv.setText(getString(R.string.lock_disconnected));
                mWifiStatusImg.setImageResource(R.mipmap.wifi_disconnect);
            }
        } else {
            ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
        }
    }

    /**
     * 设备回调-----------------------------------------------------------------------
     */
    // 子线程请不要操作任何有关UI的内容
    private OnBleConnectListener onBleConnectListener = new OnBleConnectListener() {
        //正在连接

        @Override
        public void onConnecting(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice) {
        }

        //连接成功(包含了发现蓝牙)
        @Override
        public void onConnectSuccess(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, int mtu) {
            // Only the badge changes here. The pair code is sent later from handler case 1, after
            // services are discovered on the lock with the expected name.
            Log.d(TAG, "设备蓝牙连接成功(但不能正常通信)");
            runOnUiThread(() -> bleConnectStatus(true));
        }

        //发现蓝牙服务失败
        @SuppressLint("MissingPermission")
        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice bluetoothDevice, String message) {
            // Code 2 makes the handler disconnect and schedule a reconnect; the shared maps record
            // the lock as disconnected.
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
            saveBleDeviceStatus(bluetoothDevice.getName(), false);
        }

        //发现蓝牙服务成功
        @SuppressLint("MissingPermission")
        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice bluetoothDevice, int status) {
            // Services found on a device whose name differs from mCurBleName are ignored, so
            // pairing never starts on another lock.
            LogUtils.i(TAG, "bluetoothDeviceName = " + bluetoothDevice.getName() + ", mCurBleName = " + mCurBleName);
            if (bluetoothDevice.getName() != null && bluetoothDevice.getName().equals(mCurBleName)) {
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
                Log.d("xsh", " mac address--> " + bluetoothDevice.getAddress());
                saveBleDeviceStatus(bluetoothDevice.getName(), true);
            }
        }

        //连接失败
        @SuppressLint("MissingPermission")
        @Override
        public void onConnectFailure(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, String exception, int errorCode) {
            // Handled like a discovery failure: code 2 leads to a disconnect and a delayed
            // reconnect.
            Log.e(TAG, "onConnectFailure ，exception = " + exception);
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
            saveBleDeviceStatus(bluetoothDevice.getName(), false);
        }

        //收到蓝牙回复的信息(读取)
        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice bluetoothDevice, BluetoothGattCharacteristic characteristic, byte[] value) {
            // The raw bytes go to handler code 6, which decodes and parses them on the main
            // thread.
            Message msg = new Message();
            msg.what = 6;
            msg.obj = value;
            mHandler.sendMessage(msg);
        }

        //监听蓝牙断开
        @SuppressLint("MissingPermission")
        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice bluetoothDevice, int status) {
            // Code 3 carries the GATT status, but the handler only redraws the badge and schedules
            // a reconnect.
            Message msg = new Message();
            msg.what = 3;
            msg.obj = status;
            mHandler.sendMessage(msg);
            saveBleDeviceStatus(bluetoothDevice.getName(), false);
        }

        @Override
        public void onDisConnecting(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice) {
        }

        //监听蓝牙写入的回复
        @Override
        public void onWriteSuccess(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, byte[] value) {
            // Codes 4 and 5 are only logged by the handler, as hex strings.
            Message msg = new Message();
            msg.what = 4;
            msg.obj = value;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onWriteFailure(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, byte[] value, String exception) {
            Message msg = new Message();
            msg.what = 5;
            msg.obj = value;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onMTUSetSuccess(String address, int mtu) {
        }

        @Override
        public void onMTUSetFailure(String address) {
        }

        @Override
        public void onReadRssi(BluetoothGatt bluetoothGatt, int rssi, int status) {
        }

        @Override
        public void onReceiveError(String message) {
            // Code 7 is only logged by the handler.
            Message msg = new Message();
            msg.what = 7;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Writes the state only for the expected lock name, into both LockDoorBleManager's map (which
     * onResume reads) and LockWifiBleUtil.bleMap. It then posts the device on EventBus as the same
     * type onNotifyDevice subscribes to. A null or different name changes nothing.
     */
    private void saveBleDeviceStatus(String name, Boolean status) {
        if (!TextUtils.isEmpty(mCurBleName) && !TextUtils.isEmpty(name) && name.equals(mCurBleName)) {
            LockDoorBleManager.getInstance().getConnectStatusMap().put(mCurBleName, status);
            LockWifiBleUtil.bleMap.put(mCurBleName, status);
            EventBus.getDefault().post(mDeviceInfo);
        }
    }

    //蓝牙回调 连接状态
    private void bleConnectStatus(boolean bleLockConnected) {
        // A disconnect also posts a LockBleStatusBean of type BLE_STATUS with false, so
        // subscribers learn that the link dropped. A connect only updates the badge.
        if (bleLockConnected) {
            if (mBleStatusTv != null) {
                mBleStatusTv.setText(getString(R.string.lock_has_connected));
            }
            if (mBleStatusImg != null) {
                mBleStatusImg.setImageResource(R.mipmap.lock_ble_connected);
            }
        } else {
            LockBleStatusBean lockBleStatusBean = new LockBleStatusBean();
            lockBleStatusBean.setType(LockConstant.BLE_STATUS);
            lockBleStatusBean.setBleStatus(false);

            EventBus.getDefault().post(lockBleStatusBean);
            if (mBleStatusTv != null) {
                mBleStatusTv.setText(getString(R.string.lock_disconnected));
            }
            if (mBleStatusImg != null) {
                mBleStatusImg.setImageResource(R.mipmap.lock_ble_disconnected);
            }
        }
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * touch views. The Bluetooth listener posts here instead of updating views directly, and
     * onDestroy clears the queue.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressLint("SetTextI18n")
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            //界面销毁不做任何消息处理
            if (isFinishing()) {
                return;
            }

            // Message codes: 1 usable link to the expected lock, 2 connect or discovery failure, 3
            // disconnect, 4 and 5 write results, 6 received bytes, 7 receive error. Messages that
            // arrive once the activity is finishing are dropped above.
            switch (msg.what) {
                case 1:
                    Log.d(TAG, "蓝牙连接成功(能正常通信)");
                    // On success, the pair code is sent after a delay, the retry budget resets to
                    // the full 5 searches, and the pending scan timeout is cancelled so it cannot
                    // start another search.
                    bleIsAlreadyConnected = true;
                    sendPairCode(); //发送配对码
                    bleConnectStatus(true);

                    retryCount = 0;
                    mScanOverTimetHandle.removeCallbacksAndMessages(null);
                    mScanOverTimetHandle.removeCallbacks(scanOverTimerunnable);
                    break;
                case 2:
                    Log.e(TAG, "连接失败");
                    bleConnectStatus(false);

                    // Closes the half-open connection before waiting 1 second and searching again.
                    // The disconnect case skips this step because the link is already down.
                    bluBase.bleManager.disConnectLock();
                    delaySmartBleReconnect(); //延时重连蓝牙
                    break;
                case 3:
                    Log.d(TAG, "断开成功");
                    bleConnectStatus(false);

                    delaySmartBleReconnect(); //延时重连蓝牙
                    break;
                case 4:
                    byte[] valueSuc = (byte[]) msg.obj;
                    String msgSendSuc = TypeConversion.bytes2HexString(valueSuc, valueSuc.length);
                    Log.e(TAG, "发送数据成功，长度" + valueSuc.length + "--> " + msgSendSuc);
                    break;
                case 5:
                    byte[] valueFail = (byte[]) msg.obj;
                    String msgSendFail = TypeConversion.bytes2HexString(valueFail, valueFail.length);
                    Log.e(TAG, "发送数据失败，长度" + valueFail.length + "--> " + msgSendFail);
                    break;
                case 6:
                    // The bytes are turned into hex and back into text, and every carriage return
                    // is removed before parsing. Example: the bytes of
                    // "response=5&status_code=0\r" become "response=5&status_code=0".
                    byte[] value = (byte[]) msg.obj;
                    String msgReceive1 = TypeConversion.bytes2HexString(value);
                    msgReceive1 = TypeConversion.hexString2String(msgReceive1);
                    Log.d(TAG, "接收数据成功，长度" + value.length + "--> " + msgReceive1);
                    Pattern r = Pattern.compile("\r");
                    Matcher m = r.matcher(msgReceive1);
                    String msgReceive2 = m.replaceAll("");
                    paraReceiveResult(msgReceive2);
                    break;
                case 7:
                    String stringmsg = (String) msg.obj;
                    Log.d(TAG, "接收失败");
                    break;
            }
        }

    };

    //解析蓝牙接收反馈
    private void paraReceiveResult(String msgReceive) {

        // Splits the text on "&" into key=value pairs and keeps only the seven known keys. Pieces
        // without "=" and unknown keys are skipped, and a repeated key overwrites the earlier
        // value. The value is everything after the first "=", so "data=a=b" yields "a=b". When
        // data is present it is decrypted and parsed again as lines; otherwise the plain bean is
        // forwarded on EventBus.
        String[] strings = msgReceive.split("&");
        SendBleDeviceBean bleDeviceBean = new SendBleDeviceBean();
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].indexOf("=") < 0) continue;
            if (strings[i].substring(0, strings[i].indexOf("=")).equals("response")) {
                bleDeviceBean.setResponse(strings[i].substring(strings[i].indexOf("=") + 1));
            } else if (strings[i].substring(0, strings[i].indexOf("=")).equals("status_code")) {
                bleDeviceBean.setStatus_code(strings[i].substring(strings[i].indexOf("=") + 1));
            } else if (strings[i].substring(0, strings[i].indexOf("=")).equals("id")) {
                bleDeviceBean.setId(strings[i].substring(strings[i].indexOf("=") + 1));
            } else if (strings[i].substring(0, strings[i].indexOf("=")).equals("end")) {
                bleDeviceBean.setEnd(strings[i].substring(strings[i].indexOf("=") + 1));
            } else if (strings[i].substring(0, strings[i].indexOf("=")).equals("add_cnt")) {
                bleDeviceBean.setAdd_cnt(strings[i].substring(strings[i].indexOf("=") + 1));
            } else if (strings[i].substring(0, strings[i].indexOf("=")).equals("enc")) {
                bleDeviceBean.setEnc(strings[i].substring(strings[i].indexOf("=") + 1));
            } else if (strings[i].substring(0, strings[i].indexOf("=")).equals("data")) {
                bleDeviceBean.setData(strings[i].substring(strings[i].indexOf("=") + 1));
            }
        }

        if (!TextUtils.isEmpty(bleDeviceBean.getData())) {
            String decryptStr = StringsUtil.decrypt(bleDeviceBean.getData());
            String[] decryptData = decryptStr.split("\r");
            LogUtils.d(TAG, " decryptStr==> " + decryptStr + " decryptData.length--> " + decryptData.length);
            SendBleDeviceBean decryptBleDeviceBean = getBleDeviceBean(decryptData);

            // A decrypted reply with response 3 answers the pair code (cmd=3) and is consumed
            // here. Status_code -1 shows the pairing-failed toast, and any other code shows
            // nothing. Every other decrypted reply is forwarded.
            if (!TextUtils.isEmpty(decryptBleDeviceBean.getResponse()) && decryptBleDeviceBean.getResponse().equals("3")) {
                if (decryptBleDeviceBean.getStatus_code().equals("-1")) {
                    ToastUtil.showToast(getString(R.string.lock_pair_code_failed));
                }
            } else {
                EventBusHelper.sendBleInfo(decryptBleDeviceBean);
            }

        } else {
            EventBusHelper.sendBleInfo(bleDeviceBean);
        }
    }

    /**
     * Uses the same key set as the outer parse, but on decrypted lines split on "\r"; empty lines
     * are skipped. Example: "response=3\rstatus_code=-1" gives response "3" and status_code "-1".
     */
    @NonNull
    private SendBleDeviceBean getBleDeviceBean(String[] decryptData) {
        SendBleDeviceBean decryptBleDeviceBean = new SendBleDeviceBean();
        for (int i = 0; i < decryptData.length; i++) {
            if (TextUtils.isEmpty(decryptData[i])) continue;
            if (decryptData[i].substring(0, decryptData[i].indexOf("=")).equals("response")) {
                decryptBleDeviceBean.setResponse(decryptData[i].substring(decryptData[i].indexOf("=") + 1));
            } else if (decryptData[i].substring(0, decryptData[i].indexOf("=")).equals("status_code")) {
                decryptBleDeviceBean.setStatus_code(decryptData[i].substring(decryptData[i].indexOf("=") + 1));
            } else if (decryptData[i].substring(0, decryptData[i].indexOf("=")).equals("id")) {
                decryptBleDeviceBean.setId(decryptData[i].substring(decryptData[i].indexOf("=") + 1));
            } else if (decryptData[i].substring(0, decryptData[i].indexOf("=")).equals("end")) {
                decryptBleDeviceBean.setEnd(decryptData[i].substring(decryptData[i].indexOf("=") + 1));
            } else if (decryptData[i].substring(0, decryptData[i].indexOf("=")).equals("add_cnt")) {
                decryptBleDeviceBean.setAdd_cnt(decryptData[i].substring(decryptData[i].indexOf("=") + 1));
            } else if (decryptData[i].substring(0, decryptData[i].indexOf("=")).equals("enc")) {
                decryptBleDeviceBean.setEnc(decryptData[i].substring(decryptData[i].indexOf("=") + 1));
            } else if (decryptData[i].substring(0, decryptData[i].indexOf("=")).equals("data")) {
                decryptBleDeviceBean.setData(decryptData[i].substring(decryptData[i].indexOf("=") + 1));
            }
        }
        return decryptBleDeviceBean;
    }

    //发送配对码 拼接
    private void sendPairCode() {

        // Runs 500 ms after the link becomes usable. It gives up silently unless the MAC has more
        // than 2 characters and the password and UID more than 7, which also keeps substring(0, 6)
        // in range. The pair code joins the last two characters of MAC, password and UID. Example:
        // MAC ending "C4", password "12345678" and UID ending "9Z" give "C4789Z".
        mHandler.postDelayed(() -> {

            if (TextUtils.isEmpty(mCurMacAddress) || mCurMacAddress.length() <= 2 ||
                    TextUtils.isEmpty(mDeviceInfo.getDevicePasswd()) || mDeviceInfo.getDevicePasswd().length() <= 7 ||
                    TextUtils.isEmpty(mDeviceInfo.getUId()) || mDeviceInfo.getUId().length() <= 7) {
                return;
            }

            String hexMac = mCurMacAddress.substring(mCurMacAddress.length() - 2);
            String hexPwd = mDeviceInfo.getDevicePasswd().substring(mDeviceInfo.getDevicePasswd().length() - 2);
            String hexUid = mDeviceInfo.getUId().substring(mDeviceInfo.getUId().length() - 2);
            String pairCodeStr = hexMac + hexPwd + hexUid;

            // Key and IV share a fixed prefix and the pair code, then end with the first six
            // characters of the password (key) or of the UID (IV). Both are stored hex-encoded on
            // the shared LockDoorBleManager before the frame is encrypted. Continuing the example,
            // the key text ends in "C4789Z123456".
            String encryKey = "JOAE" + pairCodeStr + mDeviceInfo.getDevicePasswd().substring(0, 6);
            String encryKeyHex = TypeConversion.string2HexString(encryKey);
            LockDoorBleManager.getInstance().setEncryptionKey(encryKeyHex); //加解密的密钥
            String encryIV = "JOAE" + pairCodeStr + mDeviceInfo.getUId().substring(0, 6);
            String encryIVHex = TypeConversion.string2HexString(encryIV);
            LockDoorBleManager.getInstance().setEncryptionIv(encryIVHex);

            // The plaintext holds "cmd=3" and the pair code as carriage-return-terminated lines.
            // The encrypted result is wrapped in an enc/len/data/end frame, where len is the
            // character length of the encrypted string. An empty encryption result sends nothing.
            pairCodeStr = "cmd=" + 3 + "\r" + "paircode=" + pairCodeStr + "\r";
            LogUtils.d(TAG, " 加密前send==> " + pairCodeStr + " mCurMacAddress==> " + mCurMacAddress +
                    " getUId==> " + mDeviceInfo.getUId());

            //蓝牙发配对码之前也需要加密
            String result = StringsUtil.getEncrypt(pairCodeStr);
            if (!TextUtils.isEmpty(result)) {
                pairCodeStr = "enc=1" + "\r" + "len=" + result.length() + "\r" + "data=" + result + "\r" + "end=1" + "\r";
                LockDoorBleManager.getInstance().getLockBleManager().lockSendMessage(pairCodeStr);
            }
        }, 500);
    }

    /**
     * 设备回调-----------------------------------------------------------------------
     */

    //开始搜索设备
    private void startSearchBtDevice() {
        // Clears the previous target and re-arms a single 5-second timeout before starting the
        // scan, so only one timeout is ever pending.
        LogUtils.i(TAG, "开始扫描蓝牙");

        mWantConnectBlueDevice = null;
        mScanOverTimetHandle.removeCallbacksAndMessages(null);
        mScanOverTimetHandle.postDelayed(scanOverTimerunnable, 5000);
        bluBase.startSearchBtDevice();
    }

    //停止蓝牙扫描的 超时
    private Runnable scanOverTimerunnable = new Runnable() {
        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            // On timeout it stops discovery. If nothing matching was found, it schedules another
            // search through delaySmartBleReconnect, which counts against the retry budget.
            // Without bluBase it does nothing.
            if (bluBase != null && bluBase.bleManager != null) {
                bluBase.bleManager.stopDiscoveryDevice();
            } else {
                return;
            }
            if (mWantConnectBlueDevice == null) {
                LogUtils.d(TAG, "当前设备蓝牙未搜索到，继续搜索");
                delaySmartBleReconnect();
            }
        }
    };

    //重连
    @SuppressLint("MissingPermission")
    private void smartBleReconnect() {
        // Stops once 5 searches have been counted since the last reset. The first search from
        // initBlueDevice is not counted, so up to six scans run, roughly 6 seconds apart (5 s scan
        // plus 1 s delay), until a success or a Bluetooth-off event resets the count.
        if (retryCount >= MAX_DIRECT_RETRY) {
            return;
        }
        retryCount++;
        LogUtils.d(TAG, " 正在重新搜索==> " + retryCount);
        startSearchBtDevice();
    }

    //重连 加延时
    private void delaySmartBleReconnect() {
        // Any earlier pending reconnect is dropped first, so several failures in quick succession
        // lead to a single search 1 second after the last one.
        mReconnectHandle.removeCallbacksAndMessages(null);
        mReconnectHandle.postDelayed(() -> smartBleReconnect(), 1000);
    }

    @SuppressLint("MissingPermission")
    private void initBlueDevice() {
        // Bluetooth is used only for the owner's device with a known MAC; otherwise bluBase stays
        // null, and onDestroy and the scan timeout skip Bluetooth work. The listener is installed
        // before scanning because scan results arrive through it. If LockDoorBleManager already
        // holds a device for this name, it connects directly; otherwise it shows the disconnected
        // badge and scans.
        if (!mDeviceInfo.selfDevice()) {
            return;
        }
        if (!TextUtils.isEmpty(mDeviceInfo.getMacAddress())) {
            bluBase = BluBase.getInstance();
            bluBase.showBleDevice(this, true); //显示蓝牙设备：true
            bluBase.setNoShowBleDialog();               //按返回键后，可以调用此方法，以后都不显示打开蓝牙

            String currentBleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
            LogUtils.d(TAG, " getMacAddress==> " + mDeviceInfo.getMacAddress() + " ,bleName = " + currentBleName);
            initBleListener();

            BluetoothDevice device = LockDoorBleManager.getInstance().deviceIsConnected(mCurBleName);
            if (device != null) {
                mWantConnectBlueDevice = device;
                startConnectBleDevice(device);  //执行连接操作
            } else {
                LogUtils.d(TAG, "蓝牙未连接,name = " + mCurBleName);
                mBleStatusTv.setText(getString(R.string.lock_disconnected));
                mBleStatusImg.setImageResource(R.mipmap.lock_ble_disconnected);
                startSearchBtDevice();  //搜索蓝牙
            }
        }
    }

    private void startConnectBleDevice(BluetoothDevice device) {
        LogUtils.i(TAG, "开始连接蓝牙");
        // Returns with no action when hasBlueConnectPermissionNew reports false. Otherwise it
        // stops discovery and connects, passing 15000, the three UUID strings as written and
        // onBleConnectListener, which receives every result.
        if (!hasBlueConnectPermissionNew()) {
            return;
        }
        if (device != null) {
            bluBase.bleManager.setBleAddress(device.getAddress());
            bluBase.bleManager.stopDiscoveryDevice();
            bluBase.bleManager.connectBleDevice(this, device, 15000, "000000ff-0000-1000-8000-00805f9b34fb",
                    "0000ff01-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", onBleConnectListener);
        }
    }

    private void initBleListener() {
        bluBase.setBluListener(new BluBase.BluListener() {

            @SuppressLint("MissingPermission")
            @Override
            public void getBleDevice(BLEDevice bleDevice) {
                // Results with an empty name, or any result while mCurBleName is empty, are
                // dropped. On a name match it stops the scan and its timeout and remembers the
                // device. It then shows the reset dialog through runOnUiThread when the reported
                // status is 0, and connects otherwise.
                if (TextUtils.isEmpty(mCurBleName) || TextUtils.isEmpty(bleDevice.getBluetoothDevice().getName())) {
                    return;
                }
                if (mCurBleName.equals(bleDevice.getBluetoothDevice().getName())) {
                    bluBase.bleManager.stopDiscoveryDevice();
                    mScanOverTimetHandle.removeCallbacksAndMessages(null);
                    mScanOverTimetHandle.removeCallbacks(scanOverTimerunnable);
                    LogUtils.d(TAG, "搜索到当前蓝牙，蓝牙状态getDeviceStatus==> " + bleDevice.getDeviceStatus() + " ,mCurBleName==> " + mCurBleName);
                    mWantConnectBlueDevice = bleDevice.getBluetoothDevice();
                    if (bleDevice.getDeviceStatus() == 0) {  //设备被重置
                        runOnUiThread(() -> deviceResetDialog());
                    } else {
                        startConnectBleDevice(bleDevice.getBluetoothDevice()); //执行连接操作
                    }
                }
            }

            @Override
            public void onBluetoothStateON() {
                // Turning Bluetooth on starts a search directly, which does not use up a retry.
                LogUtils.d(TAG, " onBluetoothStateON");
                startSearchBtDevice();
            }

            @Override
            public void onBluetoothStateOFF() {
                // Turning Bluetooth off forgets the target, restores the full retry budget, closes
                // the lock connection and clears the shared status map, so onResume will show the
                // lock as disconnected.
                LogUtils.d(TAG, " onBluetoothStateOFF");
                mWantConnectBlueDevice = null;
                retryCount = 0;
                ToastUtil.showToast(getString(R.string.lock_ble_disconnected_tip));
                bleConnectStatus(false);
                LockDoorBleManager.getInstance().getLockBleManager().disConnectLockClose();
                LockDoorBleManager.getInstance().clearConnectStatusMap(true);
            }

            @Override
            public void getBluDeviceIsNull(boolean isBluDeviceNotNull) {
            }

            @Override
            public void getClickIgnore() {
            }

            @Override
            public void getIgnore() {
            }

            @Override
            public void getNoPermission(int requestCode) {
            }
        });

        // 蓝牙附近设备权限请求 默认开始.
        bluBase.blePermissionConstant(true);
    }

    //初始化视图
    private void initView() {
        //功能模块
        monitoringImg = findViewById(R.id.real_time_monitoring_img);
        // Binds every view, wires the clicks, shows today's date, sets up the message adapter,
        // applies the initial tile gating and registers two push listeners, one for online status
        // and one for lock info. It must run after mDeviceInfo is set, because the title,
        // visibility checks and adapter read from it.
        monitoringTv = findViewById(R.id.real_time_monitoring_tv);
        tempPwdImg = findViewById(R.id.temp_pwd_img);
        tempPwdTv = findViewById(R.id.temp_pwd_tv);
        intelligentAlgorithmImg = findViewById(R.id.intelligent_algorithm_img);
        intelligentAlgorithmTv = findViewById(R.id.intelligent_algorithm_tv);
        cloudyStorageImg = findViewById(R.id.cloudy_storage_img);
        cloudyStorageTv = findViewById(R.id.cloudy_storage_tv);
        cloudyTelImg = findViewById(R.id.lock_cloudy_img);
        cloudyTelTv = findViewById(R.id.lock_cloudy_tv);

        //初始化各状态组件
        mWifiStatusTv = this.findViewById(R.id.wifi_status_tv);
        mWifiStatusImg = this.findViewById(R.id.wifi_status_img);
        mBleStatusTv = this.findViewById(R.id.ble_status_tv);
        mBleStatusImg = this.findViewById(R.id.ble_status_img);

        mLockChildTv = this.findViewById(R.id.lock_child_status_tv);
        mLockChildImg = this.findViewById(R.id.lock_child_status_img);
        mDoorLockStatusImg = findViewById(R.id.door_lock_status_img);
        mDoorLockStatusTv = findViewById(R.id.door_lock_status_tv);
        //消息组件
        mTodayMsgDataTv = this.findViewById(R.id.today_msg_date_tv);
        mNoDataLayout = this.findViewById(R.id.lock_no_msg_layout);
        noDataTv = this.findViewById(R.id.no_data_tv);
        noMsgImg = this.findViewById(R.id.lock_today_no_msg_img);
        mSmartRefreshLayout = this.findViewById(R.id.lock_today_msg_layout);

        //绑定点击事件
        mRealTimeMonitorLayout = this.findViewById(R.id.real_time_monitor_click_layout);
        mUserManagerLayout = this.findViewById(R.id.user_manager_click_layout);
        mTempPwdLayout = this.findViewById(R.id.temp_pwd_click_layout);
        mCloudyTelLayout = this.findViewById(R.id.lock_cloudy_click_layout);
        mCloudyStorageLayout = this.findViewById(R.id.cloudy_storage_click_layout);
        mIntelligentAlgorithmLayout = this.findViewById(R.id.intelligent_algorithm_click_layout);
        mTodayMsgMoreTv = this.findViewById(R.id.today_msg_more_tv);

        mRealTimeMonitorLayout.setOnClickListener(this);
        mUserManagerLayout.setOnClickListener(this);
        mTempPwdLayout.setOnClickListener(this);
        mCloudyTelLayout.setOnClickListener(this);
        mCloudyStorageLayout.setOnClickListener(this);
        mIntelligentAlgorithmLayout.setOnClickListener(this);
        mTodayMsgMoreTv.setOnClickListener(this);

        //标题组件
        mBackImg = this.findViewById(R.id.lock_return_back_img);
        mSettingsImg = this.findViewById(R.id.lock_settings_img);
        mElectricImg = this.findViewById(R.id.lock_electric_img);
        mElectricTv = this.findViewById(R.id.lock_electric_tv);
        mTitleNameTv = this.findViewById(R.id.lock_title_name);
        mTitleNameTv.setText(mDeviceInfo.getNickName());

        mTwecallLayout = this.findViewById(R.id.twecall_layout);

        // The two-way call block is shown only when the device reports support for it.
        mTwecallLayout.setVisibility(mDeviceInfo.supportTweCall() ? View.VISIBLE : View.GONE);
        
        //消息列表
        mRv = this.findViewById(R.id.today_msg_lv);

        mBackImg.setOnClickListener(this);
        mSettingsImg.setOnClickListener(this);
        // Shared devices get no settings icon.
        if (!mDeviceInfo.selfDevice()) {//仅自己的设备能设置
            mSettingsImg.setVisibility(View.GONE);
        }

        if (!mDeviceInfo.isDeviceOnline()) {  //设备没网 ，临时密码不可以用
            tempPwdImg.setImageResource(R.mipmap.lock_temp_pwd_unable);
            tempPwdTv.setTextColor(getResources().getColor(R.color.color_999999));
        }

        //获取今日日期
        mTodayDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        // Removing every dash gives the compact date string sent with the message request.
        mTodayDateParam = mTodayDate.replace("-", "");
        mTodayMsgDataTv.setText(mTodayDate);
        mMsgListModelImpl = new CloudVideoURLModelImpl();
        //设置监听
        todayMsgAdapter = new LockTodayMsgAdapter(this, mDeviceInfo.getDeviceid(), mDeviceInfo.getDevicePasswd(), toadyMsgListener);
        //设置rv
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(todayMsgAdapter);


        // At this point mElectric and mUserNum are still -1, so only the cached power mode can
        // grey out tiles.
        updateFunctionBg();

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载更多
                if (mMsgList.isEmpty()) {
                    return;
                }
                // Paging continues after the last loaded message: from takes its msg_index when
                // present and otherwise keeps its previous value.
                MessageData lastMessageData = mMsgList.get(mMsgList.size() - 1);
                String msgIndexStr = lastMessageData.getMsg_index();
                if (!TextUtils.isEmpty(msgIndexStr)) {
                    from = Integer.parseInt(msgIndexStr);
                }

                // Assumes every earlier page was full. Example: 20 loaded messages with pageSize
                // 10 give 20 / 10 + 1 = 3.
                pageIndex = mMsgList.size() / pageSize + 1;
                getMsgList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                refreshData();
            }
        });
        SettingHelp.getCameraOnlineStatus(this,this::getCameraOnlineStatusResponse);
        // Pushed lock info is ignored after destruction or with a nonzero status. Accepted pushes
        // take the same initDeviceInfoUIMqtt path as polled responses, but do not call stopTimer
        // themselves.
        SettingHelp.getLockDoorDeviceInfoListener(this,resp ->
        {
            if(isDestroyed()){
                return;
            }
            LogUtils.i(TAG, "获取门锁详情回调-被动监听 = " + new Gson().toJson(resp));
            if(resp.status!=0){
                return;
            }
            initDeviceInfoUIMqtt(resp);
        }
            );
    }

    //下拉刷新，获取消息列表
    private void refreshData() {
        // Resets paging to the first page and clears the no-more-data state. The list itself is
        // only cleared when the first page arrives, so a failed refresh keeps the old messages.
        mSmartRefreshLayout.setNoMoreData(false);
        pageIndex = 1;
        from = 0;
        getMsgList();
    }

    //关闭刷新layout
    private void finishRefreshOrLoadMoreLayout() {
        // Both finish calls are made whichever gesture started the load, so the refresh and
        // load-more indicators stop together.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }


    //获取消息列表
    private void getMsgList() {

        // The owner, and shared users with alarm-message permission, send the same request with
        // the current paging state. Shared users without that permission get the list hidden and a
        // no-permission empty view, and no request is made.
        if (!mDeviceInfo.selfDevice()) {  //不是自己的设备
            if (mDeviceInfo.hasAlarmPushMsgPermission()) { //有消息权限
                LockDoorModelImpl.getInstance().getTodayMessageList(mDeviceInfo.getUId(), mTodayDateParam,
                        pageIndex, pageSize, from, toadyMsgListener);
            } else {  //无消息权限
                mTodayMsgMoreTv.setVisibility(View.GONE);
                mSmartRefreshLayout.setVisibility(View.GONE);
                showNoLayout();
                noDataTv.setText(getString(R.string.lock_account_no_permission));
                noMsgImg.setImageResource(R.mipmap.lock_no_msg_permission);
            }
        } else {
            LockDoorModelImpl.getInstance().getTodayMessageList(mDeviceInfo.getUId(), mTodayDateParam,
                    pageIndex, pageSize, from, toadyMsgListener);
        }
    }

    //获取消息回调
    private LockToadyMsgListener toadyMsgListener = new LockToadyMsgListener() {

        @Override
        public void dataSuccess(List<DeviceWarnMsg> list) {
            // A first-page result replaces the list; later pages are converted by LockMessageUtil
            // and appended. A null list or one shorter than pageSize marks the end. Example: 7
            // items with pageSize 10 disables load-more.
            if (pageIndex == 1) {
                mMsgList.clear();
            }
            if (list != null && !list.isEmpty()) {
                List<MessageData> messageData = LockMessageUtil.setMoveListData(LockDetailActivity.this, list);
                mMsgList.addAll(messageData);
            }

            todayMsgAdapter.setData(mMsgList);
            showNoLayout();
            finishRefreshOrLoadMoreLayout();
            if (list == null || list.size() < pageSize) {
                mSmartRefreshLayout.setNoMoreData(true);
            }
        }

        @Override
        public void dataFailed() {
            // A failure keeps whatever is already loaded and only refreshes the empty view and
            // indicators.
            showNoLayout();
            finishRefreshOrLoadMoreLayout();
        }

        @Override
        public void onItemClick(MessageData messageData, int position) {
            enterDetail(messageData);
        }
    };

    /** Child lock state on the status bar: 1 = child lock on, anything else off. */
    private void setChildModeUI(int status) {
        // Applied from the cached device on creation and resume, and from the response in
        // initDeviceInfoUIMqtt.
        boolean on = status == 1;
        mLockChildImg.setImageResource(on ? R.mipmap.lock_child_open : R.mipmap.lock_child_closed);
        mLockChildTv.setText(on ? R.string.lock_child_open : R.string.lock_child_closed);
    }

    //显示无消息界面
    private void showNoLayout() {
        // Depends only on whether mMsgList is empty. The no-permission path sets its own text and
        // image after calling this.
        if (mMsgList.isEmpty()) {
            if (mNoDataLayout != null) {
                mNoDataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mNoDataLayout != null) {
                mNoDataLayout.setVisibility(View.GONE);
            }
        }
    }

    //门锁进入详情到云存储回放
    private void enterDetail(MessageData messageData) {
        // Null messages, and types that LockMessageUtil marks as not navigable, are ignored. A
        // warn_record_type other than 0 or 1 also does nothing.
        if (messageData == null) {
            return;
        }

        if (LockMessageUtil.isNotNeedJumpType(messageData)) {
            return;
        }

        LogUtils.d("xsh", " getWarn_record_type==> " + messageData.getWarn_record_type());
        if (messageData.getWarn_record_type() == 1) {    //图片
            enterThumbnailViewActivity(messageData);
        } else if (messageData.getWarn_record_type() == 0) {   //视频，请求url播放视频
            getCloudVideoUrl(messageData);
        }
    }


    //获取视频URL
    private void getCloudVideoUrl(MessageData messageData) {
        // Needs both an event id and an image URL; without either, the tap is ignored and no
        // spinner appears. Success switches to the main thread before hiding the spinner and
        // opening the player.
        if (!TextUtils.isEmpty(messageData.getEvent_id()) && !TextUtils.isEmpty(messageData.getImageUrl())) {
            showLoading(getString(R.string.loading_please_wait));
            mMsgListModelImpl.getVideoURLByEventId(messageData, mDeviceInfo.getUId(), new CloudVideoURLModel.URLCallback() {
                @Override
                public void onGetURLSuccess(EventVideoRsp eventVideoRsp) { 
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            toLockCloudPlayerActivity(messageData, eventVideoRsp, mDeviceInfo.getUId());
                        }
                    });
                }

                @Override
                public void onGetURLFailed() {
                    dismissLoading();
                    ToastUtil.showShort(R.string.net_error_try_again_later);
                }

                @Override
                public void onGetURLFailedResult(String errorCode) {
                    runOnUiThread(() -> {
                        dismissLoading();
                        // Each known error code has its own action: one opens the cloud-service
                        // provisioning page for this device, two show specific toasts, the token
                        // error goes to login, and anything else shows a generic retry toast. Only
                        // the token code is compared case-sensitively.
                        if ("E_008_031".equalsIgnoreCase(errorCode)) {
                            VasProvisionModelImpl.getInstance().vasOpenDetail(LockDetailActivity.this, mDeviceInfo, false, null, false);
                        } else if ("E_012_001".equalsIgnoreCase(errorCode)) {
                            ToastUtil.showShort(R.string.E_012_001);
                        } else if ("E_008_041".equalsIgnoreCase(errorCode)) {
                            ToastUtil.showShort(R.string.no_flow_cloud_storage_stop);
                        } else if ("E_000_003".equals(errorCode)) {  //Token过期
                            Router.tokenErrorToLogin(LockDetailActivity.this);
                        } else {
                            ToastUtil.showShort(R.string.net_error_try_again_later);
                        }
                    });
                }
            });
        }
    }

    //跳转图片详情消息
    private void enterThumbnailViewActivity(MessageData messageData) {
        // Requires an image URL. The message list goes to the viewer through two static fields,
        // which point at this activity's list object.
        if (!TextUtils.isEmpty(messageData.getImageUrl())) {
            Intent i = new Intent(this, com.belvirex.qiaoanzhilian.ui.activity.lock.LockMsgDetailThumbnailViewActivity.class);
            i.putExtra("MessageData", messageData);
            i.putExtra("DEVICE_INFO", mDeviceInfo);
            MessageListWrapper.mMsgList = mMsgList;
            MessagePictureBelvirexWrapper.mMsgList = mMsgList;
            startActivity(i);
        }
    }

    //跳转锁云存储回放
    private void toLockCloudPlayerActivity(MessageData messageData, EventVideoRsp eventVideoRsp, String mDevUID) {
        // Missing index info shows the not-open toast. When video_info is non-empty, the player
        // receives the first entry's play URL as gun_url, the index play URL as url, play type 3
        // and a BackupCsData built from the message.
        EventVideoIndexInfo eventVideoIndexInfo = eventVideoRsp.getIndex_info();
        if (eventVideoIndexInfo == null) {
            ToastUtil.showShort(getString(R.string.not_open_cant_watch));
            return;
        }
        // Carries the message's bucket, endpoint, date and event id, with endpoint, date and event
        // id set twice (once as source fields and once as plain fields), plus the backup flag from
        // the response.
        BackupCsData backupCsData = new BackupCsData();
        backupCsData.setSource_bucket_name(messageData.getBucket_name());
        backupCsData.setSource_date(messageData.getEvent_date());
        backupCsData.setSource_endpoint(messageData.getEnd_point());
        backupCsData.setSource_event_id_list(messageData.getEvent_id());
        backupCsData.setImage_url(messageData.getImageUrl());
        backupCsData.setBackup_flag(eventVideoRsp.getBackup_flag());
        backupCsData.setEnd_point(messageData.getEnd_point());
        backupCsData.setEvent_id(messageData.getEvent_id());
        backupCsData.setDate(messageData.getEvent_date());

        if (eventVideoRsp.getVideo_info() != null) {   //枪机视频数据
            List<EventGunVideoIndexInfo> mEventGunVideoIndexInfos = eventVideoRsp.getVideo_info();
            if (mEventGunVideoIndexInfos.isEmpty()) {
                ToastUtil.showShort(getString(R.string.not_open_cant_watch));
                return;
            }
            Intent intent = new Intent(this, LockDoorCloudPlayerActivity.class);
            intent.putExtra("gun_url", "" + mEventGunVideoIndexInfos.get(0).getPlay_url());
            intent.putExtra("url", "" + eventVideoIndexInfo.getPlay_url());
            intent.putExtra("activity", "CloudVideoList");
            intent.putExtra("BackupCsData", backupCsData);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.putExtra("MessageData", messageData);
            intent.putExtra("cloud_play_type", 3);
            startActivity(intent);
        }
    }


    private void initDeviceInfoUI() {
        // Loads the shared cache fields from the cached device and draws the status from them.
        // Door status 0 shows closed, 1 open and 2 not fully closed; any other value leaves the
        // door widget unchanged. The power mode is written back as a string, so later readers of
        // mDeviceInfo see the same value.
        mPowerMode = mDeviceInfo.getLock_power_mode();
        mElectric = mDeviceInfo.getCapacity();
        mUserNum = mDeviceInfo.getDl_lock_user_num();
        mWifiSingal = mDeviceInfo.getDevice_signal();

        mElectricTv.setText(mDeviceInfo.getCapacity() + "%");
        mDeviceInfo.setLock_power_mode(String.valueOf(mPowerMode));

        setChildModeUI(mDeviceInfo.getChild_lock_status());
        if (mDeviceInfo.getDoor_lock_status() == 0) {  //门状态
            mDoorLockStatusImg.setImageResource(R.mipmap.lock_door_closed);
            mDoorLockStatusTv.setText(R.string.lock_door_closed);
            mDoorLockStatusTv.setTextColor(getResources().getColor(R.color.color_101010));
        } else if (mDeviceInfo.getDoor_lock_status() == 1) {
            mDoorLockStatusImg.setImageResource(R.mipmap.lock_door_open);
            mDoorLockStatusTv.setText(R.string.lock_door_open);
            mDoorLockStatusTv.setTextColor(getResources().getColor(R.color.color_FF3B38));
        } else if (mDeviceInfo.getDoor_lock_status() == 2) {//门没关
            mDoorLockStatusImg.setImageResource(R.mipmap.lock_door_hide_close);
            mDoorLockStatusTv.setText(R.string.lock_door_hide_close);
            mDoorLockStatusTv.setTextColor(getResources().getColor(R.color.color_FF3B38));
        }

        setPowerUI();       //电量
        setWifiUI();
        updateFunctionBg(); //功能按钮

    }

    public void getLockDoorDeviceInfoResponse(GetDoorLockInfoResp resp) {
        // Any response received before destruction hides the spinner and cancels the pending poll,
        // even when it is null or has a nonzero status; only status 0 updates the screen.
        if(isDestroyed()){
            return;
        }
        dismissLoading();
        stopTimer();

        if (resp == null) {
            return;
        }

        LogUtils.i(TAG, "获取门锁详情回调 = " + new Gson().toJson(resp));
        if (resp.status == 0) {
            initDeviceInfoUIMqtt(resp);
        }
    }

    private void initDeviceInfoUIMqtt(GetDoorLockInfoResp resp) {
        // Responses for device types other than 1 are ignored and do not count as success. An
        // accepted response marks success, which ends polling, and overwrites child lock, door,
        // power mode, battery, user count and signal before redrawing. Example: battery 15 with
        // mode 7 greys the monitoring tiles.
        if(resp.getDevice_type()!=1){
            return;
        }
        mGetDeviceInfoSuccess = true;
        mDeviceInfo.setChild_lock_status(resp.getChild_lock_status());
        setChildModeUI(resp.getChild_lock_status());
        if (resp.getDoor_lock_status() == 0) {  //门状态
            mDoorLockStatusImg.setImageResource(R.mipmap.lock_door_closed);
            mDoorLockStatusTv.setText(R.string.lock_door_closed);
            mDoorLockStatusTv.setTextColor(getResources().getColor(R.color.color_101010));
        } else if (resp.getDoor_lock_status() == 1) {
            mDoorLockStatusImg.setImageResource(R.mipmap.lock_door_open);
            mDoorLockStatusTv.setText(R.string.lock_door_open);
            mDoorLockStatusTv.setTextColor(getResources().getColor(R.color.color_FF3B38));
        } else if (resp.getDoor_lock_status() == 2) {//门没关
            mDoorLockStatusImg.setImageResource(R.mipmap.lock_door_hide_close);
            mDoorLockStatusTv.setText(R.string.lock_door_hide_close);
            mDoorLockStatusTv.setTextColor(getResources().getColor(R.color.color_FF3B38));
        }

        mPowerMode = resp.getPower_saving_mode();
        mElectric = resp.getDevice_bat_cap();
        mUserNum = resp.getDl_lock_user_num();
        mWifiSingal = resp.getDevice_signal();

        mElectricTv.setText(resp.getDevice_bat_cap() + "%");
        mDeviceInfo.setLock_power_mode(String.valueOf(mPowerMode));
        setPowerUI();       //电量

        setWifiUI();

        updateFunctionBg(); //功能按钮
    }

    private void getLockDeviceInfo(){
        // The result goes to getLockDoorDeviceInfoResponse. mSettingHelp is rebuilt in
        // onActivityResult for code 25, so later requests use the updated device.
        mSettingHelp.getLockDoorDeviceInfo(this::getLockDoorDeviceInfoResponse);
    }

    private void initFunctionBg(boolean lowPower) {
        // lowPower greys the monitoring and algorithm tiles. The temporary-password tile is
        // decided separately: it is enabled only with at least one user and an online device,
        // whatever lowPower is.
        if (!lowPower) {
            monitoringImg.setImageResource(R.mipmap.lock_real_time_monitor_normal);
            monitoringTv.setTextColor(getResources().getColor(R.color.color_333333));
            intelligentAlgorithmImg.setImageResource(R.mipmap.lock_intelligent_normal);
            intelligentAlgorithmTv.setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            monitoringImg.setImageResource(R.mipmap.lock_real_time_monitor_unable);
            monitoringTv.setTextColor(getResources().getColor(R.color.color_999999));
            intelligentAlgorithmImg.setImageResource(R.mipmap.lock_intelligent_unable);
            intelligentAlgorithmTv.setTextColor(getResources().getColor(R.color.color_999999));
        }

        if (mUserNum > 0 && mDeviceInfo.isDeviceOnline()) {  //临时密码账户有余量也要判断设备在线
            tempPwdImg.setImageResource(R.mipmap.lock_temp_pwd_normal);
            tempPwdTv.setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            tempPwdImg.setImageResource(R.mipmap.lock_temp_pwd_unable);
            tempPwdTv.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    private void updateFunctionBg() {
        // Tiles grey out when the user count is 0, the mode is 8 or 9, or the battery is known and
        // below 20. Example: battery -1 in mode 7 leaves them enabled, 19 greys them and 20 does
        // not.
        if (mUserNum == 0 || mPowerMode == 8 || mPowerMode == 9 || (mElectric >= 0 && mElectric < 20)) {
            initFunctionBg(true);
        } else {
            initFunctionBg(false);
        }
    }

    //门锁低电量等情况的是时限可以点击的控件提示框
    private boolean powerTip(boolean isLimit) {
        // Returns true, after showing the reason, when the tap must be blocked. Checks run in
        // order and the first match wins: offline device, no network, then with isLimit mode 8 and
        // mode 9, then a user count of 0 for every caller, then with isLimit a known battery below
        // 20. The temporary-password tile passes false, so only the offline, network and
        // user-count checks apply to it.
        if (!mDeviceInfo.isDeviceOnline()) {  //设备离线
            ToastUtil.showToast(getString(R.string.device_has_been_offline));
            return true;
        } else if (!NetworkUtil.isAvailable()) {  //没网
            ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
            return true;
        } else if (isLimit && mPowerMode == 8) { //省电
            if (!mDeviceInfo.selfDevice()) {
                ToastUtil.showToast(getString(R.string.lock_save_power_mode));
            } else {
                //展示点击弹框
                LockPowerTipDialogUtil.showSavePowerClickDiaglog(this, new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        // Agreeing marks that mode 8 must be restored when leaving, and requests
                        // mode 7 straight away.
                        isNeedChangePower = true;
                        setPowerSavingMode(false);

                    }
                });
            }
            return true;
        } else if (isLimit && mPowerMode == 9) {// 低功耗
            if (!mDeviceInfo.selfDevice()) {
                ToastUtil.showToast(getString(R.string.lock_low_power_mode));
            } else {
                // The low-power dialog appears until the owner confirms it once; after that a
                // toast is shown instead.
                if (showLowPowerDialog) {
                    LockPowerTipDialogUtil.showLowPowerClickDiaglog(this, mDeviceInfo, new NormalDialog.OnButtonOkListener() {
                        @Override
                        public void onClick() {
                            showLowPowerDialog = false;
                        }
                    });
                } else {
                    ToastUtil.showToast(getString(R.string.lock_low_power_mode));
                }
            }
            return true;
        } else if (mUserNum == 0) { //没有用户
            ToastUtil.showToast(getString(R.string.lock_add_new_user_tip));
            return true;
        } else if (isLimit && mElectric != -1 && mElectric < 20) { //电量过低
            ToastUtil.showToast(getString(R.string.lock_low_power_mode));
            return true;
        }
        return false;
    }


    public void startTimer() {
        // The first lock-info attempt runs 2 seconds after this call. stopTimer removes only this
        // runnable and leaves other work on the handler.
        mGetDeviceHandler.postDelayed(mDeviceInfoRunnable, 2000);
    }

    public void stopTimer() {
        mGetDeviceHandler.removeCallbacks(mDeviceInfoRunnable);
    }

    /**
     * Polls until a response is accepted or 5 requests have been made. With no answer, requests go
     * out 2, 5, 8, 11 and 14 seconds after startTimer, and the run at 17 seconds only hides the
     * spinner. Each run dismisses loading first, so the spinner from handleNetworkTip ends at the
     * first run.
     */
    private Runnable mDeviceInfoRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoading();
            if (!mGetDeviceInfoSuccess && retryGetDeviceCount < 5) {
                getLockDeviceInfo();
                retryGetDeviceCount++;
                mGetDeviceHandler.postDelayed(this, 3 * 1000);
            }
        }
    };

    /**
     * Last device_status received from the online-status push; it stays -1 until the first
     * response with status 0.
     */
    public int status = -1;

    public void getCameraOnlineStatusResponse(CameraOnlineStatusResp resp) {
        // Ignored unless this screen is on top. A device status of 0 or 1 changes nothing, 2 shows
        // the reset dialog, and any other value marks Wi-Fi as disconnected.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if(resp==null){
            return;
        }
        if (resp.status == 0) {
            status = resp.getDevice_status();
            Log.i(TAG, "订阅回调：mqtt " + status);
            //status 2:设备被重置
            if (status != 1 && status != 0) {
                if (status == 2) {
                    deviceResetDialog();
                } else {
                    mWifiStatusTv.setText(getString(R.string.lock_disconnected));
                    mWifiStatusImg.setImageResource(R.mipmap.wifi_disconnect);
                }
            }

        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void wakeUpLockDoor() {
        // No callback is passed, so the wake request's result is not observed here.
        mSettingHelp.wakeUpLockDoor(null);
    }

    public void initSharePermission() {
        // The flag is reset first, so the owner's device, or a missing permission list, always
        // ends with false.
        sharedDeviceCanCloudyPlay = false;
        if (mDeviceInfo.selfDevice() || mDeviceInfo.getSharePermission() == null) {//不是共享设备;共享权限集合为null
            return;
        }
        if (mDeviceInfo.getSharePermission().contains(SharePermission.PERMISSION_204_WATCH_CLOUD_STORAGE)
        ) {
            sharedDeviceCanCloudyPlay = true;
            LogUtils.d("xsh", " sharedDeviceCanCloudyPlay = true");
        }

    }

    @Override
    public void onClick(View v) {
        // Each tap checks its preconditions first and returns early with a toast or dialog when
        // one fails. The back arrow restores power-saving mode before closing, the reverse of
        // onBackPressedSupport. User management and cloud storage need only network, the
        // message-list link needs nothing, and monitoring and the algorithm tile go through
        // powerTip(true).
        switch (v.getId()) {
            case R.id.lock_return_back_img://返回按钮
                if (isNeedChangePower) {
                    isNeedChangePower = false;
                    setPowerSavingMode(true);
                }
                closePage();
                break;
            case R.id.lock_settings_img://设置
                enterSettingActivity();
                break;
            case R.id.real_time_monitor_click_layout://实时监控
                if (powerTip(true)) {
                    return;
                }
                // Only the device id is passed to the live view.
                IntentUtil.enterLockDoorPlayerActivity(this, mDeviceInfo.getDeviceid());
                break;
            case R.id.user_manager_click_layout://用户管理
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
                    return;
                }
                IntentUtil.enterLockUserManagerActivity(this,mDeviceInfo);
                break;
            case R.id.temp_pwd_click_layout://临时密码
                if (powerTip(false)) {
                    return;
                }
                enterTempPwdActivity();
                break;
            case R.id.lock_cloudy_click_layout://电话提醒
                if (!mDeviceInfo.selfDevice()) {
                    ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                    return;
                }

                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
                    return;
                }
                enterCloudyPhone();
                break;
            case R.id.cloudy_storage_click_layout:
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
                    return;
                }
                IntentUtil.enterLockDoorCloudPlayBackActivity(this,mDeviceInfo);
                break;
            case R.id.door_bell_click_layout:
                if (!mDeviceInfo.selfDevice()) {
                    ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                    return;
                }
                if (powerTip(true)) {
                    return;
                }
                IntentUtil.enterLockDoorLingSettingActivity(this,mDeviceInfo);
                break;
            case R.id.intelligent_algorithm_click_layout://智能算法
                if (!mDeviceInfo.selfDevice()) {
                    ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                    return;
                }
                if (powerTip(true)) {
                    return;
                }
                IntentUtil.enterLockIntelligentAlgorithmActivity(this,mDeviceInfo);
                break;
            case R.id.out_door_remind_click_layout:
                if (!mDeviceInfo.selfDevice()) {
                    ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                    return;
                }
                if (powerTip(true)) {
                    return;
                }
                IntentUtil.enterLockOutDoorRemindActivity(this,mDeviceInfo);
                break;
            case R.id.today_msg_more_tv:
                IntentUtil.enterMessageList(this,mDeviceInfo);
                break;
        }
    }

    private void setPowerSavingMode(boolean isPower) {
        // true requests mode 8 and false mode 7; the result arrives in setPowerModeResponse.
        mSettingHelp.setPowerMode(isPower ? 8 : 7, null, null, null, this::setPowerModeResponse);
    }

    @Override
    public void onBackPressedSupport() {
        // Closes first, then requests mode 8 again if this screen had switched it off; the request
        // is sent even though the page is leaving.
        closePage();
        if(isNeedChangePower){
            isNeedChangePower =false;
            setPowerSavingMode(true);
        }
    }

    private void closePage() {
        //如果是从绑定成功界面跳转过来的。无论用户点击返回还是左上角返回，都要清空到首页
        if (firstLiveAfterBind) {
            // After a fresh bind, both back paths clear the stack to the main screen instead of
            // popping only this page.
            NewMainBaseActivity.clearTopToMainActivity(this);
        } else {
            super.onBackPressedSupport();
        }
    }

    //进入云电话
    private void enterCloudyPhone() {
        // The telephone service status picks the route: "expired" shows a confirmation dialog,
        // "unopen" opens the reminder screen with request code 16, and any other value, including
        // null, goes to the provisioning web page.
        if ("expired".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
            showExpiredPhoneReminderDialog(mDeviceInfo);
        } else if ("unopen".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
            Intent intent = new Intent(this, LockCloudyRemindActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 16);
        } else {
            VasProvisionModelImpl.getInstance().phoneReminderH5(LockDetailActivity.this, mDeviceInfo, "1", "17");
        }
    }

    //跳入临时密码界面
    private void enterTempPwdActivity() {
        IntentUtil.enterTempPwdListActivity(this, mDeviceInfo);
    }

    //跳入设置界面
    private void enterSettingActivity() {
        IntentUtil.enterNewDeviceSettingActivity(this, mDeviceInfo);
    }

    //电量
    private void setPowerUI() {
        // Battery -1 means unknown and keeps the current icon; otherwise MainPageHelper picks the
        // icon from the percentage.
        if (mElectric == -1) {
            return;
        }
        int modeIconId = MainPageHelper.getLockPowerPlayIcon(mElectric, "16");
        mElectricImg.setImageResource(modeIconId);
    }

    //设置门锁wifi的信号
    private void setWifiUI() {
        //设置wifi的信号
        if (mWifiSingal >= -60) {
            // Signal ladder: -60 or stronger draws bar 1, above -75 bar 2, and anything else bar
            // 3; the label always reads connected. Example: -70 gives bar 2 and -75 gives bar 3.
            mWifiStatusImg.setImageResource(R.mipmap.wifi_singal_1);
            mWifiStatusTv.setText(getString(R.string.lock_has_connected));
        } else if (mWifiSingal > -75) {
            mWifiStatusImg.setImageResource(R.mipmap.wifi_singal_2);
            mWifiStatusTv.setText(getString(R.string.lock_has_connected));
        } else {
            mWifiStatusImg.setImageResource(R.mipmap.wifi_singal_3);
            mWifiStatusTv.setText(getString(R.string.lock_has_connected));
        }

        // Stores the signal in LockWifiBleUtil.wifiMap, keyed by the same BLE name as the
        // connection maps.
        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        LockWifiBleUtil.wifiMap.put(bleName, mWifiSingal);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK with code 25, 32 or 33 is handled, and each replaces the cached device
        // when one is returned. Code 25 also refreshes power mode, title and tile gating, and
        // rebuilds mSettingHelp so later requests use the new device.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
            NewDeviceInfo info = (NewDeviceInfo)data.getSerializableExtra("DEVICE_INFO");
            if(info!=null){
                mDeviceInfo = info;
                mPowerMode = info.getLock_power_mode();
                mTitleNameTv.setText(mDeviceInfo.getNickName());
                updateFunctionBg();

                mSettingHelp = new SettingHelp(info);
            }
        }else if (requestCode == 32 && resultCode == Activity.RESULT_OK) {
            NewDeviceInfo info = (NewDeviceInfo)data.getSerializableExtra("DEVICE_INFO");
            if(info!=null){
                mDeviceInfo = info;
            }
        }else if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            NewDeviceInfo info = (NewDeviceInfo)data.getSerializableExtra("DEVICE_INFO");
            if(info!=null){
                mDeviceInfo = info;
            }
        }
    }

    //设置 低功耗/省电模式回调
    public void setPowerModeResponse(SetPowerModeResp resp) {
        // Ignored when another screen is on top or the device is shared. Success and failure alike
        // set mPowerMode from the response, write it into the device's nested properties, redo the
        // tile gating and post the device on EventBus.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!mDeviceInfo.selfDevice()) {
            return;
        }

        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            mCommonDialog.dismiss();
        }
        if (AppUtil.isTopActivity(this)) {
            if (resp.status == 0) {
                ToastUtil.showToast(getString(R.string.set_success));
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        }
        mPowerMode = resp.getPower_saving_mode();
        mDeviceInfo.getBelvirexInfo().getProperties().setPower_saving_mode(mPowerMode + "");
        updateFunctionBg();
        EventBus.getDefault().post(mDeviceInfo);
    }

    //弹框提示 是否切换到省电模式
    @SuppressLint("SetTextI18n")
    private void showCommonDialog() {
        // Only one instance is shown at a time. The first callback does nothing; the
        // OnButtonOkListener sets isNeedChangePower and requests mode 7, the same path as the
        // power-save tip.
        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            return;
        }
        String title = getString(R.string.tips);
        String content = getString(R.string.lock_power_change_content_tip);
        String leftText = getString(R.string.lock_change_now);
        String rightText = getString(R.string.lock_keep_on);

        mCommonDialog = new CommonDialog(this, title, content, leftText, rightText, false,
                () -> {
                }, new NormalDialog.OnButtonOkListener() {

            @Override
            public void onClick() {
                isNeedChangePower = true;
                setPowerSavingMode(false);
            }
        });
        mCommonDialog.show();
    }

    /**
     * 校验过期 的云电话服务
     */
    private void showExpiredPhoneReminderDialog(NewDeviceInfo deviceInfo) {
        // A call while the dialog is already showing is ignored. Confirming dismisses it and opens
        // the provisioning page with only the device, unlike the default branch of
        // enterCloudyPhone.
        if (expiredPhoneDialog != null && expiredPhoneDialog.isShowing()) {
            return;
        }
        expiredPhoneDialog = new ConfirmOrCancelDialog(this,
                getString(R.string.tips),
                getString(R.string.phone_reminder_has_expired),
                getString(R.string.cancel),
                getString(R.string.ok));
        expiredPhoneDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                expiredPhoneDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                expiredPhoneDialog.dismiss();
                VasProvisionModelImpl.getInstance().phoneReminderH5(LockDetailActivity.this, deviceInfo);
            }

            @Override
            public void onKeyBack() {
            }
        });
        expiredPhoneDialog.show();
    }

    private ConfirmOrCancelDialog cloudStorageDialog;
    /**
     * Kept so that showExpiredPhoneReminderDialog can detect an already visible instance.
     */
    private ConfirmOrCancelDialog expiredPhoneDialog;

    private void deviceResetDialog() {
        // Only one instance shows at a time, and it cannot be closed by back or an outside touch;
        // the button is the only way out, dismissing it and leaving through closePage. If showing
        // throws, the exception is printed and the method returns before the button is wired.
        if (resetAlertDialog != null && resetAlertDialog.isShowing()) {
            return;
        }
        resetAlertDialog = new AlertDialog.Builder(this).create();

        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_lock_reset_tip, null);
        try {
            resetAlertDialog.setView(view);
            resetAlertDialog.show();
            resetAlertDialog.setCancelable(false);
            resetAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            resetAlertDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        //初始化弹框布局
        AppCompatTextView content = view.findViewById(R.id.tv_cotent);
        content.setText(R.string.lock_device_reset);
        TextView btnSure = view.findViewById(R.id.tv_finish);
        btnSure.setText(R.string.lock_i_know);

        btnSure.setOnClickListener(v -> {
            if (resetAlertDialog != null) {
                resetAlertDialog.dismiss();
                closePage();
            }
        });
    }

}
