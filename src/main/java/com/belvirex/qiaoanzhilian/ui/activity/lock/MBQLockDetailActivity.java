/*
 * Shows one smart lock's detail screen and drives its Bluetooth session: it finds or reuses a
 * connection, then runs a background SyncDataThread that sends pairing, bind-state, status and
 * optional time commands one at a time, each step parked until the matching reply wakes it.
 * Bluetooth callbacks arrive from the BLE layer and are turned into numbered Message objects for
 * mHandler on the main thread. mHandler either gathers carriage-return text replies until "end=1"
 * or decodes AA55 binary frames, then paraReceiveResult dispatches text replies by response
 * number. Volume and pick-proof changes send a command, start a timeout and settle when reply 13
 * or 14 arrives; results go to MainPageHelper's cache and to the server through deviceSetting.
 * Buttons are gated by checkStatus, which combines Bluetooth, network, admin-password and sync
 * flags, and destroy_2 cancels every handler, the thread and the connection both on destroy and
 * when the lock reports a reset.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.firmware_update.FirmwareModelImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateModel;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.util.AESUtil;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.LockWifiBleUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.HexUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BleManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util.TypeConversion;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.ActionBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.BluetoothDevInfo;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockBleStatusBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockUserBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockResUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.m7.imkfsdk.utils.ToastUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnClickListener;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the firmware callback so getFirmwareData can report back here; the answer only
 * switches the settings icon between the plain and the red-dot image.
 */
public class MBQLockDetailActivity extends BelvirexBaseActivity implements View.OnClickListener, FirmwareUpdateModel.OnFirmwareCallback {

    private String TAG = MBQLockDetailActivity.class.getSimpleName();

    public IndicatorSeekBar mSbVolume;
    private AppCompatImageView mBackImg, mSettingsImg, mElectricImg;

    private AppCompatTextView mElectricTv, mTitleNameTv, mValidPwdTv, mBleStatusTv;
    public AppCompatImageView mBleStatusImg, ivBleConnectingGif;
    private TextView mVolMuteTv, mVolLowTv, mVolMediumTv, mVolHighTv;
    public ImageView ivLock;
    public ConstraintLayout clUserManager, clTempPwd;
    public View vPriseSwitch,vGrayUserManager,vGrayTempPwd,vGrayVol,vGrayPickProof;

    /**
     * Current device record; onNotifyDevice replaces it when an event for the same UId arrives,
     * and onActivityResult edits its nickname in place.
     */
    private NewDeviceInfo mDeviceInfo;
    /**
     * Bluetooth device last chosen for connection, from a scan hit or an already connected entry;
     * cleared when a scan starts or Bluetooth turns off, and used by smartBleReconnect and
     * actionEvent to reconnect directly.
     */
    private BluetoothDevice mWantConnectBlueDevice;
    /**
     * retryCount counts reconnect attempts since the last successful connection; curConnectStatus
     * mirrors the last value given to setConnectUi (0, 1 or 2), and onResume only starts a new
     * connection when it is 0.
     */
    private int retryCount = 0, curConnectStatus;
    /**
     * With a limit of 1, smartBleReconnect makes a single direct connect or scan after a
     * disconnect, until bleConnectSuccess sets retryCount back to 0.
     */
    private static final int MAX_DIRECT_RETRY = 1;

    /**
     * syncDevDataComplete and syncDevDataTimeout let checkStatus pass once the sync thread has
     * finished or its timeout fired; hasAdminPwd comes from the server user list; bleConnect
     * follows bleConnectStatus.
     */
    private boolean hasLocationPermissions, syncDevDataComplete,
            syncDevDataTimeout, fromFirstBind, bleConnect, hasAdminPwd;

    private BluBase bluBase;
    /**
     * Both hold lock volume values, not seek-bar positions: tempVolume is the value before
     * dragging, used to restore the bar, and selVolume is the value sent and stored when reply 13
     * succeeds.
     */
    private int selVolume, tempVolume;
    /**
     * Anti-pry switch state, where 1 shows the on image; reply 17 overwrites it and a successful
     * reply 14 flips it.
     */
    private int pickProof;
    private FirmwareModelImpl firmwareModel;
    private AlertDialog resetAlertDialog;
    /**
     * Concatenated decrypted payloads of a multi-packet binary reply; started over when a packet
     * with index 1 arrives.
     */
    private byte[] decryptWholeData;
    /**
     * Time last sent with cmd=9, kept so a successful reply 9 can confirm exactly this value with
     * the server.
     */
    private long serverTime;
    private SyncDataThread syncDataThread;
    /**
     * Nickname at open time; backPress returns RESULT_OK when the current nickname differs from
     * it.
     */
    private String tempDevName;
    private List<LockUserBean> userList = new ArrayList<>();
    private final boolean printTimeLog = true;

    @Override
    public int getLayoutId() {
        return R.layout.mbq_lock_detail_main;
    }

    @Override
    public void onBackPressedSupport() {
        backPress();
        super.onBackPressedSupport();
    }

    /**
     * Goes back to the main screen first when opened straight after binding, and signals a changed
     * nickname to the caller with RESULT_OK before finishing.
     */
    private void backPress() {
        if (fromFirstBind) {
            NewMainBaseActivity.clearTopToMainActivity(MBQLockDetailActivity.this);
        }
        if(!TextUtils.isEmpty(tempDevName) && !tempDevName.equals(mDeviceInfo.getNickName())){
            setResult(RESULT_OK);
        }
        finish();
    }

    private long onCreateTime;

