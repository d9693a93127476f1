package com.belvirex.qiaoanzhilian.ali.view.setting.auto_focus;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceSettingPageActivity;

/** The device's auto focus page, opened from the device settings list. */
public class NewAutoFocusActivity extends DeviceSettingPageActivity {
    @Override
    protected int titleRes() {
        return R.string.setting_page_auto_focus;
    }
}
