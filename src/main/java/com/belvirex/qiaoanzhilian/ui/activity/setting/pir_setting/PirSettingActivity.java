package com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceSettingPageActivity;

/** The device's PIR detection page, opened from the device settings list. */
public class PirSettingActivity extends DeviceSettingPageActivity {
    @Override
    protected int titleRes() {
        return R.string.setting_page_pir;
    }
}
