/*
 * Hosts two doorbell settings: a row that opens the ringtone screen with the device, and a two-way
 * sleep upload choice sent through DoorBellSettingHelp with the device id. The ringtone screen may
 * return an updated device, which replaces the one held here, so later sleep upload calls use its
 * id. The screen sets no result of its own.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.DoorBellSettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 门铃设置 (doorbells that are not locks): the ringtone row opens RingingToneActivity (volume and
 * ring type); the sleep upload choice is sent to the server for the doorbell, which applies it the
 * next time it comes online (DoorBellSettingHelp).
 */
public class DoorBellSettingActivity extends BelvirexBaseActivity {
    private static final int REQUEST_RINGTONE = 1;
    private NewDeviceInfo mDevice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_door_bell_setting;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Both the ringtone screen and the sleep upload call need the device, so without it the
        // screen closes.
        if (mDevice == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_page_doorbell);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.rl_doorbell_ringtone).setOnClickListener(v -> {
            Intent intent = new Intent(this, RingingToneActivity.class);
            intent.putExtra("DEVICE_INFO", mDevice);
            startActivityForResult(intent, REQUEST_RINGTONE);
        });
        RadioGroup sleepUpload = findViewById(R.id.rg_doorbell_sleep_upload);
        sleepUpload.setOnCheckedChangeListener((group, checkedId) ->
                DoorBellSettingHelp.l2SleepUpload(checkedId == R.id.rb_sleep_upload_on ? "1" : "0", mDevice.getDeviceid()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; a reply without a device keeps the current one.
        if (requestCode == REQUEST_RINGTONE && data != null && data.getSerializableExtra("DEVICE_INFO") != null) {
            mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
        }
    }
}
