package com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceSettingPageActivity;

/** The device's share settings page, opened from the device settings. */
public class ShareSettingActivity extends DeviceSettingPageActivity {
    @Override
    protected int titleRes() {
        return R.string.setting_page_share_setting;
    }
}
