package com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;
import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;
import com.belvirex.androidmysdk.setting.base.MessageListenerHandler;
import com.belvirex.androidmysdk.setting.bean.detection.GetPirResultListener;
import com.belvirex.androidmysdk.setting.help.SettingMqttHelper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * PIR侦测: the body-heat sensor on (1) or off (0) and its sensitivity (1 low, 2 middle, 3 high).
 * The page opens with the values the settings page read (CommonData.getBundle: currentPirValue,
 * currentPirSensityValue), asks the device again, and sends a change with the set-PIR command.
 * The device goes back under "DEVICE_INFO" (request 9).
 */
public class PirSettingActivity extends BelvirexBaseActivity {
    private NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;
    private ImageView mSwitch;
    private RadioGroup mSensitivityGroup;
    private int mPirValue;
    private int mSensitivity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pir_setting;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        Bundle bundle = getIntent().getExtras();
        mDevice = bundle == null ? null : (NewDeviceInfo) bundle.getSerializable("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        mPirValue = bundle.getInt("currentPirValue");
        mSensitivity = bundle.getInt("currentPirSensityValue");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_page_pir);
        findViewById(R.id.return_back).setOnClickListener(v -> onBackPressed());
        mSwitch = findViewById(R.id.iv_pir_switch);
        mSensitivityGroup = findViewById(R.id.rg_pir_sensitivity);
        showValues();
        mSwitch.setOnClickListener(v -> sendPir(mPirValue == 1 ? 0 : 1, mSensitivity));
        mSensitivityGroup.setOnCheckedChangeListener((group, checkedId) -> {
            android.widget.CompoundButton button = group.findViewById(checkedId);
            if (button == null || !button.isChecked()) {
                return;   // RadioGroup.check tells of the button it unchecks too: only the one checked is the choice
            }
            int sensitivity = checkedId == R.id.rb_pir_high ? 3 : checkedId == R.id.rb_pir_middle ? 2 : 1;
            if (sensitivity != mSensitivity) {
                sendPir(mPirValue, sensitivity);
            }
        });
        mSettingHelp = new SettingHelp(mDevice);
        mSettingHelp.commandGetPirSetting(new GetPirResultListener() {
            @Override
            public void onResult(int currentPirValue, int currentPirSensityValue) {
                mPirValue = currentPirValue;
                mSensitivity = currentPirSensityValue;
                showValues();
            }
        });
    }

    private void showValues() {
        mSwitch.setImageResource(mPirValue == 1 ? R.drawable.icon_turn_on_blue : R.drawable.icon_turn_off_blue);
        int id = mSensitivity >= 3 ? R.id.rb_pir_high : mSensitivity == 2 ? R.id.rb_pir_middle : R.id.rb_pir_low;
        if (mSensitivityGroup.getCheckedRadioButtonId() != id) {
            mSensitivityGroup.check(id);
        }
        findViewById(R.id.ll_pir_sensitivity).setAlpha(mPirValue == 1 ? 1f : 0.4f);
    }

    /** SettingHelp has no PIR setter; the command goes out as its neighbours' do (cmd + value, answer by cmd). */
    private void sendPir(int pirValue, int sensitivity) {
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("pir_on", pirValue);
        value.put("pir_strength", sensitivity);
        MessageListenerHandler.INSTANCE.setListener(MqttCommand.MQTTYPE_USER_IPCAM_SET_PIR_REQ, new SetPirAnswer() {
            @Override
            public void getResultData(CommonPublicMqttRespBean resp) {
                if (resp.status == 0) {
                    mPirValue = pirValue;
                    mSensitivity = sensitivity;
                    mDevice.getBelvirexDeviceBean().setPir_on(pirValue);
                    mDevice.getBelvirexDeviceBean().setPir_strength(sensitivity);
                    ToastUtil.showShort(R.string.set_success);
                } else {
                    ToastUtil.showShort(R.string.set_fail);
                }
                showValues();
            }
        });
        SettingMqttHelper.INSTANCE.sendCommand(new PublicMqttBean(MqttCommand.MQTTYPE_USER_IPCAM_SET_PIR_REQ, value), true, null);
    }

    /** The device's answer to the set-PIR command. */
    public interface SetPirAnswer {
        void getResultData(CommonPublicMqttRespBean resp);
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
