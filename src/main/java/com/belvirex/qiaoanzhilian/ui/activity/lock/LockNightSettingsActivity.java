/*
 * Shows and changes a lock's night-vision mode (close, red, colour) and strategy (auto, force day,
 * force night) as two groups of CheckItemViews. Both values start from the device info passed in
 * the "DEVICE_INFO" extra. A click updates mNightMode and mNightStrategy, and sendCommands sends
 * the pair through SettingHelp. The reply either commits the device's values to the device info
 * and redraws through setNightUI, or resets the fields from the device info. finish returns the
 * device info to the caller.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockNightModelResp;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.CheckItemView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 门锁夜视
 */
public class LockNightSettingsActivity extends LockBaseActivity {

    /**
     * Confirmation dialog shown before switching to the force-day strategy; cancelling it sends
     * nothing and changes no field.
     */
    private CommonDialog mDeleteDialog = null;

    private NewDeviceInfo mDeviceInfo;

    /**
     * Working copies of the mode and strategy that the click guards read; they differ from the
     * device info only between a click and its reply.
     */
    private int mNightMode = 0;
    private int mNightStrategy = 0;

    /**
     * Mode items (colour, red, close) and strategy items (auto, force day, force night), bound in
     * initView and redrawn by setNightUI.
     */
    public CheckItemView clColorNightMode, clRedNightMode, clCloseNight;
    public CheckItemView clAuto, clTvForceDay, clForceNight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_night_settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without device info there is nothing to show or send, so the activity closes before any
        // view is touched.
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        // initView must run before setNightUI, which calls check and unCheck on the view fields
        // that initView assigns.
        initView();

        mNightMode = mDeviceInfo.getNight_vision_mode();
        mNightStrategy = mDeviceInfo.getNight_vision_strategy();

