/*
 * Reads the device from "DEVICE_INFO" and asks SettingHelp for its battery once, when the view is
 * built. showBattery fills a percentage text, a progress bar and a charging label from the answer.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.battery;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 电池状态: asks the device for its battery (capacity in percent, charging status) and shows
 * them. Only shown, nothing is set, so the page returns no result.
 */
public class BatteryStatusActivity extends BelvirexBaseActivity {
    private TextView mTvLevel;
    private TextView mTvCharging;
    private ProgressBar mPbLevel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_status;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        NewDeviceInfo device = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (device == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_page_battery_status);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mTvLevel = findViewById(R.id.tv_battery_level);
        mTvCharging = findViewById(R.id.tv_battery_charging);
        mPbLevel = findViewById(R.id.pb_battery_level);
        // The answer goes to showBattery, so the three views must be found before this request
        // starts.
        new SettingHelp(device).getBattery(this, this::showBattery);
    }

    private void showBattery(BatteryResp resp) {
        // A non-zero status shows the unknown text and leaves the bar and the charging label as
        // laid out.
        if (resp.status != 0) {
            mTvLevel.setText(R.string.setpages_battery_unknown);
            return;
        }
        // Capacity is clamped to 0..100 for both the bar and the text: 130 shows 100%, and -5
        // shows 0%.
        int capacity = Math.max(0, Math.min(100, resp.getCapacity()));
        mPbLevel.setProgress(capacity);
        mTvLevel.setText(capacity + "%");
        // Only charging status 1 counts as charging; any other value shows not charging.
        mTvCharging.setText(resp.getChargingStatus() == 1 ? R.string.charging : R.string.setpages_battery_not_charging);
    }
}
