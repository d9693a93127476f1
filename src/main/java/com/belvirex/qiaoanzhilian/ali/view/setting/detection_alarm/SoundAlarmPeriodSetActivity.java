/*
 * Lets the user turn the device's siren on or off and open its alarm-sound time plan, starting
 * from the DeviceSettingEntity passed in as "DEVICE_SETTING_ENTITY". A switch tap sends a buzzer
 * value through SettingHelp. Only a successful answer writes that value into the device bean and
 * moves the switch. The plan screen may hand back a newer device object, which replaces the
 * entity's device and gets a fresh SettingHelp. The entity as it stands when the screen closes is
 * returned, so the caller sees both kinds of change.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.lib_common_ui.view.SwitchViewCallBack;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.TimePeriodFunctionSetAdapter;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Siren (buzzer) alarm: its on/off switch and its time plan (TimePeriodPlanSetActivity with the alarm-sound type). The entity goes back to
 * the caller as "DEVICE_INFO" with RESULT_OK.
 */
public class SoundAlarmPeriodSetActivity extends BelvirexBaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the plan screen's answer.
     */
    private static final int REQUEST_PLAN = 1;

    private DeviceSettingEntity mEntity;
    private SettingHelp mSettingHelp;
    private SwitchItemView sirenSwitch;
    /** The value asked for; the device's answer carries only success or failure. */
    private int requested;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sound_alarm_period_set;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEntity = (DeviceSettingEntity) getIntent().getSerializableExtra("DEVICE_SETTING_ENTITY");
        // Nothing on this screen can work without the entity and its device, so it closes at once;
        // if only the device is missing, finish still returns the entity.
        if (mEntity == null || mEntity.mDevice == null) {
            finish();
            return;
        }
        mSettingHelp = new SettingHelp(mEntity.mDevice);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.sound_alarm_title);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        sirenSwitch = findViewById(R.id.sound_alarm_switch);
        // Only a buzzer value of exactly 1 shows as on; any other value shows as off.
        sirenSwitch.setIsOpen(mEntity.mDevice.getBuzzer() == 1);
        sirenSwitch.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                setSirenSwitch();
            }
        });
        findViewById(R.id.sound_alarm_plan).setOnClickListener(v -> openPlan());
    }

    private void setSirenSwitch() {
        // Local-mode devices are reached without the internet, so the network check applies only
        // to the other devices.
        if (!mEntity.mDevice.isLocalMode() && !NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        // The value kept in requested is what the success path applies, because the answer carries
        // no state of its own.
        requested = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getBuzzer());
        mSettingHelp.setBuzzerStatus(requested, this::setBuzzerStatusResponse);
    }

    public void setBuzzerStatusResponse(boolean isSuccess) {
        if (isSuccess) {
            // The bean is updated before the switch, so the next tap works out its request from
            // the confirmed value.
            mEntity.mDevice.getBelvirexDeviceBean().setBuzzer(requested);
            sirenSwitch.setIsOpen(requested == 1);
            ToastUtil.showShort(R.string.set_success);
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
    }

    private void openPlan() {
        Intent intent = new Intent(this, TimePeriodPlanSetActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.putExtra("type", TimePeriodFunctionSetAdapter.ALARM_SOUND_TIME_PERIOD_SET);
        // These extras are read by TimePeriodPlanSetActivity; the type selects the alarm-sound
        // plan among its functions.
        intent.putExtra("title_name", 2);
        startActivityForResult(intent, REQUEST_PLAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted; only a device in the reply decides whether the local copy
        // is replaced.
        if (requestCode == REQUEST_PLAN && data != null) {
            NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (device != null) {
                mEntity.mDevice = device;
                // SettingHelp is built around a device object, so it is rebuilt to send later
                // buzzer requests for the replacement.
                mSettingHelp = new SettingHelp(device);
            }
        }
    }

    @Override
    public void finish() {
        if (mEntity != null) {
            Intent intent = new Intent();
            // The whole entity, not just its device, goes back under this key.
            intent.putExtra("DEVICE_INFO", mEntity);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
