package com.belvirex.qiaoanzhilian.ali.view.setting.fill_light;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceSettingPageActivity;

/** The device's fill light page, opened from the device settings list. */
public class FillLightActivity extends DeviceSettingPageActivity {
    @Override
    protected int titleRes() {
        return R.string.setting_page_fill_light;
    }
}
