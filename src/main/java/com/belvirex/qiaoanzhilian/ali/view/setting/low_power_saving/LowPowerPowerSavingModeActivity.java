/*
 * Shows the device's stored power-saving mode as one of three check items and asks the device,
 * through SettingHelp.setPowerMode, to switch when another is tapped. The screen and the stored
 * mode change only from the device's reply, using the mode the reply names. Every close through
 * finish returns the device, with any confirmed mode, under "DEVICE_INFO".
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.low_power_saving;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.doorbell.SetPowerModeResp;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CheckItemView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Recording power mode of low-power cameras (from the SD card screen): performance 0, power saving
 * 1, ultra power saving 2, the power_saving_mode values the electric-manager screen sends. The mode
 * the device confirms is stored on the device, which goes back as "DEVICE_INFO".
 */
public class LowPowerPowerSavingModeActivity extends BelvirexBaseActivity {

    /**
     * These values are sent to the device and compared with its stored and replied modes.
     */
    static final int MODE_PERFORMANCE = 0;
    static final int MODE_POWER_SAVING = 1;
    static final int MODE_ULTRA_POWER_SAVING = 2;

    private NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;
    /**
     * The last mode known from the device, or -1 when unknown. A tap on this mode is ignored.
     */
    private int mode = -1;
    private CheckItemView performanceView;
    private CheckItemView savingView;
    private CheckItemView ultraView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_low_power_power_saving_mode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing device closes the page before any view is bound, and finish then sets no
        // result.
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        mSettingHelp = new SettingHelp(mDevice);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.power_saving_mode_title);
        // Back goes through finish, so the device is always returned.
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        performanceView = findViewById(R.id.mode_performance);
        savingView = findViewById(R.id.mode_power_saving);
        ultraView = findViewById(R.id.mode_ultra_power_saving);
        performanceView.setOnClickListener(v -> choose(MODE_PERFORMANCE));
        savingView.setOnClickListener(v -> choose(MODE_POWER_SAVING));
        ultraView.setOnClickListener(v -> choose(MODE_ULTRA_POWER_SAVING));
        // The stored mode is a string. For example "1" checks power saving, and an empty value
        // checks nothing.
        mode = parseMode(mDevice.getBelvirexDeviceBean().getPower_saving_mode());
        showMode(mode);
    }

    /** An empty or non-numeric stored mode is unknown (-1): nothing is shown checked. */
    static int parseMode(String value) {
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        try {
            // Whitespace is trimmed, so " 2 " gives 2. A number outside 0 to 2, such as 7, is kept
            // and leaves every item unchecked.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void showMode(int powerMode) {
        // Each item is checked only when its constant matches, so -1 or an unknown mode unchecks
        // all three.
        if (powerMode == MODE_PERFORMANCE) performanceView.check(); else performanceView.unCheck();
        if (powerMode == MODE_POWER_SAVING) savingView.check(); else savingView.unCheck();
        if (powerMode == MODE_ULTRA_POWER_SAVING) ultraView.check(); else ultraView.unCheck();
    }

    private void choose(int powerMode) {
        if (powerMode == mode) {
            return;
        }
        // A device in local mode is reached without internet, so the network check applies only to
        // other devices.
        if (!mDevice.isLocalMode() && !NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        // Only the power mode is set here; the other three arguments are null.
        mSettingHelp.setPowerMode(powerMode, null, null, null, this::setPowerModeResponse);
    }

    public void setPowerModeResponse(SetPowerModeResp resp) {
        // A null reply changes nothing and shows no message.
        if (resp == null) {
            return;
        }
        if (resp.status == 0) {
            // The mode comes from the reply, not from the tap, so the screen shows what the device
            // reports.
            mode = resp.getPower_saving_mode();
            // The mode is stored as a string, the same form parseMode reads when the page opens
            // again.
            mDevice.getBelvirexDeviceBean().setPower_saving_mode(String.valueOf(mode));
            showMode(mode);
            ToastUtil.showShort(R.string.set_success);
        } else {
            // On failure mode and the items keep their last confirmed state.
            ToastUtil.showShort(R.string.set_fail);
        }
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
