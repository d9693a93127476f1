/*
 * Settings screen for one Bluetooth door lock: it shows the device id, MAC and name, renames or
 * unbinds the device, and runs firmware updates over Bluetooth. On resume it asks the lock for its
 * firmware version (cmd=12). The reply arrives through EventBus as a SendBleDeviceBean and is
 * checked with the firmware server, whose callbacks set versionBean and firmwareIsNew. Accepting
 * the update dialog downloads the package through BleFirmwareUpdate, then sends cmd=15 with CRC
 * and size. Replies 15 and 16 drive pack sending, retransmission and install progress, guarded by
 * a 5-second timeout. The flags isUpgrading, retryIsNull and syncingDevData, plus the static
 * upgradeDialog, coordinate these asynchronous paths, and every failure ends in enterFwUpdateFail.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.firmware_update.FirmwareModelImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateModel;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.dialog.CommonGrayTipDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.UpgradeAlgorithmDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SetNickNameActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleFirmwareUpdate;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.ActionBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockBleStatusBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockFirmwareUpdateListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.FileUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for unbinding, clicks, package download and transfer progress, and the
 * server version check, so results from the network, BleFirmwareUpdate and the lock all come back
 * into this one instance.
 */
public class MBQLockSettingActivity extends BelvirexBaseActivity implements LockDoorModel.LockUnbindDeviceListener,
        View.OnClickListener, LockFirmwareUpdateListener, FirmwareUpdateModel.OnFirmwareCallback {
    private static final String TAG = "MBQLockSettingActivity";
    public AppCompatImageView ivBack;
    public AppCompatTextView tvTitle;
    public RelativeLayout rlFwUpdate;
    private NewDeviceInfo mDeviceInfo;
    public TextView tvId;
    public TextView tvMac;
    public AppCompatTextView tvName;
    public TextView tvFwNew;
    public AppCompatTextView tvFwVersion;
    public TextView tvDelDevice;
    private String mCurMacAddress;
    /**
     * Built with this activity as its callback, so download results and send progress arrive in
     * downloadFwSuccess, downloadFwFail and updateProgress.
     */
    private BleFirmwareUpdate bleFirmwareUpdate = new BleFirmwareUpdate(this);
    /**
     * Raw version string from the lock's reply 12; it stays empty until that reply arrives, and
     * while empty the update row ignores taps.
     */
    private String devFwVer;
    private CommonGrayTipDialog verDesDialog;
    /**
     * True when the server reports no upgrade task or when installation reaches 100; while true,
     * tapping update only shows an up-to-date toast.
     */
    private boolean firmwareIsNew;
    private int electric;
    private FirmwareModelImpl firmwareModel;
    /**
     * Copied from IntentUtil.SYNC_DEV_DATA at creation; while true, version queries and upgrades
     * are refused until ACTION_SYNC_DEV_DATA_FINISH clears it.
     */
    private boolean syncingDevData;
    /**
     * Set once the lock accepts OTA, so onResume does not send a version query in the middle of a
     * transfer.
     */
    private boolean isUpgrading;
    /**
     * Main version of the first server upgrade task; it supplies the download URL, MD5 and target
     * version, and stays null until onFirmSuccess finds a task.
     */
    private FirmwareUpdateResponse.MainUpgrade versionBean;
    /**
     * Used only to arm and cancel the OTA timeout; removeCallbacksAndMessages(null) cancels
     * everything queued on it.
     */
    private Handler handler = new Handler();
    private String saveFwPath;
    /**
     * Static, so it is shared with other instances; dismissed and cleared in onDestroy.
     */
    public static UpgradeAlgorithmDialog upgradeDialog;
    /**
     * Starts at -1 so the first progress report, even 0, always updates the dialog.
     */
    private int tempProgress = -1;
    /**
     * Posted 200 ms after a successful install to drop the lock connection through the
     * application.
     */
    private Runnable disconnectBleInBg = new Runnable() {
        @Override
        public void run() {
            BelvirexApplication.mbqLockTimeOutDisconnect();
        }
    };
    /**
     * Re-armed after each acknowledged batch; if the next reply 16 has not arrived within 5
     * seconds, it tells the lock to leave OTA and fails the update.
     */
    private Runnable otaTimeOutRunnable = new Runnable() {//OTA升级超时。5秒没收到返回的命令码16则按升级失败处理
        @Override
        public void run() {
            sendExitOTA();
            enterFwUpdateFail();
        }
    };
    /**
     * Posted on tvTitle rather than handler, so the handler-wide cancel in reply 16 does not
     * remove it.
     */
    private Runnable continueSendFwPack = new Runnable() {
        @Override
        public void run() {
            bleFirmwareUpdate.continueSendFwPack();
        }
    };
    /**
     * True when the lock's last acknowledgement asked for no retransmission; only then may
     * ACTION_CONTINUE_OTA push the next pack.
     */
    private boolean retryIsNull;
    private boolean stop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound before initData writes into them, and EventBus is registered last so
        // incoming events find the fields already filled.
        initView();
        initData();
        EventBusHelper.registerEventBus(this);
    }

    private void initView() {
        ivBack = findViewById(R.id.return_back);
        tvTitle = findViewById(R.id.title_tv);
        tvId = findViewById(R.id.camera_id_tv);
        tvMac = findViewById(R.id.mac_address_tv);
        tvName = findViewById(R.id.device_name_tv);
        tvFwVersion = findViewById(R.id.firmware_version_tv);
        tvDelDevice = findViewById(R.id.btn_del_device);
        tvFwNew = findViewById(R.id.iv_fw_new);
        rlFwUpdate = findViewById(R.id.rl_fw_update);

        tvTitle.setText(getResources().getString(R.string.Setting));

        ivBack.setOnClickListener(this);

        rlFwUpdate.setOnClickListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_setting_layout;
    }

    private void initData() {
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without device info, the method returns before the MAC, the delete listener and
        // firmwareModel are set.
        if (null == mDeviceInfo) return;
        electric = getIntent().getIntExtra(LockConstant.INTENT_ELECTRIC, -1);
        syncingDevData = IntentUtil.SYNC_DEV_DATA;
        LogUtils.d(TAG, "syncingDevData:" + syncingDevData);
        tvId.setText(mDeviceInfo.getDeviceid());
        mCurMacAddress = mDeviceInfo.getMacAddress();
        tvMac.setText(mCurMacAddress);
        tvName.setText(mDeviceInfo.getNickName());
        // Confirm dialog first, then a network check, and only then the unbind request.
        tvDelDevice.setOnClickListener(v -> {
            DialogHelper.deleteCommonDialog(this, getString(R.string.tips), getString(R.string.sure_delete_this_device), () -> {

                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
                    return;
                }
                taskDeleteDevice(mDeviceInfo);
            });
        });

        firmwareModel = new FirmwareModelImpl();
    }

    /**
     * With no login token, control goes to the login screen. Only the user's own device is unbound
     * on the server; a shared device gets an error toast. Reply 3 with status 0 also leads here
     * after the lock deletes its side.
     */
    private void taskDeleteDevice(NewDeviceInfo lockDeviceInfo) {
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            tokenErrorToLogin();
        } else {
            if (lockDeviceInfo.selfDevice()) {
                LockDoorModelImpl.getInstance().unBindDevice(mDeviceInfo.getDeviceid(), this);
            } else {//共享设备
                ToastUtil.showToast(getResources().getString(R.string.error_str_503));
                dismissLoading();
            }
        }
    }

    /**
     * Opens the rename screen with request code 2, which onActivityResult matches.
     */
    public void deviceNameSetting(View view) {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, SetNickNameActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success, the uid and, when data is present, the new nickname go back to the caller,
        // and the main page cache is updated before this screen closes.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("dev_uid", mDeviceInfo.getUId());
            if (data != null) {
                String nickName = data.getStringExtra("nickName");
                intent.putExtra("nickName", nickName);
                MainPageHelper.setDeviceNameById(mDeviceInfo.getUId(), nickName);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_back:
                finish();
                break;

            case R.id.rl_fw_update:
                //固件更新
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
                    return;
                }
                if (!LockDoorBleManager.getInstance().lockMacIsConnect(mCurMacAddress)) {
                    ToastUtil.showShort(getResources().getString(R.string.lock_ble_not_connected2));
                    return;
                }
                if (TextUtils.isEmpty(devFwVer)) return;
                if (firmwareIsNew) {
                    ToastUtil.showShort(getResources().getString(R.string.current_version_up_to_date));
                    return;
                }
                showUpgradeDialog();
                break;
        }
    }


    private void showUpgradeDialog() {
        // versionBean is only set by onFirmSuccess with a non-empty task list, so without one the
        // dialog never opens.
        if (versionBean == null) return;

        verDesDialog = DialogHelper.upgradeMBQDialog(this, versionBean, new NormalDialog.OnButtonCancelListener() {
            @Override
            public void onClick() {

            }
        }, new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                // The package path is the firmware directory plus the target version, e.g. target
                // "1.2.3" gives PATH_FIRMWARE/1.2.3. Any old file there is deleted before the
                // network and sync checks, even if those checks then stop the upgrade.
                File file = new File(PathConfig.PATH_FIRMWARE);
                if (!file.exists()) {
                    file.mkdirs();
                }
                saveFwPath = file.getPath() + File.separator + versionBean.getTargetVersion();
                //下载固件之前，先删除之前可能下好的固件包
                file = new File(saveFwPath);
                if (file.exists()) {
                    file.delete();
                }
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
                    return;
                }

                if (syncingDevData) {
                    ToastUtil.showToast(getString(R.string.lock_sync_data));
                    return;
                }
                showUpgradeProgressDialog();
            }
        });

    }

    private void showUpgradeProgressDialog() {
        // upgradeDialog is static, so an already showing dialog blocks a second download from
        // starting.
        if (upgradeDialog != null && upgradeDialog.isShowing()) return;

        upgradeDialog = DialogHelper.upgradeAlgorithmDialog(this, 2);
        LogUtils.d("upgrade", "开始更新倒计时");
        bleFirmwareUpdate.startDownloadFw(versionBean.getUrl(), versionBean.getMd5sum(), saveFwPath);
    }

    private void showLoadingDialog(String msg) {
        showLoading(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A version query mid-transfer would interleave with OTA commands, so it is skipped while
        // isUpgrading.
        if (!isUpgrading) {
            sendGetFwVersionMsg();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SendBleDeviceBean bean) {
        if (null == bean) return;
        String code = bean.getStatus_code();
        // Dispatches on the lock's reply command code; status_code carries the result for that
        // command.
        switch (bean.getResponse()) {
            case "1":
                // Reply 1 triggers a fresh version query unless a data sync is still running.
                if (!syncingDevData) {
                    sendGetFwVersionMsg();
                }
                break;

            case "3":
                if ("0".equals(code)) {//删除成功
                    taskDeleteDevice(mDeviceInfo);
                } else {//删除失败
                    ToastUtil.showShort(getResources().getString(R.string.lock_delete_failed));
                }
                break;

            case "12":
                //查看固件版本
                dismissLoading();
                // Loading shown by sendGetFwVersionMsg ends here; the formatted version is both
                // shown and sent to the server check.
                devFwVer = bean.getFirmware_ver();
                String showVersionStr = VersionCompareUtil.versionFormat(devFwVer);
                LogUtils.d(TAG, "devFwVer:" + devFwVer + ",showVersionStr:" + showVersionStr);
                tvFwVersion.setText(showVersionStr);
                getFirmwareData(showVersionStr);
                break;
            case "15":
                LogUtils.w(TAG, "收到LockConstant.CMD_OTA_START：" + bean.toString());
                // Status 0 means the lock accepted OTA: pending callbacks are cleared, sending
                // starts with the MTU the lock reported, and the 5-second timeout is armed.
                // Integer.parseInt throws if the MTU is not numeric. Statuses 1, 2 and -1 each end
                // in enterFwUpdateFail.
                retryIsNull = true;
                switch (bean.getStatus_code()) {
                    case "0":
                        //开始发送
                        isUpgrading = true;
                        handler.removeCallbacksAndMessages(null);
                        bleFirmwareUpdate.sendFirmware(saveFwPath, Integer.parseInt(bean.getMtu()));
                        handler.postDelayed(otaTimeOutRunnable, 5 * 1000);
                        break;
                    case "1":
                        //电压低，无法升级
                        ToastUtil.showShort(getResources().getString(R.string.lock_low_power));
                        enterFwUpdateFail();
                        break;
                    case "2":
                        //固件包过大
                        ToastUtil.showShort(getResources().getString(R.string.lock_fw_to_large));
                        enterFwUpdateFail();
                        break;
                    case "-1":
                        //开启OTA失败
                        enterFwUpdateFail();
                        break;
                }
                break;
            case "16":
                // Any reply 16 cancels the pending timeout first. Status 0 with retry indexes
                // resends those packs and does not re-arm the timeout here. Status 0 without them
                // clears the bulk buffer, sends the next pack 5 ms later and re-arms the 5-second
                // timeout.
                handler.removeCallbacksAndMessages(null);
                if ("0".equals(code)) {
                    isUpgrading = true;
                    if (bean.getRetry_index() != null && !bean.getRetry_index().isEmpty()) {
                        retryIsNull = false;
                        bleFirmwareUpdate.retrySendFwPack(bean.getRetry_index());
                    } else {
                        retryIsNull = true;
                        bleFirmwareUpdate.clearBulkData();
                        //发送下一包
                        tvTitle.postDelayed(continueSendFwPack, 5);
                        handler.postDelayed(otaTimeOutRunnable, 5 * 1000);
                    }
                } else if ("1".equals(code)) {
                    //升级算法
                    if (upgradeDialog != null && upgradeDialog.isShowing() && !TextUtils.isEmpty(bean.getInstall())) {
                        // Transfer fills the bar to 50, and install percent fills the rest with
                        // integer division: install 0 gives 50, 60 gives 80, 99 gives 99, and only
                        // 100 reaches 100, which completes the upgrade.
                        int install = 50 + Integer.parseInt(bean.getInstall()) / 2;
                        upgradeDialog.setProgressNum(install);
                        if (install == 100) {
                            ToastUtil.showMsgOnUi(this, getResources().getString(R.string.upgrade_success));
                            isUpgrading = false;
                            firmwareIsNew = true;
                            tvFwNew.setVisibility(View.GONE);
                            tvFwVersion.setText(versionBean.getTargetVersion());
                            upgradeDialog.dismiss();
                            // When appInForeground is true, any queued disconnect is removed first
                            // so that only one runs, 200 ms later.
                            if (BelvirexApplication.appInForeground) {
                                LogUtils.d(TAG, "升级成功且在后台");
                                rlFwUpdate.removeCallbacks(disconnectBleInBg);
                                rlFwUpdate.postDelayed(disconnectBleInBg, 200);
                            }
                        }
                    }
                } else if ("2".equals(code)) {
                    LogUtils.e(TAG, "升级失败！！！");
                    enterFwUpdateFail();
                }
                break;
            case "17":
                break;
        }
    }

    /**
     * Shared end point for timeout, lock refusals, reply 16 status 2, download failure and
     * disconnect during upgrade. Only one dialog is closed, with the description dialog checked
     * first. The failure screen opens only if this activity is on top.
     */
    private void enterFwUpdateFail() {
        isUpgrading = false;
        if (verDesDialog != null && verDesDialog.isShowing()) {
            verDesDialog.dismiss();
        } else if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
        }
        bleFirmwareUpdate.stopSendFwTask();
        if (AppUtil.isTopActivity(this)) {
            IntentUtil.enterAddUserInfoFailedActivity(this, getString(R.string.firmware_update),
                    getString(R.string.lock_mbq_fw_update_fail), false, -1, mDeviceInfo,
                    false, mDeviceInfo.getUId(), true, false);
        }
    }

    /**
     * Queries the server for this single device; results return through onFirmSuccess,
     * onNoFirmware or onFirmFailed.
     */
    private void getFirmwareData(String showVersionStr) {
        ArrayList<String> list = new ArrayList<>();
        list.add(mDeviceInfo.getDeviceid());
        firmwareModel.getFirmwareData(list, showVersionStr, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static dialog keeps a later instance from seeing a dismissed dialog as
        // current; EventBus is unregistered so events stop reaching this destroyed activity.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        if (upgradeDialog != null) {
            if (upgradeDialog.isShowing()) {
                upgradeDialog.dismiss();
            }
            upgradeDialog = null;
        }
        EventBusHelper.unRegisterEventBus(this);
    }

    @Override
    public void unbindDeviceSuccess() {
        dismissLoading();
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);
        finish();
    }

    @Override
    public void unbindDeviceFail() {
        dismissLoading();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ActionBean bean) {
        if (null == bean) return;
        // The sync-finish action acts only while a sync was pending, then sends the held-back
        // version query. Continue-OTA pushes a pack only when the last acknowledgement asked for
        // no retry.
        if (bean.getAction() == LockConstant.ACTION_SYNC_DEV_DATA_FINISH && syncingDevData) {
            LogUtils.d(TAG, "onResponse and sendGetFwVersionMsg");
            syncingDevData = false;
            sendGetFwVersionMsg();
        } else if (bean.getAction() == LockConstant.ACTION_CONTINUE_OTA && retryIsNull) {
            bleFirmwareUpdate.continueSendFwPack();
        } else if (bean.getAction() == LockConstant.ACTION_CONTINUE_OTA_DUANDIAN) {
            retryIsNull = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockBleStatusBean bean) {
        if (null == bean) return;
        // Disconnects matter only while this screen is on top. An open description dialog gets a
        // toast and closes, an open progress dialog fails the upgrade, and a progress dialog that
        // exists but is hidden only shows a tip.
        if (bean.getType() == LockConstant.BLE_STATUS) {//蓝牙连接状态
            if (!bean.isBleStatus() && AppUtil.isTopActivity(this)) {
                if (verDesDialog != null && verDesDialog.isShowing()) {
                    ToastUtil.showShort(getResources().getString(R.string.lock_ble_not_connected2));
                    verDesDialog.dismiss();
                } else if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    //升级过程蓝牙断开，按升级失败处理
                    enterFwUpdateFail();
                } else if (upgradeDialog != null) {
                    ToastUtil.showToast(getResources().getString(R.string.lock_upgrade_tip));
                }
            }
        }
    }

    /**
     * Posts the exit-OTA command (cmd=23) to the main thread; with no connection, only a toast
     * appears.
     */
    private void sendExitOTA() {
        if (LockDoorBleManager.getInstance().lockMacIsConnect(mCurMacAddress)) {
            ivBack.post(new Runnable() {
                @Override
                public void run() {
                    LockDoorBleManager.getInstance().sendMBQBleEncryptData("cmd=23\rexit_ota=0\r");
                }
            });
        } else {
            ToastUtil.showMsgOnUi(this, getResources().getString(R.string.lock_ble_not_connected2));
        }
    }

    /**
     * The loading indicator set here is cleared when reply 12 arrives. The zero-delay post queues
     * the send behind the current main-thread work.
     */
    private void sendGetFwVersionMsg() {
        if (LockDoorBleManager.getInstance().lockMacIsConnect(mCurMacAddress)) {
            if (syncingDevData) {
                return;
            }
            showLoading();

            ivBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LockDoorBleManager.getInstance().sendMBQBleEncryptData("cmd=12\rget_version\r");
                }
            }, 0);


        } else {
            ToastUtil.showShort(getResources().getString(R.string.lock_ble_not_connected2));
        }

    }

    /**
     * Fields are separated by \r: command 15, the file's CRC32, then its byte length; the lock
     * answers with reply 15.
     */
    private void sendOTAStart(final File file) {//固件包下载成功并检验通过后，向门锁发送
        if (LockDoorBleManager.getInstance().lockMacIsConnect(mCurMacAddress)) {
            ivBack.post(new Runnable() {
                @Override
                public void run() {
                    StringBuilder sb = new StringBuilder("cmd=15\r");
                    sb.append("crc32=").append(FileUtil.crc32(file.getPath())).append("\r");
                    sb.append("size=").append(file.length());
                    LockDoorBleManager.getInstance().sendMBQBleEncryptData(sb.toString());
                }
            });
        } else {
            ToastUtil.showMsgOnUi(this, getResources().getString(R.string.lock_ble_not_connected2));
        }
    }

    @Override
    public void downloadFwSuccess(String firmwarePath) {
        sendOTAStart(new File(firmwarePath));
    }

    @Override
    public void downloadFwFail() {
        enterFwUpdateFail();
    }

    @Override
    public void updateProgress(final int progress) {
        if (tempProgress != progress) {
            tempProgress = progress;
            if (upgradeDialog != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (upgradeDialog != null) upgradeDialog.setProgressNum(progress / 2);
                    }
                });
            }
        }
        if (progress == 100) {
            stop = true;
            LogUtils.i(TAG, "send pack stop, progress == 100");
            if (upgradeDialog != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (upgradeDialog != null) upgradeDialog.setProgressNum(progress / 2);
                    }
                });
            }
            LogUtils.d(TAG, "发送固件包成功！！！");
        }
    }


    @Override
    public void sendFirmwarePackCallback(long progress, boolean success) {

    }


    @Override
    public void onFirmSuccess(FirmwareUpdateResponse firmwareBody) {
        LogUtils.d("upgrade", "检查固件升级");
        LogUtils.d("upgrade", "FirmwareResultBean:" + new Gson().toJson(firmwareBody));
        if (firmwareBody != null) {
            List<FirmwareUpdateResponse.UpgradeTaskBean> taskBeanList = firmwareBody.getUpgrade_task();
            if (taskBeanList != null && taskBeanList.size() > 0) {
                versionBean = taskBeanList.get(0).getMain_version();
                tvFwNew.setVisibility(View.VISIBLE);

                firmwareIsNew = false;
            } else {
                tvFwNew.setVisibility(View.GONE);
                firmwareIsNew = true;
            }
        }
    }

    @Override
    public void onFirmSuccessMore(FirmwareUpdateResponse version) {
        LogUtils.d("upgrade", "onFirmSuccessMore:" + new Gson().toJson(version));
    }

    @Override
    public void onNoFirmware() {
        LogUtils.d("upgrade", "onNoFirmware");
        tvFwNew.setVisibility(View.GONE);
        firmwareIsNew = true;
    }

    @Override
    public void onFirmFailed() {
        // Failure only logs, so firmwareIsNew and versionBean keep their earlier values.
        LogUtils.e("upgrade", "onFirmFailed");
    }

}
