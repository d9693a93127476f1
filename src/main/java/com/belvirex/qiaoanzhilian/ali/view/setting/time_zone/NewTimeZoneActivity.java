package com.belvirex.qiaoanzhilian.ali.view.setting.time_zone;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceSettingPageActivity;

/** The device's time zone page, opened from the device settings list. */
public class NewTimeZoneActivity extends DeviceSettingPageActivity {
    @Override
    protected int titleRes() {
        return R.string.setting_page_time_zone;
    }
}
