/*
 * Sets up three rows from the NewDeviceInfo passed as "DEVICE_INFO", and finishes at once when
 * that extra is absent. The people and package switches keep the layout's look until SettingHelp
 * answers the two reads sent at the end of onCreate. A tap asks for the opposite of the switch's
 * selected state, and the switch is redrawn only when the set call answers. The child row shows a
 * stored flag and is never toggled here; tapping it opens the push-type screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * The lock camera's detection algorithms: people and packages at the door are switched on the device (detection
 * switches HUMAN and PACKAGE, read when the screen opens); a child going out is a push kind of the lock, so its row
 * leads to the push settings. A changed switch marks the result RESULT_OK.
 */
public class LockIntelligentAlgorithmActivity extends LockBaseActivity {

    private NewDeviceInfo mDeviceInfo;
    private View mPeopleSwitch, mPackageSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_intelligent_algorithm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        // Must exist before the click handlers and the two reads below use it.
        mSettingHelp = new SettingHelp(mDeviceInfo);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.lock_intelligent_algorithm);
        mPeopleSwitch = findViewById(R.id.v_people_detection);
        mPackageSwitch = findViewById(R.id.v_package_detection);
        View childSwitch = findViewById(R.id.v_child_detection);
        // Only the exact string "1" counts as on, so null or any other value draws the closed
        // switch.
        childSwitch.setBackgroundResource("1".equals(mDeviceInfo.getBelvirexDeviceBean().getDl_child_det_switch())
                ? R.drawable.switch_open : R.drawable.switch_close);
        findViewById(R.id.ll_people_detection).setOnClickListener(v -> toggle(mPeopleSwitch, DetectionTypeEnum.HUMAN));
        findViewById(R.id.ll_package_detection).setOnClickListener(v -> toggle(mPackageSwitch, DetectionTypeEnum.PACKAGE));
        findViewById(R.id.ll_child_detection).setOnClickListener(v -> IntentUtil.enterLockPushTypeActivity(this, mDeviceInfo, null));
        // Only 1 selects the switch; 0 or any other value shows it closed.
        mSettingHelp.commandGetDetectionSwitch(DetectionTypeEnum.HUMAN, value -> showSwitch(mPeopleSwitch, value == 1));
        mSettingHelp.commandGetDetectionSwitch(DetectionTypeEnum.PACKAGE, value -> showSwitch(mPackageSwitch, value == 1));
    }

    private void showSwitch(View switchView, boolean on) {
        switchView.setSelected(on);
        switchView.setBackgroundResource(on ? R.drawable.switch_open : R.drawable.switch_close);
    }

    private void toggle(View switchView, DetectionTypeEnum type) {
        // The selected flag, set only by showSwitch, is the state the screen last showed; the
        // request asks for its opposite, e.g. selected → 0.
        int target = switchView.isSelected() ? 0 : 1;
        mSettingHelp.setDetectionSwitch(target, type, code -> {
            // Redrawn with the requested value whatever code comes back.
            showSwitch(switchView, target == 1);
            setResult(RESULT_OK);
        });
    }
}
