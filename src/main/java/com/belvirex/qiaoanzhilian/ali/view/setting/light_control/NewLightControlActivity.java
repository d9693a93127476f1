/*
 * Shows the device's stored light setting as one of three radio buttons and sends each new choice
 * to the device through AliSettingHelp.setWarmLight. The local device object is updated right
 * after sending, without waiting for the device to confirm. finish then returns that value and the
 * device to the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.light_control;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.AliSettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 灯光控制: the device's (yellow) light off (0), on (1) or automatic (2), sent as the
 * YellowLightCtrl property. The settings page reads "light" back (request 153).
 */
public class NewLightControlActivity extends BelvirexBaseActivity {
    private NewDeviceInfo mDevice;
    private RadioGroup mLightGroup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_light_control;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Without a device the page closes at once; finish then sets no result, because mDevice is
        // still null.
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_page_light_control);
        findViewById(R.id.return_back).setOnClickListener(v -> onBackPressed());
        mLightGroup = findViewById(R.id.rg_light_control);
        int light = mDevice.getYellowLight();
        // Any value other than 1 or 2 shows as off. For example, 2 checks the automatic button.
        // The listener is added only after this check, so showing the stored value sends nothing.
        mLightGroup.check(light == 1 ? R.id.rb_light_open : light == 2 ? R.id.rb_light_auto : R.id.rb_light_close);
        mLightGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int value = checkedId == R.id.rb_light_open ? 1 : checkedId == R.id.rb_light_auto ? 2 : 0;
            // The comparison stops a command for a value the device already has.
            if (value != mDevice.getYellowLight()) {
                AliSettingHelp.INSTANCE.setWarmLight(value, mDevice.getUId());
                // The local copy changes as soon as the command goes out, so the returned "light"
                // is the value the user chose.
                mDevice.setYellowLight(value);
            }
        });
    }

    @Override
    public void finish() {
        if (mDevice != null) {
            Intent intent = new Intent();
            intent.putExtra("light", mDevice.getYellowLight());
            intent.putExtra("DEVICE_INFO", mDevice);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
