/*
 * Reads the device out of the settings entity and shows its light pattern as a radio button. It
 * sends each choice to the device, as a property on Ali devices or as a command with a reply on
 * others. Only a confirmed, or for Ali an assumed, change is written to the device bean. A failed
 * change puts the radio back to the device's pattern. finish returns the pattern and the device to
 * the settings page.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.light_mode;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.AliSettingHelp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 灯光模式 (night vision): the device's light pattern, 0 normal, 1 full-day full colour,
 * 2 intelligent full colour, 5 night vision off (where the device supports it). The page gets
 * the whole settings entity under "DEVICE_INFO" and returns "lightModel" and "DEVICE_INFO"
 * (request 137).
 */
public class NewLightModelActivity extends BelvirexBaseActivity {
    private static final int PATTERN_CLOSE = 5;
    private NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;
    private RadioGroup mModeGroup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_light_model;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        Object extra = getIntent().getSerializableExtra("DEVICE_INFO");
        // The extra must be a DeviceSettingEntity; anything else leaves mDevice null and closes
        // the page without a result.
        mDevice = extra instanceof DeviceSettingEntity ? ((DeviceSettingEntity) extra).mDevice : null;
        if (mDevice == null) {
            finish();
            return;
        }
        mSettingHelp = new SettingHelp(mDevice);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_page_light_mode);
        findViewById(R.id.return_back).setOnClickListener(v -> onBackPressed());
        mModeGroup = findViewById(R.id.rg_light_mode);
        // The off row is hidden when DeviceConfig says the device can't turn night vision off, so
        // pattern 5 can't be picked there.
        findViewById(R.id.rb_light_mode_close).setVisibility(DeviceConfig.getSupportNightModeOff(mDevice) ? View.VISIBLE : View.GONE);
        // The current pattern is shown before the listener is added, so this first check sends
        // nothing.
        showPattern(mDevice.getLightMode());
        mModeGroup.setOnCheckedChangeListener((group, checkedId) -> setPattern(patternOf(checkedId)));
    }

    /**
     * Every button other than full colour, intelligent and off maps to 0, normal.
     */
    private int patternOf(int checkedId) {
        if (checkedId == R.id.rb_light_mode_full_color) return 1;
        if (checkedId == R.id.rb_light_mode_intelligent) return 2;
        if (checkedId == R.id.rb_light_mode_close) return PATTERN_CLOSE;
        return 0;
    }

    private void showPattern(int pattern) {
        // Patterns other than 1, 2 and 5 show as normal; for example a stored 3 checks the normal
        // button.
        int id = pattern == 1 ? R.id.rb_light_mode_full_color : pattern == 2 ? R.id.rb_light_mode_intelligent
                : pattern == PATTERN_CLOSE ? R.id.rb_light_mode_close : R.id.rb_light_mode_normal;
        if (mModeGroup.getCheckedRadioButtonId() != id) {
            mModeGroup.check(id);
        }
    }

    private void setPattern(int pattern) {
        // The same pattern as the device's does nothing. This also stops the loop when showPattern
        // re-checks the old button after a failure and the listener fires again.
        if (pattern == mDevice.getLightMode()) {
            return;
        }
        if (mDevice.isPlatformAli()) {
            // Ali devices take it as a property; the new pattern is read back with the properties.
            AliSettingHelp.INSTANCE.setLightPattern(pattern, mDevice.getUId());
            // For Ali devices the change is applied locally without waiting for an answer.
            applyPattern(pattern);
            return;
        }
        mSettingHelp.setLightPattern(pattern, (CommonPublicMqttRespBean resp) -> {
            if (resp.status == 0) {
                applyPattern(pattern);
            } else {
                ToastUtil.showShort(R.string.set_fail);
                // The radio goes back to the device's own pattern; the listener that fires then
                // returns at the equality check.
                showPattern(mDevice.getLightMode());
            }
        });
    }

    private void applyPattern(int pattern) {
        // The new pattern is written to the device bean, which the returned device carries.
        mDevice.getBelvirexDeviceBean().setAlarm_light_mode(pattern);
        ToastUtil.showShort(R.string.set_success);
        showPattern(pattern);
    }

    @Override
    public void finish() {
        // Without a device, for example after the early close in onViewCreated, no result is set.
        if (mDevice != null) {
            Intent intent = new Intent();
            intent.putExtra("lightModel", mDevice.getLightMode());
            intent.putExtra("DEVICE_INFO", mDevice);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
