package com.belvirex.qiaoanzhilian.ali.view.setting.privacy_mask;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvirex.androidmysdk.setting.bean.pricacyMask.PrivacyMaskSetResp;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.AliSettingHelp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 隐私模式: while on, the PTZ lens is covered (cover state 1) and nothing is seen or recorded.
 * Ali devices take it as the PtzCovrePlan property, others as the PTZ cover command. The settings
 * page reads "DEVICE_INFO" back (request 3).
 */
public class NewPrivacyModeActivity extends BelvirexBaseActivity {
    private NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;
    private ImageView mSwitch;
    /** The mode sent to an Ali device while its result is awaited, else 0. */
    private int mAliValue;
    /** An Ali device's result: the properties read back after the set, or the set's failure. */
    private final ChannelManager.IMobileMsgListener mAliListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            if (mAliValue != 0 && ChannelManager.TOPIC_PROPERTIES.equals(topic)
                    && JSON.parseObject(msg).getJSONObject("items").containsKey("PtzCovrePlan")) {
                applyState(mAliValue);
                mAliValue = 0;
            }
        }

        @Override
        public void onFailed(int code, String message) {
            if (mAliValue != 0) {
                ToastUtil.showShort(R.string.set_fail);
                mAliValue = 0;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_privacy_mode;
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
        ChannelManager.getInstance().registerListener(mAliListener);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_page_privacy_mode);
        findViewById(R.id.return_back).setOnClickListener(v -> onBackPressed());
        mSwitch = findViewById(R.id.iv_privacy_mode_switch);
        showSwitch();
        mSwitch.setOnClickListener(v -> setPrivacyMode(mDevice.getPtzCoverState() == 1 ? 1 : 2));   // as the players send it: 1 opens the cover, 2 closes it
    }

    private void setPrivacyMode(int value) {
        if (mDevice.isPlatformAli()) {
            mAliValue = value;
            AliSettingHelp.INSTANCE.setPrivacyMask(mDevice.getUId(), value, null);
            return;
        }
        mSettingHelp.setPrivacyMask(value, null, (PrivacyMaskSetResp resp) -> {
            if (resp.status == 0) {
                applyState(value);
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        });
    }

    private void applyState(int value) {
        mDevice.setPtzCovreStatus(value == 2 ? 1 : 0);
        showSwitch();
        ToastUtil.showShort(R.string.set_success);
    }

    private void showSwitch() {
        mSwitch.setImageResource(mDevice.getPtzCoverState() == 1 ? R.drawable.icon_turn_on_blue : R.drawable.icon_turn_off_blue);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChannelManager.getInstance().unRegisterListener(mAliListener);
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
