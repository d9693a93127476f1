package com.belvirex.qiaoanzhilian.ali.view.setting.light_mode;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceSettingPageActivity;

/** The device's light mode page, opened from the device settings. */
public class NewLightModelActivity extends DeviceSettingPageActivity {
    @Override
    protected int titleRes() {
        return R.string.setting_page_light_mode;
    }
}
