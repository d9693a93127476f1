package com.belvirex.qiaoanzhilian.ali.view.setting.battery;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceSettingPageActivity;

/** The device's battery status page, opened from the device settings list. */
public class BatteryStatusActivity extends DeviceSettingPageActivity {
    @Override
    protected int titleRes() {
        return R.string.setting_page_battery_status;
    }
}
