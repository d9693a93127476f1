package com.belvirex.qiaoanzhilian.ali.view.setting.light_control;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceSettingPageActivity;

/** The device's light control page, opened from the device settings list. */
public class NewLightControlActivity extends DeviceSettingPageActivity {
    @Override
    protected int titleRes() {
        return R.string.setting_page_light_control;
    }
}
