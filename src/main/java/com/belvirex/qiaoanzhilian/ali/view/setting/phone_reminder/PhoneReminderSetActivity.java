package com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceSettingPageActivity;

/** The device's phone reminder page, opened from the device settings list. */
public class PhoneReminderSetActivity extends DeviceSettingPageActivity {
    @Override
    protected int titleRes() {
        return R.string.setting_page_phone_reminder;
    }
}
