/*
 * Edits a 4G camera's hotspot name and password and sends them through SettingHelp.setMiFi. The
 * fields are prefilled from the stored MiFi info. Every edit reruns check to set inSelect, and
 * save repeats the check and tests the network before sending. On success the reply replaces the
 * stored MiFi info and the screen closes; on failure a toast shows and the screen stays open.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;

import com.belvirex.androidmysdk.setting.bean.setting.mifi.SetMiFiResp;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityHostSpotManagementBinding;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.MiFiInfo;

/**
 * Name and password of a 4G camera's Wi-Fi hotspot (MiFi). Both are sent with the hotspot's
 * current on/off state; what the device confirms is stored in the device's MiFi info. The device
 * always goes back as "DEVICE_INFO" (the caller reads it without a check). The save button is
 * enabled only while both entries pass the check.
 */
public class HotspotManagmentActivity extends BelvirexBaseActivity {

    static final int MAX_NAME_LENGTH = 32;
    static final int MIN_PASSWORD_LENGTH = 8;

    private NewDeviceInfo mDeviceBean;
    private SettingHelp mSettingHelp;
    private ActivityHostSpotManagementBinding binding;

    /**
     * Returns 0 here; the layout is set through DataBindingUtil.setContentView in onCreate
     * instead.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a device there is nothing to edit, so the screen closes at once, before any
        // binding is set up.
        mDeviceBean = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceBean == null) {
            finish();
            return;
        }
        mSettingHelp = new SettingHelp(mDeviceBean);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_host_spot_management);
        binding.title.titleTv.setText(R.string.hotspot_title);
        binding.title.returnBack.setOnClickListener(v -> finish());
        MiFiInfo info = mDeviceBean.getMifiInfo();
        if (info != null) {
            binding.editTextName.setText(info.getMifi_ssid());
            binding.editTextPass.setText(info.getMifi_pwd());
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields share this watcher, so a change to either one rechecks the pair.
                // inSelect is true only while check returns 0.
                binding.setInSelect(check(name(), password()) == 0);
            }
        };
        binding.editTextName.addTextChangedListener(watcher);
        binding.editTextPass.addTextChangedListener(watcher);
        // This runs once for the prefilled values, since the watcher fires only on later edits.
        binding.setInSelect(check(name(), password()) == 0);
        binding.tvAddToGroup.setOnClickListener(v -> save());
    }

    private String name() {
        return binding.editTextName.getText().toString().trim();
    }

    private String password() {
        return binding.editTextPass.getText().toString().trim();
    }

    /** The message for a bad name or password, or 0 when they may be sent. */
    static int check(String ssid, String pwd) {
        // The name is tested first, so an empty name gives the name message even if the password
        // is also bad. Both values are already trimmed: a 33-character name fails, a 32-character
        // one passes.
        if (TextUtils.isEmpty(ssid) || ssid.length() > MAX_NAME_LENGTH) {
            return R.string.hotspot_name_invalid;
        }
        // An empty password fails here as well: "1234567" fails and "12345678" passes. There is no
        // upper limit on length.
        if (pwd == null || pwd.length() < MIN_PASSWORD_LENGTH) {
            return R.string.hotspot_password_short;
        }
        return 0;
    }

    private void save() {
        String ssid = name();
        String pwd = password();
        int error = check(ssid, pwd);
        if (error != 0) {
            ToastUtil.showShort(error);
            return;
        }
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        MiFiInfo info = mDeviceBean.getMifiInfo();
        // With no stored MiFi info, the switch value sent is 1. Otherwise the stored value is sent
        // unchanged, since this screen edits only the name and password.
        int mifiSwitch = info == null ? 1 : info.getMifi_switch();
        mSettingHelp.setMiFi(mifiSwitch, ssid, pwd, resp -> setMiFiResponse(resp, ssid, pwd));
    }

    private void setMiFiResponse(SetMiFiResp resp, String ssid, String pwd) {
        // Only status 0 counts as success. A null reply or any other status keeps the old info and
        // leaves the screen open.
        if (resp != null && resp.status == 0) {
            MiFiInfo info = new MiFiInfo();
            info.setMifi_switch(resp.getMiFi_switch());
            // The values the device echoes back are stored when present; a field missing from the
            // reply falls back to what was sent.
            info.setMifi_pwd(resp.mifi_pwd != null ? resp.mifi_pwd : pwd);
            info.setMifi_ssid(resp.mifi_ssid != null ? resp.mifi_ssid : ssid);
            mDeviceBean.setMifiInfo(info);
            ToastUtil.showShort(R.string.set_success);
            finish();
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
    }

    /**
     * Every exit, including the back arrow and the close after a successful save, passes through
     * here with RESULT_OK. The caller therefore gets the device back whether or not anything
     * changed.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceBean);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
