/*
 * Acts as the presenter behind a camera detail view. It fills the view holder
 * (CameraDetailInterface) from the shared CameraDetailEntity and handles the holder's actions.
 * initView must run first, because it builds the SettingHelp that initData, the upgrade, the
 * restarts and the GB/T calls all use. getFirmwareStates keeps the caller's callback and starts
 * FirmwarePresenterImpl with this object as its view. The presenter's answers arrive in
 * onFirmSuccess, onNoFirmware or onInternetFailed, which fill entity.updateData and post the
 * outcome to the main thread.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belvirex.androidmysdk.setting.bean.gbt.GbtDataBean;
import com.belvirex.androidmysdk.setting.bean.rebootCamera.FixedTimeRebootBean;
import com.belvirex.androidmysdk.setting.bean.rebootCamera.RebootCameraResp;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateDialog;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The camera detail screen's logic: shows the device's name, model, id, addresses and firmware,
 * checks the cloud for newer firmware and starts the upgrade, restarts the device now or every
 * day at a set time, and opens its GB/T 28181 settings.
 */
public class CameraDetailInteractor extends BaseInteractor implements FirmwareUpdateView {

    private static final String TAG = "CameraDetailInteractor";
    /** Request code of the GB/T settings screen; its result comes back as "GBT_DATA". */
    private static final int REQUEST_GBT = 41;
    /**
     * The GB/T screen is started by class name, so this string must match that activity's full
     * name.
     */
    private static final String GBT_SETTING_ACTIVITY = "com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTSettingActivity";

    private final Activity mActivity;
    private final CameraDetailInterface mInterface;
    private final CameraDetailEntity mEntity;
    private SettingHelp mSettingHelp;
    /**
     * Kept from the last getFirmwareStates call so the presenter's later answers can reach it. It
     * is null until that call.
     */
    private GetFirmwareCallback mFirmwareCallback;
    /**
     * Null until GB/T settings are known; toGBTSetting does nothing while it is null.
     */
    private GbtDataBean mGbtBean;

    public CameraDetailInteractor(Activity activity, CameraDetailInterface userInterface, CameraDetailEntity entity) {
        mActivity = activity;
        mInterface = userInterface;
        mEntity = entity;
    }

    /**
     * No platform adapter is used by this interactor.
     */
    @Override
    public BasePlatformAdapter initAdapter() {
        return null;
    }

    public void initView() {
        // Created here with the activity and the entity's device. The other methods assume it
        // already exists.
        mSettingHelp = new SettingHelp(mEntity.mDevice, true, null, mActivity);
        mInterface.titleTv.setText(R.string.camera_detail_title);
        mInterface.rlName.setItemViewTitle(mActivity.getString(R.string.device_name));
        showDevice();
        // A device watched on the local network has no cloud account: no password change there.
        mInterface.rl_changepwd.setVisibility(mEntity.mDevice.isPlatformBelvirex() ? View.VISIBLE : View.GONE);
        // Hidden until setGbtBean learns that the device has GB/T settings.
        mInterface.rl_gb_setting.setVisibility(View.GONE);
    }

    /**
     * The GB/T settings the caller read already ("GBT_DATA") show the GB/T row; otherwise the camera
     * is asked for them, and one that has them shows the row.
     */
    public void initData(Intent intent) {
        Object gbt = intent.getSerializableExtra("GBT_DATA");
        if (gbt instanceof GbtDataBean) {
            setGbtBean((GbtDataBean) gbt);
        } else if (!mEntity.isLocalMonitor) {
            mSettingHelp.getGbtData(result -> {
                // Also skips the row once the activity is finishing, so a late answer does not
                // touch a closing screen.
                if (result.getStatus() == 0 && result.getGbt() != null && !mActivity.isFinishing()) {
                    setGbtBean(result.getGbt());
                }
            });
        }
    }

