/*
 * Shows the device's fill light mode as three radio buttons and sends a changed choice through
 * SettingHelp, together with the schedule already stored on the device. The radio listener sends a
 * request only when the picked mode differs from the stored one, which also stops the programmatic
 * check in showMode from sending one. After every answer the buttons are set again from the stored
 * mode, so they show the device's confirmed state. finish returns the mode and the device.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.fill_light;

import android.content.Intent;
import android.widget.RadioGroup;

import com.belvirex.androidmysdk.setting.bean.lightPattern.SetFillLightModeResp;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 补光灯模式: off (0), automatic (1) or on detection (2). The mode is sent with the device's fill
 * light schedule; the settings page reads "fillLightMode" and "DEVICE_INFO" back (request 258).
 */
public class FillLightActivity extends BelvirexBaseActivity {
    private NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;
    private RadioGroup mModeGroup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_light;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        mSettingHelp = new SettingHelp(mDevice);
        ((android.widget.TextView) findViewById(R.id.title_tv)).setText(R.string.setting_page_fill_light);
        findViewById(R.id.return_back).setOnClickListener(v -> onBackPressed());
        mModeGroup = findViewById(R.id.rg_fill_light_mode);
        showMode(mDevice.getFillLightMode());
        mModeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any id other than the auto and detect buttons maps to off (0).
            int mode = modeOf(checkedId);
            if (mode != mDevice.getFillLightMode()) {
                // The current schedule is sent unchanged, so only the mode changes.
                mSettingHelp.setFillLightMode(mode, mDevice.getBelvirexDeviceBean().getFilllight_time(), this::onFillLightModeSet);
            }
        });
    }

    private int modeOf(int checkedId) {
        if (checkedId == R.id.rb_fill_light_auto) return 1;
        if (checkedId == R.id.rb_fill_light_detect) return 2;
        return 0;
    }

    private void showMode(int mode) {
        mModeGroup.check(mode == 1 ? R.id.rb_fill_light_auto : mode == 2 ? R.id.rb_fill_light_detect : R.id.rb_fill_light_off);
    }

    private void onFillLightModeSet(SetFillLightModeResp resp) {
        // The device's echo decides the mode shown; a refusal puts the old selection back.
        if (resp.status == 0) {
            mDevice.getBelvirexDeviceBean().setFill_light_mode(resp.getFilllight_mode());
            // A null schedule in the answer keeps the stored one.
            if (resp.getFilllight_time() != null) {
                mDevice.getBelvirexDeviceBean().setFilllight_time(resp.getFilllight_time());
            }
            ToastUtil.showShort(R.string.set_success);
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
        // Runs on success and on failure. After a failure the stored mode is unchanged, so the
        // previous button is checked again, and the listener sends nothing because the two modes
        // match.
        showMode(mDevice.getFillLightMode());
    }

    @Override
    public void finish() {
        if (mDevice != null) {
            Intent intent = new Intent();
            // The mode is returned both as its own extra and inside the device.
            intent.putExtra("fillLightMode", mDevice.getFillLightMode());
            intent.putExtra("DEVICE_INFO", mDevice);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
