/*
 * Lets the user pick the SD card recording mode. onViewCreated adds one row per mode and selects
 * the device's current one. A tap runs setMode, which reopens the plan for the current timed mode,
 * hands smart mode to SmartRecordDetectHandle, or sends the mode through SettingHelp. The handle
 * reports back through saveSmartRecordType and setDetectSuccess. A result from the plan screen
 * replaces mDevice, so finish returns the latest device.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_mode;

import android.content.Intent;

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingOptionRows;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.TimePlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * The SD card's recording mode: event (1), all day (2), timed (3, then its record plan is set)
 * or smart (4, only on devices that report smart recording). The mode changes once the device
 * confirms; the changed device goes back to the SD card screen ("DEVICE_INFO"). Smart recording first
 * turns on the detections it records by (SmartRecordDetectHandle).
 */
public class RecordModeSetActivity extends BelvirexBaseActivity implements SmartRecordDetectListener {

    /**
     * Request code for the timed plan screen; only its result replaces mDevice.
     */
    private static final int REQUEST_PLAN = 103;

    private NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;
    private SettingOptionRows rows;
    private SmartRecordDetectHandle mSmartRecordDetectHandle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_options;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        rows = new SettingOptionRows(this, R.string.record_mode_title, R.string.record_mode_desc);
        if (mDevice == null) {
            // With no device, the screen stays open with only its title and description and no
            // mode rows.
            return;
        }
        mSettingHelp = new SettingHelp(mDevice);
        mSmartRecordDetectHandle = new SmartRecordDetectHandle(this, mSettingHelp, new DeviceSettingEntity(mDevice), mDevice, this);
        rows.add(this, R.string.detect_video, 1, this::setMode);
        rows.add(this, R.string.all_day_video, 2, this::setMode);
        rows.add(this, R.string.time_video_record, 3, this::setMode);
        // Smart mode is offered only when DeviceConfig reports support; the current type is
        // selected once all rows exist.
        if (DeviceConfig.getSupportSmartRecord(mDevice)) {
            rows.add(this, R.string.smart_video_record, 4, this::setMode);
        }
        rows.select(mDevice.getRecordType());
    }

    private void setMode(int type) {
        // Tapping the current mode sends nothing, but for timed mode (3) it reopens the plan so
        // the schedule can be edited.
        if (type == mDevice.getRecordType()) {
            if (type == 3) {
                openPlan();
            }
            return;
        }
        // Smart mode (4) is not sent here: SmartRecordDetectHandle turns on detection first and
        // then calls saveSmartRecordType.
        if (type == 4) {
            mSmartRecordDetectHandle.toSetSmartRecord();
            return;
        }
        saveSmartRecordType(type);
    }

    @Override
    public void saveSmartRecordType(int type) {
        showLoading();
        // The reply is moved to the UI thread before the loading dialog and the rows are touched.
        mSettingHelp.setRecordType(type, resp -> runOnUiThread(() -> onModeSet(type, resp)));
    }

    @Override
    public void setDetectSuccess(NewDeviceInfo mDeviceInfo) {
        // The handle's device replaces ours, so later sends and the result use the device as the
        // handle changed it.
        mDevice = mDeviceInfo;
    }

    private void onModeSet(int type, CommonPublicMqttRespBean resp) {
        dismissLoading();
        if (resp.status != 0) {
            ToastUtil.showShort(R.string.set_fail);
            return;
        }
        // Local state changes only after status 0, so a failure leaves the previous row selected.
        mDevice.setRecordType(type);
        rows.select(type);
        ToastUtil.showShort(R.string.set_success);
        // A newly chosen timed mode goes straight to its plan screen.
        if (type == 3) {
            openPlan();
        }
    }

    private void openPlan() {
        Intent intent = new Intent(this, TimePlanSetActivity.class);
        intent.putExtra("DEVICE_INFO", mDevice);
        intent.putExtra("schedule_type", 0);
        startActivityForResult(intent, REQUEST_PLAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The instanceof check also turns away a missing extra, which keeps the current device.
        if (requestCode == REQUEST_PLAN && data != null && data.getSerializableExtra("DEVICE_INFO") instanceof NewDeviceInfo) {
            mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
        }
    }

    @Override
    public void onDestroy() {
        // The handle exists only when a device was given.
        if (mSmartRecordDetectHandle != null) {
            mSmartRecordDetectHandle.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (mDevice != null) {
            setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mDevice));
        }
        super.finish();
    }
}
