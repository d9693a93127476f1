/*
 * Shows and edits a lock's detection, recording and alarm-push settings, starting from the
 * NewDeviceInfo passed in the intent under "DEVICE_INFO". Local fields mirror the device values,
 * and click handlers send change requests through mSettingHelp or settingViewModel. The matching
 * response callbacks update those fields and mInfo only on success, then refresh the views and
 * post mInfo on EventBus. Server-side settings are fetched on every start into deviceSettingInfo,
 * which the push-frequency, push-period and push-type screens need. Sub-screens hand an updated
 * mInfo back through onActivityResult, and finish always returns the current mInfo to the caller.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvirex.androidmysdk.setting.bean.doorlock.LockDoorRecordModeResp;
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockPushSwitchResp;
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockSensitivityResp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.CheckItemView;
import com.belvirex.lib_common_ui.view.EnterItemView;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.lib_common_ui.view.SwitchViewCallBack;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.dialog.LockAlarmTimeSetDialog;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockPowerTipDialogUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockDetectionAlarmSettingsActivity extends LockBaseActivity {

    /**
     * Working copy of the device. It is replaced by results from sub-screens and by matching
     * EventBus events, and it is returned to the caller in finish.
     */
    private NewDeviceInfo mInfo;
    private String TAG = "xsh";
    private int detect_duration = 10;//探测时长，默认10s
    private int detect_sensitivity = 2;//中等//探测灵敏度，0/1/2/3，默认2

    /**
     * Starts at -1 until onCreate copies the device's value. The capture and record rows and the
     * record-duration dialog all branch on it.
     */
    private int recordType = -1;
    private int recordDuration = 10;

    /**
     * These three mirror the device's confirmed state. A toggle click sends a new value but leaves
     * the field unchanged; only a successful response in setLockPushSwitchResponse writes it.
     */
    private int openDoorSwitch = 0; //开锁推送 0 不推送 1推送
    private int alarmSwitch = 0;
    private int remindSwitch = 0;


    private EnterItemView mDetectionSensitivityLL;
    private EnterItemView mDetectionDurationLL;
    private CheckItemView mCaptureModeLL;
    private CheckItemView mRecordModeLL;

    private SwitchItemView mOpenDoorLL;

    private SwitchItemView mAlarmLL;
    private SwitchItemView mRemandLL;
    private EnterItemView mPushTypeLL;
    private EnterItemView mRecordDurationLL;

    private EnterItemView mPushFrequencyLL;

    private EnterItemView mPushPeriodLL;
    private LockAlarmTimeSetDialog mDetDialog;
    private LockAlarmTimeSetDialog mRecordDialog;

    private SwitchItemView switchViewAppPush;
    private View appMsgLayout;

    /**
     * Stays null until the first query in onStart returns usable data. Handlers that need it
     * either return early or pass it on as it is.
     */
    private DeviceSettingResponse.DataBean deviceSettingInfo;
    private SettingViewModel settingViewModel;
    private List<Integer> mRecordList;
    private List<Integer> mRDetList;
    /**
     * Set to true in onCreate and cleared once the user confirms the low-power dialog, so that
     * dialog appears at most once per activity instance.
     */
    private boolean showLowPowerDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_detection_alarm_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is created before the base onCreate runs, so it already exists when
        // onStart queries settings.
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        super.onCreate(savedInstanceState);
        showLowPowerDialog = true;
        mInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without device info there is nothing to show, so the activity closes. The overridden
        // finish still returns RESULT_OK, with a null DEVICE_INFO.
        if (mInfo != null) {
            detect_duration = mInfo.getDetect_duration();
            detect_sensitivity = mInfo.getDetect_sensitivity();
            recordType = mInfo.getDl_record_type();
            recordDuration = mInfo.getDl_record_duration();
            openDoorSwitch = mInfo.getDl_opendoor_switch();
            alarmSwitch = mInfo.getDl_alarm_switch();
            remindSwitch = mInfo.getDl_remind_switch();
            // mSettingHelp must be created before initView, because the click handlers wired there
            // call through it.
            mSettingHelp = new SettingHelp(mInfo);
            initView();
            initData();
        } else {
            finish();
        }

    }

    @Override
    public void onStart() {


        super.onStart();

        // Runs on every start, including a return from a sub-screen, so deviceSettingInfo and the
        // push-frequency label are reloaded each time.
        showLoading(ResUtils.getString(R.string.loading));
        settingViewModel.queryDeviceSettings(mInfo.getDeviceid()).observe(this, new Observer<DeviceSettingResponse.DataBean>() {
            @Override
            public void onChanged(DeviceSettingResponse.DataBean response) {
                // The loading indicator is dismissed before the null check, so an empty response
                // does not leave it showing.
                dismissLoading();
                if (response == null || response.getProperties() == null) {
                    return;
                }
                deviceSettingInfo = response;
                DeviceSettingResponse.DataBean.PropertiesBean propertiesBean = response.getProperties();

                // The support flag comes from local DeviceConfig rather than from the server. It
                // is written into the response before the properties are converted into mInfo.
                if (DeviceConfig.GetSupportRecordingIntervalSetting(mInfo)) {
                    propertiesBean.setSupport_recording_interval("Y");
                } else {
                    propertiesBean.setSupport_recording_interval("N");
                }
                BelvirexDeviceProperties belvirexDeviceProperties = new BelvirexDeviceProperties();
                mInfo.getBelvirexInfo().setProperties(MainPageHelper.tranBelvirexDeviceProperties(belvirexDeviceProperties, propertiesBean));

                DeviceSettingResponse.DataBean.MifiInfoBean mifiInfoBeanResponse = response.getMifiInfo();
                mInfo.setMifiInfo(MainPageHelper.tranMiFiInfo(mifiInfoBeanResponse));


                setPushFrequency();
            }
        });

    }


    /**
     * Handles NewDeviceInfo events on the main thread. Only events with the same device id replace
     * mInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo info) {
        if (!mInfo.getDeviceid().equals(info.getDeviceid())) {
            return;
        }
        mInfo = info;
        // settings may not have been loaded yet
        if (deviceSettingInfo == null || deviceSettingInfo.getProperties() == null) {
            return;
        }
        // Copies the subdivided push type into the cached settings, so the push-type screen
        // receives the current value.
        deviceSettingInfo.getProperties().setDl_subdivide_push_type(mInfo.getDlSubdividePushType());
    }

    private void initData() {
        // The choice lists are in seconds, matching the seconds unit used on the duration labels:
        // 10/15/20 for recording and 5/10/15 for detection.
        mRecordList = new ArrayList<>();
        mRDetList = new ArrayList<>();
        mRecordList.add(10);
        mRecordList.add(15);
        mRecordList.add(20);
        mRDetList.add(5);
        mRDetList.add(10);
        mRDetList.add(15);

        // Draws every row from the fields that onCreate copied out of mInfo.
        setPushSwitchUI();
        setRecordModeUI();
        setDetSensitivityUI();
        setDetectDurationUI();
    }

    private void initView() {
        switchViewAppPush = findViewById(R.id.switch_view_app_push);
        appMsgLayout = findViewById(R.id.ll_app_msg_push);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.lock_detection_alarm_settings_title));

        mPushFrequencyLL = findViewById(R.id.rl_push_frequency);
        mPushPeriodLL = findViewById(R.id.rl_push_time_period);
        mAlarmLL = findViewById(R.id.v_alarm_type);
        mOpenDoorLL = findViewById(R.id.v_open_door_type);
        mRemandLL = findViewById(R.id.v_remand_type);
        mPushTypeLL = findViewById(R.id.ll_push_type);

        mCaptureModeLL = findViewById(R.id.rl_capture_mode);
        mRecordModeLL = findViewById(R.id.rl_record_mode);
        mRecordDurationLL = findViewById(R.id.rl_record_duration);

        mDetectionSensitivityLL = findViewById(R.id.rl_detection_sensitivity);
        mDetectionDurationLL = findViewById(R.id.rl_detection_duration);
        initOnClick();
        // Each switch callback computes a new value for its own switch only, using switchValues on
        // the confirmed field. It passes the other two unchanged, in the order remind, alarm,
        // open-door.
        mOpenDoorLL.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.no_network_click));
                    return;
                }
                // The view's state is not changed here. setPushSwitchUI redraws it from the
                // response.
                int mDoorSwitch = DeviceListUtil.getInstance().switchValues(openDoorSwitch);
                setLockPushSwitch(remindSwitch, alarmSwitch, mDoorSwitch);

            }

            @Override
            public void onSwitchStateChange(boolean isOpen) {

            }
        });

        mAlarmLL.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.no_network_click));
                    return;
                }
                int mAlarmSwitch = DeviceListUtil.getInstance().switchValues(alarmSwitch);
                setLockPushSwitch(remindSwitch, mAlarmSwitch, openDoorSwitch);
            }

            @Override
            public void onSwitchStateChange(boolean isOpen) {

            }
        });
        mRemandLL.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.no_network_click));
                    return;
                }
                int mRemindSwitch = DeviceListUtil.getInstance().switchValues(remindSwitch);
                setLockPushSwitch(mRemindSwitch, alarmSwitch, openDoorSwitch);
            }

            @Override
            public void onSwitchStateChange(boolean isOpen) {

            }
        });

    }

    private void initOnClick() {

        // A click only sends the request. onSwitchStateChange then shows or hides the app-message
        // section to match the switch.
        switchViewAppPush.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                operateAppPushSwitch();
            }

            @Override
            public void onSwitchStateChange(boolean isOpen) {
                if (isOpen) {
                    appMsgLayout.setVisibility(View.VISIBLE);
                } else {
                    appMsgLayout.setVisibility(View.GONE);
                }
            }
        });


        // Checks run in this order: network, then low-power mode, then loaded settings. The next
        // screen needs both mInfo and deviceSettingInfo.
        mPushFrequencyLL.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            if (powerTip()) {
                return;
            }
            if (deviceSettingInfo == null) {
                return;
            }
            IntentUtil.enterPushAlarmFrequencyActivity(this, mInfo, deviceSettingInfo);
        });


        mPushPeriodLL.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            if (powerTip()) {
                return;
            }
            if (deviceSettingInfo == null) {
                return;
            }
            IntentUtil.enterTimePeriodPlanSetActivity(this, mInfo, deviceSettingInfo);

        });


        mRecordDurationLL.setOnClickListener(v -> {
            showRecordDialog();
        });
        mCaptureModeLL.setOnClickListener(v -> {

            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            // Clicks on the mode that is already selected are ignored. Otherwise the request keeps
            // the current record duration.
            if (recordType == 0) {
                return;
            }
            setLockDoorRecordMode(0, recordDuration);
        });


        mRecordModeLL.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            if (recordType == 1) {
                return;
            }
            setLockDoorRecordMode(1, recordDuration);
        });



        mDetectionSensitivityLL.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            IntentUtil.enterNewMotionDetectSenseActivity(this, mInfo);
        });


        mDetectionDurationLL.setOnClickListener(v -> {
            showDetDialog();
        });

        // This row has no network check. The low-power check runs first, and deviceSettingInfo is
        // passed as it stands.
        mPushTypeLL.setOnClickListener(v -> {
            if (powerTip()) {
                return;
            }
            IntentUtil.enterLockPushTypeActivity(this, mInfo, deviceSettingInfo);
        });


    }

    /**
     * Returns true, and blocks the caller's action, whenever the lock is in low-power mode. The
     * device's own owner sees the dialog until they confirm it; after that, and for other users, a
     * toast is shown instead.
     */
    private boolean powerTip() {
        if (mInfo.isLockLowPowerMode()) {
            if (mInfo.selfDevice() && showLowPowerDialog) {
                LockPowerTipDialogUtil.showLowPowerClickDiaglog(this, mInfo, new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        showLowPowerDialog = false;
                    }
                });
            } else {
                ToastUtil.showToast(getString(R.string.lock_low_power_mode));
            }
            return true;
        }
        return false;

    }

    private void operateAppPushSwitch() {
        if (deviceSettingInfo == null || deviceSettingInfo.getWarnMsgPushSetting() == null) {
            return;
        }
        showLoading(ResUtils.getString(R.string.setting));
        // (pushEnable + 1) % 2 flips 0 to 1 and 1 to 0. The rate and the seven week values are
        // sent back unchanged.
        settingViewModel.setWarnMsgPutInfo(mInfo.getDeviceid(), (deviceSettingInfo.getWarnMsgPushSetting().getPushEnable() + 1) % 2, deviceSettingInfo.getWarnMsgPushSetting().getMsgPushRate(), deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek1(), deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek2(), deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek3(), deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek4(), deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek5(), deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek6(), deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek7()
        ).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                dismissLoading();
                if (result) {
                    DeviceSettingResponse.DataBean.WarnMsgPushSettingDTO warnMsgPushSetting = deviceSettingInfo.getWarnMsgPushSetting();

                    if (warnMsgPushSetting != null) {
                        // On success the flip is recomputed from the stored value, for example 1
                        // becomes 0. The stored value and the switch view are then updated
                        // together.
                        int oldCValue = warnMsgPushSetting.getPushEnable();
                        int newValue = (oldCValue + 1) % 2;
                        warnMsgPushSetting.setPushEnable(newValue);
                        DeviceListUtil.getInstance().setSwitchItemViewState(newValue, switchViewAppPush);
                    }
                    ToastUtil.showToast(ResUtils.getString(R.string.set_success));
                } else {
                    ToastUtil.showToast(ResUtils.getString(R.string.set_fail));
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data is ignored, whatever its code.
        if (data != null) {
            switch (requestCode) {
                // For these request codes mInfo is replaced whatever the result code is. For 103
                // it is replaced only on RESULT_OK.
                case 102:
                case 113:
                case 115:
                    mInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    break;
                case 103:
                    if (resultCode == Activity.RESULT_OK) {
                        mInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    }
                    break;
                case 123:
                    // If the extra is missing, -1 is stored. It matches no case in
                    // setDetSensitivityUI, so the label stays as it was.
                    detect_sensitivity = data.getIntExtra("lock-detection", -1);
                    mInfo.setDetect_sensitivity(detect_sensitivity);
                    Log.i(TAG, "detect_sensitivity=" + detect_sensitivity);
                    setDetSensitivityUI();
                    break;
                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Also restores the app-push switch from the loaded settings.
     */
    private void setPushFrequency() {
        if (deviceSettingInfo == null || deviceSettingInfo.getWarnMsgPushSetting() == null) {
            return;
        }
        DeviceListUtil.getInstance().setSwitchItemViewState(deviceSettingInfo.getWarnMsgPushSetting().getPushEnable(), switchViewAppPush);
        int rate = deviceSettingInfo.getWarnMsgPushSetting().getMsgPushRate();
        // -1 shows "always" and 60 shows the one-hour text. Any other rate is shown as minutes;
        // for example, 30 becomes "30" followed by the minutes unit.
        if (rate == -1) {
            mPushFrequencyLL.setRightArrowText(getString(R.string.always));
        } else if (rate == 60) {
            mPushFrequencyLL.setRightArrowText(getString(R.string.push_1_hour));
        } else {
            mPushFrequencyLL.setRightArrowText(rate + getString(R.string.lock_minutes_unit));
        }
    }

    /**
     * Status 0 means success. On any other status, or on null, the fields, views and mInfo are
     * left unchanged and nothing is shown.
     */
    public void lockDoorRecordModeResponse(LockDoorRecordModeResp mRecordModeResp) {
        if (mRecordModeResp != null && mRecordModeResp.status == 0) {

            recordType = mRecordModeResp.getDl_record_type();
            recordDuration = mRecordModeResp.getDl_record_duration();
            mInfo.setDl_record_type(recordType);
            mInfo.setDl_record_duration(recordDuration);
            setRecordModeUI();
            ToastUtil.showToast(getString(R.string.set_success));
            // Posting mInfo lets other subscribers pick up the new record settings.
            EventBus.getDefault().post(mInfo);
        }

    }


    /**
     * 推送开关回调
     *
     * @param lockPushSwitchResp
     */
    public void setLockPushSwitchResponse(SetLockPushSwitchResp lockPushSwitchResp) {

        // Stores all three switches from the response rather than the values sent, so the views
        // show what the device reports.
        if (lockPushSwitchResp != null && lockPushSwitchResp.status == 0) {
            openDoorSwitch = lockPushSwitchResp.getDl_opendoor_switch();
            alarmSwitch = lockPushSwitchResp.getDl_alarm_switch();
            remindSwitch = lockPushSwitchResp.getDl_remind_switch();
            mInfo.setDl_opendoor_switch(openDoorSwitch);
            mInfo.setDl_alarm_switch(alarmSwitch);
            mInfo.setDl_remind_switch(remindSwitch);
            setPushSwitchUI();
            ToastUtil.showToast(getString(R.string.set_success));
            EventBus.getDefault().post(mInfo);
        }
    }

    public void setDetectionSensitivityLockResponse(SetLockSensitivityResp mResp) {

        if (mResp != null && mResp.status == 0) {

            // Both values are stored, but only the duration label is refreshed; the sensitivity
            // label is redrawn after returning from its own screen (request 123).
            detect_duration = mResp.getDetect_duration();
            detect_sensitivity = mResp.getDetect_sensitivity();
            mInfo.setDetect_duration(detect_duration);
            mInfo.setDetect_sensitivity(detect_sensitivity);
            setDetectDurationUI();
            ToastUtil.showToast(getString(R.string.set_success));
            EventBus.getDefault().post(mInfo);
        }
    }


    private void setDetectDurationUI() {
        mDetectionDurationLL.setRightArrowText(detect_duration + getString(R.string.lock_second_unit));
    }

    private void setDetSensitivityUI() {
        // Values 0 and 2 both show the medium label. Any value outside 0–3 leaves the label
        // unchanged.
        switch (detect_sensitivity) {
            case 0:
            case 2:
                mDetectionSensitivityLL.setRightArrowText(getString(R.string.medium));
                break;
            case 1:
                mDetectionSensitivityLL.setRightArrowText(getString(R.string.low));
                break;
            case 3:
                mDetectionSensitivityLL.setRightArrowText(getString(R.string.high));
                break;
        }
    }

    private void setRecordModeUI() {//0 拍照 1 录像 -1 关闭

        // Photo mode greys out the record-duration row, to match showRecordDialog ignoring clicks
        // when recordType is 0. With -1, neither check row is changed.
        if (recordType == 0) {
            mCaptureModeLL.check();
            mRecordModeLL.unCheck();
            mRecordDurationLL.setTitleTextColor(ResUtils.getColor(R.color.color_CCCCCC));
            TextView tv_enter = mRecordDurationLL.findViewById(R.id.tv_enter);
            tv_enter.setTextColor(ResUtils.getColor(R.color.color_CCCCCC));
            mRecordDurationLL.setEnterDrawableEnd(ResUtils.getDrawable(R.mipmap.lock_gray_arrow), CommonUtil.dp2px(6.0F), CommonUtil.dp2px(12.0F));

        } else if (recordType == 1) {
            mCaptureModeLL.unCheck();
            mRecordModeLL.check();
            mRecordDurationLL.setTitleTextColor(ResUtils.getColor(R.color.default_text_color));
            TextView tv_enter = mRecordDurationLL.findViewById(R.id.tv_enter);
            tv_enter.setTextColor(ResUtils.getColor(R.color.four_text_color_99));
            mRecordDurationLL.setEnterDrawableEnd(ResUtils.getDrawable(R.drawable.device_set_right_arrow), CommonUtil.dp2px(6.0F), CommonUtil.dp2px(12.0F));
        }

        // The duration label is updated for every mode.
        mRecordDurationLL.setRightArrowText(recordDuration + getString(R.string.lock_second_unit));
    }

    private void setPushSwitchUI() {
        // Devices with subdivided push types get one entry that opens a separate screen. Other
        // devices get the three individual switches, drawn from the confirmed fields.
        if (mInfo.supportDlSubdividePushType()) {
            mAlarmLL.setVisibility(View.GONE);
            mOpenDoorLL.setVisibility(View.GONE);
            mRemandLL.setVisibility(View.GONE);
            mPushTypeLL.setVisibility(View.VISIBLE);
        } else {
            mAlarmLL.setVisibility(View.VISIBLE);
            mOpenDoorLL.setVisibility(View.VISIBLE);
            mRemandLL.setVisibility(View.VISIBLE);
            mPushTypeLL.setVisibility(View.GONE);

            mOpenDoorLL.setIsOpen(openDoorSwitch == 1);
            mAlarmLL.setIsOpen(alarmSwitch == 1);
            mRemandLL.setIsOpen(remindSwitch == 1);
        }

    }

    private void setLockDoorRecordMode(int type, int duration) {
        // The result is delivered to lockDoorRecordModeResponse, which is the only place
        // recordType and recordDuration change after onCreate.
        mSettingHelp.setLockDoorRecordMode(type, duration, this::lockDoorRecordModeResponse);
    }


    /**
     * The parameters shadow the fields on purpose, so the values passed here are the requested
     * ones, not the confirmed ones.
     */
    private void setLockPushSwitch(int remindSwitch, int alarmSwitch, int openDoorSwitch) {
        mSettingHelp.setLockPushSwitch(remindSwitch, alarmSwitch, openDoorSwitch, this::setLockPushSwitchResponse);
    }

    private void showRecordDialog() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        if (recordType == 0) {
            return;
        }
        // Stops a second dialog from stacking on one that is already showing.
        if (mRecordDialog != null && mRecordDialog.isShowing()) {
            return;
        }
        mRecordDialog = new LockAlarmTimeSetDialog(this, recordDuration, getString(R.string.lock_choose_record_duration), mRecordList, value -> {
            // Choosing the current duration sends nothing. Otherwise, with recordDuration 10 and
            // recordType 1, choosing 15 sends mode 1 with 15.
            if (recordDuration == value) {
                return;
            }
            setLockDoorRecordMode(recordType, value);
        });

        mRecordDialog.show();
    }

    private void showDetDialog() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        if (mDetDialog != null && mDetDialog.isShowing()) {
            return;
        }
        // There is no same-value check here. Any choice resends the current sensitivity along with
        // the chosen duration, and the response updates both.
        mDetDialog = new LockAlarmTimeSetDialog(
                this,
                detect_duration,
                getString(R.string.lock_choose_detection_duration),
                mRDetList,
                value -> mSettingHelp.setDetectionSensitivityLock(detect_sensitivity,
                        value,
                        this::setDetectionSensitivityLockResponse));

        mDetDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every exit, including the back button, returns RESULT_OK with the current mInfo, so the
     * caller gets any changes made here.
     */
    @Override
    public void finish() {
        Intent mIntent = new Intent();
        mIntent.putExtra("DEVICE_INFO", mInfo);
        setResult(Activity.RESULT_OK, mIntent);
        super.finish();
    }
}
