package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceSettingPageActivity;

/** The device's doorbell page, opened from the device settings list. */
public class DoorBellSettingActivity extends DeviceSettingPageActivity {
    @Override
    protected int titleRes() {
        return R.string.setting_page_doorbell;
    }
}
