/*
 * Shows two choices for which alarms get pushed and sends a new choice to the device through
 * SettingHelp, with a loading indicator while it waits. The answer arrives on another thread and
 * is moved to the UI thread. Only a status of 0 stores the type in the device properties and moves
 * the selection, so a failed request leaves the old row selected. When no device arrives, the
 * title and description show but no rows are added, and no result is set on leaving.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Intent;

import com.belvirex.androidmysdk.setting.bean.messagePush.SetMessagePushTypeResp;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingOptionRows;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Which alarms the device pushes to the phone (push_alarm_type): all of them (0) or only person
 * alarms (1). The choice changes once the device confirms and is kept in the device's
 * properties, which go back to the alarm push screen ("DEVICE_INFO").
 */
public class AlarmMessageTypeActivity extends BelvirexBaseActivity {

    private static final int ALL = 0;
    private static final int PERSON = 1;

    private NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;
    private SettingOptionRows rows;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_options;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        rows = new SettingOptionRows(this, R.string.alarm_message_type_title, R.string.alarm_message_type_desc);
        if (mDevice == null) {
            return;
        }
        mSettingHelp = new SettingHelp(mDevice);
        rows.add(this, R.string.alarm_message_type_all, ALL, this::setType);
        rows.add(this, R.string.alarm_message_type_person, PERSON, this::setType);
        // Selects the row whose value matches the stored type: 0 selects the all row and 1 the
        // person row.
        rows.select(mDevice.getBelvirexDeviceBean().getPush_alarm_type());
    }

    private void setType(int type) {
        // Tapping the row that is already active sends nothing.
        if (type == mDevice.getBelvirexDeviceBean().getPush_alarm_type()) {
            return;
        }
        showLoading();
        mSettingHelp.setPushAlarmType(type, resp -> runOnUiThread(() -> onTypeSet(type, resp)));
    }

    private void onTypeSet(int type, SetMessagePushTypeResp resp) {
        dismissLoading();
        // Any nonzero status counts as a failure; the loading indicator has already been dismissed
        // in either case.
        if (resp.status != 0) {
            ToastUtil.showShort(R.string.set_fail);
            return;
        }
        mDevice.getBelvirexDeviceBean().setPush_alarm_type(type);
        rows.select(type);
        ToastUtil.showShort(R.string.set_success);
    }

    @Override
    public void finish() {
        if (mDevice != null) {
            setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mDevice));
        }
        super.finish();
    }
}
