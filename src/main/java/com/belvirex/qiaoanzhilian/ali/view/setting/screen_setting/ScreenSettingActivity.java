/*
 * Shows and changes a screen device's display mode and auto-lock time. onViewCreated builds one
 * radio button per LOCK_SECONDS entry. showValues then checks the buttons that match the device's
 * properties, before the listeners are attached. Each listener sends a change only when the picked
 * value differs from the stored one. setLcd sends display type, lock time and wallpaper together.
 * The reply's values are written into the device's properties and showValues runs again, so after
 * a failure the buttons go back to the stored values.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.videoCall.SetLcdDisplayReq;
import com.belvirex.androidmysdk.setting.bean.videoCall.SetLcdDisplayResp;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 屏幕设置 (devices with a screen): display off (1) or always on (2) and the time after which the
 * screen locks, sent together with the device's wallpaper as its LCD setting. The device goes back
 * under "DEVICE_INFO" (request 18). (Changing the wallpaper needs ScreenSettingPresenter, which is
 * not in the build yet.)
 */
public class ScreenSettingActivity extends BelvirexBaseActivity {
    /**
     * Lock choices in seconds. A button's id is its index plus 1, so id 3 means 60 seconds.
     */
    private static final int[] LOCK_SECONDS = {15, 30, 60, 120, 300};
    private NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;
    private RadioGroup mDisplayGroup;
    private RadioGroup mLockGroup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_setting;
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
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_page_screen);
        findViewById(R.id.return_back).setOnClickListener(v -> onBackPressed());
        mDisplayGroup = findViewById(R.id.rg_screen_display);
        mLockGroup = findViewById(R.id.rg_screen_rest_time);
        for (int i = 0; i < LOCK_SECONDS.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids 1 to 5 map back to LOCK_SECONDS as checkedId - 1, both in the lock listener and
            // in showValues.
            button.setId(i + 1);
            // Values under a minute show in seconds and the rest in whole minutes: 30 gives "30s",
            // 120 gives "2min".
            button.setText(LOCK_SECONDS[i] < 60 ? LOCK_SECONDS[i] + "s" : LOCK_SECONDS[i] / 60 + "min");
            mLockGroup.addView(button);
        }
        // This runs before the listeners are set, so checking the stored values here sends
        // nothing.
        showValues();
        mDisplayGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (!isChecked(group, checkedId)) {
                return;
            }
            // Any checked button other than always-on means display off, type 1.
            int type = checkedId == R.id.rb_screen_always_on ? 2 : 1;
            if (type != props().getLcd_display_type()) {
                setLcd(type, props().getLcd_auto_lock());
            }
        });
        mLockGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (!isChecked(group, checkedId)) {
                return;
            }
            // An id outside 1..5 falls back to the stored lock time, which equals itself and so
            // sends nothing.
            int seconds = checkedId >= 1 && checkedId <= LOCK_SECONDS.length ? LOCK_SECONDS[checkedId - 1] : props().getLcd_auto_lock();
            if (seconds != props().getLcd_auto_lock()) {
                // Changing the lock time keeps the stored display type, just as the display
                // listener keeps the stored lock time.
                setLcd(props().getLcd_display_type(), seconds);
            }
        });
    }

    /** RadioGroup.check also tells of the button it unchecks (showing the device's value resent the old one): only the one checked is the choice. */
    private static boolean isChecked(RadioGroup group, int checkedId) {
        android.widget.CompoundButton button = group.findViewById(checkedId);
        return button != null && button.isChecked();
    }

    private BelvirexDeviceProperties props() {
        return mDevice.getBelvirexDeviceBean();
    }

    private void showValues() {
        // Any stored display type other than 2 shows as off.
        int display = props().getLcd_display_type() == 2 ? R.id.rb_screen_always_on : R.id.rb_screen_off;
        // check is called only when the selection differs, which avoids needless listener calls.
        if (mDisplayGroup.getCheckedRadioButtonId() != display) {
            mDisplayGroup.check(display);
        }
        for (int i = 0; i < LOCK_SECONDS.length; i++) {
            // A stored lock time that is not in LOCK_SECONDS leaves the lock group as it is.
            if (LOCK_SECONDS[i] == props().getLcd_auto_lock() && mLockGroup.getCheckedRadioButtonId() != i + 1) {
                mLockGroup.check(i + 1);
            }
        }
    }

    /**
     * Sends the whole LCD setting (the wallpaper as the device has it); the reply's values become
     * the device's.
     */
    private void setLcd(int displayType, int autoLock) {
        String wallpaperId = props().getLcd_wallpaper_id();
        SetLcdDisplayReq req = new SetLcdDisplayReq(displayType, autoLock, wallpaperId == null ? "" : wallpaperId, "",
                props().getLcd_wallpaper_type());
        // A null wallpaper id goes out as an empty string. The device's wallpaper type is sent
        // unchanged, so only display and lock can change here.
        mSettingHelp.setLcdDisplay(req, this::setLcdResponse);
    }

    private void setLcdResponse(SetLcdDisplayResp resp) {
        if (resp.status == 0) {
            props().setLcd_display_type(resp.getLcd_display_type());
            props().setLcd_auto_lock(resp.getLcd_auto_lock());
            props().setLcd_wallpaper_id(resp.getLcd_wallpaper_id());
            props().setLcd_wallpaper_type(resp.getLcd_wallpaper_type());
            ToastUtil.showShort(R.string.set_success);
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
        // This also runs on failure, so the buttons return from the user's pick to the stored
        // values. Re-checking a stored value fires the listener, but the value matches and nothing
        // is sent.
        showValues();
    }

    @Override
    public void finish() {
        // The device, with any changed LCD values, goes back as the result. If onViewCreated
        // closed for a missing device, no result is set.
        if (mDevice != null) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDevice);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
