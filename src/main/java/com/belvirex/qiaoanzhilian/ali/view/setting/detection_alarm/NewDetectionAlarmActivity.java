package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceSettingPageActivity;

/** The device's detection alarm page, opened from the device settings list. */
public class NewDetectionAlarmActivity extends DeviceSettingPageActivity {
    @Override
    protected int titleRes() {
        return R.string.setting_page_detection_alarm;
    }
}
