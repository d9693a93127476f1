/*
 * Shows one image switch whose state comes from the device's variable zoom value, and flips it on
 * tap. A tap sends the opposite value through AliSettingHelp, writes it into the device bean and
 * redraws at once, without waiting for an answer. finish() hands the device back whenever one was
 * loaded.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.auto_focus;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.AliSettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 自动追焦: one switch for the device's automatic focus ("1" on, anything else off), sent as the
 * AutoFocusCtrl property. The settings page reads "DEVICE_INFO" back (request 257) and shows
 * open/close from its variable zoom value.
 */
public class NewAutoFocusActivity extends BelvirexBaseActivity {
    private NewDeviceInfo mDevice;
    private ImageView mSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_auto_focus;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_page_auto_focus);
        // Back goes through onBackPressed, so the result set in the overridden finish() still
        // reaches the caller.
        findViewById(R.id.return_back).setOnClickListener(v -> onBackPressed());
        mSwitch = findViewById(R.id.iv_auto_focus_switch);
        showSwitch();
        mSwitch.setOnClickListener(v -> {
            // If the switch is on, 0 is sent. Anything else, including null, sends 1.
            int value = isOn() ? 0 : 1;
            AliSettingHelp.INSTANCE.setAutoFocus(value, mDevice.getUId());
            // Stores the new value in the device bean before showSwitch redraws from
            // getVariableZoom, and the returned device carries it.
            mDevice.getBelvirexDeviceBean().setVariableZoom(String.valueOf(value));
            showSwitch();
        });
    }

    private boolean isOn() {
        return "1".equals(mDevice.getVariableZoom());
    }

    private void showSwitch() {
        mSwitch.setImageResource(isOn() ? R.drawable.icon_turn_on_blue : R.drawable.icon_turn_off_blue);
    }

    @Override
    public void finish() {
        if (mDevice != null) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDevice);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
