package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceSettingPageActivity;

/** The device's screen page, opened from the device settings list. */
public class ScreenSettingActivity extends DeviceSettingPageActivity {
    @Override
    protected int titleRes() {
        return R.string.setting_page_screen;
    }
}