    private void showDevice() {
        mInterface.rlName.setItemViewContent(mEntity.mDevice.getNickName());
        // The version the device reported wins. An empty or null one falls back to the stored
        // device version, and a null result shows as empty text.
        String version = !TextUtils.isEmpty(mEntity.deviceFirmwareVersion) ? mEntity.deviceFirmwareVersion : mEntity.mDevice.getDeviceVersion();
        mInterface.firmwareVersionTv.setText(version == null ? "" : version);
        mInterface.cameraModelTv.setText(mEntity.deviceModel == null ? "" : mEntity.deviceModel);
        mInterface.cameraIdTv.setText(mEntity.mDevice.getUId());
        mInterface.ipAddressTv.setText(nonNull(mEntity.mDevice.getIPAddress()));
        mInterface.macAddressTv.setText(nonNull(mEntity.mDevice.getMacAddress()));
        // The new-firmware dot follows updateData, so it reflects the last firmware check and
        // stays hidden before any check.
        mInterface.ivFwNew.setVisibility(mEntity.updateData.isHasNew() ? View.VISIBLE : View.GONE);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Asks the cloud whether a newer firmware exists for the device's current version. Devices
     * watched locally and devices without a version are not checked (answered as failed).
     */
    public void getFirmwareStates(Activity activity, CameraDetailEntity entity, GetFirmwareCallback callback) {
        mFirmwareCallback = callback;
        String version = entity.mDevice.getDeviceVersion();
        // Devices not on the Belvirex platform are also answered as failed, and the presenter is
        // never started for them.
        if (entity.isLocalMonitor || TextUtils.isEmpty(version) || !entity.mDevice.isPlatformBelvirex()) {
            callback.getFirmwareFailed();
            return;
        }
        // The presenter lives on the entity and is created only once, with this interactor as its
        // view.
        if (entity.firmwarePresenter == null) {
            entity.firmwarePresenter = new FirmwarePresenterImpl(this);
        }
        // The query covers only this device's uid, together with its formatted version.
        List<String> uidList = new ArrayList<>();
        uidList.add(entity.mDevice.getUId());
        entity.firmwarePresenter.onGetFirmwareData(uidList, VersionCompareUtil.versionFormat(version));
    }

    @Override
    public void onFirmSuccess(FirmwareUpdateResponse response) {
        try {
            // Only the first upgrade task's main version is used. An empty task list or a missing
            // field throws and is handled in the catch block.
            FirmwareUpdateResponse.UpgradeTaskBean task = response.getUpgrade_task().get(0);
            FirmwareUpdateResponse.MainUpgrade main = task.getMain_version();
            mEntity.updateData.setHasNew(true);
            mEntity.updateData.setCurrentVersion(mEntity.mDevice.getDeviceVersion());
            mEntity.updateData.setNewVersion(main.getTargetVersion());
            mEntity.updateData.setUpdateUrl(main.getUrl());
            mEntity.updateData.setMd5(main.getMd5sum());
            // A remark such as "Fix A；Fix B" splits on the full-width semicolon into two note
            // lines. A blank remark shows the default upgrade text instead.
            mEntity.updateData.setUpdateLogList(TextUtils.isEmpty(main.getRemark())
                    ? Arrays.asList(mActivity.getString(R.string.upgrade_dialog_des))
                    : Arrays.asList(main.getRemark().split("；")));
        } catch (Exception e) {
            LogUtils.e(TAG, "firmware answer unreadable: " + e);
            // An unreadable answer reaches the caller as a failed check.
            onInternetFailed();
            return;
        }
        // View updates and the callback are posted to the main thread.
        mActivity.runOnUiThread(() -> {
            mInterface.ivFwNew.setVisibility(View.VISIBLE);
            if (mFirmwareCallback != null) {
                mFirmwareCallback.getFirmwareSuccess(mEntity.updateData);
            }
            // When the screen was opened to upgrade at once, the update dialog opens as soon as a
            // newer version is known.
            if (mEntity.mGuardFirmwareUpdate) {
                firmwareUpdateClick();
            }
        });
    }

    @Override
    public void onFirmSuccessMore(FirmwareUpdateResponse response) {
    }

    @Override
    public void onNoFirmware() {
        // "No newer firmware" still reaches the caller as success, with hasNew false.
        mEntity.updateData.setHasNew(false);
        mActivity.runOnUiThread(() -> {
            mInterface.ivFwNew.setVisibility(View.GONE);
            if (mFirmwareCallback != null) {
                mFirmwareCallback.getFirmwareSuccess(mEntity.updateData);
            }
        });
    }

    @Override
    public void onInternetFailed() {
        mActivity.runOnUiThread(() -> {
            if (mFirmwareCallback != null) {
                mFirmwareCallback.getFirmwareFailed();
            }
        });
    }

    @Override
    public void onGetFirmwareSuccess(FirmwareUpdateResponse response) {
    }

    @Override
    public void onGetFirmwareFailed() {
    }

    /** With a newer firmware: its notes, then on OK the device is told to fetch and install it. */
    public void firmwareUpdateClick() {
        // Without a known newer version, only a long toast shows.
        if (!mEntity.updateData.isHasNew()) {
            ToastUtil.showToast(R.string.good_current_latest_version, Toast.LENGTH_LONG);
            return;
        }
        FirmwareUpdateDialog dialog = new FirmwareUpdateDialog(mActivity);
        dialog.showUpdateDialog(mEntity.updateData);
        // OK sends the new version's url, version, md5 and subversion to the device. Error code 0
        // shows the rebooting hint; any other code shows the failure text.
        dialog.setButtonOkListener(() -> mSettingHelp.updateFirmwareVersion(mEntity.updateData.getUpdateUrl(),
                mEntity.updateData.getNewVersion(), mEntity.updateData.getMd5(), mEntity.updateData.getSubversion(),
                errorCode -> {
                    if (errorCode == 0) {
                        ToastUtil.showShort(R.string.device_rebooting_wait);
                    } else {
                        ToastUtil.showShort(R.string.set_fail);
                    }
                }));
    }

    /** Restarts the device once the user confirms. */
    public void rebootDevice() {
        // Cancel only closes the dialog. The positive button asks for a restart with no timed
        // setting.
        new AlertDialog.Builder(mActivity)
                .setMessage(R.string.camera_detail_reboot_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.camera_detail_reboot, (d, w) -> mSettingHelp.rebootCameraSystem(null, this::rebootResponse))
                .show();
    }

    /** The device restarts every day at the time picked. */
    public void timeRestartDevice() {
        // The picker opens at 03:00 in 24-hour mode.
        new TimePickerDialog(mActivity, (view, hour, minute) -> {
            FixedTimeRebootBean bean = new FixedTimeRebootBean();
            // Locale.US keeps ASCII digits: 9:05 becomes "09:05".
            bean.fixed_reboot_time = String.format(Locale.US, "%02d:%02d", hour, minute);
            bean.switch_enable = 1;
            // The timed restart is switched on for all seven week days, 0 to 6.
            bean.week = Arrays.asList(0, 1, 2, 3, 4, 5, 6);
            mSettingHelp.rebootCameraSystem(bean, this::rebootResponse);
        }, 3, 0, true).show();
    }

    /**
     * Shared by the immediate and the timed restart. An answer carrying a timed restart time is
     * treated as a saved schedule; one without it as a restart in progress.
     */
    private void rebootResponse(RebootCameraResp resp) {
        if (resp.status != 0) {
            ToastUtil.showShort(R.string.set_fail);
            return;
        }
        FixedTimeRebootBean timed = resp.getFixed_time_reboot_setting();
        if (timed != null && timed.fixed_reboot_time != null) {
            // The restart row's time label shows the scheduled time.
            mInterface.rl_restart_device.<android.widget.TextView>findViewById(R.id.tv_restart_time)
                    .setText(mActivity.getString(R.string.camera_detail_timed_restart_set, timed.fixed_reboot_time));
            ToastUtil.showShort(R.string.set_success);
        } else {
            ToastUtil.showShort(R.string.device_rebooting_wait);
        }
    }

    /** Opens the GB/T 28181 settings with the settings read; the changed ones come back (41). */
    public void toGBTSetting() {
        // If no GB/T settings were read, tapping the row does nothing.
        if (mGbtBean == null) {
            return;
        }
        Intent intent = new Intent().setClassName(mActivity, GBT_SETTING_ACTIVITY);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.putExtra("GBT_DATA", mGbtBean);
        mActivity.startActivityForResult(intent, REQUEST_GBT);
    }

    public void setGbtBean(GbtDataBean bean) {
        mGbtBean = bean;
        // Any known settings make the row visible. enable 1 reads as on; any other value reads as
        // off.
        mInterface.rl_gb_setting.setVisibility(View.VISIBLE);
        mInterface.tv_gbt_desc.setText(bean.enable == 1 ? R.string.camera_detail_gbt_on : R.string.camera_detail_gbt_off);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on resume so that changes made to the entity by other screens show up.
        showDevice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog the SettingHelp left open.
        if (mSettingHelp != null) {
            mSettingHelp.dismissLoading();
        }
    }
}
