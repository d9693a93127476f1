/*
 * Validates the new security password with ChangeCameraPasswordActivity.check, requires a network,
 * then builds an MYDeviceInfo from the NewDeviceInfo fields and sends the password through the
 * settings service from LiveServiceFactory. A main-thread Handler both runs the timeout and
 * receives the response, so the two never run at once; the response cancels the timeout, and
 * onDestroy cancels it too. Success finishes the screen, while a non-zero status or a timeout only
 * shows a failure toast.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Security settings of a cloud-connected camera: whether its security verification is enhanced
 * (as the device last reported), and its security verification password, which is changed by
 * typing the new one twice and sending it to the camera (setSecurityEnhancePwd). No answer within
 * TIMEOUT_MS counts as a failure. The device goes back as "DEVICE_INFO".
 */
public class SecuritySettingsActivity extends BelvirexBaseActivity {

    /**
     * Ten seconds from sending until the timeout toast, counted on the main looper.
     */
    static final long TIMEOUT_MS = 10_000;

    private NewDeviceInfo mDevice;
    private EditText newEt;
    private EditText confirmEt;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only reports failure to the user; the request itself is not cancelled.
     */
    private final Runnable timeout = () -> {
        dismissLoading();
        ToastUtil.showShort(R.string.camera_password_fail);
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.security_settings_title);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.security_enhanced_tv)).setText(
                mDevice.getBelvirexDeviceBean().getSecurity_enhanced_switch() == 1 ? R.string.security_enhanced_on : R.string.security_enhanced_off);
        newEt = findViewById(R.id.security_pwd_new);
        confirmEt = findViewById(R.id.security_pwd_confirm);
        findViewById(R.id.security_pwd_save).setOnClickListener(v -> save());
    }

    private void save() {
        String pwd = newEt.getText().toString().trim();
        // There is no old password for this one: the new one stands in for it in the shared check.
        int error = ChangeCameraPasswordActivity.check(pwd, pwd, confirmEt.getText().toString().trim());
        if (error != 0) {
            ToastUtil.showShort(error);
            return;
        }
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        showLoading();
        // The timeout is posted before the request goes out, so even an immediate response finds
        // it queued and removes it.
        handler.postDelayed(timeout, TIMEOUT_MS);
        // The settings service is addressed with a device description copied from NewDeviceInfo,
        // including the stored device password, both cluster ids and the MQTT server URI.
        MYDeviceInfo info = new MYDeviceInfo(mDevice.getUId(), mDevice.getNickName(), mDevice.getDevicePasswd(), mDevice.getDeviceModel());
        info.setDeviceVersion(mDevice.getDeviceVersion());
        info.setLocalMode(mDevice.isLocalMode());
        info.setLowPowerDevice(mDevice.isLowPowerDevice());
        info.setClusterId(mDevice.getClusterId());
        info.setMongoClusterId(mDevice.getMongoClusterId());
        info.setServerUri(mDevice.getMqttUrl());
        // The response is posted to the main-thread handler, so it runs on the UI thread in turn
        // with the timeout.
        LiveServiceFactory.getSettingService(info).setSecurityEnhancePwd(pwd, resp -> handler.post(() -> {
            handler.removeCallbacks(timeout);
            dismissLoading();
            // Status 0 is treated as success; any other value is a failure.
            if (resp.status == 0) {
                ToastUtil.showShort(R.string.set_success);
                finish();
            } else {
                ToastUtil.showShort(R.string.camera_password_fail);
            }
        }));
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

    @Override
    public void onDestroy() {
        // Removes a pending timeout so it cannot fire after the activity is gone.
        handler.removeCallbacks(timeout);
        super.onDestroy();
    }
}