    /**
     * Loads the device either from the serialized DEVICE_INFO extra (first bind) or from
     * MainPageHelper by DEVICE_ID, and finishes at once when that yields nothing. When coming from
     * binding with the lock already connected, it takes over the shared lock BLE manager, installs
     * the listeners and calls bleConnectSuccess directly, skipping scan and connect.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        onCreateTime = System.currentTimeMillis();
        // Registration is undone in destroy_2.
        EventBus.getDefault().register(this);
        fromFirstBind = getIntent().getBooleanExtra(LockConstant.INTENT_FROM_MBQ_FIRST_BIND, false);
        if (fromFirstBind) {
            mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        } else {
            mDeviceInfo = MainPageHelper.getNewDeviceBeanById(getIntent().getStringExtra("DEVICE_ID"));
        }
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        // The BLE name derived from the MAC is what scan results and the connection-status map are
        // matched against.
        mCurMacAddress = mDeviceInfo.getMacAddress();
        mCurBleName = StringsUtil.getBleName(mCurMacAddress);
        LogUtils.d("xsh", " mac==> " + mCurMacAddress + " " + mCurBleName);
        tempDevName = mDeviceInfo.getNickName();
        setStatusBarImage();
        initView();
        initDeviceInfoUI();
        if (fromFirstBind && LockDoorBleManager.getInstance().lockMacIsConnect(mDeviceInfo.getMacAddress())) {
            bluBase = BluBase.getInstance();
            bluBase.bleManager = LockDoorBleManager.getInstance().getLockBleManager();
            LogUtils.d(TAG, "oncreate bleConnectSuccess");
            bluBase.bleManager.setOnBleConnectListener(onBleConnectListener);
            initBleListener();
            bleConnectSuccess();
        }
        // Creating this after the sync kickoff above still works: syncDevData starts the thread
        // from a main-thread post 200 ms later, so the firmware check triggered by reply 1 cannot
        // run before this line.
        firmwareModel = new FirmwareModelImpl();
    }

    /**
     * Binds views and listeners; the four volume labels are added to volTvs in mute, low, medium,
     * high order because setVolSelTextColor highlights the label whose index equals the seek-bar
     * position.
     */
    private void initView() {
        mBackImg = findViewById(R.id.lock_return_back_img);
        mSettingsImg = findViewById(R.id.lock_settings_img);
        mElectricImg = findViewById(R.id.lock_electric_img);
        mElectricTv = findViewById(R.id.lock_electric_tv);
        mTitleNameTv = findViewById(R.id.lock_title_name);
        mValidPwdTv = findViewById(R.id.valid_pwd_tv);
        mVolMuteTv = findViewById(R.id.tv_vol_mute);
        mVolLowTv = findViewById(R.id.tv_vol_low);
        mVolMediumTv = findViewById(R.id.tv_vol_medium);
        mVolHighTv = findViewById(R.id.tv_vol_high);
        volTvs.add(mVolMuteTv);
        volTvs.add(mVolLowTv);
        volTvs.add(mVolMediumTv);
        volTvs.add(mVolHighTv);
        mBleStatusTv = findViewById(R.id.ble_status_tv);
        mBleStatusImg = findViewById(R.id.ble_status_img);
        ivLock = findViewById(R.id.iv_lock);
        ivBleConnectingGif = findViewById(R.id.ble_connecting_gif);
        mSbVolume = findViewById(R.id.sb_volume);
        clUserManager = findViewById(R.id.cl_user_manager);
        clTempPwd = findViewById(R.id.cl_temp_pwd);
        vPriseSwitch = findViewById(R.id.v_prise_switch);
        vGrayUserManager = findViewById(R.id.v_gray_user_manager);
        vGrayTempPwd = findViewById(R.id.v_gray_temp_pwd);
        vGrayVol = findViewById(R.id.v_gray_vol);
        vGrayPickProof = findViewById(R.id.v_gray_pick_proof);

        mTitleNameTv.setText(mDeviceInfo.getNickName());

        mBackImg.setOnClickListener(this);
        mSettingsImg.setOnClickListener(this);
        clUserManager.setOnClickListener(this);
        clTempPwd.setOnClickListener(this);
        vPriseSwitch.setOnClickListener(this);
        // Devices that are not the user's own hide the settings entry; initBlueDevice also returns
        // early for them, so they never connect.
        if (!mDeviceInfo.selfDevice()) {
            mSettingsImg.setVisibility(View.GONE);
        }

        // Clicks on the bar while it is disabled only explain that Bluetooth is not connected.
        mSbVolume.setEnableClickListener(new OnClickListener() {
            @Override
            public void onClick() {
                if (!bleConnect) {
                    ToastUtil.showShort(getResources().getString(R.string.lock_ble_not_connected2));
                }
            }
        });
        mSbVolume.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                // Captured before the drag so a refused or failed change can restore the previous
                // position: position 1 becomes volume 2, and getVolumeInt(2) gives position 1
                // back.
                int progress = indicatorSeekBar.getProgress();
                tempVolume = getVolumeInt(progress);//锁当前音量的值

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                int progress = indicatorSeekBar.getProgress();
                selVolume = getVolumeInt(progress);//要设置的音量的值
                setVolSelTextColor(progress);
                // Volume changes need Bluetooth, an admin password and a finished or timed-out
                // sync; otherwise the bar snaps back to the position kept in tempVolume.
                if (checkStatus(true, false, false, true, true)) {
                    sendSetVolume(selVolume);
                } else {
                    updateVolUI(getVolumeInt(tempVolume));
                }
            }
        });

        // The connecting animation is loaded into the lock image and set to play a single loop.
        Glide.with(this).asGif().load(R.mipmap.lock_mbq_connecting_gif).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof GifDrawable) {
                    GifDrawable gifDrawable = resource;
                    gifDrawable.setLoopCount(1);
                }
                return false;
            }
        }).into(ivLock);
    }


    /**
     * Fills the UI from cached values before any Bluetooth reply; a capacity of -1 leaves the
     * battery widgets untouched.
     */
    private void initDeviceInfoUI() {
        setPowerUI(mElectric = mDeviceInfo.getCapacity());
        updateVolUI((getVolumeInt(mDeviceInfo.getVolume())));
        pickProof = mDeviceInfo.getAntiPrySwitch();
        setPriseSwitchUI(pickProof);
    }

    /**
     * Only 1 shows the on image; every other value shows off.
     */
    private void setPriseSwitchUI(int pickProof) {
        if(pickProof == 1){
            vPriseSwitch.setBackgroundResource(R.drawable.icon_turn_on_blue);
        }else {
            vPriseSwitch.setBackgroundResource(R.drawable.icon_turn_off_blue);
        }
    }

    /**
     * Besides drawing, this writes the percentage back to MainPageHelper's cache by UId so other
     * screens see the latest battery value; -1 means unknown and changes nothing.
     */
    private void setPowerUI(int electric) {
        if (electric == -1) {
            return;
        }
        int image_id = MainPageHelper.getLockPowerPlayIcon(electric, "21");
        mElectricImg.setImageResource(image_id);
        mElectricTv.setText(electric + "%");
        mElectric = electric;
        MainPageHelper.setCapacityById(mDeviceInfo.getUId(), electric);
    }

    private void enterTempPwdActivity() {
        IntentUtil.enterTempPwdListActivity(this, mDeviceInfo);
    }

    /**
     * 进入设置页面
     */
    private void enterSettingActivity() {
        IntentUtil.enterMBQDeviceSettingActivity(this, mDeviceInfo, mWantConnectBlueDevice, mElectric);
    }


    /**
     * Each button calls checkStatus with its own requirements: settings none; user management
     * Bluetooth, network and sync; temporary passwords network and admin password; the pick-proof
     * switch Bluetooth, network-or-admin, admin password and sync.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lock_return_back_img:
                backPress();
                break;
            case R.id.lock_settings_img:
                if (checkStatus(false, false, false, false, false)) {
                    enterSettingActivity();
                }
                break;
            case R.id.cl_user_manager:
                if (checkStatus(true, true, false, false, true)) {
                    IntentUtil.enterLockUserManagerActivity(this, mDeviceInfo);
                }
                break;
            case R.id.cl_temp_pwd:
                if (checkStatus(false, true, false, true, false)) {
                    enterTempPwdActivity();
                }
                break;
            case R.id.v_prise_switch:
                if (checkStatus(true, false, true, true, true)) {
                    // Sends the opposite of the current state; pickProof itself changes only when
                    // reply 14 reports success.
                    sendSetPickProof(pickProof == 1 ? 0 : 1);
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Refreshes the password count and the admin-password flag whenever the screen returns. A new
     * connection starts only when no permission result is pending and the UI shows disconnected; a
     * granted location permission recorded in onRequestPermissionsResult instead shows connecting
     * and starts a scan, and the flag is cleared so this runs once.
     */
    @Override
    public void onResume() {
        super.onResume();
        queryPwdCount();
        getUserList();
        if (!isnNarbyDevicePermissions && !hasLocationPermissions) {
            if (curConnectStatus == 0) {
                LogUtils.d(TAG, "onResume initBlueDevice");
                initBlueDevice();
            }
        }
        if (isnNarbyDevicePermissions) {
            bluBase.blePermissionConstant(true);
            isnNarbyDevicePermissions = false;
        }
        if (hasLocationPermissions) {
            setConnectUi(2);
            startSearchBtDevice();
            hasLocationPermissions = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * True when any user of type 0 has a fingerprint entry of type 1; a null or empty list, or
     * users without entries, give false.
     */
    private boolean checkHasAdminPwd(List<LockUserListResponse.LockUserInfo> lockUserList) {
        if (lockUserList == null || lockUserList.isEmpty()) {
            return false;
        }
        int pwdType;
        for (LockUserListResponse.LockUserInfo user : lockUserList) {
            if (user.getType() == 0) {
                List<LockUserListResponse.LockUserPrintInfo> fingerprints = user.getSmartLockFingerprintList();
                if (fingerprints != null && !fingerprints.isEmpty()) {
                    for (LockUserListResponse.LockUserPrintInfo fingerprint : fingerprints) {
                        pwdType = fingerprint.getType();
                        if (pwdType == 1) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Requests page 1 with up to 100 users. On success hasAdminPwd is recomputed and setConnectUi
     * is called with the current status to redraw; on failure hasAdminPwd drops to false and error
     * code E_000_003 leads to tokenErrorToLogin.
     */
    private void getUserList() {
        showLoading();
        LockDoorModelImpl.getInstance().getLockUserList(
                0,
                mDeviceInfo.getUId(),
                1,
                100,
                new LockDoorModel.LockUserListListener() {

                    @Override
                    public void dataSuccess(List<LockUserListResponse.LockUserInfo> lockUserList) {
                        dismissLoading();
                        hasAdminPwd = checkHasAdminPwd(lockUserList);
                        setConnectUi(curConnectStatus);
                    }

                    @Override
                    public void dataFailed(String errorCode) {
                        dismissLoading();
                        hasAdminPwd = false;
                        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
                            tokenErrorToLogin();
                        }
                    }
                }
        );
    }

    /**
     * Shows the server's count of effective temporary passwords; a failure leaves the previous
     * text.
     */
    private void queryPwdCount() {
        LockDoorModelImpl.getInstance().queryEffectTempPwdCount(
                mDeviceInfo.getDeviceid(),
                new LockDoorModel.LockQueryPwdCountListener() {

                    @Override
                    public void dataSuccess(int pwdCount) {
                        mValidPwdTv.setText(pwdCount + getResources().getString(R.string.lock_mbq_pwd_count_tip));
                    }

                    @Override
                    public void dataFailed() {

                    }
                }
        );
    }

    /**
     * Checks run in argument order and stop at the first failure, which shows its own toast and
     * returns false. needNetworkUnlessAdmin lets an offline phone pass when an admin password
     * exists; for the pick-proof switch, offline without admin password gives the network toast,
     * online without it gives the admin-password toast.
     */
    private boolean checkStatus(boolean needBleConnected, boolean needNetwork, boolean needNetworkUnlessAdmin, boolean needAdminPwd, boolean needSyncComplete) {
        if (needBleConnected && !bleConnect) {
            ToastUtil.showShort(getResources().getString(R.string.lock_ble_not_connected2));
            return false;
        }
        if (needNetwork) {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
                return false;
            }
        }

        if (needNetworkUnlessAdmin) {
            if (!NetworkUtil.isAvailable() && !hasAdminPwd) {
                ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
                return false;
            }
        }

        if (needAdminPwd && !hasAdminPwd) {
            ToastUtil.showToast(getString(R.string.lock_mbq_has_admin_pwd_tip));
            return false;
        }
        // Passes once either the sync thread finished or its timeout fired, so a stalled sync
        // stops blocking these actions once the timeout runs.
        if (needSyncComplete) {
            if (!syncDevDataTimeout && !syncDevDataComplete) {
                ToastUtil.showToast(getString(R.string.lock_sync_data));
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the firmware service about this single device with the formatted version; the answer
     * comes back through onFirmSuccess, onNoFirmware or onFirmFailed.
     */
    private void getFirmwareData(String firVersion) {
        ArrayList<String> deviceIdArr = new ArrayList<>();
        deviceIdArr.add(mDeviceInfo.getDeviceid());
        firmwareModel.getFirmwareData(deviceIdArr, firVersion, this);
    }

    /**
     * 是否有最新的固件--》显示设备锁按钮上的小红点
     */
    private void showSettingHasNew(boolean show) {
        mSettingsImg.setImageResource(show ? R.drawable.show_device_setting_up : R.drawable.show_device_setting);
    }

    /**
     * Every BLE listener callback posts here so UI and protocol handling run on the main thread;
     * what codes are 1 ready, 2 connect failure, 3 disconnected, 4 write done, 5 write failed, 6
     * bytes received, 7 receive error. Messages that arrive while finishing are dropped.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint({"SetTextI18n"})
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 4:
                    byte[] sendBtyes = (byte[]) msg.obj;
                    String sendHexStrings = TypeConversion.bytes2HexString(sendBtyes, sendBtyes.length);
                    LogUtils.d(TAG, "发送数据成功，长度" + sendBtyes.length + "--> " + sendHexStrings);
                    if (!TextUtils.isEmpty(sendHexStrings)) {
                        // Each successful non-empty write posts otaAction on the event bus.
                        EventBusHelper.sendActionBean(otaAction);
                    }
                    break;

                case 5:
                    byte[] sendFailBtyes = (byte[]) msg.obj;
                    String sendFailHexStrings = TypeConversion.bytes2HexString(sendFailBtyes, sendFailBtyes.length);
                    LogUtils.e(TAG, "发送数据失败，长度" + sendFailBtyes.length + "--> " + sendFailHexStrings);
                    break;

                case 6:
                    byte[] receiveBytes = (byte[]) msg.obj;
                    String receiveHexString = TypeConversion.bytes2HexString(receiveBytes);
                    // Binary frames are recognised by an AA55 prefix and at least seven bytes:
                    // five header bytes plus the two bytes read as index and total after
                    // decryption, since CTR keeps the length.
                    if (receiveBytes.length >= 7 && !TextUtils.isEmpty(receiveHexString) && receiveHexString.startsWith("AA55")) {
                        paraReceiveBytesResult(receiveBytes);
                        return;
                    }
                    String receiveDesc = TypeConversion.hexString2String(receiveHexString);
                    LogUtils.d(TAG, "接收数据成功，长度" + receiveBytes.length + "--> " + receiveDesc);
                    // Text replies can span several notifications: carriage returns are stripped
                    // and pieces appended to receiveStr until it contains end=1; then the whole
                    // string is decrypted and parsed and the buffer emptied for the next reply.
                    String replace = Pattern.compile("\r").matcher(receiveDesc).replaceAll("");
                    receiveStr += replace;
                    LogUtils.d(TAG, "==  接收的数据:" + receiveStr);
                    if (receiveStr.contains("end=1")) {
                        String data = LockResUtil.getDecryptData(receiveStr);
                        receiveStr = "";
                        LogUtils.d(TAG, "MBQ接收解密后的数据data:" + data);
                        paraReceiveResult(data);
                    }
                    break;
                case 7:
                    String err = (String) msg.obj;
                    LogUtils.e(TAG, "接收失败");
                    break;
                case 1:
                    LogUtils.d(TAG, "蓝牙连接成功(能正常通信)");
                    bleConnectSuccess();
                    break;

                case 3:
                    LogUtils.d(TAG, "断开成功");
                    bleConnectStatus(false);
                    // An automatic reconnect is scheduled only when the application flag says it
                    // is not in the foreground.
                    if (!BelvirexApplication.appInForeground) {
                        delaySmartBleReconnect();
                    }
                    break;
                case 2:
                    LogUtils.e(TAG, "连接失败");
                    bleConnectStatus(false);
                    // A failed connect or service discovery marks the lock disconnected and then
                    // closes the lock connection.
                    bluBase.bleManager.disConnectLockClose();
                    break;
            }
        }
    };

    /**
     * Besides the UI, a disconnect posts a LockBleStatusBean with status false for other
     * subscribers; the bleConnect flag is updated last.
     */
    private void bleConnectStatus(boolean connect) {
        setConnectUi(connect ? 1 : 0);
        if (!connect) {
            LockBleStatusBean lockBleStatusBean = new LockBleStatusBean();
            lockBleStatusBean.setType(LockConstant.BLE_STATUS);
            lockBleStatusBean.setBleStatus(false);
            EventBus.getDefault().post(lockBleStatusBean);
        }
        bleConnect = connect;
    }

    /**
     * Each callback only wraps its data in a Message for mHandler and, for connection changes,
     * records the status through saveBleDeviceStatus.
     */
    private OnBleConnectListener onBleConnectListener = new OnBleConnectListener() {

        @SuppressLint("MissingPermission")
        @Override
        public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice bluetoothDevice, String message, int status) {
            LogUtils.e(TAG, "onConnectFailure ，exception = " + message);
            Message failedMsg = new Message();
            failedMsg.what = 2;
            mHandler.sendMessage(failedMsg);
            saveBleDeviceStatus(bluetoothDevice, false);
        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice bluetoothDevice, int status) {
            LogUtils.d(TAG, "设备蓝牙连接成功(但不能正常通信)");
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
            Message disConnectedMsg = new Message();
            disConnectedMsg.what = 3;
            disConnectedMsg.obj = status;
            mHandler.sendMessage(disConnectedMsg);
            saveBleDeviceStatus(device, false);
        }

        @Override
        public void onReadRssi(BluetoothGatt gatt, int rssi, int status) {

        }

        @SuppressLint("MissingPermission")
        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice bluetoothDevice, String errorMessage) {
            Message failedMsg = new Message();
            failedMsg.what = 2;
            mHandler.sendMessage(failedMsg);
            saveBleDeviceStatus(bluetoothDevice, false);
        }

        // Only the lock whose MAC matches this screen's device counts as ready; its success
        // message leads to bleConnectSuccess and the sync.
        @SuppressLint("MissingPermission")
        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice bluetoothDevice, int discoverStatus) {
            if (bluetoothDevice.getAddress() == null) {
                return;
            }
            if (bluetoothDevice.getAddress().equals(mDeviceInfo.getMacAddress())) {
                Message connect = new Message();
                connect.what = 1;
                mHandler.sendMessage(connect);
                LogUtils.d("xsh", " mac address--> " + bluetoothDevice.getAddress());
                saveBleDeviceStatus(bluetoothDevice, true);
            }
        }

        @Override
        public void onWriteFailure(BluetoothGatt gatt, BluetoothDevice bluetoothDevice, byte[] msg, String errorMsg) {
            Message sendDataValue = new Message();
            sendDataValue.what = 5;
            sendDataValue.obj = msg;
            mHandler.sendMessage(sendDataValue);
        }

        @Override
        public void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice bluetoothDevice, byte[] buffer) {
            Message sendData = new Message();
            sendData.what = 4;
            sendData.obj = buffer;
            mHandler.sendMessage(sendData);
        }

        @Override
        public void onMTUSetSuccess(String s, int size) {

        }

        @Override
        public void onMTUSetFailure(String s) {

        }

        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] message) {
            Message receiveDataData = new Message();
            receiveDataData.what = 6;
            receiveDataData.obj = message;
            mHandler.sendMessage(receiveDataData);
        }

        @Override
        public void onReceiveError(String s) {
            Message receiveDataValue = new Message();
            receiveDataValue.what = 7;
            mHandler.sendMessage(receiveDataValue);
        }

        @Override
        public void onConnecting(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice) {

        }

        @Override
        public void onDisConnecting(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice) {

        }
    };

    private Handler mScanOverTimetHandle = new Handler();

    /**
     * Scan timeout: stops discovery and shows disconnected; cancelled when the target is found or
     * a connection succeeds.
     */
    private Runnable scanOverTimerunnable = new Runnable() {
        @Override
        public void run() {
            if (bluBase != null && bluBase.bleManager != null) {
                bluBase.bleManager.stopDiscoveryDevice();
                setConnectUi(0);
            }
        }
    };

    /**
     * Any upgrade task in the response lights the red dot, an empty list clears it, and a null
     * bean leaves the icon as it is.
     */
    @Override
    public void onFirmSuccess(FirmwareUpdateResponse bean) {
        LogUtils.d("upgrade", "检查固件升级");
        LogUtils.d("upgrade", "FirmwareResultBean:" + new Gson().toJson(bean));
        if (bean != null) {
            List<FirmwareUpdateResponse.UpgradeTaskBean> mDevTasks = bean.getUpgrade_task();
            if (mDevTasks != null && mDevTasks.size() > 0) {
                showSettingHasNew(true);
            } else {
                showSettingHasNew(false);
            }
        }
    }

    @Override
    public void onFirmSuccessMore(@NonNull FirmwareUpdateResponse bean) {
        LogUtils.d("upgrade", "onFirmSuccessMore:" + new Gson().toJson(bean));
    }

    @Override
    public void onNoFirmware() {
        showSettingHasNew(false);
    }

    @Override
    public void onFirmFailed() {
        LogUtils.e("upgrade", "onFirmFailed");
    }

    /**
     * Holds the delayed reconnect; each new post first clears the previous one.
     */
    private Handler mReconnectHandle = new Handler();
    /**
     * Attempts made by sendPairCodeRunnable, reset on each successful connection.
     */
    private int retryGetDeviceCount = 0;
    private String mCurMacAddress, mCurBleName;

    /**
     * Entry point for connecting, only for the user's own device with a known MAC. Without connect
     * permission or with Bluetooth off it shows disconnected but still installs the listener, so a
     * later Bluetooth-on event calls back here. If the shared status map already marks this name
     * connected nothing is started; otherwise a device LockDoorBleManager already holds is
     * connected directly, else a scan starts.
     */
    private void initBlueDevice() {
        if (!mDeviceInfo.selfDevice()) {
            return;
        }
        if (TextUtils.isEmpty(mCurMacAddress)) {
            return;
        }

        bluBase = BluBase.getInstance();
        bluBase.setNoShowBleDialog();
        bluBase.setContext(this);
        HashMap<String, Boolean> bleMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        String bleName = StringsUtil.getBleName(mCurMacAddress);
        LogUtils.d(TAG, " mCurMacAddress==> " + mCurMacAddress + " ,bleName = " + bleName);

        //设全局的加密信息，供自动填充bleName
        LockDoorBleManager.getInstance().setMBQBindSuccessEncryption(StringsUtil.getMBQEncryptMacFromDevMac(mDeviceInfo.getMacAddress()), mDeviceInfo.getMBQPairCode());
        //获取后台连接的蓝牙
        String convertMac = mDeviceInfo.getMacAddress();
        BluetoothDevInfo bluDevInfo = LockDoorBleManager.getInstance().mbqDeviceIsConnected(convertMac);
        BluetoothDevice bluetoothDevice = null;
        if (bluDevInfo != null) {
            bluetoothDevice = bluDevInfo.getBluetoothDevice();
        }

        if (!hasBlueConnectPermissionNew() || !new BleManagerAdapter().isEnable()) {
            setConnectUi(0);
            initBleListener();
            return;
        }
        if (!bleMap.isEmpty() && bleMap.containsKey(bleName) && Boolean.TRUE.equals(bleMap.get(bleName))) {
            LogUtils.d(TAG, "蓝牙已连接");
        } else {
            if (bluetoothDevice != null) {
                mWantConnectBlueDevice = bluetoothDevice;
                startConnectBleDevice(mWantConnectBlueDevice);
            } else {
                LogUtils.d(TAG, "蓝牙未连接,name = " + mCurBleName + ",开始扫描");
                setConnectUi(2);
                startSearchBtDevice();
            }
        }
        initBleListener();
    }

    /**
     * Single-element arrays let the anonymous listener update the last on and off times; an event
     * less than 100 ms after the previous one of the same kind is ignored.
     */
    private long[] bleStateOffTime = new long[]{0}, bleStateOnTime = new long[]{0};

    /**
     * Installs the scan and adapter-state listener on the shared BluBase; scan hits are matched by
     * advertised name against mCurBleName.
     */
    private void initBleListener() {
        bluBase.setBluListener(new BluBase.BluListener() {
            @Override
            public void getNoPermission(int from) {
            }

            @SuppressLint("MissingPermission")
            @Override
            public void getBleDevice(BLEDevice bleDevice) {
                LogUtils.d(TAG, " scan bleDevice==> " + bleDevice.getBluetoothDevice().getAddress() + " name--> " + bleDevice.getBluetoothDevice().getName());
                if (TextUtils.isEmpty(mCurBleName) || TextUtils.isEmpty(bleDevice.getBluetoothDevice().getName())) {
                    return;
                }
                if (mCurBleName.equals(bleDevice.getBluetoothDevice().getName())) {
                    bluBase.bleManager.stopDiscoveryDevice();
                    mScanOverTimetHandle.removeCallbacksAndMessages(null);
                    mScanOverTimetHandle.removeCallbacks(scanOverTimerunnable);
                    LogUtils.d(TAG, " BLEDevice getDeviceStatus==> " + bleDevice.getDeviceStatus());
                    mWantConnectBlueDevice = bleDevice.getBluetoothDevice();
                    // A device status of 0 in the scan result leads to the reset dialog and full
                    // teardown instead of a connection.
                    if (bleDevice.getDeviceStatus() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                devReset();
                            }
                        });
                    } else {
                        // Skips connecting when LockDoorBleManager already holds a connection to
                        // this address.
                        boolean alreadyConnected = LockDoorBleManager.getInstance().lockMacIsConnect(bleDevice.getBluetoothDevice().getAddress());
                        if (!alreadyConnected) {
                            startConnectBleDevice(bleDevice.getBluetoothDevice());
                        }
                    }
                }
            }

            @Override
            public void getClickIgnore() {
            }

            @Override
            public void getIgnore() {
            }

            @Override
            public void getBluDeviceIsNull(boolean is) {
            }

            @Override
            public void onBluetoothStateON() {
                long time = System.currentTimeMillis();
                if (time - bleStateOnTime[0] > 100) {
                    bleStateOnTime[0] = time;
                    LogUtils.d(TAG, " onBluetoothStateON");
                    initBlueDevice();
                }
            }

            @Override
            public void onBluetoothStateOFF() {
                long time = System.currentTimeMillis();
                if (time - bleStateOffTime[0] > 100) {
                    bleStateOffTime[0] = time;
                    LogUtils.d(TAG, " onBluetoothStateOFF");
                    // Bluetooth off drops the target device, marks disconnected, closes the lock
                    // connection and clears the shared status map, so the next on event starts
                    // from a fresh lookup or scan.
                    mWantConnectBlueDevice = null;
                    ToastUtil.showToast(getString(R.string.lock_ble_disconnected_tip));
                    bleConnectStatus(false);
                    LockDoorBleManager.getInstance().getLockBleManager().disConnectLockClose();
                    LockDoorBleManager.getInstance().clearConnectStatusMap(false);
                }
            }
        });
        bluBase.blePermissionConstant(true);
    }


    /**
     * Clears the target, arms a 10 s timeout after which the lock is shown as disconnected, and
     * starts discovery; hits come back through getBleDevice.
     */
    private void startSearchBtDevice() {
        LogUtils.i(TAG, "开始扫描蓝牙");
        mWantConnectBlueDevice = null;
        mScanOverTimetHandle.removeCallbacksAndMessages(null);
        mScanOverTimetHandle.postDelayed(scanOverTimerunnable, 10000);//暂设定10秒后为超时,如扫描不到认定为离线
        bluBase.startSearchBtDevice();
    }

    /**
     * Shows connecting, then, with permission and a device, connects with a 10000 ms timeout, a
     * service UUID and two characteristic UUIDs, reporting through onBleConnectListener.
     */
    private void startConnectBleDevice(BluetoothDevice bluetoothDevice) {
        LogUtils.i(TAG, "开始连接蓝牙");
        setConnectUi(2);
        if (hasBlueConnectPermissionNew()) {
            if (bluetoothDevice != null) {
                bluBase.bleManager.setBleAddress(bluetoothDevice.getAddress());
                bluBase.bleManager.connectBleDevice(this, bluetoothDevice, 10000L, "000000ff-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", onBleConnectListener);
            }
        }
    }

    /**
     * Runs when the lock can exchange data: refreshes the encryption setup, marks connected,
     * resets the pairing, time-sync and reconnect counters, starts a fresh sync and cancels the
     * scan timeout.
     */
    private void bleConnectSuccess() {
        LockDoorBleManager.getInstance().setMBQBindSuccessEncryption(StringsUtil.getMBQEncryptMacFromDevMac(mDeviceInfo.getMacAddress()), mDeviceInfo.getMBQPairCode());
        bleIsAlreadyConnected = true;
        bleConnectStatus(true);
        retryGetDeviceCount = 0;
        syncServerTimeRetryTime = 0;
        syncDevData();
        retryCount = 0;

        mScanOverTimetHandle.removeCallbacksAndMessages(null);
        mScanOverTimetHandle.removeCallbacks(scanOverTimerunnable);
    }

    /**
     * Waits 1 s and collapses repeated disconnect events into one reconnect attempt.
     */
    private void delaySmartBleReconnect() {
        mReconnectHandle.removeCallbacksAndMessages(null);
        mReconnectHandle.postDelayed(() -> smartBleReconnect(), 1000);
    }

    /**
     * 重连一次：有目标设备时直接连接，否则重新扫描
     */
    private void smartBleReconnect() {
        LogUtils.d(TAG, " bleIsAlreadyConnected=> " + bleIsAlreadyConnected + " ,retryCount = " + retryCount);
        // Trace with MAX_DIRECT_RETRY 1: with a target and retryCount 0 the else branch connects
        // and raises retryCount to 1; without a target, retryCount 0 starts a scan and becomes 1.
        // Any later call finds retryCount 1, takes this branch and does nothing until
        // bleConnectSuccess resets it.
        if (mWantConnectBlueDevice == null || retryCount >= MAX_DIRECT_RETRY) {
            if (retryCount < MAX_DIRECT_RETRY) {
                retryCount++;
                startSearchBtDevice();
            }
        } else {
            if (hasBlueConnectPermissionNew()) {
                // The direct reconnect also needs the manager to initialise and Bluetooth to be
                // enabled; retryCount rises only when the connect is actually started.
                if (bluBase.bleManager.initBle(MBQLockDetailActivity.this)) {
                    if (bluBase.bleManager.isEnable()) {
                        startConnectBleDevice(mWantConnectBlueDevice);
                        retryCount++;
                        LogUtils.d(TAG, " 正在重连==> " + retryCount);
                    }
                }
            }
        }
    }

    /**
     * 发送查询设备参数数据
     */
    private void sendQueryDeviceStatus() {
        // Commands are key=value pairs, each ended by a carriage return, encrypted by
        // LockDoorBleManager before sending; reply 17 answers this one.
        String queryParam = "cmd=17\rlock_state=0\r";
        LockDoorBleManager.getInstance().sendMBQBleEncryptData(queryParam);
    }

    /**
     * Same text format as the other commands; reply 20 is passed on through EventBusHelper.
     */
    private void sendQueryUserNum() {
        String queryParam = "cmd=20\rquery_usr_num=0\r";
        LockDoorBleManager.getInstance().sendMBQBleEncryptData(queryParam);
    }

    private void sendQueryUserList() {
        String queryParam = "cmd=21\rquery_usr_list=0\r";
        LockDoorBleManager.getInstance().sendMBQBleEncryptData(queryParam);
    }

    /**
     * mGetDeviceHandler carries the pairing retries and the delayed sync start; volHandler only
     * the 2.5 s volume timeout.
     */
    private Handler mGetDeviceHandler = new Handler(),
            volHandler = new Handler();
    /**
     * Last known battery percentage, -1 until the device record or a reply supplies one; passed to
     * the settings screen.
     */
    private int mElectric = -1;
    private boolean mSendPairCodeSuccess = false;
    /**
     * mSendMsgHandler holds the pick-proof timeout, mSyncDataHandler the sync timeout.
     */
    private Handler mSendMsgHandler = new Handler(),
            mSyncDataHandler = new Handler();

    /**
     * lock send data runnable
     */
    private Runnable sendPairCodeRunnable = new Runnable() {
        @Override
        public void run() {
            // Sends the pair code while no success is recorded and fewer than one attempt was
            // made, then reschedules itself after 1 s; the second run finds retryGetDeviceCount at
            // 1 and stops.
            if (!mSendPairCodeSuccess && retryGetDeviceCount < 1) {
                sendPairCode();
                retryGetDeviceCount++;
                mGetDeviceHandler.postDelayed(this, 1000L);
            }
        }
    };

    public void startTimer() {
        mGetDeviceHandler.postDelayed(sendPairCodeRunnable, 200);
    }

    public void stopTimer() {
        mGetDeviceHandler.removeCallbacks(sendPairCodeRunnable);
    }

    /**
     * Local time goes out in whole seconds, so 1234567 ms becomes local_time=1234; reply 1 answers
     * this command.
     */
    private void sendPairCode() {
        String paircode = mDeviceInfo.getMBQPairCode();
        long curTime = System.currentTimeMillis() / 1000;
        String params = "cmd=1\rpaircode=" + paircode + "\rlocal_time=" + curTime + "\r";
        LockDoorBleManager.getInstance().sendMBQBleEncryptData(params);
    }

    /**
     * Gathers text fragments of an encrypted reply until end=1 is seen.
     */
    private String receiveStr = "";

    /**
     * The send is posted through a view so it runs after the current main-thread work; any earlier
     * timeout is replaced so only the latest change can expire.
     */
    private void sendSetVolume(int volume) {
        showLoading(getString(R.string.setting));
        mElectricTv.post(new Runnable() {
            @Override
            public void run() {
                String params = "cmd=13\rset_volume=" + volume + "\r";
                LockDoorBleManager.getInstance().sendMBQBleEncryptData(params);
            }
        });
        volHandler.removeCallbacks(setVolOverTimeRunnable);
        volHandler.postDelayed(setVolOverTimeRunnable, 2500);
    }

    /**
     * on is the new state, the opposite of pickProof. After 10 s a failure toast appears, unless a
     * reply 14 has cleared mSendMsgHandler first.
     */
    private void sendSetPickProof(int on) {
        showLoading(getString(R.string.setting));
        mSbVolume.post(new Runnable() {
            @Override
            public void run() {
                String params = "cmd=14\rset_pick_proof=" + on + "\r";
                LockDoorBleManager.getInstance().sendMBQBleEncryptData(params);
            }
        });
        // Cancelled only by reply 14 or by destroy_2.
        mSendMsgHandler.postDelayed(() -> {
            dismissLoading();
            ToastUtils.showShort(MBQLockDetailActivity.this, getString(R.string.set_fail));
        }, 10 * 1000);
    }

    /**
     * 2.5s 后超时未收到回应则认定发送失败
     */
    private Runnable setVolOverTimeRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e(TAG, "设置音量失败，改回原来的值：" + getVolumeInt(tempVolume));
            dismissLoading();
            // Restores the position from tempVolume, since getVolumeInt applied to a volume gives
            // back the seek-bar position.
            updateVolUI(getVolumeInt(tempVolume));
        }
    };

    /**
     * Builds a response=9 message with status 0 and the phone's current time in seconds.
     */
    private void sendSyncTimeResponse() {
        mSbVolume.post(new Runnable() {
            @Override
            public void run() {
                long curTime = System.currentTimeMillis() / 1000;
                String params = "response=9\rstatus_code=0\rutc=" + curTime + "\r";
                LockDoorBleManager.getInstance().sendMBQBleEncryptData(params);
            }
        });
    }

    /**
     * Unlike the other commands this one goes through sendMBQBleDefaultEncryptData; reply 18
     * decides whether the reset flow runs or the sync continues.
     */
    private void sendQueryBindStatus() {
        LockDoorBleManager.getInstance().sendMBQBleDefaultEncryptData("cmd=18\rquery_bind_state=0\r");
    }

    /** Bluetooth state on screen and in curConnectStatus: 0 disconnected, 1 connected, 2 connecting (animation shown). */
    private void setConnectUi(int status) {
        curConnectStatus = status;
        ivBleConnectingGif.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        mBleStatusImg.setVisibility(status == 2 ? View.GONE : View.VISIBLE);
        if (status == 1) {
            mBleStatusTv.setText(R.string.lock_has_connected);
            mBleStatusImg.setImageResource(R.mipmap.lock_ble_connected);
        } else if (status == 0) {
            mBleStatusTv.setText(R.string.lock_disconnected);
            mBleStatusImg.setImageResource(R.mipmap.lock_ble_disconnected);
        } else {
            mBleStatusTv.setText(R.string.lock_ble_connecting);
        }
    }

    /**
     * Set true on every successful connection; only logged by smartBleReconnect.
     */
    private boolean bleIsAlreadyConnected = false;

    /**
     * Parses a decrypted text reply into a SendBleDeviceBean and routes it by response number;
     * replies that pace SyncDataThread call resumeSyncDevThread so the next step can run. The
     * loading dialog closes for every reply except response 8.
     */
    @SuppressLint("NonConstantResourceId")
    private void paraReceiveResult(String jsonData) {
        SendBleDeviceBean bean = LockResUtil.convertReceiveResult(jsonData, 1);
        if (bean == null) {
            return;
        }
        String responseRef = bean.getResponse();
        String code = bean.getStatus_code();
        String cmd = bean.getCmd();
        LogUtils.d(TAG, "paraReceiveResult:" + bean);
        if (!"8".equals(responseRef)) {
            dismissLoading();
        }
        // A cmd 19 message carries a battery percentage, which is shown, cached and sent to the
        // server even when no response number follows.
        if ("19".equals(cmd)) {
            setPowerUI(Integer.parseInt(bean.getBattery_percentage()));
            deviceSetting(-1, null, null, bean.getBattery_percentage());
        }
        if (TextUtils.isEmpty(responseRef)) {
            return;
        }
        switch (responseRef) {
            case "1":
                EventBusHelper.sendBleInfo(bean);
                // A reset lock ends the flow here without resuming the sync thread; devReset's
                // teardown interrupts it.
                if ("1".equals(bean.getDev_reset())) {
                    devReset();
                    return;
                }
                if ("0".equals(code)) {
                    // Example: firmware_ver "105" is sent to the server as the integer 105 and to
                    // the firmware check in the form VersionCompareUtil produces.
                    deviceSetting(Integer.parseInt(bean.getFirmware_ver()), null, null, null);
                    getFirmwareData(VersionCompareUtil.versionFormat(bean.getFirmware_ver()));
                }
                // Resumed whatever the status code, so after reply 1 the sync always moves on to
                // the bind-state query.
                resumeSyncDevThread();
                break;
            case "3"://[3]添加一个锁用户
            case "4"://[4]删除不用的一个锁用户
            case "5"://[5]查询门锁报警
            case "6"://[6]开始添加指纹
            case "8"://[8]开始添加卡
            case "10"://[10]是否请求一键维保
            case "12"://[12]查询门锁固件版本号响应
            case "15":
            case "16"://[16]门锁保险查询门锁报警
                EventBusHelper.sendBleInfo(bean);
                break;
            case "9":
                // A successful time sync wakes the thread and confirms serverTime with the server;
                // a failure goes to retrySyncServerTime, which either queries again or resumes.
                if ("0".equals(code)) {
                    resumeSyncDevThread();
                    confirmServerTime(serverTime);
                } else {
                    LogUtils.e(TAG, "confirmServerTime fail");
                    retrySyncServerTime();
                }
                break;
            case "13"://[13]设置音量
                // The reply cancels the 2.5 s timeout; success shows and stores selVolume in the
                // cache and on the server, failure restores tempVolume.
                volHandler.removeCallbacks(setVolOverTimeRunnable);
                if ("0".equals(code)) {
                    //设置成功
                    updateVolUI(getVolumeInt(selVolume));
                    ToastUtil.showShort(getResources().getString(R.string.set_success));
                    MainPageHelper.setVolumeById(mDeviceInfo.getUId(), selVolume);
                    deviceSetting(-1, String.valueOf(selVolume), null, null);
                } else {
                    //设置失败
                    ToastUtil.showShort(getResources().getString(R.string.set_fail));
                    updateVolUI(getVolumeInt(tempVolume));
                }
                break;
            case "14":
                // Clearing the handler cancels the 10 s failure toast. The reply carries no new
                // value, so success flips the local state, matching what sendSetPickProof asked
                // for.
                mSendMsgHandler.removeCallbacksAndMessages(null);
                if ("0".equals(code)) {
                    //设置成功
                    ToastUtil.showShort(getResources().getString(R.string.set_success));
                    pickProof = pickProof == 1 ? 0 : 1;
                    MainPageHelper.setAntiPrySwitchById(mDeviceInfo.getUId(), pickProof);
                    setPriseSwitchUI(pickProof);
                    deviceSetting(-1, null, String.valueOf(pickProof), null);
                } else {
                    //设置失败
                    ToastUtil.showShort(getResources().getString(R.string.set_fail));
                }
                break;
            case "17"://[17]查询门锁状态
                if ("0".equals(code)) {
                    // Volume, pick-proof and battery fields are parsed as integers and refresh UI,
                    // cache and server; the thread resumes whether the query succeeded or not.
                    updateVolUI(getVolumeInt(Integer.parseInt(bean.getVolume())));
                    pickProof = Integer.parseInt(bean.getPick_proof());
                    MainPageHelper.setAntiPrySwitchById(mDeviceInfo.getUId(), pickProof);
                    setPriseSwitchUI(pickProof);
                    setPowerUI(Integer.parseInt(bean.getEle_quantity()));
                    deviceSetting(-1, null, null, bean.getEle_quantity());
                } else {
                    ToastUtil.showShort(getResources().getString(R.string.lock_query_dev_status_fail));
                }
                resumeSyncDevThread();
                break;
            case "18"://[18] 查询设备是否被删除
                // bind_state 0 triggers the reset dialog and teardown; any other value continues
                // the sync.
                if ("0".equals(bean.getBind_state())) {//bind_state 是否被删除
                    devReset();
                } else {
                    resumeSyncDevThread();
                }
                break;
            case "20":
                EventBusHelper.sendBleInfo(bean);
                break;
            default:
                break;
        }
    }

    /**
     * Wakes the sync thread only if one exists and is not interrupted.
     */
    private void resumeSyncDevThread() {
        if (syncDataThread != null && !syncDataThread.isInterrupted()) {
            LogUtils.w(TAG, "唤醒了");
            syncDataThread.resumeThread();
        }
    }

    /**
     * -1 and null mark fields that are not being changed; both outcomes are ignored.
     */
    private void deviceSetting(int fireVersion, String setting, String pickProof, String battery) {
        LockDoorModelImpl.getInstance().deviceSetting(mDeviceInfo.getDeviceid(), fireVersion, setting, pickProof, battery, new LockDoorModel.LockDeviceSettingListener() {
            @Override
            public void dataSuccess() {

            }

            @Override
            public void dataFailed() {

            }
        });
    }

    /**
     * Maps seek-bar position to lock volume and back, since 3 - (3 - x) = x: position 0 is volume
     * 3, position 3 is volume 0.
     */
    private int getVolumeInt(int volumeInt) {
        return 3 - volumeInt;
    }

    /**
     * Takes a seek-bar position, not a volume.
     */
    private void updateVolUI(float volume) {
        mSbVolume.setProgress(volume);
        setVolSelTextColor(volume);
    }

    /**
     * The label whose index equals the position gets the theme color, all others grey; a
     * fractional position matches none.
     */
    private void setVolSelTextColor(float position) {
        TextView tempTv;
        for (int i = 0; i < volTvs.size(); i++) {
            tempTv = volTvs.get(i);
            tempTv.setTextColor(getResources().getColor(position == i ? R.color.mainThemeColor : R.color.color_999999));
        }
    }

    private List<TextView> volTvs = new ArrayList<>();
    /**
     * Posted after every successful non-empty write; see mHandler case 4.
     */
    private ActionBean otaAction = new ActionBean(LockConstant.ACTION_CONTINUE_OTA);

    /**
     * Handles AA55 binary frames of type 15 only. Bytes 5 onward are AES-CTR decrypted with the
     * key and IV held by LockDoorBleManager; decrypted byte 0 is the packet index, byte 1 the
     * total, the rest payload. Payloads are appended in arrival order and, when the index reaches
     * the total, the whole buffer is posted as hex with ACTION_DECRYPT_PWD_CONTENT. Example: three
     * packets of 14 payload bytes give 42 bytes, logged as 6 records of 7 bytes.
     */
    private void paraReceiveBytesResult(byte[] bytes) {
        String frameType = HexUtil.byteToHex(bytes[2]);
        if (!"15".equals(frameType)) {
            return;
        }
        byte[] head = new byte[2];
        System.arraycopy(bytes, 3, head, 0, 2);
        byte[] pwdContent = new byte[bytes.length - 5];
        System.arraycopy(bytes, 5, pwdContent, 0, bytes.length - 5);
        byte[] decryptContent = AESUtil.decryptAESCTRToBytes(pwdContent, LockDoorBleManager.getInstance().getEncryptionKey(), LockDoorBleManager.getInstance().getEncryptionIv());
        // A frame that cannot be decrypted still resumes the sync thread so it does not stay
        // parked.
        if (decryptContent == null) {
            LogUtils.e(TAG, "paraReceiveBytesResult NULL!");
            resumeSyncDevThread();
            return;
        }
        byte curIndex = decryptContent[0];
        byte curTotal = decryptContent[1];


        // The first packet starts with an empty buffer and clears userList.
        if (curIndex == 1) {
            userList.clear();
            decryptWholeData = new byte[0];
        }

        // A packet whose index is above the total is not appended.
        if (curIndex <= curTotal) {
            byte[] newDecryptContent = new byte[decryptContent.length - 2];
            System.arraycopy(decryptContent, 2, newDecryptContent, 0, decryptContent.length - 2);
            decryptWholeData = bytesAddBytes(decryptWholeData, newDecryptContent);
        }

        if (curIndex == curTotal) {
            byte[] decryptContentFinal = decryptWholeData;
            String decryptPwdContent = HexUtil.bytesToHex(decryptContentFinal);
            LogUtils.d(TAG, "decryptPwdContent:" + decryptPwdContent);
            int userNum = decryptContentFinal.length / 7;
            LogUtils.d(TAG, "查询用户完成，userNum:" + userNum);
            EventBusHelper.sendActionBean(new ActionBean(LockConstant.ACTION_DECRYPT_PWD_CONTENT, decryptPwdContent));
        }
    }

    /**
     * Joins two bytes big-endian: 0x01 and 0x02 give 258, while the pair FF FF gives -1 instead of
     * 65535.
     */
    private int getPwdIds(byte pwdId1, byte pwdId2) {
        if ("FF".equalsIgnoreCase(HexUtil.byteToHex(pwdId1))
                && "FF".equalsIgnoreCase(HexUtil.byteToHex(pwdId2))) {
            return -1;
        }
        int pwdIds = (pwdId1 & 0xFF) << 8 | (pwdId2 & 0xFF);
        return pwdIds;
    }

    /**
     * On success records the phone's current time as the last server sync, which SyncDataThread
     * compares against its five-minute interval; failure goes to retrySyncServerTime.
     */
    private void confirmServerTime(long time) {
        LockDoorModelImpl.getInstance().confirmServerTime(mDeviceInfo.getDeviceid(), time, new LockDoorModel.LockConfirmServerTimeListener() {
            @Override
            public void dataSuccess() {
                LogUtils.d(TAG, "confirmServerTime dataSuccess, serverTime:" + time);
                SharePreferenceManager.getInstance().setTimeSyncServer(System.currentTimeMillis());
            }

            @Override
            public void dataFailed() {
                LogUtils.e(TAG, "confirmServerTime dataFailed");
                retrySyncServerTime();
            }
        });
    }

    /**
     * A successful server query sends that time to the lock with cmd=9; a failed query sends
     * nothing, leaving the sync thread waiting until it is interrupted.
     */
    private void queryServerTime() {
        LockDoorModelImpl.getInstance().queryServerTime(mDeviceInfo.getDeviceid(), new LockDoorModel.LockQueryServerTimeListener() {
            @Override
            public void dataSuccess(long time) {
                sendSyncTime(time);
            }

            @Override
            public void dataFailed() {

            }
        });
    }

    private void sendSyncTime(long time) {
        serverTime = time;
        String params = "cmd=9\rutc=" + time + "\r";
        LockDoorBleManager.getInstance().sendMBQBleEncryptData(params);
    }

    private int syncServerTimeRetryTime = 0;

    /**
     * The counter is reset in bleConnectSuccess: the first failure (count 1) queries the server
     * again, the second (count 2) resumes the sync thread.
     */
    private void retrySyncServerTime() {
        syncServerTimeRetryTime++;
        LogUtils.d(TAG, "syncServerTimeRetryTime:" + syncServerTimeRetryTime);
        if (syncServerTimeRetryTime <= 1) {
            queryServerTime();
        } else {
            resumeSyncDevThread();
        }
    }

    /**
     * Returns the other array when one is null, else a new array holding bytes1 followed by
     * bytes2; bytes3 only supplies the combined length.
     */
    private byte[] bytesAddBytes(byte[] bytes1, byte[] bytes2) {
        if (bytes1 == null) {
            return bytes2;
        }
        if (bytes2 == null) {
            return bytes1;
        }
        byte[] bytes3 = new byte[bytes1.length + bytes2.length];
        ByteBuffer bb1 = ByteBuffer.allocate(bytes3.length);
        bb1.put(bytes1);
        bb1.put(bytes2);
        return bb1.array();
    }

    /**
     * Restarts the sync: clears both flags, marks a global sync in progress, interrupts any live
     * previous thread and creates a new one. The start is posted 200 ms later on mGetDeviceHandler
     * after clearing its queue, which also cancels any pending pairing retry.
     */
    private void syncDevData() {
        syncDevDataComplete = false;
        IntentUtil.SYNC_DEV_DATA = true;
        syncDevDataTimeout = false;
        if (syncDataThread != null && !syncDataThread.isInterrupted()) {
            syncDataThread.interrupt();
        }
        syncDataThread = new SyncDataThread();
        mGetDeviceHandler.removeCallbacksAndMessages(null);
        mGetDeviceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!syncDataThread.isRunning()) {
                    syncDataThread.start();
                }
            }
        }, 200);
    }

    /**
     * Allows one automatic restart of the sync after a timeout for the life of this screen.
     */
    private boolean canReSyncData = true;

    /**
     * Runs the connection handshake as a chain of request and reply: it holds pauseLock for its
     * whole run and, after each command, waits on it until resumeThread is called from the reply
     * handling. The order is pair code, bind state, device status, then the time sync when the
     * last one is at least five minutes old and the network is up. At the end it cancels the
     * timeout, sets syncDevDataComplete and posts ACTION_SYNC_DEV_DATA_FINISH.
     */
    public class SyncDataThread extends Thread {
        private boolean isRunning;
        private final Object pauseLock = new Object();

        /**
         * Restoring the interrupt flag means every later wait throws at once, so after an
         * interrupt the remaining commands go out back to back and the run still reaches its
         * completion steps.
         */
        private void waitThread() {
            LogUtils.e(TAG, "休眠");
            try {
                pauseLock.wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        public boolean isRunning() {
            return isRunning;
        }

        /**
         * Synchronizing on pauseLock blocks the caller until the worker releases the lock, which
         * during run happens only inside wait, so a reply handled while the worker is still
         * sending cannot be lost.
         */
        public void resumeThread() {
            synchronized (pauseLock) {
                if (!this.isInterrupted()) {
                    pauseLock.notify();
                }
            }
        }

        @Override
        public void run() {
            synchronized (pauseLock) {
                isRunning = true;
                onStartSyncThreadTime = System.currentTimeMillis();
                // The 2 s timeout starts with the run and is cancelled only at its end.
                mSyncDataHandler.postDelayed(syncDevDataTimeoutRunnable, 2000);
                LogUtils.d(TAG, "SyncDataThread start...");
                sendPairCode();
                waitThread();
                Log.d("SyncDataThread finish", "sendPairCode coast time:" + (System.currentTimeMillis() - onStartSyncThreadTime));
                onSyncThreadTime = System.currentTimeMillis();
                sendQueryBindStatus();
                waitThread();
                onSyncThreadTime = System.currentTimeMillis();
                Log.d("SyncDataThread finish", "sendQueryBindStatus coast time:" + (System.currentTimeMillis() - onSyncThreadTime));

                sendQueryDeviceStatus();
                waitThread();
                Log.d("SyncDataThread finish", "sendQueryDeviceStatus coast time:" + (System.currentTimeMillis() - onSyncThreadTime));
                onSyncThreadTime = System.currentTimeMillis();
                //5分钟同步一次时间
                if (System.currentTimeMillis() - SharePreferenceManager.getInstance().getTimeSyncServer() >= 5 * 60 * 1000
                && NetworkUtil.isAvailable()) {
                    // Example: a last sync 360,000 ms ago is at least 300,000 ms, so with network
                    // the time is queried and the step waits for reply 9 or the retry path.
                    queryServerTime();
                    waitThread();
                    Log.d("SyncDataThread finish", "queryServerTime coast time:" + (System.currentTimeMillis() - onSyncThreadTime));
                    onSyncThreadTime = System.currentTimeMillis();
                }
                mSyncDataHandler.removeCallbacks(syncDevDataTimeoutRunnable);
                syncDevDataComplete = true;
                IntentUtil.SYNC_DEV_DATA = false;
                EventBusHelper.sendActionBean(new ActionBean(LockConstant.ACTION_SYNC_DEV_DATA_FINISH));
                LogUtils.i(TAG, "SyncDataThread finish, onCreate coast time:" + (System.currentTimeMillis() - onCreateTime) + ", onStartThread coast time:" + (System.currentTimeMillis() - onStartSyncThreadTime));
                isRunning = false;
            }
        }
    }

    private long onStartSyncThreadTime, onSyncThreadTime;

    /**
     * Fires 2 s after the thread starts: interrupts it, marks the sync timed out so checkStatus
     * lets actions through, and the first time only restarts the whole sync.
     */
    private Runnable syncDevDataTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (syncDataThread != null && (!syncDataThread.isInterrupted())) {
                syncDataThread.interrupt();
                LogUtils.e(TAG, "syncDevDataTimeout syncDataThread.interrupt");
            }
            Log.e("SyncDataThread finish", "syncDevDataTimeoutRunnable 显示连接成功");
            syncDevDataTimeout = true;
            if (canReSyncData) {
                canReSyncData = false;
                LogUtils.e(TAG, "ReSyncData ...");
                syncDevData();
            }
        }
    };

    /**
     * Shows the non-cancelable reset dialog and tears down timers, thread and connection; the
     * dialog's finish button closes the screen.
     */
    private void devReset() {
        deviceResetDialog();
        destroy_2();
    }

    private void deviceResetDialog() {
        // A dialog already on screen is not shown again when several reset signals arrive.
        if (resetAlertDialog != null && resetAlertDialog.isShowing()) {
            return;
        }
        resetAlertDialog = new AlertDialog.Builder(this).create();
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_mbq_lock_reset_tip, null);
        try {
            resetAlertDialog.setView(rootView);
            resetAlertDialog.show();
            resetAlertDialog.setCancelable(false);
            resetAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            resetAlertDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        TextView finishTV = rootView.findViewById(R.id.tv_finish);

        finishTV.setOnClickListener(view -> {
            if (resetAlertDialog != null) {
                resetAlertDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy_2();
    }

    /**
     * Shared by onDestroy and devReset: cancels every handler queue, interrupts the sync thread,
     * stops discovery, closes the lock connection, unregisters the Bluetooth receiver and
     * listener, clears the manager's status map and unregisters from the event bus.
     */
    private void destroy_2() {
        stopTimer();
        LockDoorBleManager.getInstance().clearConnectStatusMap(false);
        if (mScanOverTimetHandle != null) mScanOverTimetHandle.removeCallbacksAndMessages(null);
        if (mReconnectHandle != null) mReconnectHandle.removeCallbacksAndMessages(null);
        if (mGetDeviceHandler != null) mGetDeviceHandler.removeCallbacksAndMessages(null);
        if (mSyncDataHandler != null) mSyncDataHandler.removeCallbacksAndMessages(null);
        if (mSendMsgHandler != null) mSendMsgHandler.removeCallbacksAndMessages(null);
        if (volHandler != null) volHandler.removeCallbacksAndMessages(null);
        if (syncDataThread != null && !syncDataThread.isInterrupted()) {
            syncDataThread.interrupt();
            Log.e("SyncDataThread finish", "onDestory syncDataThread.interrupt");
        }

        if (bluBase != null) {
            if (bluBase.bleManager != null) {
                bluBase.bleManager.stopDiscoveryDevice();
                bluBase.bleManager.disConnectLockClose();
                bluBase.unregisterBluetoothReceiver();
                bluBase.setBluListener(null);
                bluBase.bleManager.removeCallbacksAndMessages();
            }
        }
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps mDeviceInfo current for the same UId; this also receives this screen's own posts from
     * saveBleDeviceStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        LogUtils.i(TAG, "更新设备信息");
        if (deviceInfo == null) {
            return;
        }
        if (deviceInfo.getUId().equals(mDeviceInfo.getUId())) {
            mDeviceInfo = deviceInfo;
        }
    }

    /**
     * BluBase gets the first chance to handle a result. For request 65539 the location dialog is
     * dismissed; a grant sets hasLocationPermissions for onResume to start a scan, a refusal
     * stores LOCATION_PERMISSION as 1.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (bluBase != null && bluBase.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
        } else if (requestCode == 65539) {
            if (bluBase != null && bluBase.locationDialog != null) {
                bluBase.locationDialog.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == 0) {
                //允许申请
                LogUtils.i("TAG", "--同意申请");
                hasLocationPermissions = true;
            } else { //用户拒绝授权
                LogUtils.i("TAG", "--拒绝申请");
                SharedPrefsManager.putString("LOCATION_PERMISSION", "1");
            }
        }
    }

    /**
     * The reconnect action is honoured only when a target device is known and this screen is not
     * the top activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void actionEvent(ActionBean actionBean) {
        LogUtils.i(TAG, "actionEvent，actionBean = " + actionBean.getAction());
        if (actionBean.getAction() == LockConstant.ACTION_RECONNECT_BLE) {
            if (mWantConnectBlueDevice != null && !AppUtil.isTopActivity(this)) {
                LogUtils.i(TAG, "actionEvent，startConnectBleDevice reconnect");
                startConnectBleDevice(mWantConnectBlueDevice);
            }
        }
    }

    /**
     * Falls back to the manager's name cache when the device reports no name; only this lock's
     * name is written, to both status maps, and the device record is then posted on the event bus.
     */
    private void saveBleDeviceStatus(BluetoothDevice bluetoothDevice, Boolean isConneted) {
        String name = bluetoothDevice.getName();
        if (TextUtils.isEmpty(name)) {
            name = LockDoorBleManager.getInstance().getNameFromMacInCache(bluetoothDevice.getAddress());
        }
        if (!TextUtils.isEmpty(mCurBleName) && !TextUtils.isEmpty(name) && name.equals(mCurBleName)) {
            LockDoorBleManager.getInstance().getConnectStatusMap().put(mCurBleName, isConneted);
            LockWifiBleUtil.bleMap.put(mCurBleName, isConneted);
            EventBus.getDefault().post(mDeviceInfo);
        }
    }

    /**
     * Request 25 returning a nickname updates the title and the record in place; backPress later
     * compares it with tempDevName.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 25 && resultCode == RESULT_OK) {
            if (data != null) {
                String nickName = data.getStringExtra("nickName");
                mTitleNameTv.setText(nickName);
                mDeviceInfo.setNickName(nickName);
            }
        }
    }

    /**
     * Acts only when this screen is on top and the application foreground flag is false; then the
     * settings icon follows network availability.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        LogUtils.i(TAG, "onNetworkChangeEvent，hasNetWork = " + event.isConnected);
        if (!AppUtil.isTopActivity(this) || BelvirexApplication.appInForeground) {
            return;
        }
        mSettingsImg.setVisibility(event.isConnected ? View.VISIBLE : View.INVISIBLE);
    }
}
