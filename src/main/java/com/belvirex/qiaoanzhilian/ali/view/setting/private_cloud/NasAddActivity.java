package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceSettingPageActivity;

/** The device's add network storage page, opened from the device settings list. */
public class NasAddActivity extends DeviceSettingPageActivity {
    @Override
    protected int titleRes() {
        return R.string.setting_page_nas_add;
    }
}
