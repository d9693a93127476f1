package com.belvirex.qiaoanzhilian.ali.view.setting;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceSettingPageActivity;

/** The device's intercom page, opened from the device settings list. */
public class IntercomSetActivity extends DeviceSettingPageActivity {
    @Override
    protected int titleRes() {
        return R.string.setting_page_intercom;
    }
}
