/*
 * Lets the user change two lock screen settings: automatic screen brightening, shown as a switch,
 * and how long the screen stays lit, picked from a dialog. The starting values come from the
 * DEVICE_INFO intent extra. Every change goes to the lock through the SettingHelp field inherited
 * from LockBaseActivity, and setLockScreenSettingsResponse applies the confirmed values to both
 * the fields and the device. finish always hands the device back to the caller as RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockScreenSettingResp;
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockScreenSettingsListener;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.EnterItemView;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.lib_common_ui.view.SwitchViewCallBack;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.CharacteristicUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockCloseScreenListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.dialog.LockAutoCloseScreenDialog;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 门锁/屏幕设置
 */
public class LockScreenSettingsActivity extends LockBaseActivity {
    private EnterItemView mLLAutoCloseScreen;
    private SwitchItemView ll_call_screen;

    /**
     * Defaults used until onCreate copies the values from the device; status 1 means the switch is
     * on, and the duration is shown in seconds.
     */
    private int screenStatus = 0;
    private int screenShowDuration = 10;

    private NewDeviceInfo mDeviceInfo;
    private LockAutoCloseScreenDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_screen_settings;
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(view -> finish());
        TextView tvTitle = findViewById(R.id.title_tv);
        tvTitle.setText(getResources().getString(R.string.lock_screen_settings));

        mLLAutoCloseScreen = findViewById(R.id.rl_auto_close_screen);
        ll_call_screen = findViewById(R.id.ll_call_screen);
        mLLAutoCloseScreen.setOnClickListener(view -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }

            // The dialog is only built and shown when no earlier one is still visible, so quick
            // taps do not stack dialogs.
            if (dialog == null || !dialog.isShowing()) {
                dialog = new LockAutoCloseScreenDialog(LockScreenSettingsActivity.this, screenShowDuration, new LockCloseScreenListener() {
                    @Override
                    public void chooseTime(int time) {
                        // Choosing a time resends the current brightness status, so only the
                        // duration changes.
                        lockScreenSettings(screenStatus, time);
                    }
                });
                dialog.show();
            }
        });

        ll_call_screen.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.no_network_click));
                    return;
                }
                // The requested status is the opposite of the device's stored value: if the stored
                // value counts as on, 0 is sent; otherwise 1 is sent. The current duration goes
                // with it.
                int status = 0;
                if (!CharacteristicUtil.getInstance().switchIsOpen(mDeviceInfo.getDl_lcd_auto_screen_bright())) {
                    status = 1;
                }
                lockScreenSettings(status, screenShowDuration);
            }

            @Override
            public void onSwitchStateChange(boolean b) {

            }
        });
    }

    private void lockScreenSettings(int status, int duration) {
        mSettingHelp.setLockScreenSettings(status, duration, new SetLockScreenSettingsListener() {
            @Override
            public void getResultData(@NonNull SetLockScreenSettingResp response) {
                setLockScreenSettingsResponse(response);
            }
        });
    }

    private void setUI() {
        // The duration is shown with an "s" suffix; for example, 10 is shown as "10s".
        mLLAutoCloseScreen.setRightArrowText(screenShowDuration + "s");
        if (screenStatus == 1) {
            ll_call_screen.open();
        } else {
            ll_call_screen.close();
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The device is returned every time the screen closes, even after a failed change; when it
        // closes early because the extra was missing, null is returned.
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo == null) {
            finish();
            // The return stops setup, so without a device the views are never wired and
            // SettingHelp is never created.
            return;
        }else{
            screenStatus = mDeviceInfo.getDl_lcd_auto_screen_bright();
            screenShowDuration = mDeviceInfo.getDl_lcd_auto_screen_bright_duration();
        }

        // The helper has to exist before any click handler can call lockScreenSettings.
        mSettingHelp = new SettingHelp(mDeviceInfo);
        initView();
        setUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setLockScreenSettingsResponse(SetLockScreenSettingResp setLockScreenSettingResp) {
        // On status 0, the confirmed values are saved both in the fields and in the device that
        // finish returns. On failure, only the duration is reset from the device, which undoes any
        // time picked in the dialog.
        if (setLockScreenSettingResp.status == 0) {
            screenStatus = setLockScreenSettingResp.getDl_lcd_auto_screen_bright();
            screenShowDuration = setLockScreenSettingResp.getDl_lcd_auto_screen_bright_duration();
            mDeviceInfo.setDl_lcd_auto_screen_bright(screenStatus);
            mDeviceInfo.setDl_lcd_auto_screen_bright_duration(screenShowDuration);
            setUI();
            ToastUtil.showShort(R.string.set_success);
        } else {
            ToastUtil.showShort(R.string.set_fail);
            screenShowDuration = mDeviceInfo.getDl_lcd_auto_screen_bright_duration();
        }
    }

}
