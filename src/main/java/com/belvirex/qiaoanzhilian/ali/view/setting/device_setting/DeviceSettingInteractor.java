/*
 * Drives a device settings screen. It decides which rows of a SettingUserInterface view holder are
 * visible for the current device type, online state and app build. It draws device properties as
 * on/off toggle backgrounds and text labels. User toggles go out through a SettingHelp instance,
 * and its callbacks write the confirmed value back into mEntity.mDevice and redraw the row. A
 * DeviceSettingAdapter, built once by initSettingAdapter with this object's Handler and callbacks,
 * runs device queries and returns results either to those callbacks or as numbered messages
 * handled by handleMsgNew. Firmware upgrades combine a FirmwarePresenterImpl, static update data
 * held on NewDeviceSettingActivity and a TimeDownUtil countdown that animates a progress dialog
 * and polls for completion.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum;
import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;
import com.belvirex.androidmysdk.setting.bean.NetworkInfo;
import com.belvirex.androidmysdk.setting.bean.OldDeviceInfo;
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum;
import com.belvirex.androidmysdk.setting.bean.doorlock.QueryLockUpgradeProgressListener;
import com.belvirex.androidmysdk.setting.bean.updateFirmware.SubVersion;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.setting.Global;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.ResourceUtil;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateDialog;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz_dm.bean.SettingBean;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.dialog.CommonConfirmDialog;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmDialog;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.UpgradeAlgorithmDialog;
import com.belvirex.lib_common_ui.dialog.UpgradeDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmInstallActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.setting.TransferDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.battery.BatteryStatusActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.DetailWrapperCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.fill_light.FillLightActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder.PhoneReminderSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud.NasAddActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud.NasStorageConfigActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.ScreenSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sensor.Sensor433ListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.video_call.VideoCallActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.CharacteristicUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockWakeUpRepeatBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockPowerTipDialogUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockWakeupHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareInfo;
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备设置页的基本业务类, 包括页面跳转, 网络请求等等
 */
