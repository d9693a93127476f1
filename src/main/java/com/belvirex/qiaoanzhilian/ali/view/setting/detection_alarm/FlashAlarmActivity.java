/*
 * Receives a DeviceSettingEntity as "DEVICE_SETTING_ENTITY", shows the device's strobe switch, and
 * can open the time plan screen. The switch asks SettingHelp to set a new value and redraws only
 * from the device's answer. A plan screen that returns a device replaces both the entity's device
 * and the SettingHelp bound to it, so later switch requests use that device object. finish()
 * returns the entity whenever one was loaded.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.androidmysdk.setting.bean.setting.strobeLight.SetStrobeLightSwitchResp;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.lib_common_ui.view.SwitchViewCallBack;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.TimePeriodFunctionSetAdapter;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Strobe (flash) light alarm: its on/off switch, and its time plan (TimePeriodPlanSetActivity with
 * the flash-alarm type). The entity goes back to the caller as "DEVICE_INFO" with RESULT_OK.
 */
public class FlashAlarmActivity extends BelvirexBaseActivity {

    /**
     * Request code of the plan screen, checked in onActivityResult.
     */
    private static final int REQUEST_PLAN = 1;

    private DeviceSettingEntity mEntity;
    private SettingHelp mSettingHelp;
    private SwitchItemView flashSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_alarm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEntity = (DeviceSettingEntity) getIntent().getSerializableExtra("DEVICE_SETTING_ENTITY");
        // Both the entity and its device are needed; if either is missing, the page closes before
        // views are bound.
        if (mEntity == null || mEntity.mDevice == null) {
            finish();
            return;
        }
        mSettingHelp = new SettingHelp(mEntity.mDevice);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.flash_alarm_title);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        flashSwitch = findViewById(R.id.flash_alarm_switch);
        // Only a flash value of 1 shows as on.
        flashSwitch.setIsOpen(mEntity.mDevice.getFlashAlarm() == 1);
        flashSwitch.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                setFlashAlarmSwitch();
            }
        });
        findViewById(R.id.flash_alarm_plan).setOnClickListener(v -> openPlan());
    }

    private void setFlashAlarmSwitch() {
        // Local-mode devices skip the network check. Other devices need a network, or they only
        // get a hint.
        if (!mEntity.mDevice.isLocalMode() && !NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        // switchValues derives the value to request from the current flash value. The switch is
        // not redrawn until the answer arrives.
        int value = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getFlashAlarm());
        mSettingHelp.setStrobeLightSwitch(value, this::setStrobeLightSwitchResponse);
    }

    /** The switch shows the state the device reports, not the one requested. */
    public void setStrobeLightSwitchResponse(SetStrobeLightSwitchResp resp) {
        // A null answer changes nothing and shows no toast.
        if (resp == null) {
            return;
        }
        if (resp.status == 0) {
            // The device's flash value takes the reported one, so the next tap derives from it.
            mEntity.mDevice.setFlashAlarm(resp.getAlarm_light_switch());
            flashSwitch.setIsOpen(resp.getAlarm_light_switch() == 1);
            ToastUtil.showShort(R.string.set_success);
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
    }

    private void openPlan() {
        Intent intent = new Intent(this, TimePeriodPlanSetActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.putExtra("type", TimePeriodFunctionSetAdapter.FLASH_ALARM_TIME_PERIOD_SET);
        intent.putExtra("title_name", 4);
        startActivityForResult(intent, REQUEST_PLAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a plan result that carries a device is used. A cancelled result or one without a
        // device keeps the current device.
        if (requestCode == REQUEST_PLAN && data != null) {
            NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (device != null) {
                mEntity.mDevice = device;
                // SettingHelp is rebuilt so that later requests are bound to the returned device.
                mSettingHelp = new SettingHelp(device);
            }
        }
    }

    @Override
    public void finish() {
        // The result is set whenever the page got an entity, even if nothing changed.
        if (mEntity != null) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mEntity);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
