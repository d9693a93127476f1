package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceSettingPageActivity;

/** The device's video call page, opened from the device settings list. */
public class VideoCallActivity extends DeviceSettingPageActivity {
    @Override
    protected int titleRes() {
        return R.string.setting_page_video_call;
    }
}