public class DeviceSettingInteractor extends BaseInteractor implements FirmwareUpdateView, DetailWrapperCallback, SettingAdapterInterface
        , SearchDevicePresenterImpl.DeviceDetailCallback {
    private String TAG = "DeviceSettingInteractor";

    /**
     * View holder for the whole screen; every UI update in this class writes to its public view
     * fields, so the BaseUserInterface given to the constructor must really be a
     * SettingUserInterface.
     */
    private SettingUserInterface mInterface;
    private FragmentActivity mActivity;
    /**
     * Shared screen state: the device object, the local-mode flag and cached firmware, SD card,
     * NAS, PIR and buzzer values. Many handlers replace mEntity.mDevice with a new object, so code
     * reads the device through mEntity each time instead of keeping its own reference.
     */
    private DeviceSettingEntity mEntity;
    /**
     * Null until initSettingAdapter runs; onCreate, initDeviceStatus and several click handlers
     * dereference it without a check, so that method must run first.
     */
    private DeviceSettingAdapter mAdapter;

    /**
     * True for the three doorbell variants tested in the constructor; hideSomeItem uses it to
     * replace the SD card, cloud switch and battery rows with doorbell rows.
     */
    private boolean isDoorbell = false;
    private boolean mIsDoorLock = false;
    /**
     * Online state given at construction and replaced by setDeviceIsOnline; an offline device gets
     * the reduced layout in offLineUI and cannot start an upgrade from showFirmwareDialog.
     */
    private boolean deviceIsOnline;

    /**
     * Kept so showNoSdNotNasNetworkStorageDialog can refuse to open a second dialog while the
     * previous one is still on screen.
     */
    public ConfirmDialog noSdConfirmDialog;

    /**
     * Built on the first showPtzDialog call and reused after that; onDestroy dismisses it.
     */
    private CommonDialog mPtzDialog;
    private NormalDialog upgradePromptDialog;

    /**
     * Interval in milliseconds (15000) given to LockWakeupHelper.setAlarm each time a door lock
     * keep-alive is sent, both from keepAliveLockDoor and from the wake-up event handler.
     */
    private final long mIntervalTime = 15000;
    /**
     * Last response given to setAlgorithmUI; its product list has already been sorted in place by
     * expiry when stored.
     */
    public AlgorithmInstallResponse mAlgorithmInstallResponse;

    /**
     * Sends setting commands for the device it was built with; onActivityResult builds a new one
     * because mEntity.mDevice may have been replaced by the page that returned.
     */
    private SettingHelp mSettingHelp;


    /**
     * Casts the activity to FragmentActivity and bui to SettingUserInterface, so callers must pass
     * those types or a ClassCastException is thrown. The doorbell and door lock flags are computed
     * once from the initial device and are not recomputed when the device object is replaced
     * later.
     */
    public DeviceSettingInteractor(Activity mActivity, DeviceSettingEntity mEntity, BaseUserInterface bui, boolean isOnline) {
        mInterface = (SettingUserInterface) bui;
        this.mActivity = (FragmentActivity) mActivity;
        this.mEntity = mEntity;
        deviceIsOnline = isOnline;
        isDoorbell = DeviceConfig.isLing(mEntity.mDevice) || DeviceConfig.isLingDouble(mEntity.mDevice) || DeviceConfig.isLingNew(mEntity.mDevice);
        mIsDoorLock = DeviceConfig.isLockDoor(mEntity.mDevice);
        mSettingHelp = new SettingHelp(mEntity.mDevice, true, null, this.mActivity);
    }


    /**
     * Toggles the low-battery stop-recording setting. DeviceListUtil.switchValues derives the
     * value to send from the current low_battery_push_switch, and the callback stores the
     * confirmed value, shows a success toast and redraws the switch. The analytics event is
     * reported right after the request is issued, chosen by the requested value (0 reports close,
     * anything else open), whatever the device later answers.
     */
    public void stopRecordSwitch() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.current_network_unavailable));
            return;
        }
        // Without the property bean there is no current value to derive a request from, so the
        // click ends silently after the network check.
        BelvirexDeviceProperties belvirexDeviceBean = mEntity.mDevice.getBelvirexDeviceBean();
        if (null == belvirexDeviceBean) return;
        int lowBatteryPushSwitch = DeviceListUtil.getInstance().switchValues(belvirexDeviceBean.getLow_battery_push_switch());
        mSettingHelp.setLowBatteryStopRecordSwitch(lowBatteryPushSwitch
                , value -> {
                    mEntity.mDevice.setLowBatteryStopRecord(value);
                    ToastUtil.showToast(ResourceUtil.getString(R.string.set_success));
                    switchOn(mInterface.stop_record_switch, value == 1);
                });
        if (lowBatteryPushSwitch == 0) {
            MainEventClsLogger.reportEvent(false, "2", "devices_super_stop_recording_close", "devices_setting", "", "", "qiaoanzhilian");
        } else {
            MainEventClsLogger.reportEvent(false, "2", "devices_super_stop_recording_open", "devices_setting", "", "", "qiaoanzhilian");
        }
    }

    /**
     * Fills the basic rows from the cached device: time zone, Wi-Fi SSID, image flip, HDR,
     * low-battery stop-record, LCD rotation, auto tracking, indicator, person tracking and child
     * lock. initDeviceStatus hands it to the adapter as the initUIStatus step, so it runs once the
     * adapter has loaded the device status.
     */
    public void initUIStatusA() {
        if (mEntity.mDevice != null) {
            mEntity.timeZone = mEntity.mDevice.getTimeZone();
        }
        mInterface.timeZoneTv.setText(mEntity.timeZone);
        mEntity.wifiSSID = mEntity.mDevice.getSSID();
        mInterface.networkWifiSetTv.setText(mEntity.mDevice.getSSID());
        // Any nonzero flipMirror counts as flipped, which covers both 1 and 3, the two values the
        // adapter's updateImageFlipUI callback stores for the two platforms.
        mEntity.isFlip = mEntity.mDevice.getFlipMirror() != 0;
        switchOn(mInterface.rotationTv, mEntity.isFlip);

        initHdrMode();

        initLowBatteryStopRecordMode();

        initLcdRotation();

        setAutoTrackBg(mEntity.mDevice.getAutoTrack());

        initIndicatorStatus();
        setPersonTrackSwitch();
        setChildMode(mEntity.mDevice.getChild_lock_status());
    }

    /**
     * Only a value of exactly 1 draws the switch on; when the property bean is missing the switch
     * keeps whatever it showed before.
     */
    private void initLowBatteryStopRecordMode() {
        BelvirexDeviceProperties belvirexDeviceBean = mEntity.mDevice.getBelvirexDeviceBean();
        if (null != belvirexDeviceBean) {
            if (belvirexDeviceBean.getLow_battery_push_switch() == 1) {
                switchOn(mInterface.stop_record_switch, true);
            } else {
                switchOn(mInterface.stop_record_switch, false);
            }
        }
    }

    /**
     * The switch is on only for rotation 3, the same value the adapter's updateLcdRotation
     * callback and setLcdRotation() treat as on.
     */
    private void initLcdRotation() {
        boolean isOpen = mEntity.mDevice.getLcdRotation() == 3;
        switchOn(mInterface.equipment_tv, isOpen);
    }

    /**
     * Only 1 counts as on; 0, -1 or any other value draws the HDR switch off.
     */
    private void initHdrMode() {
        boolean isOpen = false;
        int Framework_wdr_mode = mEntity.mDevice.getSupportHdrMode();
        if (Framework_wdr_mode == 1) {
            isOpen = true;
        }
        switchOn(mInterface.hdrTv, isOpen);
    }

    /**
     * Passes the raw LED value through, so -1 (not fetched yet) leaves the indicator switch
     * untouched.
     */
    private void initIndicatorStatus() {
        int ledStatus = mEntity.mDevice.getLed();
        openIndicator(ledStatus);

    }

    public void setLcdRotation(boolean islLcdRotation) {
        boolean isOpen = islLcdRotation;
        switchOn(mInterface.equipment_tv, isOpen);
    }

    /**
     * Shared by the initial load, the adapter's updateLightSwitch callback and lightSwitchClick's
     * reply, so all three draw the indicator the same way.
     */
    public void openIndicator(int ledSwitch) {
        // -1 表示尚未获取到状态
        if (ledSwitch != -1) {
            // -1 leaves the switch untouched. Otherwise only 1 lights it, as in
            // setP2PIndicatorLightSwitch.
            switchOn(mInterface.indicatorLightSwitch, ledSwitch == 1);
        }
    }

    /**
     * Maps the yellow-light value to a label: 0 close, 1 open, 2 automatic; any other value clears
     * the text. Called from showYellowLightControl and when request 153 returns.
     */
    public void initSetLightControlUI(int value) {
        String stringName = "";
        switch (value) {
            case 0:
                stringName = mActivity.getString(R.string.close);
                break;
            case 1:
                stringName = mActivity.getString(R.string.open);
                break;
            case 2:
                stringName = mActivity.getString(R.string.automatic);
                break;
        }
        mInterface.tvLightControl.setText(stringName);
    }

    /**
     * Reads person_track_enable from the current device object, so callers store the new value on
     * mEntity.mDevice first; only 1 draws the switch on.
     */
    private void setPersonTrackSwitch() {
        boolean isOpen = false;
        isOpen = mEntity.mDevice.getPerson_track_enable() == 1;
        switchOn(mInterface.personTrackingSwitch, isOpen);
    }

    /**
     * Online devices, local mode and the build whose package constant equals the literal compared
     * here all get the full online list. Otherwise the online block is hidden, the offline
     * placeholder shown, and only the cloud and traffic-recharge entries may be offered. For door
     * locks the offline branch also hides rows that hideSomeItem makes visible, so it has to run
     * after hideSomeItem, which is the order setDeviceIsOnline uses.
     */
    public void offLineUI() {
        LogUtils.d(TAG, "isOnline = " + deviceIsOnline);
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals("com.belvirex.taisiwei") ||
                (mEntity.mLocalMode || deviceIsOnline)) {
            mInterface.llOnlineShow.setVisibility(View.VISIBLE);
            mInterface.tvOfflineNull.setVisibility(View.GONE);
            mInterface.rlCloundLayoutOffline.setVisibility(View.GONE);
            mInterface.rlTrafficRechargeOffline.setVisibility(View.GONE);
        } else {
            if (mEntity.mDevice != null && mEntity.mDevice.getDeviceModel() != null) {
                // This branch only ever shows the offline cloud entry, when the model is known,
                // cloud storage is enabled for the app and the device supports it; it does not
                // hide the entry otherwise.
                if (CommonManager.isOpenCloudStorage() && !DeviceConfig.notSupportCloudFunctionV2(mEntity.mDevice)) {
                    mInterface.rlCloundLayoutOffline.setVisibility(View.VISIBLE);
                }
            }
            if (DeviceConfig.supportFlowCardRecharge(mEntity.mDevice)) {
                mInterface.rlTrafficRechargeOffline.setVisibility(View.VISIBLE);
            } else {
                mInterface.rlTrafficRechargeOffline.setVisibility(View.GONE);
            }
            mInterface.llOnlineShow.setVisibility(View.GONE);
            mInterface.tvOfflineNull.setVisibility(View.VISIBLE);
            if (mIsDoorLock) {
                mInterface.rlDoorbellSetting.setVisibility(View.GONE);
                mInterface.rlSenseWarmLayout.setVisibility(View.GONE);
                mInterface.rlSenseWarmLayout.setVisibility(View.GONE);
                mInterface.rl_lock_night_setting.setVisibility(View.GONE);
                mInterface.rl_lock_out_door_remand.setVisibility(View.GONE);
                mInterface.rlVoiceSetting.setVisibility(View.GONE);
                mInterface.rlElectricManage.setVisibility(View.GONE);
                mInterface.rl_child_lock.setVisibility(View.GONE);
                mInterface.rlTimeZone.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public BasePlatformAdapter initAdapter() {
        // Returns the adapter built by initSettingAdapter, or null if that has not run yet.
        return mAdapter;
    }

    /**
     * Needs initSettingAdapter to have run, since mAdapter is used without a null check. The
     * isRegistered check keeps a repeated onCreate from registering the same subscriber twice,
     * which EventBus rejects with an exception.
     */
    @Override
    public void onCreate() {
        //更新Adapter数据
        mAdapter.onCreate();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters first so no wake-up events reach a destroyed screen. It then drops every pending
     * handler message and runnable, including the delayed lock-upgrade completion and the
     * loading-dialog timeout. It nulls the handler so delete-device results no longer post, stops
     * the countdown so upgrade ticks stop touching dialogs, and closes the dialogs this object
     * owns.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mAdapter != null) mAdapter.onDestroy();
        TimeDownUtil.getInstance().onTimeDestroy();
        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
        }
        if (lockUpgradeDialog != null) {
            lockUpgradeDialog.dismiss();
        }
        if (mPtzDialog != null) mPtzDialog.dismiss();
        LoadingDialog.dismiss(mActivity);
    }

    /**
     * For door locks the repeating wake-up alarm is cancelled while the screen is hidden; onResume
     * starts the keep-alive again.
     */
    @Override
    public void onPause() {
        LogUtils.d(TAG, "onPause");
        if (mAdapter != null) mAdapter.onPause();
        if (mIsDoorLock) {
            LockWakeupHelper.cancelWakeup();
        }
    }

    /**
     * Receives LockWakeUpRepeatBean events on the main thread. It stops early when
     * CommonUiHelper.interruptOverClick(false) returns false or when the event is not
     * WAKE_UP_TYPE. Otherwise it sends a keep-alive with argument 30 and re-arms the alarm with
     * the same 15000 ms interval that keepAliveLockDoor uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockWakeUpRepeatBean event) {
        if (!CommonUiHelper.interruptOverClick(false)) return;
        if (event == null || event.getType() != LockConstant.WAKE_UP_TYPE) return;
        LogUtils.d(TAG, "门锁唤醒 ： getType = " + event.getType());
        if (mSettingHelp != null) {
            mSettingHelp.keepAliveLockDoor(30, null);
        }
        LockWakeupHelper.setAlarm(mIntervalTime);
    }

    /**
     * Refreshes the adapter on every resume; for one specific app package it also re-queries the
     * SD card and the NAS list so the NAS entry works from fresh values. Door locks get
     * keepAliveLockDoor after a 500 ms delay, restarting the alarm that onPause cancelled.
     */
    @Override
    public void onResume() {
        LogUtils.d(TAG, "onResume");
        if (mAdapter != null) {
            mAdapter.onResume();
            if (mActivity.getPackageName().equals("com.belvirex.smarteye.lenovo")) {
                mAdapter.querySdCard();
                mAdapter.getNasAddedList();
            }
        }
        if (mIsDoorLock) {
            new Handler().postDelayed(() -> {
                keepAliveLockDoor();
            }, 500);
        }
    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData updateData) {
        // Part of FirmwareUpdateView; hands the update data to the adapter's P2P path unchanged.
        mAdapter.p2pSendInstruction(updateData);
    }

    @Override
    public void openProgressDialog() {
        // Starts the non-Ali progress dialog and its countdown through showUpgradeDialog(false);
        // for door locks that method uses the lock dialog and real progress polling instead.
        showUpgradeDialog(false);
    }

    /**
     * Sets row visibility from static device capabilities and build options and always returns
     * null. Rows left visible here may be hidden again by hideSomeItem and offLineUI, which run
     * later with the loaded device status.
     */
    public View initViews() {
        if (mActivity == null) {
            return null;
        }
        mInterface.titleTv.setText(mActivity.getString(R.string.device_set));

        // S1 models lose the tracking, indicator, sense-warm and cloud rows; every other model
        // gets them shown here, to be refined later by hideSomeItem.
        if (mEntity.mDevice != null && DeviceConfig.isS1Device(mEntity.mDevice.getDeviceModel())) {
            mInterface.automaticTrackingRl.setVisibility(View.GONE);
            mInterface.indicatorLightRl.setVisibility(View.GONE);
            mInterface.rlSenseWarmLayout.setVisibility(View.GONE);
            mInterface.rlCloundLayout.setVisibility(View.GONE);
        } else {
            mInterface.automaticTrackingRl.setVisibility(View.VISIBLE);
            mInterface.indicatorLightRl.setVisibility(View.VISIBLE);
            mInterface.rlSenseWarmLayout.setVisibility(View.VISIBLE);
            mInterface.rlCloundLayout.setVisibility(View.VISIBLE);
        }

        //是否显示流量充值
        if (DeviceConfig.supportFlowCardRecharge(mEntity.mDevice)) {
            mInterface.rlTrafficRecharge.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlTrafficRecharge.setVisibility(View.GONE);
        }

        if (DeviceConfig.supportZoom(mEntity.mDevice)) {
            mInterface.rlAutoFocus.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlAutoFocus.setVisibility(View.GONE);
        }

        // 是否显示隐私遮蔽
        if (mEntity.mLocalMode) {
            mInterface.rlPrivavyMask.setVisibility(View.GONE);
        } else if (DeviceConfig.supportPrivacyMaskMode(mEntity.mDevice)) {
            mInterface.rlPrivavyMask.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlPrivavyMask.setVisibility(View.GONE);
        }

        // 是否有继电器1
        if (DeviceConfig.supportRelaySwitchOne(mEntity.mDevice)) {
            mInterface.rlRelaySwitch1.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlRelaySwitch1.setVisibility(View.GONE);
        }

        // 是否有继电器2
        if (DeviceConfig.supportRelaySwitchTwo(mEntity.mDevice)) {
            mInterface.rlRelaySwitch2.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlRelaySwitch2.setVisibility(View.GONE);
        }
        // 是否显示转让设备 在线
        if (!mEntity.mLocalMode && mEntity.mDevice.isPlatformBelvirex()) {
            mInterface.bt_transfer_device.setVisibility(View.VISIBLE);
        } else {// 离线不显示
            mInterface.bt_transfer_device.setVisibility(View.GONE);
        }

        // 是否支持添加传感器
        if (DeviceConfig.supportPager433(mEntity.mDevice)) {
            mInterface.rl_add_sensor.setVisibility(View.VISIBLE);
        } else {
            mInterface.rl_add_sensor.setVisibility(View.GONE);
        }


        //是否显示智能联动
        if (DeviceConfig.supportIntelligentLinkage(mEntity.mDevice)) {
            mInterface.rlIntelligentLinkage.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlIntelligentLinkage.setVisibility(View.GONE);

        }

        //lenovo流量充值ui修改
        if (mActivity.getPackageName().equals("com.belvirex.smarteye.lenovo")) {
            mInterface.tx_traffic_recharge.setText(mActivity.getString(R.string.traffic_query));
            mInterface.tx_traffic_recharge_offline.setText(mActivity.getString(R.string.traffic_query));
            mInterface.tvVTrafficRecharge.setText(mActivity.getString(R.string.enquire_now));
            mInterface.tvVTrafficRechargeOffline.setText(mActivity.getString(R.string.enquire_now));
        } else {
            mInterface.tx_traffic_recharge.setText(mActivity.getString(R.string.traffic_recharge));
            mInterface.tx_traffic_recharge_offline.setText(mActivity.getString(R.string.traffic_recharge));
            mInterface.tvVTrafficRecharge.setText(mActivity.getString(R.string.instant_recharge));
            mInterface.tvVTrafficRechargeOffline.setText(mActivity.getString(R.string.instant_recharge));

        }


        //默认隐藏
        mInterface.llPir.setVisibility(View.GONE);
        mInterface.rlPirSetting.setVisibility(View.GONE);
        mInterface.rlElectricManage.setVisibility(View.GONE);
        mInterface.rlVoiceSetting.setVisibility(View.GONE);


        // Outside local mode the phone reminder label follows the status, compared
        // case-insensitively: unopen shows buy, open shows use, expired shows renew; any other
        // status keeps the current text. getTelephoneCallInfoStatus must not return null here.
        if (!mEntity.mDevice.isLocalMode()) {
            if (mEntity.mDevice.getTelephoneCallInfoStatus().equalsIgnoreCase("unopen")) {
                mInterface.tx_phone_reminder.setText(R.string.cloud_storage_buy);
            } else if (mEntity.mDevice.getTelephoneCallInfoStatus().equalsIgnoreCase("open")) {
                mInterface.tx_phone_reminder.setText(R.string.use);
            } else if (mEntity.mDevice.getTelephoneCallInfoStatus().equalsIgnoreCase("expired")) {
                mInterface.tx_phone_reminder.setText(R.string.renew_now);
            }
        }

        boolean isSupportHdrMode = DeviceConfig.isSupportHdrMove(mEntity.mDevice);
        mInterface.ll_wide_dynamic_range.setVisibility(isSupportHdrMode ? View.VISIBLE : View.GONE);

        // 是否显示私有云存储信息
        if (CommonManager.isLenovoApp() && DeviceConfig.supportLenovoPrivateCloud(mEntity.mDevice)) {
            mInterface.rl_nas_network_storage.setVisibility(View.VISIBLE);
        } else {
            mInterface.rl_nas_network_storage.setVisibility(View.GONE);
        }

        // Gimbal calibration needs the device online (or the package constant match) plus both PTZ
        // calibrate support and wheel-controlled PTZ support.
        if ((PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals("com.belvirex.taisiwei")
                || deviceIsOnline) &&
                NewDeviceConfig.supportPtzCalibrate(mEntity.mDevice) &&
                DeviceConfig.supportWheelControlPtz(mEntity.mDevice)) {
            mInterface.ll_gimbal_calibration.setVisibility(View.VISIBLE);
        } else {
            mInterface.ll_gimbal_calibration.setVisibility(View.GONE);

        }

        //是否支持视频开关
        if (DeviceConfig.supportVideoOnOff(mEntity.mDevice)) {
            mInterface.rlCameraSwitch.setVisibility(View.VISIBLE);

        } else {
            mInterface.rlCameraSwitch.setVisibility(View.GONE);
        }

        //算法安装
        if ((PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals("com.belvirex.taisiwei")
                || deviceIsOnline) && mEntity.mDevice.supportIntelligent()) {
            mInterface.algorithm_layout.setVisibility(View.VISIBLE);

        } else {
            mInterface.algorithm_layout.setVisibility(View.GONE);
        }

        //显示通话卡
        if ((PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals("com.belvirex.taisiwei") ||
                deviceIsOnline) && mEntity.mDevice.supportTweCall() && ControlFunctionsHelp.supportTweCall()) {
            mInterface.ll_twecall.setVisibility(View.VISIBLE);
        } else {
            mInterface.ll_twecall.setVisibility(View.GONE);
        }


        if (DeviceConfig.supportFillLightMode(mEntity.mDevice)) {
            mInterface.cl_fill_light_model.setVisibility(View.VISIBLE);
        } else {
            mInterface.cl_fill_light_model.setVisibility(View.GONE);
        }
        // The fill light label is written even when the row is hidden, so it is already correct if
        // the row is shown later.
        setFillLightModelUi(mEntity.mDevice.getFillLightMode());


        // Only the isLing doorbell check is used here, not the double or new variants from the
        // constructor. When the build hides cloud or 4G features, those rows are hidden for every
        // device except isLing doorbells and door locks, and because this runs last it overrides
        // all earlier branches in this method.
        boolean isLingOrLock = DeviceConfig.isLing(mEntity.mDevice)
                || DeviceConfig.isLockDoor(mEntity.mDevice);
        if (ControlFunctionsHelp.hideCloudFunction() && !isLingOrLock) {
            mInterface.rlCloundLayout.setVisibility(View.GONE);
            mInterface.rlCloundSwitch.setVisibility(View.GONE);
        }

        if (ControlFunctionsHelp.hide4GFunction() && !isLingOrLock) {
            mInterface.rlTrafficRecharge.setVisibility(View.GONE);
        }
        return null;
    }


    /**
     * 0 clears the label, 1 shows auto, 2 shows detect; any other value leaves the previous text
     * in place.
     */
    public void setFillLightModelUi(int value) {
        switch (value) {
            case 0:
                mInterface.tvFillLightMode.setText("");
                break;
            case 1:
                mInterface.tvFillLightMode.setText(mActivity.getString(R.string.fill_light_mode_auto));
                break;
            case 2:
                mInterface.tvFillLightMode.setText(mActivity.getString(R.string.fill_light_mode_detect));
                break;
            default:
        }
    }

    /**
     * 显示通话卡状态
     */
    public void setTweCallStatusText(String status) {
        if (TextUtils.isEmpty(status)) {
            status = "";
        } else if (status.equals("0") || status.equals("2")) {
            status = mActivity.getResources().getString(R.string.cloud_storage_buy);
        } else {
            status = mActivity.getResources().getString(R.string.using);
        }
        mInterface.tv_desc_twecall.setText(status);
    }

    /**
     * Refines visibility using capabilities that need the loaded device status. initDeviceStatus
     * passes it to the adapter as the hideSomeItems step, and setDeviceIsOnline runs it again.
     * Later blocks override earlier ones, so the doorbell, door lock, S3/S6/A6K and final lock
     * blocks decide the end state of rows such as SD card, cloud switch, battery and screen
     * setting.
     */
    public void hideSomeItem() {
        if (DeviceConfig.supportPirAndPowerManage(mEntity.mDevice))//是否支持pir和省电管理
        {
            mInterface.llPir.setVisibility(View.VISIBLE);
            mInterface.rlPirSetting.setVisibility(View.VISIBLE);
            mInterface.rlElectricManage.setVisibility(View.VISIBLE);
        } else {
            mInterface.llPir.setVisibility(View.GONE);
            mInterface.rlPirSetting.setVisibility(View.GONE);
            mInterface.rlElectricManage.setVisibility(View.GONE);
        }

        // With cloud storage off for the whole app both cloud rows are hidden; otherwise only the
        // entry row follows device support and the switch row is left for dealCloudSwitch.
        if (CommonManager.isOpenCloudStorage()) {
            if (DeviceConfig.notSupportCloudFunctionV2(mEntity.mDevice)) {
                mInterface.rlCloundLayout.setVisibility(View.GONE);
            } else {
                mInterface.rlCloundLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mInterface.rlCloundLayout.setVisibility(View.GONE);
            mInterface.rlCloundSwitch.setVisibility(View.GONE);
        }

        if (DeviceConfig.notSupportLight(mEntity.mDevice))//是否支持灯光设置
        {
            mInterface.indicatorLightRl.setVisibility(View.GONE);
        } else {
            mInterface.indicatorLightRl.setVisibility(View.VISIBLE);
        }
        // The new-style indicator image is a separate view from the row itself and follows
        // supportNewIndicator on its own.
        mInterface.indicatorImgV.setVisibility(mEntity.mDevice.supportNewIndicator() ? View.VISIBLE : View.GONE);

        if (DeviceConfig.supportAutoTrack(mEntity.mDevice)) {
            mInterface.automaticTrackingRl.setVisibility(View.VISIBLE);
        } else {
            mInterface.automaticTrackingRl.setVisibility(View.GONE);
        }

        if (DeviceConfig.supportPersonTrack(mEntity.mDevice)) {
            mInterface.rlPersonTracking.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlPersonTracking.setVisibility(View.GONE);
        }
        // The phone reminder row needs isShowTelephoneCall and is never shown for door locks.
        if (mEntity.mDevice.getDeviceInfo().isShowTelephoneCall()) {
            if (mIsDoorLock) {
                mInterface.rl_phone_reminder.setVisibility(View.GONE);
            } else {
                mInterface.rl_phone_reminder.setVisibility(View.VISIBLE);
            }
        } else {
            mInterface.rl_phone_reminder.setVisibility(View.GONE);
        }
        if (DeviceConfig.supportBatteryPower(mEntity.mDevice)) {//是否支持内置电池
            mInterface.rl_battery.setVisibility(View.VISIBLE);

        } else {
            mInterface.rl_battery.setVisibility(View.GONE);
        }
        // Both doorbell rows are reset to hidden first, so only the branches below can make them
        // visible on this pass.
        mInterface.rlDoorbellSetting.setVisibility(View.GONE);
        mInterface.rlDoorbellElectricManage.setVisibility(View.GONE);
        // With the package constant match a doorbell shows its rows even when offline; otherwise
        // it needs local mode or online state. Either way SD card, cloud switch and battery rows
        // are hidden for doorbells.
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals("com.belvirex.taisiwei") && isDoorbell) {
            mInterface.rlDoorbellSetting.setVisibility(View.VISIBLE);
            mInterface.rlDoorbellElectricManage.setVisibility(View.VISIBLE);
            mInterface.sdCardSetLayout.setVisibility(View.GONE);
            mInterface.rlCloundSwitch.setVisibility(View.GONE);
            mInterface.rl_battery.setVisibility(View.GONE);
        } else {
            if (isDoorbell && (mEntity.mLocalMode || deviceIsOnline)) {
                mInterface.rlDoorbellSetting.setVisibility(View.VISIBLE);
                mInterface.rlDoorbellElectricManage.setVisibility(View.VISIBLE);
                mInterface.sdCardSetLayout.setVisibility(View.GONE);
                mInterface.rlCloundSwitch.setVisibility(View.GONE);
                mInterface.rl_battery.setVisibility(View.GONE);
            }
        }

        // Door locks show the doorbell settings row only when online (or with the package constant
        // match), and always lose the SD card and cloud switch rows.
        if (mIsDoorLock) {
            if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals("com.belvirex.taisiwei") || deviceIsOnline) {
                mInterface.rlDoorbellSetting.setVisibility(View.VISIBLE);

            }
            mInterface.sdCardSetLayout.setVisibility(View.GONE);
            mInterface.rlCloundSwitch.setVisibility(View.GONE);
        }
        // For S3, S6 and A6K the electric manage row depends only on local mode, and the battery
        // row is hidden even if supportBatteryPower showed it above.
        if (DeviceConfig.isS3(mEntity.mDevice) || DeviceConfig.isS6(mEntity.mDevice) || DeviceConfig.isA6K(mEntity.mDevice)) {
            if (mEntity.mLocalMode) {
                mInterface.rlDoorbellElectricManage.setVisibility(View.GONE);
            } else {
                mInterface.rlDoorbellElectricManage.setVisibility(View.VISIBLE);
            }
            mInterface.rl_battery.setVisibility(View.GONE);
        }
        // Door locks and AOV devices always show electric management; setAovMode only writes a
        // label for AOV devices.
        if (DeviceConfig.isLockDoor(mEntity.mDevice) || DeviceConfig.isAov(mEntity.mDevice)) {
            mInterface.rlDoorbellElectricManage.setVisibility(View.VISIBLE);
            setAovMode();
        }

        // A support level of 0 hides the row. Otherwise the label is empty when per-config
        // lighting exists, shows the manual percentage when the level is 2 (for example lighting
        // level 60 gives the manual label followed by 60%), or else follows the lighting mode
        // through setlightingModeUi.
        int supportLightingBrightnessSetting = DeviceConfig.GetSupportLightingBrightnessSetting(mEntity.mDevice);
        if (supportLightingBrightnessSetting == 0) {
            mInterface.rl_light_intensity.setVisibility(View.GONE);
        } else {
            mInterface.rl_light_intensity.setVisibility(View.VISIBLE);
            if (mEntity.mDevice.getLightingBrightnessParam() != null) {
                if (mEntity.mDevice.getLightingBrightnessParam().getLighting_configs() != null) {
                    mInterface.tv_light_intensity.setText("");
                } else {
                    if (DeviceConfig.GetSupportLightingBrightnessSetting(mEntity.mDevice) == 2) {
                        mInterface.tv_light_intensity.setText(mActivity.getString(R.string.manual)
                                + mEntity.mDevice.getLightingBrightnessParam().getLighting_level() + "%");
                    } else {
                        setlightingModeUi(mEntity.mDevice.getLightingBrightnessParam().getLighting_mode());
                    }
                }
            }
        }


        // Video call and screen setting belong to A7B devices outside local mode; the door lock
        // block below hides the screen setting again.
        if (DeviceConfig.isA7B(mEntity.mDevice) && !mEntity.mLocalMode) {
            mInterface.rl_video_call.setVisibility(View.VISIBLE);
            mInterface.rl_screen_setting.setVisibility(View.VISIBLE);
        } else {
            mInterface.rl_video_call.setVisibility(View.GONE);
            mInterface.rl_screen_setting.setVisibility(View.GONE);
        }

        if (DeviceConfig.GetScreenFlipping(mEntity.mDevice)) {//是否支持屏幕翻转设置
            mInterface.lin_equipment_screen_flipping.setVisibility(View.VISIBLE);
        } else {
            mInterface.lin_equipment_screen_flipping.setVisibility(View.GONE);
        }

        // Door locks swap the generic screen setting for the lock screen setting and show their
        // lock rows; offLineUI hides several of these again when the lock is offline.
        if (mIsDoorLock) {
            mInterface.rl_child_lock.setVisibility(View.VISIBLE);
            mInterface.rl_lock_night_setting.setVisibility(View.VISIBLE);
            mInterface.rl_screen_setting.setVisibility(View.GONE);
            mInterface.rl_lock_screen_setting.setVisibility(View.VISIBLE);
            mInterface.rl_lock_out_door_remand.setVisibility(View.VISIBLE);
            mInterface.rlCloundLayoutOffline.setVisibility(View.GONE);
            mInterface.rl_volume_setting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the shared entity. The adapter receives whichever entity is current when
     * initSettingAdapter runs, so a replacement after that is not passed to the adapter by this
     * method.
     */
    public void setDeviceSettingEntity(DeviceSettingEntity entity) {
        mEntity = entity;
    }


    /**
     * Builds the adapter once; later calls return at once. The adapter gets mHandler, whose
     * messages go to handleMsgNew, and a SettingWrapperCallback whose methods store the
     * device-reported value and redraw the row. Methods that wrap their work in runOnUiThread may
     * be called from any thread; updateLowBatteryStopRecordSwitch, updateLightSwitch and
     * updateRelaySwitchUI touch views directly, so they must be called on the main thread.
     */
    public void initSettingAdapter() {
        if (mAdapter != null) return;
        mAdapter = new DeviceSettingAdapter(mEntity, mHandler, new SettingWrapperCallback() {
            @Override
            public void updateHdrMode(int value) {
                // The HDR and LCD values are cached on the device only for the Belvirex platform.
                // Other platforms only update the switch.
                mActivity.runOnUiThread(() -> {
                    mSettingHelp.dismissLoading();
                    if (mEntity.mDevice.isPlatformBelvirex()) {
                        mEntity.mDevice.setSupportHdrMode(value);
                    }
                    setHdrMode(value == 1);
                });
            }

            @Override
            public void updateLcdRotation(int rotation) {
                mActivity.runOnUiThread(() -> {
                    mSettingHelp.dismissLoading();
                    if (mEntity.mDevice.isPlatformBelvirex()) {
                        mEntity.mDevice.setLcdRotation(rotation);
                    }
                    setLcdRotation(rotation == 3);
                });
            }

            @Override
            public void updateLowBatteryStopRecordSwitch(int status) {
                // Unlike the HDR and LCD callbacks, this stores the value on every platform and
                // runs on the caller's thread.
                mSettingHelp.dismissLoading();
                mEntity.mDevice.setLowBatteryStopRecord(status);
                switchOn(mInterface.stop_record_switch, status == 1);
            }

            @Override
            public void updatePersonTrackSwitchUI(int autoTrack) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSettingHelp.dismissLoading();
                        mEntity.mDevice.setPerson_track_enable(autoTrack);
                        setPersonTrackSwitch();
                    }
                });
            }

            @Override
            public void updateAutoTrack(int autoTrack) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSettingHelp.dismissLoading();
                        mEntity.mDevice.setAutoTrack(autoTrack);
                        setAutoTrackBg(autoTrack);
                    }
                });
            }

            @Override
            public void updateImageFlipUI(boolean filp) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSettingHelp.dismissLoading();
                        mEntity.isFlip = filp;
                        if (mEntity.mDevice.isPlatformBelvirex()) {
                            // Belvirex stores 3 for flipped, other platforms store 1. 0 is unflipped
                            // on both.
                            mEntity.mDevice.setFlipMirror(filp ? 3 : 0);
                        } else {
                            mEntity.mDevice.setFlipMirror(filp ? 1 : 0);
                        }
                        setVideoMode(filp);
                    }
                });
            }

            @Override
            public void updateLightSwitch(int ledSwitch) {
                // Stores and draws on the caller's thread; a value of -1 is stored but leaves the
                // switch unchanged through openIndicator.
                mSettingHelp.dismissLoading();
                mEntity.mDevice.setLed(ledSwitch);
                openIndicator(ledSwitch);
            }

            @Override
            public void updateCloudStorage(boolean storage) {

            }

            @Override
            public void updateChildMode(int childModeStatus) {
            }


            @Override
            public void updateRelaySwitchUI() {
                // Redraws both relay switches from the values already on the device object and
                // confirms with a success toast.
                LoadingDialog.dismiss(mActivity);
                updateLocalRelaySwitchUI();
                ToastUtil.showToast(ResourceUtil.getString(R.string.set_success));

            }

        }, this.mActivity, this);
    }

    @Override
    public void setDeviceId(String deviceId) {
    }

    //更新标题 头像，设备型号
    public void initSettingHeaderItem() {
        // Name and model are only filled for Belvirex and Ali devices. The snapshot below is loaded
        // for every platform.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mEntity.mDevice.isPlatformBelvirex()) {
                    String nickName = mEntity.mDevice.getNickName();
                    String deviceModel = mEntity.mDevice.getDeviceModel();
                    updateHeaderItemValue(nickName, deviceModel);
                } else if (mEntity.mDevice.isPlatformAli()) {
                    String nickName = mEntity.mDevice.getNickName();
                    String deviceModel = mEntity.mDevice.getDeviceModel();
                    updateHeaderItemValue(nickName, deviceModel);
                }
                // Loads the stored snapshot at 106 by 60 dp. For anything but a door lock the
                // bitmap result becomes the header background, falling back to the default
                // drawable when it is null. Door locks ignore the bitmap and instead load the
                // returned path with Glide, center-cropped and without animation, using the
                // default drawable as placeholder and error image.
                MyBitmapUtil.getItemBg(PathConfig.getMainSnapshotParentPath(mEntity.mDevice.getUId()),
                        (int) MainUtil.dip2px(mActivity, 106f), (int) MainUtil.dip2px(mActivity, 60f), mIsDoorLock,
                        new MyBitmapUtil.HeadPathListener() {
                            @Override
                            public void getHeadBitmap(Bitmap bitmap) {
                                if (!mIsDoorLock) {
                                    if (bitmap != null) {
                                        mInterface.icLogoGray.setBackground(new BitmapDrawable(bitmap));
                                    } else {
                                        mInterface.icLogoGray.setBackgroundResource(R.drawable.menu_item_large_bg_set);
                                    }
                                }

                            }

                            @Override
                            public void getHeadPath(String headPath) {
                                if (mIsDoorLock) {
                                    mInterface.icLogoGray.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    BaseRequestOptions<RequestOptions> options = new RequestOptions();
                                    options.placeholder(R.drawable.menu_item_large_bg_set);
                                    options.error(R.drawable.menu_item_large_bg_set);
                                    options.dontAnimate();
                                    Glide.with(mActivity).load(headPath).apply(options).into(mInterface.icLogoGray);
                                }
                            }
                        });
            }
        });

    }

    @NonNull
    public SettingBean getSettingBean() {
        SettingBean settingBean = new SettingBean();
        settingBean.setCurrentPirSensityValue(mEntity.currentPirSensityValue);
        settingBean.setCurrentPirValue(mEntity.currentPirValue);
        settingBean.setDeviceFirmwareVersion(mEntity.deviceFirmwareVersion);
        settingBean.setDeviceModel(mEntity.deviceModel);
        return settingBean;

    }

    /**
     * Hides sharing, cloud, time zone, network and delete rows and makes the header unclickable;
     * initDeviceSettingViews calls it for G45 channels.
     */
    public void hideShowLoadView() {
        mInterface.rlShare.setVisibility(View.GONE);
        mInterface.rlCloundLayout.setVisibility(View.GONE);
        mInterface.rlCloundSwitch.setVisibility(View.GONE);
        mInterface.rlTimeZone.setVisibility(View.GONE);
        mInterface.rlNet.setVisibility(View.GONE);
        mInterface.btDelete.setVisibility(View.GONE);
        mInterface.rlHead.setClickable(false);
    }

    /**
     * Null or empty name and model are shown as empty text rather than passed to setText as null.
     */
    private void updateHeaderItemValue(String nickName, String deviceModel) {
        nickName = TextUtils.isEmpty(nickName) ? "" : nickName;
        deviceModel = TextUtils.isEmpty(deviceModel) ? "" : deviceModel;
        mInterface.nickNameTv.setText(nickName);
        mInterface.tvDeviceType.setText(deviceModel);
    }

    /**
     * Builds the SubVersion sent with a multi-firmware upgrade from entries flagged
     * real_subversion. Component codes "1" to "6" fill the MCU, front lock, rear lock, Wi-Fi,
     * camera and face/palm-vein fields; other codes are skipped. An empty subversion is stored as
     * null, a later entry with the same code overwrites an earlier one, and a null component
     * throws from the string switch.
     */
    private SubVersion getMultiFwSubVersion(List<FirmwareUpdateResponse.SubVersion> sub_versions) {
        SubVersion subVersion = new SubVersion();
        //判读是否需要更新当前的子版本号
        if (null != sub_versions && !sub_versions.isEmpty()) {
            for (int i = 0; i < sub_versions.size(); i++) {
                FirmwareUpdateResponse.SubVersion subVersionInfo = sub_versions.get(i);
                //判断是否只是对应的真实固件的版本号
                if (subVersionInfo.isReal_subversion()) {
                    String version = TextUtils.isEmpty(subVersionInfo.getSubversion()) ? null : subVersionInfo.getSubversion();
                    String component = subVersionInfo.getComponent();
                    switch (component) {
                        case "1":
                            subVersion.setMcu_version(version);
                            break;
                        case "2":
                            subVersion.setFrontlock_version(version);
                            break;
                        case "3":
                            subVersion.setRearlock_version(version);
                            break;
                        case "4":
                            subVersion.setWifi_version(version);
                            break;
                        case "5":
                            subVersion.setCamera_version(version);
                            break;
                        case "6":
                            subVersion.setFacepalmvein_version(version);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return subVersion;
    }

    /**
     * A local Belvirex device reads its version from the launching intent's extras. Otherwise the
     * version is formatted from the device's integer version.
     */
    public void initData(Intent intent) {
        mEntity.deviceModel = mEntity.mDevice.getDeviceModel();
        if (mEntity.mLocalMode && mEntity.mDevice.isPlatformBelvirex()) {
            // In local Belvirex mode the launching intent must carry extras, since getExtras() is
            // dereferenced without a check.
            mEntity.deviceFirmwareVersion = intent.getExtras().getString("deviceFirmwareVersion");
        } else {
            // Every other case formats the device's integer version, so a cloud device shows the
            // version the device object holds rather than one passed by the caller.
            mEntity.deviceFirmwareVersion = VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersionInt());
        }
        mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);
        // Replaces the static presenter on NewDeviceSettingActivity with one bound to this object,
        // so its results arrive at this object's FirmwareUpdateView methods; requestVersionUpdate
        // later uses this same instance.
        NewDeviceSettingActivity.firmwarePresenter = new FirmwarePresenterImpl(this);
    }

    /**
     * Local mode makes the firmware row unclickable; firmwareUpdateClick also returns early in
     * local mode as a second guard.
     */
    public void initView() {
        mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);
        if (mEntity.mLocalMode) {
            mInterface.rlFwUpdate.setClickable(false);
        }
    }

    /**
     * Devices with 4G detail get the 4G configuration row in place of the network row; door locks
     * without 4G detail show neither.
     */
    public void init4GConfigUI() {
        if (DeviceConfig.support4GDetail(mEntity.mDevice)) {
            mInterface.config4gItem.setVisibility(View.VISIBLE);
            mInterface.rlNet.setVisibility(View.GONE);
        } else {
            mInterface.config4gItem.setVisibility(View.GONE);
            if (DeviceConfig.isLockDoor(mEntity.mDevice)) {
                mInterface.rlNet.setVisibility(View.GONE);
            } else {
                mInterface.rlNet.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * G45 channels first strip several rows through hideShowLoadView; the rest of the method then
     * sets time sync, intercom and low-battery stop-record rows from device support.
     */
    public void initDeviceSettingViews(boolean isG45Channel) {
        if (isG45Channel) {
            hideShowLoadView();
        }

        if (DeviceConfig.supportSyncPhoneTime(mEntity.mDevice)) {
            mInterface.rlDeviceTimeSyn.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlDeviceTimeSyn.setVisibility(View.GONE);

        }


        // The intercom row is hidden for G45 channels, devices without talk support, the one model
        // excluded by name, and door locks; getDeviceModel() must not be null here.
        if (isG45Channel || DeviceConfig.notSupportTalk(mEntity.mDevice) || mEntity.mDevice.getDeviceModel().equals("JA-A10")) {
            mInterface.rlIntercomSet.setVisibility(View.GONE);
        } else {
            if (mIsDoorLock) {
                mInterface.rlIntercomSet.setVisibility(View.GONE);
            } else {
                mInterface.rlIntercomSet.setVisibility(View.VISIBLE);
            }
        }

        if (DeviceConfig.supportLowBatteryStopRecordSwitch(mEntity.mDevice)) {
            mInterface.rl_supper_low_battery.setVisibility(View.VISIBLE);
        } else {
            mInterface.rl_supper_low_battery.setVisibility(View.GONE);
        }


    }

    /**
     * automatic_tracking_view is looked up on the activity by id and follows flip support only, so
     * door locks keep it visible even though their flip row is hidden.
     */
    public void initImageFlip() {
        if (DeviceConfig.notSupportImageFlip(mEntity.mDevice)) {
            mInterface.imgFlip.setVisibility(View.GONE);
            mActivity.findViewById(R.id.automatic_tracking_view).setVisibility(View.GONE);
        } else {
            if (mIsDoorLock) {
                mInterface.imgFlip.setVisibility(View.GONE);
            } else {
                mInterface.imgFlip.setVisibility(View.VISIBLE);
            }

            mActivity.findViewById(R.id.automatic_tracking_view).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void release() {
    }

    public void open() {
    }

    @Override
    public void imgFlip(boolean flip, boolean mirror, DeviceSettingAdapter.ImgFlipCallback callback) {
    }


    // 云存储购买入口的显示
    public void cloudStatusUI() {
        // Shows the offline buy-cloud prompt only when vasOpened reports the service as not
        // opened.
        boolean isOpened = CSDisplay.vasOpened(mEntity.mDevice.getCSDisplay());
        if (isOpened) {
            mInterface.tvDeviceSettingBuyCloudOffline.setVisibility(View.GONE);
        } else {
            mInterface.tvDeviceSettingBuyCloudOffline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The cloud switch row is kept only when a pause state is present and the service is opened:
     * "0" draws on, "1" draws off, any other value hides the row. This method never makes the row
     * visible itself.
     */
    public void dealCloudSwitch() {
        NewDeviceInfo device = mEntity.mDevice;
        if (device == null) return;
        String cloudStorageState = device.getCloudStoragePauseState();
        boolean isOpened = CSDisplay.vasOpened(mEntity.mDevice.getCSDisplay());
        if (!TextUtils.isEmpty(cloudStorageState) && isOpened) {
            if ("0".equals(cloudStorageState)) {
                mInterface.vCloundSwitch.setBackgroundResource(R.drawable.icon_turn_on_blue);
            } else if ("1".equals(cloudStorageState)) {
                mInterface.vCloundSwitch.setBackgroundResource(R.drawable.icon_turn_off_blue);
            } else {
                mInterface.rlCloundSwitch.setVisibility(View.GONE);
            }
        } else {
            mInterface.rlCloundSwitch.setVisibility(View.GONE);
        }

    }

    /**
     * Toggles auto tracking after checks that each show a toast and stop. It stops with no network
     * outside local mode, and when cruise is on while tracking is not 1. It also stops when an
     * alarm sound is active while status is 1, unless the device uses the software framework. An
     * active alarm sound is buzzer 1, or a nonzero sound selection on devices with selectable
     * alarm sounds. On success the confirmed value is stored and setAutoTrackBg redraws the
     * switch, which may also send a sound-alarm-off request.
     */
    public void automaticTrackClick() {
        if (!mEntity.mLocalMode && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.current_network_unavailable));
            return;
        }

        //云台巡航与自动追踪互斥
        if (mEntity.mDevice.getCruise_switch() == 1
                && mEntity.mDevice.getAutoTrack() != 1) {
            ToastUtil.showShort(R.string.please_close_cruise_open_automatic_tracking);
            return;

        }
        int status = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getAutoTrack());
        if (!DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice)) {
            if (mEntity.mDevice.getBuzzer() == 1
                    && status == 1) {
                if (!mEntity.mDevice.getSoftwareFramework()) {
                    ToastUtil.showShort(R.string.sound_alarm_open_auto_track_not_set);
                    return;
                }
            }
        } else {
            if (mEntity.mDevice.getAlarmSoundSelect() != 0
                    && status == 1) {
                if (!mEntity.mDevice.getSoftwareFramework()) {
                    ToastUtil.showShort(R.string.sound_alarm_open_auto_track_not_set);
                    return;
                }
            }
        }

        mSettingHelp.setAutoTrack(status, value -> {
            mEntity.mDevice.setAutoTrack(value);
            setAutoTrackBg(value);
        });
    }

    /**
     * Door locks stop when showMA2LockPowerTipToast returns true, and in power-save mode get a
     * hint toast instead of the lock settings page. Other devices open DoorBellSettingActivity
     * with the device under DEVICE_INFO.
     */
    public void doorbellSettingClick() {
        if (mIsDoorLock) {
            if (LockPowerTipDialogUtil.showMA2LockPowerTipToast(mActivity, mEntity.mDevice)) {
                return;
            }

            if (mEntity.mDevice.isLockSavePowerMode()) {
                ToastUtil.showToast(ResourceUtil.getString(R.string.lock_power_save_model_hint));
            } else {
                IntentUtil.enterLockDoorLingSettingActivity(mActivity, mEntity.mDevice);
            }

        } else {
            Intent doorbellSettingIntent = new Intent(mActivity, DoorBellSettingActivity.class);
            doorbellSettingIntent.putExtra("DEVICE_INFO", mEntity.mDevice);
            mActivity.startActivity(doorbellSettingIntent);
        }

    }

    @Override
    public void getFirmwareStates(final Activity activity, DeviceSettingEntity deviceSettingEntity, GetFirmwareCallback callback) {
        // Does nothing before initSettingAdapter. On success it shows the reported current version
        // and the new-version badge on the main thread, using GONE to hide the badge; a failure
        // changes nothing on screen.
        if (mAdapter != null) {
            mAdapter.getFirmwareStates(activity, deviceSettingEntity, new GetFirmwareCallback() {
                @Override
                public void getFirmwareSuccess(FirmwareUpdateData updateData) {
                    LogUtils.d("upgrade", "updateData = " + new Gson().toJson(updateData));
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mInterface.firmwareVersionTv.setText(updateData.getCurrentVersion());
                            if (updateData.isHasNew()) {
                                mInterface.ivFwNew.setVisibility(View.VISIBLE);
                            } else {
                                mInterface.ivFwNew.setVisibility(View.GONE);
                            }
                        }
                    });

                }

                @Override
                public void getFirmwareFailed() {

                }
            });
        }
    }

    /**
     * The NAS entry needs the SD card status first. If it has not been fetched, this click only
     * asks the adapter for it; otherwise the new or old status format decides the next step.
     */
    public void nasNetworkStorage() {
        if (mEntity.mSDCardIsGet) {
            if (mEntity.mIsNewSDCard) {
                newSDCard();
            } else {
                oldSDCard();
            }
        } else {
            mAdapter.querySdCard();
        }
    }

    /**
     * New status format: 0 and 3 go on to the NAS step; 1 (formatting), 2 (error) and 4 (not
     * inserted) each show their message dialog; any other value does nothing. The values are
     * floats compared exactly.
     */
    public void newSDCard() {
        LogUtils.i("sdcard_status:" + mEntity.sdcard_status);
        LogUtils.i("比价" + (mEntity.sdcard_status == 0.0f));
        if (mEntity.sdcard_status == 0.0f) {//正常
            jumpNasActivity();
        } else if (mEntity.sdcard_status == 1.0f) {//  正在格式化
            showNoSdNotNasNetworkStorageDialog(mActivity.getString(R.string.formatting_memory_card));
        } else if (mEntity.sdcard_status == 2.0f) {//异常
            showNoSdNotNasNetworkStorageDialog(mActivity.getString(R.string.sd_error));
        } else if (mEntity.sdcard_status == 3.0f) {
            jumpNasActivity();
        } else if (mEntity.sdcard_status == 4.0f) {//未插入
            showNoSdNotNasNetworkStorageDialog(mActivity.getString(R.string.nas_network_storage_needs_sd_card));
        }
    }

    /**
     * Old format uses total capacity: a positive value goes on to NAS, -1 shows the SD error, -2
     * the formatting message, and 0 or any other negative the needs-SD-card message.
     */
    public void oldSDCard() {
        if (mEntity.storageTotalCapacity > 0) {
            jumpNasActivity();
        } else if (mEntity.storageTotalCapacity == -1) {
            showNoSdNotNasNetworkStorageDialog(mActivity.getString(R.string.sd_error));
        } else if (mEntity.storageTotalCapacity == -2) {
            showNoSdNotNasNetworkStorageDialog(mActivity.getString(R.string.formatting_memory_card));
        } else {
            showNoSdNotNasNetworkStorageDialog(mActivity.getString(R.string.nas_network_storage_needs_sd_card));
        }
    }

    private void showNoSdNotNasNetworkStorageDialog(String msg) {
        // Returns while a previous dialog is still showing, so repeated clicks do not stack
        // dialogs; the dialog can only be closed with its button.
        if (noSdConfirmDialog != null && noSdConfirmDialog.isShowing()) return;
        noSdConfirmDialog = new ConfirmDialog(mActivity);
        noSdConfirmDialog.setContent(msg);
        noSdConfirmDialog.setBtnStr(mActivity.getString(R.string.ok));
        noSdConfirmDialog.showDialog();
        noSdConfirmDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Like the SD card check, the NAS list is fetched first if not known yet, and this click only
     * starts that fetch. Once known, an added NAS opens storage configuration and none opens NAS
     * add, both with the device under DEVICE_INFO.
     */
    private void jumpNasActivity() {
        LogUtils.i("mIsGetNas:" + mEntity.mIsGetNas);
        if (!mEntity.mIsGetNas) { //获取nas列表
            mAdapter.getNasAddedList();
        } else {
            if (mEntity.mIsNasAdded) { //跳转存储配置
                Intent intent = new Intent(mActivity, NasStorageConfigActivity.class);
                intent.putExtra("DEVICE_INFO", mEntity.mDevice);
                mActivity.startActivity(intent);
            } else { //跳转添加存储
                Intent intent = new Intent(mActivity, NasAddActivity.class);
                intent.putExtra("DEVICE_INFO", mEntity.mDevice);
                mActivity.startActivity(intent);
            }
        }
    }


    /**
     * A Handler built without a Looper binds to the looper of the thread running the field
     * initializer, so this object has to be created on a thread with a looper, normally the main
     * thread. Adapter results posted here go to handleMsgNew; onDestroy clears and nulls it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            handleMsgNew(mActivity, msg, new HandleMsgCallback() {
                @Override
                public void initGetNetWorkWiFi() {
                    mAdapter.initGetNetWorkWiFi();
                }

                @Override
                public void release() {
                    mAdapter.release();
                }
            });
        }
    };

    /**
     * Dispatches adapter results by msg.what. Each case casts msg.obj, or reads arg1 and arg2, in
     * the shape that case expects, so a sender must match it or a ClassCastException follows. Most
     * cases dismiss the loading dialog first, and unknown codes are ignored.
     */
    private void handleMsgNew(Activity activity, Message msg, HandleMsgCallback callback) {
        switch (msg.what) {
            // 网络连接方式
            case 2031:
                LoadingDialog.dismiss(mActivity);
                NetworkInfo networkInfo = (NetworkInfo) msg.obj;
                // Connect type 0 shows the cable label; 1 asks the adapter for the Wi-Fi name; any
                // other type only dismisses loading.
                int connectType = networkInfo.getConnectType();
                if (connectType == 0) {
                    mInterface.networkWifiSetTv.setText(R.string.network_cable_connection);
                } else if (connectType == 1) {
                    callback.initGetNetWorkWiFi();
                }
                break;

            // 时区
            case 2033:
                TimeZone timeZone = (TimeZone) msg.obj;
                mEntity.timeZone = timeZone.getDisplayName();
                mInterface.timeZoneTv.setText(mEntity.timeZone);
                break;

            case 2026:// 获取翻转回调
                boolean flip = (boolean) msg.obj;
                LoadingDialog.dismiss(mActivity);
                LogUtils.i("获取翻转回调:" + flip);
                // Some old models report the flip state inverted, so the value is negated for them
                // before it is stored and drawn.
                if (OldDeviceConfig.flipStatusIsOpposite(mEntity.deviceModel)) {//老协议的翻转状态是相反的
                    mEntity.isFlip = !flip;
                } else {
                    mEntity.isFlip = flip;
                }
                switchOn(mInterface.rotationTv, mEntity.isFlip);
                break;

            // wifi名称
            case 2032:
                LoadingDialog.dismiss(mActivity);
                mEntity.wifiSSID = msg.obj.toString();
                mInterface.networkWifiSetTv.setText(mEntity.wifiSSID);
                break;

            // 获取LED灯指示状态
            case 2028:
                LoadingDialog.dismiss(mActivity);
                // In local mode the reported LED value is dropped; returning here ends the method
                // the same way a break would, since nothing follows the switch.
                if (mEntity.mLocalMode) {
                    return;
                }
                int getLed = (int) msg.obj;
                mEntity.mDevice.setLed(getLed);
                LogUtils.e("获取LED灯指示状态: " + getLed);
                setP2PIndicatorLightSwitch(getLed);

                break;

            // 设置蜂鸣器状态
            case 2036:
                LoadingDialog.dismiss(mActivity);
                boolean isSuccess = (boolean) msg.obj;
                // The buzzer switch is redrawn from mEntity.buzzer_status whether the set
                // succeeded or failed; only the toast differs.
                LogUtils.i("设置蜂鸣器状态:" + mEntity.buzzer_status);
                if (isSuccess) {
                    ToastUtil.showToast(R.string.set_buzzer_status_success, Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showToast(R.string.set_buzzer_status_fail, Toast.LENGTH_SHORT);
                    mEntity.buzzer_status ^= 0;
                }
                LoadingDialog.dismiss(mActivity);
                switchOn(mInterface.buzzerAlarmSwitch, mEntity.buzzer_status == 1);
                break;

            // 获取蜂鸣器状态
            case 2029:
                LoadingDialog.dismiss(mActivity);
                mEntity.buzzer_status = (int) msg.obj;
                LogUtils.e("获取蜂鸣器状态: " + mEntity.buzzer_status);
                switchOn(mInterface.buzzerAlarmSwitch, mEntity.buzzer_status == 1);
                break;

            // 获取自动追踪
            case 2030:
                LoadingDialog.dismiss(mActivity);
                // In local mode the value is dropped. Otherwise the new value is stored; tracking
                // 1 also sets the cached buzzer status to 0 and draws the buzzer switch off, and
                // setAutoTrackBg may send a sound-alarm-off request.
                if (mEntity.mLocalMode) {
                    return;
                }
                mEntity.mDevice.setAutoTrack((int) msg.obj);
                LogUtils.e("获取自动追踪: " + mEntity.mDevice.getAutoTrack());
                int status = mEntity.mDevice.getAutoTrack();
                setAutoTrackBg(status);
                if (status == 1) {
                    mEntity.buzzer_status = 0;
                    switchOn(mInterface.buzzerAlarmSwitch, mEntity.buzzer_status == 1 ? true : false);
                }
                break;

            // 获取录像质量
            case 2027:
                int quality = (int) msg.obj;
                LogUtils.e("获取录像质量: " + quality);
                LoadingDialog.dismiss(mActivity);
                mEntity.mDevice.setRecordQuality(quality);
                // Quality 0 shows the HD label; any other value shows SD.
                if (mEntity.mDevice.getRecordQuality() == 0) {
                    mInterface.recordPlanFromSdTv.setText(activity.getString(R.string.hd));
                } else {
                    mInterface.recordPlanFromSdTv.setText(activity.getString(R.string.sd));
                }
                break;

            // 设备信息
            case 2034:
                LoadingDialog.dismiss(mActivity);
                // Old-protocol info replaces model and firmware version. Models whose name
                // contains C6 are marked as not supporting regional detection and all others as
                // supporting it; a null model would throw here.
                OldDeviceInfo oldDeviceInfo = (OldDeviceInfo) msg.obj;
                mEntity.deviceModel = oldDeviceInfo.getDeviceModel();
                mEntity.deviceFirmwareVersion = oldDeviceInfo.getFirmwareVersion();
                mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);
                if (mEntity.deviceModel.contains("C6")) {
                    mEntity.mDevice.setIsSupportRegionalDetection("false");
                } else {
                    mEntity.mDevice.setIsSupportRegionalDetection("true");
                }
                break;

            // PIR
            case 2035:
                LoadingDialog.dismiss(mActivity);
                // PIR mode and sensitivity arrive in arg1 and arg2 rather than obj, and their
                // arrival makes the PIR rows visible that initViews hid by default.
                int pirValue = msg.arg1;
                int sensityValue = msg.arg2;
                mEntity.currentPirValue = pirValue;
                mEntity.currentPirSensityValue = sensityValue;
                if (mInterface.llPir != null)
                    mInterface.llPir.setVisibility(View.VISIBLE);
                if (mInterface.rlPirSetting != null)
                    mInterface.rlPirSetting.setVisibility(View.VISIBLE);
                if (mInterface.rlElectricManage != null)
                    mInterface.rlElectricManage.setVisibility(View.VISIBLE);
                break;

            case 2037:
                LoadingDialog.dismiss(mActivity);
                ToastUtil.showToast(R.string.set_success, Toast.LENGTH_SHORT);
                break;

            default:
                break;
        }
    }

    public void initDeviceStatus() {
        // Starts the adapter's status load and supplies the two steps it calls back: hideSomeItem
        // for visibility and initUIStatusA for values. Needs initSettingAdapter to have run.
        mAdapter.initDeviceStatus(mActivity, mEntity.mLocalMode, new P2PSettingWrapper.InitCallback() {
            @Override
            public void hideSomeItems() {
                hideSomeItem();
            }

            @Override
            public void initUIStatus() {
                initUIStatusA();
            }
        });
    }

    @Override
    public void initDeviceStatus(Activity activity, boolean localMode, P2PSettingWrapper.InitCallback callback) {
    }


    @Override
    public void initGetNetWorkWiFi() {
    }


    /**
     * Toggles HDR through SettingHelp. The callback stores the entity flag and the device value
     * and redraws; unlike the adapter's updateHdrMode callback, it stores the value for every
     * platform.
     */
    public void setSupportHdrMode() {
        //自定义类型：0-关,1-开
        int wdrConfigKey = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getSupportHdrMode());
        LogUtils.d(TAG, "wdrModeReq = " + wdrConfigKey);
        mSettingHelp.setWdrModeSwitch(wdrConfigKey, value -> {
            LogUtils.d(TAG, "wdrModeResp = " + value);
            mEntity.isSupportHdrMode = value == 1;
            mEntity.mDevice.setSupportHdrMode(value);
            setHdrMode(value == 1);
            ToastUtil.showToast(ResourceUtil.getString(R.string.set_success));
        });
    }

    public void setHdrMode(boolean open) {
        switchOn(mInterface.hdrTv, open);
    }


    /**
     * Rotation 3 counts as on, so a device at 3 is sent CLOSE and any other value OPEN. The
     * callback stores result.getCode() as the new rotation and draws the switch on only when the
     * result is OPEN.
     */
    public void setLcdRotation() {
        FlipMirrorEnum lcdRotationKey = FlipMirrorEnum.OPEN;
        if (mEntity.mDevice.getLcdRotation() == 3) {
            lcdRotationKey = FlipMirrorEnum.CLOSE;
        }
        mSettingHelp.setFlipMirror(lcdRotationKey, true, result -> {
            mEntity.mDevice.setLcdRotation(result.getCode());
            boolean show = result == FlipMirrorEnum.OPEN;
            ToastUtil.showToast(ResourceUtil.getString(R.string.set_success));
            setLcdRotation(show);
        });
    }

    public void toIndicatorDescribe() {
        //检测页面是否已销毁
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        if (mEntity == null || mEntity.mDevice == null) return;
        // Picks the test or production URL from Global.isTestEnv and passes a JSON object whose
        // device_network is "4g" or "wifi", for example {"device_network":"wifi"}.
        String url = Global.isTestEnv() ? PlatformConstant.INDICATOR_WEB_URL_TEST : PlatformConstant.INDICATOR_WEB_URL;
        String title = mActivity.getString(R.string.indicator_describe);
        HashMap<String, String> map = new HashMap<>();
        map.put("device_network", (NewDeviceConfig.is4GDevice(mEntity.mDevice) ? "4g" : "wifi"));
        String params = new Gson().toJson(map);
        CommonProblemActvity.startWith(mActivity, url, title, params);
    }

    /**
     * Opens the battery status page with the current device under DEVICE_INFO; no result is
     * requested.
     */
    public void batteryStatusClick() {
        //打开电池状态详情页
        Intent intent = new Intent(mActivity, BatteryStatusActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivity(intent);
    }

    public void blackLightModelClick() {
        //黑光灯模式 页面跳转
        Intent intent = new Intent(mActivity, FillLightActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        // Request code 258 makes onActivityResult read fillLightMode and the device back and
        // redraw the fill light label.
        mActivity.startActivityForResult(intent, 258);
    }

    /**
     * Calibration is offered only when the PTZ cover state is 0; any other value shows the
     * privacy-mask toast instead.
     */
    public void gimbalCalibration() {
        if (mEntity.mDevice.getPtzCoverState() == 0) {
            showPtzDialog();
        } else {
            ToastUtil.showToast(mActivity.getString(R.string.privacy_masking_open_function_no_use));
        }
    }

    /**
     * Runs the same network and alarm-sound checks as automaticTrackClick, with its own toast.
     * When status is 1 there are two more: cruise must be off on cruise-capable devices, and on
     * smart-record devices in record type 4 human detection must already be on. Only then is the
     * HUMAN_TRACK detection switch sent; the callback stores the confirmed value and redraws.
     */
    public void personTrackClick() {
        if (!mEntity.mLocalMode && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.current_network_unavailable));
            return;
        }
        int status = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getPerson_track_enable());
        if (!DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice)) {
            if (mEntity.mDevice.getBuzzer() == 1
                    && status == 1) {
                if (!mEntity.mDevice.getSoftwareFramework()) {
                    ToastUtil.showShort(R.string.sound_alarm_open_person_track_cannot_et);
                    return;
                }
            }
        } else {
            if (mEntity.mDevice.getAlarmSoundSelect() != 0
                    && status == 1) {
                if (!mEntity.mDevice.getSoftwareFramework()) {
                    ToastUtil.showShort(R.string.sound_alarm_open_person_track_cannot_et);
                    return;
                }
            }
        }
        // 云台巡航与人形追踪互斥
        if (DeviceConfig.supportCruiseSet(mEntity.mDevice)) {
            int cruiseSwitch = mEntity.mDevice.getCruise_switch();
            if (cruiseSwitch == 1 && status == 1) {
                ToastUtil.showShort(R.string.please_close_cruise_open_person_tracking);
                return;
            }
        }
        if (DeviceConfig.getSupportSmartRecord(mEntity.mDevice) && status == 1) {
            //开启智能录像模式
            boolean intelligentRecordMode = mEntity.mDevice.getRecordType() == 4;
            int personSwitch = mEntity.mDevice.getPersonSwitch();
            //设备支持智能录像，并开启智能录像情况下，需要先打开人形侦测
            if (!CharacteristicUtil.getInstance().switchIsOpen(personSwitch) && intelligentRecordMode) {
                ToastUtil.showShort(R.string.please_open_people_track_first);
                return;
            }
        }

        mSettingHelp.setDetectionSwitch(status, DetectionTypeEnum.HUMAN_TRACK, value -> {
            mEntity.mDevice.setPerson_track_enable(value);
            setPersonTrackSwitch();
        });
    }

    /**
     * 设置自动追踪背景
     */
    public void setAutoTrackBg(int value) {
        //自定义类型：-1未获取值,0-关,1-开
        if (value == -1) {
            return;
        }
        if (value == 1) {
            mInterface.automaticTrackingSwitch.setBackgroundResource(R.drawable.icon_turn_on_blue);

            int switchCode = mEntity.mDevice.getBuzzer();
            if (switchCode != 0 && switchCode == 1) {
                if (!FirmwareUtil.isOldVersion()) {
                    mSettingHelp.setSoundAlarmSwitch(0, null);
                }

                if (!mEntity.mDevice.getSoftwareFramework()) {
                    new ConfirmDialog(mActivity).showDialog();
                }
            }
        } else {
            mInterface.automaticTrackingSwitch.setBackgroundResource(R.drawable.icon_turn_off_blue);
        }
    }

    /**
     * Pause state 0 means cloud storage is in use. Turning it off asks for confirmation in a
     * two-button dialog where only the right button calls switchCloud; when not in use switchCloud
     * runs at once.
     */
    public void cloudSwitchClick() {
        if (!mEntity.mLocalMode && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.current_network_unavailable));
            return;
        }
        if (mEntity.mDevice != null) {
            int deviceCloudState =
                    DeviceListUtil.getInstance().parseToInteger(mEntity.mDevice.getCloudStoragePauseState());
            mEntity.mUseCloudStorage = deviceCloudState == 0;
        }
        //是否正在使用
        if (mEntity.mUseCloudStorage) {
            NewConfirmOrCancelDialog unbindOrUseDialog =
                    new NewConfirmOrCancelDialog(mActivity,
                            ResourceUtil.getString(R.string.tips),
                            ResourceUtil.getString(R.string.close_cloud_storage_not_upload_video),
                            ResourceUtil.getString(R.string.cancel),
                            ResourceUtil.getString(R.string.confirm_close));
            unbindOrUseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                    unbindOrUseDialog.dismiss();
                }

                @Override
                public void onRightBtnClick() {
                    switchCloud();
                    unbindOrUseDialog.dismiss();
                }

                @Override
                public void onKeyBack() {
                    unbindOrUseDialog.dismiss();
                }
            });
            unbindOrUseDialog.show();
        } else {
            switchCloud();
        }
    }

    /**
     * Sends 1 when storage is in use and 0 when it is paused. A reply value of 0 is read as open:
     * open becomes 1, mUseCloudStorage true and the stored pause state 0. Any other reply gives
     * the reverse, for example reply 1 stores pause state 1. The buy-cloud label is updated only
     * when the CS display is OPEN.
     */
    public void switchCloud() {
        int useCloudStorage = mEntity.mUseCloudStorage ? 1 : 0;
        mSettingHelp.setCloudSwitch(useCloudStorage, bean -> {
            int open = bean.value == 0 ? 1 : 0;
            mEntity.mUseCloudStorage = open != 0;
            mEntity.mDevice.setCloudStoragePauseState(open ^ 1);
            setCloudStoragePauseState(mEntity.mUseCloudStorage);
            if ("OPEN".equalsIgnoreCase(mEntity.mDevice.getCSDisplay())) {
                updateBuyCloud(mEntity.mUseCloudStorage);
            }
        });
    }


    public void sensorClick() {
        Intent intent433 = new Intent(mActivity, Sensor433ListActivity.class);
        intent433.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivity(intent433);
    }

    /**
     * Only an Activity context can start for a result, here with code 4; any other context needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity at all and gets no result back.
     */
    private void toH5DebugPage(final Bundle mBundle, Context context) {
        Intent intent = new Intent(context, CloudToH5Activity.class);
        intent.putExtras(mBundle);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 4);
        } else {

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 描述：童锁开关
     */
    public void imgChildModeClick() {
        if (!mEntity.mLocalMode && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.no_network_click));
            return;
        }

        // Sends 1 when switchIsOpen reports the child lock closed and 0 when open; the reply's
        // child_lock_status, not the request, is then drawn and stored.
        int switchCode = 0;
        int openStatus = mEntity.mDevice.getChild_lock_status();
        boolean open = CharacteristicUtil.getInstance().switchIsOpen(openStatus);
        if (!open) {
            switchCode = 1;
        }
        mLockSwitch = switchCode;

        mSettingHelp.setChildModeSwitch(switchCode
                , resp -> {
                    int currentStatus = resp.getChild_lock_status();
                    setChildMode(currentStatus);
                    mEntity.mDevice.setChild_lock_status(currentStatus);
                }
        );
    }

    /**
     * Child lock value last requested by imgChildModeClick.
     */
    private int mLockSwitch = 0;

    /**
     * Only 1 draws the child lock on; called from initUIStatusA and from the child lock reply.
     */
    private void setChildMode(int currentStatus) {
        boolean open = currentStatus == 1;
        if (open) {
            mInterface.child_lock_switch.setBackgroundResource(R.drawable.icon_turn_on_blue);
        } else {
            mInterface.child_lock_switch.setBackgroundResource(R.drawable.icon_turn_off_blue);
        }
    }

    /**
     * Requests the opposite of the cached entity flip. The reply enum decides the new flag and
     * stored code, so a CLOSE reply leaves the image unflipped even if OPEN was requested.
     */
    public void imgFlipClick() {
        boolean flip = mEntity.isFlip;
        FlipMirrorEnum code = flip ? FlipMirrorEnum.CLOSE : FlipMirrorEnum.OPEN;
        mSettingHelp.setFlipMirror(code, false, result -> {
            mEntity.isFlip = result == FlipMirrorEnum.OPEN;
            mEntity.mDevice.setFlipMirror(result.getCode());
            ToastUtil.showToast(ResourceUtil.getString(R.string.set_success));
            setVideoMode(mEntity.isFlip);
        });
    }

    public void setVideoMode(boolean flip) {
        switchOn(mInterface.rotationTv, flip);
    }

    /**
     * 描述：固件升级入口
     */
    public void firmwareUpdateClick(boolean hasUpgradeTask) {
        //本地模式点击无效
        if (mEntity.mLocalMode) {
            return;
        }
        /** 多固件升级*/
        if (hasUpgradeTask && DeviceConfig.supportMultiFirmware(mEntity.mDevice)) {
            //固件升级多一层界面
            IntentUtil.enterVersionsUpgradleActivity(mActivity, mEntity.mDevice, mEntity.upgradeTaskBean);
            return;
        }
        if (mEntity.newUpdate) {
            //此处为从网络上获取到的固件升级更新的提示
            if (NewDeviceSettingActivity.updateData.isHasNew()) {
                if (DeviceConfig.isLowPowerDevice(mEntity.mDevice)) {
                    String capacity;
                    if (mEntity.mDevice.getBelvirexInfo() != null && mEntity.mDevice.getBelvirexInfo().getProperties() != null) {
                        capacity = mEntity.mDevice.getBelvirexInfo().getProperties().getCapacity();
                    } else {
                        capacity = "";
                    }
                    if (!TextUtils.isEmpty(capacity)) {
                        boolean lowPower = Integer.parseInt(capacity) < 15;
                        if (lowPower) {
                            ToastUtil.showToast(mActivity.getResources().getString(R.string.please_fully_charge_before_upgrading));
                            return;
                        }
                    }
                    LoadingDialog.dismiss(mActivity);
                    showFirmwareDialog();
                } else {
                    showFirmwareDialog();
                }

            } else {
                ToastUtil.showToast(mActivity.getString(R.string.current_latest_version_no_need_update));
            }
        } else {
            firmwareOnClick();
        }
    }


    /**
     * Old flow: only when the static fwUpdateInfo on NewDeviceSettingActivity reports a new
     * version is the dialog shown, and confirming it calls doUpgrade.
     */
    public void firmwareOnClick() {
        if (null != NewDeviceSettingActivity.fwUpdateInfo && NewDeviceSettingActivity.fwUpdateInfo.isHasNew()) {
            FirmwareUpdateDialog updateDialog = new FirmwareUpdateDialog(mActivity);
            updateDialog.showUpdateDialog(NewDeviceSettingActivity.fwUpdateInfo);
            updateDialog.setButtonOkListener(new FirmwareUpdateDialog.ButtonOkListener() {
                @Override
                public void onClick() {
                    doUpgrade();
                }
            });
        } else {
            ToastUtil.showToast(R.string.good_current_latest_version, Toast.LENGTH_LONG);
        }
    }

    /**
     * Shows a cancelable loading dialog and lets the adapter start the upgrade; before
     * initSettingAdapter it does nothing at all.
     */
    @Override
    public void doUpgrade() {
        //升级
        if (mAdapter != null) {
            LoadingDialog.show(mActivity, LoadingConfig.create(mActivity.getString(R.string.trying_to_upgrade), true));
            mAdapter.doUpgrade();
        }
    }

    private void doFirmwareUpdate(FirmwareUpdateData updateData) {
        // On Belvirex with the new update flow, the request is sent through SettingHelp and its
        // result code goes to updateFirmwareVersionResponse. Otherwise it goes through the
        // adapter's P2P instruction.
        if (mEntity.mDevice.isPlatformBelvirex()) {
            if (mEntity.newUpdate) {
                String md5 = updateData.getMd5();
                String updateUrl = updateData.getUpdateUrl();
                String newVersion = updateData.getNewVersion();
                SubVersion subVersion = updateData.getSubversion();
                LogUtils.d("upgrade", "MQTT 发起固件升级通知");

                mSettingHelp.updateFirmwareVersion(updateUrl, newVersion, md5, subVersion, this::updateFirmwareVersionResponse);
            } else {
                mAdapter.p2pSendInstruction(updateData);
            }
        } else if (mEntity.mDevice.isPlatformAli()) {
            // A new helper is made for each confirmation and kept in the public field so the
            // callbacks can poll through it. updateWait polls once and opens the dialog with isAli
            // true. updateProgress polls again only while that dialog is showing. Success sets
            // progress to 100 and opens the device list, and failure clears the upgrading flag,
            // closes the dialog and stops the countdown.
            aliFirmwareUpgrade = new SettingAliFirmwareUpgradeImpl();
            aliFirmwareUpgrade.confirmUpgrade(mEntity, new SettingAliFirmwareUpgradeImpl.ConfirmUpgradeCallback() {
                @Override
                public void updateWait() {
                    LogUtils.d("upgrade", "ali,updateWait() ");

                    if (null != aliFirmwareUpgrade) {
                        aliFirmwareUpgrade.getFirmwareUpgradeInfo(mEntity.mDevice.getUId(), NewDeviceSettingActivity.updateData.getNewVersion());
                    }
                    mActivity.runOnUiThread(() -> showUpgradeDialog(true));
                }

                @Override
                public void updateSuccess() {
                    LogUtils.d("upgrade", "ali,updateSuccess()");

                    mActivity.runOnUiThread(() -> {
                        progressNum = 100;
                        ToastUtil.showShort(R.string.device_upgrade_success);
                        toMainDeviceListActivity();
                    });
                }

                @Override
                public void updateFail() {
                    LogUtils.d("upgrade", "ali,updateFail()");

                    mActivity.runOnUiThread(() -> {
                        ToastUtil.showShort(R.string.update_fail);
                        isUpdateVersion = false;
                        if (upgradeDialog != null) upgradeDialog.dismiss();
                        TimeDownUtil.getInstance().onTimeDestroy();
                    });
                }

                @Override
                public void updateProgress(AliFirmwareInfo aliFirmwareInfo) {
                    if (null != aliFirmwareUpgrade && null != upgradeDialog && upgradeDialog.isShowing()) {
                        aliFirmwareUpgrade.getFirmwareUpgradeInfo(mEntity.mDevice.getUId(), NewDeviceSettingActivity.updateData.getNewVersion());
                    }
                }
            });
        }
    }

    /**
     * Helper from the latest Ali upgrade started in doFirmwareUpdate; null until then.
     */
    public SettingAliFirmwareUpgradeImpl aliFirmwareUpgrade;

    /**
     * For MA2 locks the device detail is re-queried so the shown version is refreshed. For other
     * devices, while isUpdateVersion is set this call is treated as upgrade success and the device
     * list opens; otherwise hasNew is cleared and the badge hidden.
     */
    @Override
    public void onNoFirmware() {
        if (DeviceConfig.isLockDoorMA2(mEntity.mDevice)) {
            queryDeviceDetail(mEntity.mDevice.getUId());
        } else {
            if (isUpdateVersion) {
                ToastUtil.showShort(R.string.device_upgrade_success);
                toMainDeviceListActivity();
            } else {
                NewDeviceSettingActivity.updateData.setHasNew(false);
                showHasNew();
            }
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing device list instance to the top by finishing the
     * activities above it in the task, and the OnRefresh extra is passed with the intent.
     */
    private void toMainDeviceListActivity() {
        Intent intent = new Intent(mActivity, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        mActivity.startActivity(intent);
    }

    @Override
    public void onInternetFailed() {
    }

    /**
     * Reads the static updateData on the UI thread; no update hides the badge with INVISIBLE,
     * which keeps its space, unlike the GONE used in getFirmwareStates and getDeviceDetailSuccess.
     */
    private void showHasNew() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (NewDeviceSettingActivity.updateData.isHasNew()) {
                    mInterface.ivFwNew.setVisibility(View.VISIBLE);
                } else {
                    mInterface.ivFwNew.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    //标识当前是否处于升级中
    private boolean isUpdateVersion;

    /**
     * Fills the static updateData from the first upgrade task. Remarks are split on the full-width
     * semicolon into log lines, or a default description is used when empty. The task is stored on
     * the entity before parsing, so a later exception still leaves it there while updateData and
     * hasNew stay as they were.
     */
    @Override
    public void onFirmSuccess(FirmwareUpdateResponse firmwareUpdateResponse) {
        //此处为获取固件升级的数据
        LogUtils.d("upgrade", "检查固件升级");
        LogUtils.d("upgrade", "FirmwareResultBean:" + new Gson().toJson(firmwareUpdateResponse));
        // Any exception is only printed. hasNew is set to true only after parsing completes.
        try {
            FirmwareUpdateResponse.UpgradeTaskBean upgradeTaskBean =
                    firmwareUpdateResponse.getUpgrade_task().get(0);
            mEntity.upgradeTaskBean = upgradeTaskBean;
            List<String> haveLogList = new ArrayList<>();
            if (TextUtils.isEmpty(upgradeTaskBean.getMain_version().getRemark())) {
                haveLogList.add(mActivity.getResources().getString(R.string.upgrade_dialog_des));
            } else {
                haveLogList = Arrays.asList(upgradeTaskBean.getMain_version().getRemark().split("；"));
            }
            String newVersion;
            SubVersion subVersion = null;
            String updateUrl;
            // Multi-firmware devices first flag every sub-version as real. A door lock with at
            // least 4 sub-versions then gets an entry for the current main version inserted at
            // index 4 with component "-2"; other devices get one at index 0 with "-1"; a door lock
            // with fewer than 4 gets none. With exactly 4 entries add(4, ...) appends at the end,
            // and getSub_versions() must be a modifiable list.
            if (DeviceConfig.supportMultiFirmware(mEntity.mDevice)) {
                if (null != upgradeTaskBean.getMain_version().getSub_versions() && !upgradeTaskBean.getMain_version().getSub_versions().isEmpty()) {
                    for (FirmwareUpdateResponse.SubVersion subVersionInfo_ : upgradeTaskBean.getMain_version().getSub_versions()) {
                        subVersionInfo_.setReal_subversion(true);
                    }
                }
                if (DeviceConfig.isLockDoor(mEntity.mDevice) && upgradeTaskBean.getMain_version().getSub_versions().size() >= 4) {
                    FirmwareUpdateResponse.SubVersion subVersionInfo = new FirmwareUpdateResponse.SubVersion(
                            VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersion())
                            , "-2", false, upgradeTaskBean.getMain_version().isHasPackage() ? "Y" : "N");
                    upgradeTaskBean.getMain_version().getSub_versions().add(4, subVersionInfo);

                } else if (!DeviceConfig.isLockDoor(mEntity.mDevice)) {
                    FirmwareUpdateResponse.SubVersion subVersionInfo = new FirmwareUpdateResponse.SubVersion(
                            VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersion())
                            , "-1", false, upgradeTaskBean.getMain_version().isHasPackage() ? "Y" : "N");
                    upgradeTaskBean.getMain_version().getSub_versions().add(0, subVersionInfo);
                }
                subVersion = getMultiFwSubVersion(upgradeTaskBean.getMain_version().getSub_versions());
                newVersion = upgradeTaskBean.getMain_version().getTargetVersion();
                updateUrl = upgradeTaskBean.getMain_version().getUrl();

            } else {
                newVersion = upgradeTaskBean.getMain_version().getTargetVersion();
                updateUrl = upgradeTaskBean.getMain_version().getUrl();

            }
            // Written only after every step above succeeded, so an exception leaves the previous
            // update data as it was; hasNew is set last.
            NewDeviceSettingActivity.updateData.setUpdateLogList(haveLogList);
            NewDeviceSettingActivity.updateData.setUpdateUrl(updateUrl);
            NewDeviceSettingActivity.updateData.setSubversion(subVersion);
            NewDeviceSettingActivity.updateData.setNewVersion(newVersion);
            NewDeviceSettingActivity.updateData.setCurrentVersion(mEntity.mDevice.getDeviceVersion());
            NewDeviceSettingActivity.updateData.setMd5(upgradeTaskBean.getMain_version().getMd5sum());
            NewDeviceSettingActivity.updateData.setHasNew(true);
            showHasNew();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetFirmwareSuccess(FirmwareUpdateResponse firmwareUpdateResponse) {
    }

    @Override
    public void onGetFirmwareFailed() {
    }

    /**
     * Non-lock upgrade progress dialog, created on the first showUpgradeDialog call and shown
     * again on later calls.
     */
    public UpgradeDialog upgradeDialog = null;

    /**
     * MA2 locks pass 10 and other devices 2 as the dialog's second argument. Confirming while
     * offline only shows a toast; online it starts doFirmwareUpdate with the static updateData.
     */
    public void showFirmwareDialog() {
        FirmwareUpdateDialog updateDialog = new FirmwareUpdateDialog(mActivity,
                DeviceConfig.isLockDoorMA2(mEntity.mDevice) ? 10 : 2, mEntity.deviceFirmwareVersion
                , mEntity.mDevice.getUId(), mEntity.mDevice.getNickName());
        updateDialog.showUpdateDialog(NewDeviceSettingActivity.updateData);
        updateDialog.setButtonOkListener(new FirmwareUpdateDialog.ButtonOkListener() {
            @Override
            public void onClick() {
                if (!deviceIsOnline) {//设备离线
                    ToastUtil.showShort(mActivity.getResources().getString(R.string.off_line_warming_tips));
                } else {
                    doFirmwareUpdate(NewDeviceSettingActivity.updateData);
                }
            }
        });
    }

    @Override
    public void onFirmSuccessMore(FirmwareUpdateResponse firmwareUpdateResponse) {
        LogUtils.i("TAG", "onFirmSuccessMore");
    }

    /**
     * The adapter's dismissDialog callback shows a loading dialog labelled setting, which
     * showToDismissDialog hides after 5 seconds through mHandler.
     */
    public void relaySwitch1() {
        mAdapter.relaySwitch1(new DeviceSettingAdapter.RelaySwitchCallback() {
            @Override
            public void dismissDialog() {
                showToDismissDialog(mHandler, mActivity.getString(R.string.setting));
            }
        });
    }

    public void relaySwitch2() {
        mAdapter.relaySwitch2(new DeviceSettingAdapter.RelaySwitchCallback() {
            @Override
            public void dismissDialog() {
                showToDismissDialog(mHandler, mActivity.getString(R.string.setting));
            }
        });
    }

    @Override
    public void relaySwitch1(DeviceSettingAdapter.RelaySwitchCallback callback) {
    }

    @Override
    public void relaySwitch2(DeviceSettingAdapter.RelaySwitchCallback callback) {
    }

    /**
     * Each relay is drawn only when supported and its value is non-empty; "1" is on and any other
     * number off. A non-numeric value throws NumberFormatException, which is caught, so a bad
     * first relay value also skips drawing the second relay.
     */
    public void updateLocalRelaySwitchUI() {
        NewDeviceInfo deviceInfo = mEntity.mDevice;
        if (deviceInfo == null) return;

        try {
            boolean supportRelaySwitchOne = DeviceConfig.supportRelaySwitchOne(deviceInfo);
            if (supportRelaySwitchOne && !TextUtils.isEmpty(mEntity.mDevice.getRelay1Switch())) {
                boolean openSwitch_1 = 1 == Integer.parseInt(mEntity.mDevice.getRelay1Switch());
                switchOn(mInterface.vRelaySwitch1, openSwitch_1);
            }

            boolean supportRelaySwitchTwo = DeviceConfig.supportRelaySwitchTwo(mEntity.mDevice);
            if (supportRelaySwitchTwo && !TextUtils.isEmpty(mEntity.mDevice.getRelay2Switch())) {
                boolean openSwitch_2 = 1 == Integer.parseInt(mEntity.mDevice.getRelay2Switch());
                switchOn(mInterface.vRelaySwitch2, openSwitch_2);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void querySdCard() {
    }

    @Override
    public void getNasAddedList() {
    }

    /**
     * Shared toggle drawing for every switch on the screen, using the two blue on/off drawables;
     * view must not be null.
     */
    public void switchOn(View view, boolean isOn) {
        if (isOn) {
            view.setBackgroundResource(R.drawable.icon_turn_on_blue);
        } else {
            view.setBackgroundResource(R.drawable.icon_turn_off_blue);
        }
    }

    public void transferDevice() {
        Intent intent = new Intent(mActivity, TransferDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivity(intent);
    }

    /**
     * When selfDevice() is true and cloud storage is OPEN or EXPIRE_SOON, the alternate delete
     * warning is shown; all other cases get the plain one. After confirmation the adapter deletes
     * the device and results are posted to mHandler, so they are dropped once onDestroy has nulled
     * it. On success door locks also disconnect BLE before the device list opens.
     */
    public void removeCamera() {
        String content;
        if (mEntity.mDevice.selfDevice()) {
            if ("OPEN".equalsIgnoreCase(mEntity.mDevice.getCSDisplay()) ||
                    "EXPIRE_SOON".equalsIgnoreCase(mEntity.mDevice.getCSDisplay())) {
                content = mActivity.getString(R.string.sure_delete_this_device1);
            } else {
                content = mActivity.getString(R.string.sure_delete_this_device);
            }
        } else {
            content = mActivity.getString(R.string.sure_delete_this_device);
        }
        DialogHelper.deleteCommonDialog(mActivity, mActivity.getString(R.string.tips), content, () -> {

            NormalDialog.getInstance().dismissFunctionDialog();
            mAdapter.taskDeleteDevice(mActivity, mEntity.mDevice, mEntity.mDeviceIndex, new DeviceSettingAdapter.DeleteDeviceCallback() {
                @Override
                public void success() {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (DeviceConfig.isLockDoor(mEntity.mDevice)) {
                                    LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
                                }
                                ToastUtil.showShort(mActivity.getString(R.string.unbind_success));
                                LoadingDialog.dismiss(mActivity);
                                toMainDeviceListActivity();
                            }
                        });
                    }
                }

                @Override
                public void fail() {

                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(mActivity.getString(R.string.vsaas_txtDeleteVideoFail));
                                LoadingDialog.dismiss(mActivity);
                            }
                        });
                    }

                }
            });
        });

    }

    /**
     * Confirming the dialog asks the adapter to sync the phone's time to the device; cancel only
     * closes it.
     */
    public void showDeviceTimeSynDialog() {
        NormalDialog dialog = NormalDialog.getInstance();
        dialog.showFunctionDialog(mActivity, mActivity.getResources().getString(R.string.device_time_syn),
                mActivity.getResources().getString(R.string.phone_time_syn_device),
                mActivity.getString(R.string.ok),
                mActivity.getString(R.string.cancel), true);
        dialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {

            @Override
            public void onClick() {
                mAdapter.syncPhoneTime();
            }
        });
    }


    /**
     * Request code 18 makes onActivityResult take back the device from DEVICE_INFO when present.
     */
    public void toScreenSettingActivity() {
        Intent intent = new Intent(mActivity, ScreenSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivityForResult(intent, 18);
    }


    /**
     * Request code 19 shares the same onActivityResult branch as 18.
     */
    public void toVideoCallActivity() {
        Intent intent = new Intent(mActivity, VideoCallActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivityForResult(intent, 19);
    }

    /**
     * 0 normal night vision, 1 full-day full colour, 2 intelligent full colour; 3 and any other
     * value clear the label.
     */
    public void setLightModelUi(int value) {
        String stringName = "";
        switch (value) {
            case 0:
                stringName = mActivity.getString(R.string.normal_night_vision);
                break;
            case 1:
                stringName = mActivity.getString(R.string.full_day_full_color);
                break;
            case 2:
                stringName = mActivity.getString(R.string.intelligent_full_color);
                break;
            case 3:
                stringName = "";
                break;
            default:
                stringName = "";
                break;
        }
        mInterface.tvLightModel.setText(stringName);
    }


    /**
     * "1" shows open and any other non-empty value close; an empty or null value leaves the label
     * unchanged.
     */
    public void setAutoFocusUi() {
        if (!TextUtils.isEmpty(mEntity.mDevice.getVariableZoom())) {
            if ("1".equals(mEntity.mDevice.getVariableZoom())) {
                mInterface.txAutoFocus.setText(R.string.open);
            } else {
                mInterface.txAutoFocus.setText(R.string.close);
            }
        }
    }

    /**
     * Mode 0 shows intelligent lighting. Mode 1 shows the manual percentage, and returns without
     * change when the brightness parameter is missing. Any other mode leaves the label as it was.
     */
    public void setlightingModeUi(int lightingModel) {
        switch (lightingModel) {
            case 0:
                mInterface.tv_light_intensity.setText(mActivity.getString(R.string.intelligent_lighting));
                break;
            case 1:
                if (mEntity.mDevice.getLightingBrightnessParam() == null) {
                    return;
                }
                mInterface.tv_light_intensity.setText(mActivity.getString(R.string.manual)
                        + mEntity.mDevice.getLightingBrightnessParam().getLighting_level() + "%");
                break;

        }
    }


    /**
     * Lets handleMsgNew hand work back to the adapter without holding its own reference to it.
     */
    public interface HandleMsgCallback {
        void initGetNetWorkWiFi();

        void release();
    }

    /**
     * Request code 17 makes onActivityResult take back the device and redraw the light intensity
     * label.
     */
    public void toLightIntensity() {
        Intent intent = new Intent(mActivity, LightIntensityActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivityForResult(intent, 17);
    }

    /**
     * Door lock upgrade dialog, created on the first lock upgrade and shown again on later ones.
     */
    public UpgradeAlgorithmDialog lockUpgradeDialog = null;

    /**
     * Creates the matching dialog on first use and shows it again later, then restarts the
     * countdown. Door locks poll real progress. Other devices run 140 ticks: on each even tick the
     * shown progress is set, then grows by a random 0 to 4 capped at MAX. For example from 1 with
     * a draw of 3, the tick shows 1 and stores 4. Once the tick value is below 90 (Ali) or 110
     * (others), the update state is also re-checked.
     */
    private void showUpgradeDialog(boolean isAli) {
        LogUtils.d("upgrade", "开始更新倒计时");
        if (mIsDoorLock) {
            if(lockUpgradeDialog == null){
                lockUpgradeDialog = DialogHelper.upgradeAlgorithmDialog(mActivity, 10);
            }else{
                lockUpgradeDialog.show();
            }
        } else {
            if (upgradeDialog == null) {
                upgradeDialog = DialogHelper.upgradeDialog(mActivity);
            } else {
                upgradeDialog.show();
            }
        }
        LogUtils.d("upgrade", "开始更新倒计时~~~");
        // Any countdown already running is stopped before a new one starts, so an earlier
        // upgrade's ticks cannot keep driving the dialog.
        TimeDownUtil.getInstance().onTimeDestroy();
        if (mIsDoorLock) {
            lockQueryDeviceUpdateProgress();
        } else {
            progressNum = 1;
            TimeDownUtil.getInstance().onTimeStart(IPC_UPDATE_TOTAL_TIME, 1, new TimeDownUtil.TimeListenerCallBack() {
                @Override
                public void onTimeFinish() {
                    // Reaching the end without a success path clears the upgrading flag and offers
                    // the jump to the device list.
                    isUpdateVersion = false;
                    upgradeDialog.dismiss();
                    showToDevListDialog();
                }

                @Override
                public void onTimeTick(long time) {
                    LogUtils.d("upgrade", "time = " + time);
                    if (mActivity.isFinishing()) return;
                    if (null == upgradeDialog) return;

                    isUpdateVersion = true;
                    if ((int) time % 2 == 0) {
                        upgradeDialog.setProgressNum(progressNum);
                        progressNum = progressNum + rand.nextInt(5);
                        if (progressNum > MAX) {
                            progressNum = MAX;
                        }
                        if (isAli) {
                            if (time < 90) {
                                mAdapter.getFirmwareStates(mActivity, mEntity, new GetFirmwareCallback() {
                                    @Override
                                    public void getFirmwareSuccess(FirmwareUpdateData updateData) {
                                        // An Ali device that no longer reports a new version is
                                        // treated as upgraded: the countdown stops and the device
                                        // list opens.
                                        if (updateData != null && !updateData.isHasNew()) {
                                            LogUtils.d("upgrade", "ali设备无更新，提示升级");
                                            ToastUtil.showShort(R.string.device_upgrade_success);
                                            TimeDownUtil.getInstance().onTimeDestroy();
                                            toMainDeviceListActivity();
                                        }
                                    }

                                    @Override
                                    public void getFirmwareFailed() {

                                    }
                                });
                            }
                        } else {
                            if (time < 110) {
                                requestVersionUpdate();
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Random step source for the simulated non-lock progress.
     */
    private Random rand = new Random();
    /**
     * Simulated progress, starting at 1 and held at or below MAX until the Ali success callback
     * sets 100.
     */
    public int progressNum = 1;
    public int MAX = 99;
    /**
     * Tick counts for the two countdowns, each started with a tick argument of 1.
     */
    private final int IPC_UPDATE_TOTAL_TIME = 140;
    private final int LOCK_UPDATE_TOTAL_TIME = 600;

    /**
     * Asks the static presenter for firmware data for this device at its current version; while
     * isUpdateVersion is set, an onNoFirmware result is treated as upgrade success.
     */
    private void requestVersionUpdate() {
        ArrayList<String> productionIdList = new ArrayList<>();
        productionIdList.add(mEntity.mDevice.getUId());
        String currentVersion = VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersion());
        NewDeviceSettingActivity.firmwarePresenter.onGetFirmwareData(productionIdList, currentVersion);
    }

    /**
     * The dialog's OK clears the back stack to the main activity through NewMainBaseActivity.
     */
    private void showToDevListDialog() {
        CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(mActivity);
        commonConfirmDialog.setContent(mActivity.getResources().getString(R.string.upgrade_to_device_list));
        commonConfirmDialog.setOkClickListener(new CommonConfirmDialog.OkClickListener() {
            @Override
            public void okClick() {
                commonConfirmDialog.dismissDialog();
                NewMainBaseActivity.clearTopToMainActivity(mActivity);
            }
        });
        commonConfirmDialog.showDialog();
    }

    //查询设备固件版本号
    private void queryDeviceDetail(String deviceId) {
        // Queries detail for this single device; this object is the callback, so
        // getDeviceDetailSuccess or getDeviceDetailFail receives the result.
        SearchDevicePresenterImpl presenter = new SearchDevicePresenterImpl();
        List<String> deviceIdList = new ArrayList<>();
        deviceIdList.add(deviceId);
        presenter.queryDeviceDetail(deviceIdList, this);
    }

    /**
     * Uses only the first entry, and an empty list changes nothing. On the UI thread it shows that
     * device's version, hides the new-version badge and replaces mEntity.mDevice with it.
     */
    @Override
    public void getDeviceDetailSuccess(List<NewDeviceInfo> deviceInfoList) {
        if (!deviceInfoList.isEmpty()) {
            NewDeviceInfo deviceInfo = deviceInfoList.get(0);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInterface.firmwareVersionTv.setText(VersionCompareUtil.versionFormat(deviceInfo.getDeviceVersion()));
                    mInterface.ivFwNew.setVisibility(View.GONE);
                    mEntity.mDevice = deviceInfo;
                }
            });
        }
    }

    @Override
    public void getDeviceDetailFail(String errorMsg) {

    }

    /**
     * Fast repeated clicks are ignored. The dialog is built once; its cancel action does nothing
     * and its confirm action starts the calibration player with the current device and online
     * flag. It is shown only while the activity is neither finishing nor destroyed.
     */
    private void showPtzDialog() {
        if (CommonUtil.isFastClick()) {
            return;
        }
        if (mActivity == null) return;
        if (mPtzDialog != null && mPtzDialog.isShowing())
            mPtzDialog.dismiss();
        if (mPtzDialog == null) {
            mPtzDialog = new CommonDialog(mActivity,
                    mActivity.getString(R.string.tips),
                    mActivity.getString(R.string.ptz_dialog_tips),
                    mActivity.getString(R.string.gimbal_calibration),
                    mActivity.getString(R.string.cancel)
                    , true,
                    () -> {

                    },
                    () -> PtzCalibrateHelper.startPlayerActivity(mActivity, mEntity.mDevice, deviceIsOnline));
        }
        mPtzDialog.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
            mPtzDialog.show();
        }


    }

    @Override
    public void switchCloudStorageState(DeviceSettingAdapter.SwitchCloudCallback callback, boolean isOpen) {
    }

    /**
     * Draws the cloud switch from the in-use flag; switchCloud passes mUseCloudStorage here.
     */
    public void setCloudStoragePauseState(boolean isOpen) {
        switchOn(mInterface.vCloundSwitch, isOpen);
    }

    /**
     * True shows in use and false paused; switchCloud calls it only when the CS display is OPEN.
     */
    public void updateBuyCloud(boolean isOpend) {
        if (isOpend) {
            mInterface.tvDeviceSettingBuyCloud.setText(mActivity.getResources().getString(R.string.using));
        } else {
            mInterface.tvDeviceSettingBuyCloud.setText(mActivity.getResources().getString(R.string.cloud_storage_onpause));
        }
    }

    /**
     * Sends the value switchValues derives from the cached LED status; the reply is stored and
     * drawn through openIndicator, and only then is the success toast shown.
     */
    public void lightSwitchClick() {
        if (!mEntity.mLocalMode && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.current_network_unavailable));
            return;
        }

        int ledStatus = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getLed());
        mSettingHelp.setLedStatus(ledStatus
                , value -> {
                    mEntity.mDevice.setLed(value);
                    openIndicator(value);
                    ToastUtil.showToast(ResourceUtil.getString(R.string.set_success));
                });
    }


    /**
     * The adapter's dismissDialog callback shows a loading dialog labelled setting, which the 2036
     * case in handleMsgNew dismisses; paramFail only shows a toast.
     */
    public void buzzerAlarmClick() {
        mAdapter.buzzerAlarmClick(mEntity.buzzer_status, new DeviceSettingAdapter.BuzzerAlarmCallback() {
            @Override
            public void dismissDialog() {
                LoadingDialog.show(mActivity, LoadingConfig.create(mActivity.getString(R.string.setting), true));
            }

            @Override
            public void paramFail() {
                final String text = mActivity.getResources().getString(R.string.get_device_param_failed);
                ToastUtil.showToast(text, Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void buzzerAlarmClick(int status, DeviceSettingAdapter.BuzzerAlarmCallback callback) {
    }

    /**
     * An open service opens reminder settings with request 16, passing the device id; any other
     * status opens VasProvisionModelImpl's phone reminder H5 page.
     */
    public void phoneReminder() {
        if ("open".equalsIgnoreCase(mEntity.mDevice.getTelephoneCallInfoStatus())) {
            Intent intent = new Intent(mActivity, PhoneReminderSetActivity.class);
            intent.putExtra("DEVICE_ID", mEntity.mDevice.getDeviceid());
            mActivity.startActivityForResult(intent, 16);
        } else {
            VasProvisionModelImpl.getInstance().phoneReminderH5(mActivity, mEntity.mDevice);
        }
    }

    @Override
    public void automaticTrack(int status, DeviceSettingAdapter.AutomaticTrackCallback callback) {
    }


    @Override
    public void lightSwitch(int ledStatus, DeviceSettingAdapter.LightSwitchCallback callback) {
    }

    @Override
    public void personTrack(int status, DeviceSettingAdapter.PersonTrackCallback callback) {
    }

    /**
     * Opens algorithm install with its own request code, passing only the device id.
     */
    public void algorithmLayout() {
        AlgorithmInstallActivity.start(mActivity, mEntity.mDevice.getUId(), AlgorithmInstallActivity.REQUEST_CODE);
    }

    /**
     * Sorts the products in place by expire_time, latest first, and shows up to three icons. For
     * example expire times 100, 300 and 200 show the 300, 200 and 100 products in that order. More
     * than three still show only the first three, and getInstallProduct must not be null.
     */
    public void setAlgorithmUI(AlgorithmInstallResponse responsevalue) {
        if (responsevalue == null) {
            return;
        }
        mAlgorithmInstallResponse = responsevalue;
        List<AlgorithmInstallResponse.InstallProductBean> productList = responsevalue.getInstallProduct();
        Collections.sort(productList, new Comparator<AlgorithmInstallResponse.InstallProductBean>() {
            @Override
            public int compare(AlgorithmInstallResponse.InstallProductBean o1, AlgorithmInstallResponse.InstallProductBean o2) {
                return Long.compare(o2.getExpire_time(), o1.getExpire_time());
            }
        });
        mInterface.algorithm_iv1.setVisibility(View.GONE);
        mInterface.algorithm_iv2.setVisibility(View.GONE);
        mInterface.algorithm_iv3.setVisibility(View.GONE);
        if (!productList.isEmpty()) {
            if (productList.size() == 1) {
                mInterface.algorithm_iv1.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(productList.get(0).getVas_pkg_icon()).into(mInterface.algorithm_iv1);
            } else if (productList.size() == 2) {
                mInterface.algorithm_iv1.setVisibility(View.VISIBLE);
                mInterface.algorithm_iv2.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(productList.get(0).getVas_pkg_icon()).into(mInterface.algorithm_iv1);
                Glide.with(mActivity).load(productList.get(1).getVas_pkg_icon()).into(mInterface.algorithm_iv2);
            } else {
                mInterface.algorithm_iv1.setVisibility(View.VISIBLE);
                mInterface.algorithm_iv2.setVisibility(View.VISIBLE);
                mInterface.algorithm_iv3.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(productList.get(0).getVas_pkg_icon()).into(mInterface.algorithm_iv1);
                Glide.with(mActivity).load(productList.get(1).getVas_pkg_icon()).into(mInterface.algorithm_iv2);
                Glide.with(mActivity).load(productList.get(2).getVas_pkg_icon()).into(mInterface.algorithm_iv3);
            }
        }
    }

    /**
     * A pause state of 1 overrides msg and shows paused. Otherwise OPEN, UN_OPEN, EXPIRED,
     * EXPIRE_SOON and NOT_SUPPORT map to labels, and any other string clears the label; a null msg
     * leaves it unchanged.
     */
    public void setDeviceSetCloudVideoText(String msg) {
        if (msg == null) {
            return;
        }
        String text = "";
        boolean isPause = DeviceListUtil.getInstance().parseToInteger(mEntity.mDevice.getCloudStoragePauseState()) == 1;

        if (isPause) {
            text = mActivity.getResources().getString(R.string.cloud_storage_onpause);
        } else {
            switch (msg) {
                case "OPEN":
                    text = mActivity.getResources().getString(R.string.using);
                    break;

                case "UN_OPEN":
                    text = mActivity.getResources().getString(R.string.cloud_storage_buy);
                    break;

                case "EXPIRED":
                    text = mActivity.getResources().getString(R.string.expire);
                    break;
                case "EXPIRE_SOON":
                    text = mActivity.getResources().getString(R.string.cloud_storage_almost_expired);
                    break;
                case "NOT_SUPPORT":
                    text = mActivity.getResources().getString(R.string.cloud_storage_exception);
                    break;
            }
        }

        mInterface.tvDeviceSettingBuyCloud.setText(text);
    }


    /**
     * Flow card types "3" and "5" build the bundle with "0" as the third argument and every other
     * type with "1"; in all cases checkValueAddPage decides whether the H5 page opens.
     */
    public void trafficRecharge() {
        LogUtils.d(TAG, "getFlowCardVasType = " + mEntity.mDevice.getFlowCardVasType());
        if ("3".equals(mEntity.mDevice.getFlowCardVasType())) {
            //先请求接口是否可以进入h5页面
            Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDevice, mActivity.getString(R.string.traffic_recharge)
                    , "0", mActivity.getString(R.string.traffic_recharge), mEntity.mDevice.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
        } else if ("5".equals(mEntity.mDevice.getFlowCardVasType())) {
            //先请求接口是否可以进入h5页面
            Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDevice, mActivity.getString(R.string.traffic_recharge)
                    , "0", mActivity.getString(R.string.traffic_recharge), mEntity.mDevice.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
        } else {
            //先请求接口是否可以进入h5页面
            Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDevice, mActivity.getString(R.string.traffic_recharge)
                    , "1", mActivity.getString(R.string.traffic_recharge), mEntity.mDevice.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
        }
    }

    @Override
    public void supportHdrMode(boolean supportHdrMode, boolean supportRotation, DeviceSettingAdapter.HdrModeCallback callback) {

    }

    @Override
    public void supportLcdRotation(boolean supportHdrMode, boolean supportRotation, DeviceSettingAdapter.LcdRotationCallback callback) {

    }

    /**
     * Only AOV devices: power_saving_mode 5, 6 and 3 pick the standby, full-time and super power
     * saving labels, and other values keep the label. getBelvirexInfo() and its properties must be
     * non-null, and a non-numeric mode throws NumberFormatException.
     */
    public void setAovMode() {
        if (DeviceConfig.isAov(mEntity.mDevice)) {
            if (mEntity.mDevice.getBelvirexInfo().getProperties().getPower_saving_mode() != null && !mEntity.mDevice.getBelvirexInfo().getProperties().getPower_saving_mode().isEmpty()) {
                int aovModeType = Integer.parseInt(mEntity.mDevice.getBelvirexInfo().getProperties().getPower_saving_mode());

                if (aovModeType == 5) {
                    mInterface.tv_v_aov_mode.setText(mActivity.getString(R.string.aov_standby_mode));
                } else if (aovModeType == 6) {
                    mInterface.tv_v_aov_mode.setText(mActivity.getString(R.string.aov_full_time_1));
                } else if (aovModeType == 3) {
                    mInterface.tv_v_aov_mode.setText(mActivity.getString(R.string.super_power_saving_mode));
                }

            }
        }

    }

    @Override
    public void syncPhoneTime() {

    }

    /**
     * Re-runs hideSomeItem before offLineUI so the offline rules can hide door lock rows that
     * hideSomeItem just showed.
     */
    public void setDeviceIsOnline(boolean isOnline) {
        deviceIsOnline = isOnline;
        hideSomeItem();
        offLineUI();
    }


    public void setP2PIndicatorLightSwitch(int ledStatus) {
        // In this P2P path 1 lights the switch, as in openIndicator. It also forces the row
        // visible.
        if (ledStatus != -1) {
            mActivity.findViewById(R.id.indicator_light_rl).setVisibility(View.VISIBLE);
            switchOn(mInterface.indicatorLightSwitch, ledStatus == 1);
        }
    }

    /**
     * Replaces the activity used for views, dialogs and navigation; it must be a FragmentActivity
     * or the cast throws.
     */
    public void setmActivity(Activity activity) {
        mActivity = (FragmentActivity) activity;
    }

    /**
     * Shows the light model row for white-light devices except door locks. Any exception, such as
     * one from a missing device, is swallowed and leaves visibility as it was.
     */
    public void showF8QUI() {
        try {
            if (DeviceConfig.supportWhiteLightModel(mEntity.mDevice)) {
                if (mIsDoorLock) {
                    mInterface.rlLightModel.setVisibility(View.GONE);
                } else {
                    mInterface.rlLightModel.setVisibility(View.VISIBLE);
                    setLightModelUi(mEntity.mDevice.getLightMode());
                }
            } else {
                mInterface.rlLightModel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the label before showing the row; any exception is swallowed and leaves the row as it
     * was.
     */
    public void showYellowLightControl() {
        try {
            if (DeviceConfig.supportYellowLightControl(mEntity.mDevice)) {
                initSetLightControlUI(mEntity.mDevice.getYellowLight());
                mInterface.rlYellowLightControl.setVisibility(View.VISIBLE);
            } else {
                mInterface.rlYellowLightControl.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Takes back data changed by pages opened from here. Most branches replace mEntity.mDevice
     * with the DEVICE_INFO extra, and several also redraw one row: 4 SSID, 7 time zone, 8 person
     * tracking, 153 yellow light, 137 light model, 257 auto focus, 17 light intensity, 36 AOV
     * mode, 258 fill light. Requests 1, 5, 22 to 24, 35 and 257 read data without a null check, so
     * their results must carry an intent.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i(TAG, "requestCode = " + requestCode + " , resultCode = " + resultCode);
        boolean ok = resultCode == Activity.RESULT_OK;
        if (requestCode == 1 && ok) {
            String nickName = data.getStringExtra("nickName");
            NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (!TextUtils.isEmpty(nickName)) {
                mEntity.mDevice.setNickName(nickName);
                mInterface.nickNameTv.setText(nickName);
            }
            if (deviceInfo != null) {
                mEntity.mDevice = deviceInfo;
            }
        } else if (requestCode == 4 && ok && data != null) {
            String connectedWifi = data.getStringExtra("connected_WiFi");
            mEntity.mDevice.setSSID(connectedWifi);
            mInterface.networkWifiSetTv.setText(connectedWifi);
        } else if (requestCode == 5 && ok) {
            mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
        } else if (requestCode == 7 && ok && data != null) {
            mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            String timeZone = mEntity.mDevice.getTimeZone();
            if (!TextUtils.isEmpty(timeZone)) {
                mInterface.timeZoneTv.setText(timeZone);
            }
        } else if (requestCode == 8 && ok && data != null) {
            mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            setPersonTrackSwitch();
        } else if (requestCode == 153 && data != null) {
            int light = data.getIntExtra("light", 0);
            mEntity.mDevice.setYellowLight(light);
            initSetLightControlUI(light);
        } else if (requestCode == 137 && data != null) {
            int lightModel = data.getIntExtra("lightModel", 0);
            NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (deviceInfo != null) {
                mEntity.mDevice = deviceInfo;
            }
            setLightModelUi(lightModel);
        } else if (requestCode == 257 && ok) {
            mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            setAutoFocusUi();
        } else if (requestCode == 3 && ok) {
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
            }
        } else if (requestCode == 9 || requestCode == 16) {
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
            }
        } else if (requestCode == 17) {
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
                LogUtils.e(TAG, "灯光强度");
                if (mEntity.mDevice.getLightingBrightnessParam() != null
                        && mEntity.mDevice.getLightingBrightnessParam().getLighting_configs() != null) {
                    mInterface.tv_light_intensity.setText("");
                } else if (mEntity.mDevice.getLightingBrightnessParam() != null
                        && DeviceConfig.GetSupportLightingBrightnessSetting(mEntity.mDevice) == 2) {
                    mInterface.tv_light_intensity.setText(mActivity.getString(R.string.manual)
                            + mEntity.mDevice.getLightingBrightnessParam().getLighting_level() + "%");
                } else if (mEntity.mDevice.getLightingBrightnessParam() != null) {
                    setlightingModeUi(mEntity.mDevice.getLightingBrightnessParam().getLighting_mode());
                }
            }
        } else if (requestCode == 18 || requestCode == 19 || requestCode == 20 || requestCode == 21) {
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
                LogUtils.e(TAG, "屏幕设置或视频呼叫");
            }
        } else if (requestCode == 10000 && ok) {
            if (data != null) {
                LogUtils.d(TAG, "智能联动更新数据");
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
            }
        } else if (requestCode == 0 && ok) {
            if (data != null) {
                Log.i(TAG, "4G配置详情更新数据");
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
            }
        } else if ((requestCode == 22 || requestCode == 23 || requestCode == 24 || requestCode == 35) && ok) {
            NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (deviceInfo != null) {
                mEntity.mDevice = deviceInfo;
            }
        } else if (requestCode == 33) {
            if (data != null) {
                LogUtils.i(TAG, "门铃设置");
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
            }
        } else if (requestCode == 36) {
            if (data != null) {
                LogUtils.i(TAG, "电源管理（aov）");
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
                setAovMode();
            }
        } else if (requestCode == 258 && data != null) {
            int fillLightMode = data.getIntExtra("fillLightMode", 0);
            NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (deviceInfo != null) {
                mEntity.mDevice = deviceInfo;
            }
            setFillLightModelUi(fillLightMode);
        }
        // 设备信息可能已更新，重新创建设置帮助类
        mSettingHelp = new SettingHelp(mEntity.mDevice, true, null, mActivity);
    }

    /**
     * 门锁省电模式下的文字颜色展示
     */
    public void saveLowPowerUI() {

        // Greys the six lock row labels when the lock is in low-power or power-save mode and uses
        // the normal title colour otherwise; the mode is read again for each row.
        setTextColor(mInterface.tvDoorbellSetting);
        setTextColor(mInterface.tvSenseWarm);
        setTextColor(mInterface.tv_lock_screen_setting);
        setTextColor(mInterface.tv_lock_night_setting);
        setTextColor(mInterface.tv_volume_setting);
        setTextColor(mInterface.tv_lock_out_door_remand);

    }

    private void setTextColor(TextView tv) {
        tv.setTextColor(mActivity.getResources().getColor((mEntity.mDevice.isLockLowPowerMode() || mEntity.mDevice.isLockSavePowerMode()) ? R.color.color_999999 : R.color.black_title1));
    }

    /**
     * 门锁升级进度轮询
     */
    private void lockQueryDeviceUpdateProgress() {
        // Runs up to 600 ticks and queries progress only on ticks whose value is a multiple of 10,
        // roughly one tick in ten, with replies going to queryLockUpgradeProgressResponse.
        // Reaching the end closes both dialogs and opens the failure page.
        TimeDownUtil.getInstance().onTimeStart(LOCK_UPDATE_TOTAL_TIME, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeFinish() {
                isUpdateVersion = false;
                lockUpgradeDialog.dismiss();
                LoadingDialog.dismiss(mActivity);
                IntentUtil.enterAddUserInfoFailedActivity(mActivity,
                        ResourceUtil.getString(R.string.firmware_update),
                        ResourceUtil.getString(R.string.lock_mbq_fw_update_fail),
                        false,
                        -1,
                        mEntity.mDevice, false,
                        mEntity.mDevice.getUId(), true, false);
            }

            @Override
            public void onTimeTick(long time) {
                LogUtils.d("upgrade", "time = " + time);
                isUpdateVersion = true;
                if ((int) time % 10 == 0) {
                    mSettingHelp.queryLockUpgradeProgress(new QueryLockUpgradeProgressListener() {
                        @Override
                        public void getResultData(@NonNull CommonPublicMqttRespBean result) {
                            queryLockUpgradeProgressResponse(result);
                        }
                    });
                }
            }
        });
    }

    /**
     * Ignores replies from other devices or after the activity finishes, and from_id must be
     * non-null. Status -1 is skipped and -2 ends the upgrade as failed. Otherwise the value is
     * clamped to 0..99, so 120 shows 99 and -5 shows 0. At 99 the countdown stops; mHandler sets
     * 100 after 30 s, then half a second later closes the dialog, shows success and finishes the
     * activity.
     */
    public void queryLockUpgradeProgressResponse(CommonPublicMqttRespBean resultData) {
        if (mActivity.isFinishing()) return;
        if (!resultData.from_id.equals(mEntity.mDevice.getDeviceid())) return;

        int lockUpgradeProgress = resultData.status;
        if (lockUpgradeProgress == -1) {
            //忽略状态
            return;
        } else if (lockUpgradeProgress == -2) {
            //升级失败
            if (null != lockUpgradeDialog) lockUpgradeDialog.dismiss();
            TimeDownUtil.getInstance().onTimeDestroy();


            ToastUtil.showToast(ResourceUtil.getString(R.string.lock_upgrade_fail));
            return;
        }

        int progress = resultData.value;

        //进度限制在0到99之间
        if (progress >= 100) {
            progress = 99;
        } else if (progress <= 0) {
            progress = 0;
        }

        if (null != lockUpgradeDialog && lockUpgradeDialog.isShowing()) {
            lockUpgradeDialog.setProgressNum(progress);
        }

        //进度到99%时结束倒计时
        if (progress == 99) {
            TimeDownUtil.getInstance().onTimeDestroy();
            //30S后进度置满，随后关掉弹窗
            mHandler.postDelayed(() -> lockUpgradeDialog.setProgressNum(100), 30000);
            mHandler.postDelayed(() -> {
                if (null != lockUpgradeDialog) lockUpgradeDialog.dismiss();
                ToastUtil.showToast(ResourceUtil.getString(R.string.lock_upgrade_success));
                mActivity.finish();
            }, 30500);
        }
    }

    /**
     * Wakes the lock, sends a keep-alive with argument 30 and arms the 15000 ms alarm; onResponse
     * repeats the last two steps on each wake-up event until onPause cancels the alarm.
     */
    public void keepAliveLockDoor() {
        if (mSettingHelp != null) {//加个判空
            mSettingHelp.wakeUpLockDoor(null);
            mSettingHelp.keepAliveLockDoor(30, null);
        }
        LockWakeupHelper.setAlarm(mIntervalTime);
    }

    /**
     * Skips the change when the view holder or the row is missing.
     */
    private void showIndicator(boolean isShow) {
        if (mInterface != null && mInterface.indicatorLightRl != null) {
            mInterface.indicatorLightRl.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Result codes of the new-flow upgrade request: 0 starts the progress dialog and countdown, 1
     * reports that the version is current, and any other value dismisses loading and reports an
     * abnormal upgrade.
     */
    public void updateFirmwareVersionResponse(int resultCode) {
        switch (resultCode) {
            case 0:   // 执行成功
                LogUtils.d("upgrade", "准备显示更新弹框！");
                showUpgradeDialog(false);
                break;

            case 1:   // 无更新
                ToastUtil.showToast(mActivity.getString(R.string.current_version_up_to_date));
                break;

            default:   // 其他情况视为异常
                LoadingDialog.dismiss(mActivity);
                ToastUtil.showToast(mActivity.getString(R.string.firmware_upgrade_abnormal));
                break;
        }

    }

    /**
     * Re-shows mEntity.deviceFirmwareVersion on the UI thread.
     */
    @Override
    public void updateFirmwareInfo(String description) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);
            }
        });

    }

    @Override
    public void updateNetworkInfo(String ssid, String pwd) {
    }

    @Override
    public void upgradeProgress() {
    }

    @Override
    public void updateFirmwareStatus() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Shows a loading dialog with the message and hides it after 5000 ms through the given
     * handler; with a null handler it stays until something else dismisses it.
     */
    public void showToDismissDialog(Handler handler, String message) {
        LoadingDialog.show(mActivity, message);
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismiss(mActivity);
                }
            }, 5000);
        }
    }

    /**
     * Builds the loading config from the message and cancelable flag, with false and null for the
     * remaining options.
     */
    @Override
    public void showWaitingDialog(String msg, boolean cancelable) {
        LoadingDialog.show(mActivity, LoadingConfig.create(msg, cancelable, false, null));
    }
}