        // Built after the views but before onCreate returns, so it exists by the time any click
        // handler can reach sendCommands.
        mSettingHelp = new SettingHelp(mDeviceInfo);
        setNightUI(mNightMode, mNightStrategy);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Mode 0 closes night vision, 1 selects red and 2 selects colour. Strategy 0 is auto, 1 forces
     * day and 2 forces night. The fields are changed before the request. A successful reply
     * overwrites them with the device's values and redraws, and a rejected one restores the saved values.
     */
    private void initOnClick() {
        clColorNightMode.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            // Colour and red are ignored under force day (strategy 1), and close is ignored under
            // force night (strategy 2), which are the items setNightUI greys out in those
            // strategies.
            if (mNightStrategy == 1) {  //强制白天时
                return;
            }
            mNightMode = 2;
            sendCommands();
        });
        clRedNightMode.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            if (mNightStrategy == 1) {  //强制白天时
                return;
            }
            mNightMode = 1;
            sendCommands();
        });
        clCloseNight.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            if (mNightStrategy == 2) {  //强制夜晚时
                return;
            }
            mNightMode = 0;
            sendCommands();
        });

        clAuto.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            // Choosing auto, like force night below, also resets the mode to colour (2).
            mNightStrategy = 0;
            mNightMode = 2;
            sendCommands();
        });
        clTvForceDay.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            // Force day is not sent directly; only the dialog's OK button applies it.
            showConfirmDialog();
        });
        clForceNight.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            mNightStrategy = 2;
            mNightMode = 2;
            sendCommands();
        });
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(getResources().getString(R.string.lock_night_settings));

        clColorNightMode = findViewById(R.id.cl_color_night_mode);
        clRedNightMode = findViewById(R.id.cl_red_night_mode);
        clCloseNight = findViewById(R.id.cl_close_night);

        clAuto = findViewById(R.id.cl_auto);
        clTvForceDay = findViewById(R.id.cl_tv_force_day);
        clForceNight = findViewById(R.id.cl_force_night);

        initOnClick();
    }


    /**
     * The close event is logged whenever the requested mode is 0, before the reply is known. The
     * reply is handled in setLockNightModelResponse.
     */
    private void sendCommands() {
        if (mNightMode == 0) {
            MainEventClsLogger.reportEvent("2", "devices_setting_night_sight_close", "devices_setting");
        }

        mSettingHelp.setLockNightModel(mNightMode, mNightStrategy, this::setLockNightModelResponse);
    }

    /**
     * Redraws both groups from the given values: the mode checks one of three items and the
     * strategy one of three. Force day greys colour and red with the disabled icon, force night
     * greys close, and auto restores normal colours. For example, mode 0 with strategy 1 checks
     * close and force day and greys colour and red. A mode or strategy outside 0 to 2 leaves that
     * group's checks as they were.
     */
    private void setNightUI(int mode, int strategy) {

        if (mode == 0) {
            clColorNightMode.unCheck();
            clRedNightMode.unCheck();
            clCloseNight.check();
        } else if (mode == 1) {
            clColorNightMode.unCheck();
            clRedNightMode.check();
            clCloseNight.unCheck();
        } else if (mode == 2) {
            clColorNightMode.check();
            clRedNightMode.unCheck();
            clCloseNight.unCheck();
        }
        if (strategy == 0) {
            clAuto.check();
            clTvForceDay.unCheck();
            clForceNight.unCheck();


            ((TextView) clColorNightMode.findViewById(R.id.tv_title)).setTextColor(ResUtils.getColor(R.color.default_text_color));
            ((TextView) clColorNightMode.findViewById(R.id.tv_content)).setTextColor(ResUtils.getColor(R.color.four_text_color_99));
            // Only unchecked items get the plain unselected icon, so the checked item's icon is
            // not replaced here.
            if (!clColorNightMode.isChecked()) {
                ((ImageView) clColorNightMode.findViewById(R.id.iv_select)).setImageResource(R.drawable.ic_unselect_small);
            }

            ((TextView) clRedNightMode.findViewById(R.id.tv_title)).setTextColor(ResUtils.getColor(R.color.default_text_color));
            ((TextView) clRedNightMode.findViewById(R.id.tv_content)).setTextColor(ResUtils.getColor(R.color.four_text_color_99));
            if (!clRedNightMode.isChecked()) {
                ((ImageView) clRedNightMode.findViewById(R.id.iv_select)).setImageResource(R.drawable.ic_unselect_small);
            }

            ((TextView) clCloseNight.findViewById(R.id.tv_title)).setTextColor(ResUtils.getColor(R.color.default_text_color));
            if (!clCloseNight.isChecked()) {
                ((ImageView) clCloseNight.findViewById(R.id.iv_select)).setImageResource(R.drawable.ic_unselect_small);
            }
        } else if (strategy == 1) {
            clAuto.unCheck();
            clTvForceDay.check();
            clForceNight.unCheck();

            ((TextView) clColorNightMode.findViewById(R.id.tv_title)).setTextColor(ResUtils.getColor(R.color.color_CCCCCC));
            ((TextView) clColorNightMode.findViewById(R.id.tv_content)).setTextColor(ResUtils.getColor(R.color.color_CCCCCC));
            ((ImageView) clColorNightMode.findViewById(R.id.iv_select)).setImageResource(R.drawable.ic_checkitem_view_disable_icon);

            ((TextView) clRedNightMode.findViewById(R.id.tv_title)).setTextColor(ResUtils.getColor(R.color.color_CCCCCC));
            ((TextView) clRedNightMode.findViewById(R.id.tv_content)).setTextColor(ResUtils.getColor(R.color.color_CCCCCC));
            ((ImageView) clRedNightMode.findViewById(R.id.iv_select)).setImageResource(R.drawable.ic_checkitem_view_disable_icon);

            ((TextView) clCloseNight.findViewById(R.id.tv_title)).setTextColor(ResUtils.getColor(R.color.default_text_color));
        } else if (strategy == 2) {
            clAuto.unCheck();
            clTvForceDay.unCheck();
            clForceNight.check();

            ((TextView) clColorNightMode.findViewById(R.id.tv_title)).setTextColor(ResUtils.getColor(R.color.default_text_color));
            ((TextView) clColorNightMode.findViewById(R.id.tv_content)).setTextColor(ResUtils.getColor(R.color.four_text_color_99));
            if (!clColorNightMode.isChecked()) {
                ((ImageView) clColorNightMode.findViewById(R.id.iv_select)).setImageResource(R.drawable.ic_unselect_small);
            }

            ((TextView) clRedNightMode.findViewById(R.id.tv_title)).setTextColor(ResUtils.getColor(R.color.default_text_color));
            ((TextView) clRedNightMode.findViewById(R.id.tv_content)).setTextColor(ResUtils.getColor(R.color.four_text_color_99));
            if (!clRedNightMode.isChecked()) {
                ((ImageView) clRedNightMode.findViewById(R.id.iv_select)).setImageResource(R.drawable.ic_unselect_small);
            }

            ((TextView) clCloseNight.findViewById(R.id.tv_title)).setTextColor(ResUtils.getColor(R.color.color_CCCCCC));
            ((ImageView) clCloseNight.findViewById(R.id.iv_select)).setImageResource(R.drawable.ic_checkitem_view_disable_icon);
        }
        if (strategy == 0 && mode != 0) {
            clCloseNight.unCheck();
        }

    }

    private void showConfirmDialog() {
        String title = getString(R.string.lock_night_settings_confirm);
        String msg = getString(R.string.lock_night_settings_force_close_night_tip);
        String okStr = getString(R.string.ok);
        String cancelStr = getString(R.string.cancel);
        mDeleteDialog = new CommonDialog(this, title, msg, okStr, cancelStr, true, new NormalDialog.OnButtonCancelListener() {
            @Override
            public void onClick() {

            }
        }, new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                // Force day always pairs with mode 0, the only mode its click guards still allow.
                mNightStrategy = 1;
                mNightMode = 0;
                sendCommands();
            }
        });
        mDeleteDialog.show();
    }

    /**
     * Returns RESULT_OK with the device info, which holds the last values the device confirmed, so
     * the caller sees the current night-vision settings.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    public void setLockNightModelResponse(SetLockNightModelResp resp) {
        // Status 0 is success: the device's own mode and strategy replace the fields and the
        // device info before setNightUI redraws. On any other status the fields are reset from the
        // device info. The views need no undo, because they are redrawn only on success.
        if (resp.status == 0) {

            mNightMode = resp.getNight_vision_mode();
            mNightStrategy = resp.getNight_vision_strategy();
            mDeviceInfo.setNight_vision_mode(mNightMode);
            mDeviceInfo.setNight_vision_strategy(mNightStrategy);
            ToastUtil.showShort(R.string.set_success);
            setNightUI(resp.getNight_vision_mode(), resp.getNight_vision_strategy());
        } else {
            mNightMode = mDeviceInfo.getNight_vision_mode();
            mNightStrategy = mDeviceInfo.getNight_vision_strategy();
            ToastUtil.showShort(R.string.set_fail);
        }
    }

}
