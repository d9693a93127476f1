package com.belvirex.qiaoanzhilian.ali.view.setting.privacy_mask;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceSettingPageActivity;

/** The device's privacy mode page, opened from the device settings list. */
public class NewPrivacyModeActivity extends DeviceSettingPageActivity {
    @Override
    protected int titleRes() {
        return R.string.setting_page_privacy_mode;
    }
}
