package com.belvirex.qiaoanzhilian.ali.view.setting;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceSettingPageActivity;

/** The device's device name page, opened from the device settings list. */
public class SetNickNameActivity extends DeviceSettingPageActivity {
    @Override
    protected int titleRes() {
        return R.string.setting_page_nick_name;
    }
}
