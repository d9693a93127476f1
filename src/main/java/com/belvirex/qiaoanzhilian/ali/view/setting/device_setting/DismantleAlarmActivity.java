/*
 * Reads the tamper switch state from the passed device, shows it as an on or off icon, and on each
 * tap asks SettingHelp for the opposite state. mState holds what is shown and changes only through
 * showState, so every tap before an answer requests the same flip. A successful answer sets the
 * icon from the state the device reports and writes that state back into the device properties as
 * a string. Leaving returns the device inside the launching intent, and destruction dismisses any
 * loading SettingHelp still shows.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.doorbell.SetDismantleAlarmSwitchResp;
import com.belvirex.common.util.StringUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 防拆报警: the doorbell's anti-tamper alarm switch (the device's tamper_alarm_switch, 1 on). The
 * switch changes only when the device confirms; the confirmed state is kept in the device info,
 * which goes back to the caller as the result ("DEVICE_INFO").
 */
public class DismantleAlarmActivity extends BelvirexBaseActivity {

    private NewDeviceInfo mDeviceInfo;
    private SettingHelp mSettingHelp;
    private ImageView ivSwitch;
    private int mState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dismantle_alarm;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.lock_anti_tamper_alarm);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ivSwitch = findViewById(R.id.iv_dismantle_alarm_switch);
        if (mDeviceInfo == null) {
            return;
        }
        mSettingHelp = new SettingHelp(mDeviceInfo);
        BelvirexDeviceProperties properties = mDeviceInfo.getBelvirexDeviceBean();
        // The property is a string; convert2Int turns it into the number compared with 1, and
        // missing properties count as off.
        showState(properties == null ? 0 : StringUtil.convert2Int(properties.getTamper_alarm_switch()));
        // An mState of 1 sends 0; any other value sends 1.
        ivSwitch.setOnClickListener(v -> mSettingHelp.setDismantleAlarmSwitch(mState == 1 ? 0 : 1, this::setSwitchResponse));
    }

    private void setSwitchResponse(SetDismantleAlarmSwitchResp resp) {
        if (resp.status != 0) {
            ToastUtil.showShort(R.string.set_fail);
            return;
        }
        // The reported value wins over the requested one, so the icon matches the device even if
        // it answered differently.
        showState(resp.getTamper_alarm_switch());
        BelvirexDeviceProperties properties = mDeviceInfo.getBelvirexDeviceBean();
        if (properties != null) {
            properties.setTamper_alarm_switch(String.valueOf(mState));
        }
        ToastUtil.showShort(R.string.set_success);
    }

    private void showState(int state) {
        mState = state;
        ivSwitch.setImageResource(state == 1 ? R.drawable.icon_turn_on_blue : R.drawable.icon_turn_off_blue);
    }

    @Override
    public void finish() {
        if (mDeviceInfo != null) {
            // The launching intent is reused as the result, with the updated device replacing its
            // original extra.
            setResult(RESULT_OK, getIntent().putExtra("DEVICE_INFO", mDeviceInfo));
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        if (mSettingHelp != null) {
            mSettingHelp.dismissLoading();
        }
        super.onDestroy();
    }
}
