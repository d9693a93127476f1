/*
 * Shows a detection sensitivity level (1 to 3) passed in by the caller and asks the device to
 * change it through SettingHelp.setDetectionSensitivity. detectionType decides both the detection
 * kind sent and the result key. Only the level the device answers with is stored, on the device
 * and in sensitivity. finish always returns that level.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.low_power_saving;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CheckItemView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Motion ("detectionType" 0) or person (1) detection sensitivity of low-power (Ling) cameras:
 * low 1, medium 2, high 3. "sensewarm" is the current level, "title" the screen title. The level the
 * device reports goes back as "senseMode" (motion) or "peopleDetection" (person).
 */
public class LowSensitivityActivity extends BelvirexBaseActivity {

    private NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;
    private int detectionType;
    private int sensitivity;
    private CheckItemView lowView;
    private CheckItemView middleView;
    private CheckItemView highView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_low_sensitivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The device is read from the "DEVICE_SETTING_ENTITY" extra as a NewDeviceInfo; if it is
        // missing the page closes at once.
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_SETTING_ENTITY");
        if (mDevice == null) {
            finish();
            return;
        }
        mSettingHelp = new SettingHelp(mDevice);
        // A missing type means motion detection (0).
        detectionType = getIntent().getIntExtra("detectionType", 0);
        // A missing level is -1, so no item is checked and any tap is sent.
        sensitivity = getIntent().getIntExtra("sensewarm", -1);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title_tv)).setText(TextUtils.isEmpty(title) ? getString(R.string.motion_detection_sensitivity) : title);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        lowView = findViewById(R.id.low_sensitivity_low);
        middleView = findViewById(R.id.low_sensitivity_middle);
        highView = findViewById(R.id.low_sensitivity_high);
        lowView.setOnClickListener(v -> choose(1));
        middleView.setOnClickListener(v -> choose(2));
        highView.setOnClickListener(v -> choose(3));
        showLevel(sensitivity);
    }

    private void showLevel(int level) {
        // Only the item equal to the level is checked; any value outside 1 to 3 unchecks all
        // three.
        if (level == 1) lowView.check(); else lowView.unCheck();
        if (level == 2) middleView.check(); else middleView.unCheck();
        if (level == 3) highView.check(); else highView.unCheck();
    }

    private void choose(int level) {
        // Tapping the current level sends nothing.
        if (level == sensitivity) {
            return;
        }
        // Local monitoring works without internet, so only other cases need a network.
        if (!getIntent().getBooleanExtra("isLocalMonitor", false) && !NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        // Type 1 sends HUMAN; every other type sends MOVE.
        DetectionTypeEnum type = detectionType == 1 ? DetectionTypeEnum.HUMAN : DetectionTypeEnum.MOVE;
        mSettingHelp.setDetectionSensitivity(level, type, this::setDetectionSensitivityResponse);
    }

    /** The device answers with the level it now has. */
    public void setDetectionSensitivityResponse(int level) {
        // The stored level is the one the device reports, which is what finish returns.
        sensitivity = level;
        if (detectionType == 1) {
            // The level is also kept on the device object, in the field that matches the detection
            // type.
            mDevice.setPersonSensitivity(level);
        } else {
            mDevice.setMdSensitivity(level);
        }
        showLevel(level);
        ToastUtil.showShort(R.string.set_success);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The result is set on every close. If onCreate returned early, sensitivity is still its
        // default 0 and goes back under "senseMode" unless detectionType was set.
        intent.putExtra(detectionType == 1 ? "peopleDetection" : "senseMode", sensitivity);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
