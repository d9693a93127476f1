/*
 * Lets the user choose a door lock's power mode: standard (7) or power-saving (8). Mode 9, low
 * power, can be neither chosen nor left from this screen. initData reads the mode string from the
 * device properties and setPowerUI draws it. A tap sets powerSavingMode, redraws at once, sends
 * the mode through SettingHelp and posts an action bean. The response then replaces the mode with
 * the one the device reports, stores it in the device properties and posts the device info on
 * EventBus. updateDeviceInfo redraws from posted info for the same device, and finish returns the
 * device info to the caller.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvirex.androidmysdk.setting.bean.doorbell.SetPowerModeResp;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.ActionBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门锁电源管理
 */
public class LockPowerManagerActivity extends LockBaseActivity {

    public ConstraintLayout rlStandardMode;
    public TextView tvStandardMode;
    public AppCompatImageView vStandMode;
    public AppCompatImageView vSavePowerMode;
    public TextView tvSavePowerMode;
    public ConstraintLayout clLowPowerMode;
    public AppCompatImageView vLowPowerMode;
    public TextView tvLowPowerModeTip;
    public TextView tvLowModeTip2;
    private NewDeviceInfo mDeviceInfo;
    /**
     * Stays -1 until a mode string is read; setPowerUI leaves every view as laid out for any value
     * other than 7, 8 or 9.
     */
    private int powerSavingMode = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_power_manager_new;
    }

    /**
     * A null or empty mode string leaves powerSavingMode at -1, so nothing is marked as selected.
     */
    private void initData() {
        if (mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode() != null &&
                !mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode().isEmpty()) {
            powerSavingMode = Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode());
        }
        setPowerUI(powerSavingMode);
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.power_management));
        rlStandardMode = findViewById(R.id.rl_standard_mode);
        tvStandardMode = findViewById(R.id.tv_standard_mode);
        vStandMode = findViewById(R.id.v_standard_mode);
        vSavePowerMode = findViewById(R.id.v_save_power_mode);
        tvSavePowerMode = findViewById(R.id.tv_save_power_mode);
        vLowPowerMode = findViewById(R.id.v_low_power_mode);
        rlStandardMode.setOnClickListener(v -> clickStandMode());

        //省电模式
        findViewById(R.id.rl_save_power_mode).setOnClickListener(view -> clickSavePowerMode());

        clLowPowerMode = findViewById(R.id.cl_low_power_mode);
        // The low-power row and its threshold texts are used only on locks that support low-power
        // mode.
        clLowPowerMode.setVisibility(mDeviceInfo.supportDlLowPowerMode() ? View.VISIBLE : View.GONE);
        tvLowPowerModeTip = findViewById(R.id.tv_low_power_mode_tip);
        tvLowModeTip2 = findViewById(R.id.tv_low_mode_tip2);
        if (mDeviceInfo.supportDlLowPowerMode()) { //门锁低电量提示
            // Each threshold gets "%" appended before formatting, so a threshold of 20 appears as
            // "20%".
            tvLowPowerModeTip.setText(String.format(getResources().getString(R.string.lock_power_low_mode_tip), mDeviceInfo.getBelvirexInfo().getProperties().getDl_into_low_power_mode_threshold() + "%", mDeviceInfo.getBelvirexInfo().getProperties().getDl_exit_low_power_mode_threshold() + "%"));
            tvLowModeTip2.setText(String.format(getResources().getString(R.string.lock_power_low_mode_tip2), mDeviceInfo.getBelvirexInfo().getProperties().getDl_into_low_power_mode_threshold() + "%"));
        }
    }

    /**
     * The new mode is drawn before the device answers; setPowerModeResponse later redraws it from
     * the reported value. The action bean is posted with every request.
     */
    private void setPowerSavingMode() {
        setPowerUI(powerSavingMode);
        mSettingHelp.setPowerMode(powerSavingMode, null, null, null, this::setPowerModeResponse);
        EventBusHelper.sendActionBean(new ActionBean(LockConstant.ACTION_REMOVE_NEED_CHANGE_POWER));
    }

    /**
     * Modes 7 and 8 select one of the two rows and hide the low-power marker. Mode 9 clears both,
     * greys their labels, and shows and selects the low-power marker.
     */
    private void setPowerUI(int power_mode) {
        if (power_mode == 7) {//实时模式
            vStandMode.setSelected(true);
            vSavePowerMode.setSelected(false);
            tvStandardMode.setTextColor(getResources().getColor(R.color.black_title1));
            tvSavePowerMode.setTextColor(getResources().getColor(R.color.black_title1));
            vLowPowerMode.setVisibility(View.GONE);
            vLowPowerMode.setSelected(false);


        } else if (power_mode == 8) {//省电模式
            vStandMode.setSelected(false);
            vSavePowerMode.setSelected(true);
            tvStandardMode.setTextColor(getResources().getColor(R.color.black_title1));
            tvSavePowerMode.setTextColor(getResources().getColor(R.color.black_title1));
            vLowPowerMode.setVisibility(View.GONE);
            vLowPowerMode.setSelected(false);
        } else if (power_mode == 9) {
            vStandMode.setSelected(false);
            vSavePowerMode.setSelected(false);
            tvStandardMode.setTextColor(getResources().getColor(R.color.color_999999));
            tvSavePowerMode.setTextColor(getResources().getColor(R.color.color_999999));
            vLowPowerMode.setVisibility(View.VISIBLE);
            vLowPowerMode.setSelected(true);
        }
    }

    /**
     * 选择为省电模式
     */

    public void clickSavePowerMode() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }

        // In low-power mode both choices are refused with a toast and nothing is sent.
        if (powerSavingMode == 9) {
            ToastUtil.showToast(getString(R.string.lock_low_power_tip));
            return;
        }

        powerSavingMode = 8;
        setPowerSavingMode();
    }

    /**
     * 选择为实时模式
     */

    public void clickStandMode() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }

        if (powerSavingMode == 9) {
            ToastUtil.showToast(getString(R.string.lock_low_power_tip));
            return;
        }
        powerSavingMode = 7;
        setPowerSavingMode();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without device info the screen closes before any view is bound.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        mSettingHelp = new SettingHelp(mDeviceInfo);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void setPowerModeResponse(SetPowerModeResp event) {
        if (event.status == 0) {
            ToastUtil.showToast(getString(R.string.set_success));
        } else {
            ToastUtil.showShort(R.string.set_fail);

        }
        // This is checked before powerSavingMode is overwritten, so it reflects the mode the user
        // asked for, and it runs whether the request succeeded or failed.
        if (powerSavingMode == 7) {
            keepAliveLockDoor();
        }
        // The reported mode is applied even on failure, so the screen falls back to whatever the
        // device says it is in.
        powerSavingMode = event.getPower_saving_mode();
        setPowerUI(powerSavingMode);
        // Stored as a string in the same property initData parses, then the whole device info is
        // posted for other listeners.
        mDeviceInfo.getBelvirexInfo().getProperties().setPower_saving_mode(powerSavingMode + "");
        EventBus.getDefault().post(mDeviceInfo);
    }

    /**
     * Wakes the lock and asks it to stay awake for 30 s, so it takes the new mode at once.
     */
    private void keepAliveLockDoor() {
        // The lock is woken first and then asked to stay awake; with no SettingHelp, nothing is
        // sent.
        if (mSettingHelp != null) {
            mSettingHelp.wakeUpLockDoor(null);
            mSettingHelp.keepAliveLockDoor(30, null);
        }
    }

    /**
     * Events for other devices are ignored by UId. As in initData, a null or empty mode string
     * keeps the current mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeviceInfo(NewDeviceInfo event) {
        if (event == null) {
            return;
        }
        // Compares by UId on the local device info, which onCreate guarantees is set.
        if (!mDeviceInfo.getUId().equals(event.getUId())) {
            return;
        }
        String mode = event.getBelvirexInfo().getProperties().getPower_saving_mode();
        if (mode != null && !mode.isEmpty()) {
            powerSavingMode = Integer.parseInt(mode);
        }
        setPowerUI(powerSavingMode);
    }
}
