package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Face unlock of the lock (opened with the device's "uid"): the face recognition switch, read from and set on the
 * device as its FACE detection switch. The device commands here have no face wake mode or wake time, so those rows
 * stay hidden. A change marks the result RESULT_OK.
 */
public class LockFaceSettingActivity extends LockBaseActivity {

    private ImageView mOpenSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_face_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(getIntent().getStringExtra("uid"));
        if (deviceInfo == null) {
            finish();
            return;
        }
        mSettingHelp = new SettingHelp(deviceInfo);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.lock_face_setting);
        ((TextView) findViewById(R.id.tv_open)).setText(R.string.lock_face_unlock);
        findViewById(R.id.v_open_right).setVisibility(View.GONE);
        findViewById(R.id.tv_setting_title).setVisibility(View.GONE);
        findViewById(R.id.rl_open_time).setVisibility(View.GONE);
        findViewById(R.id.rl_standard_mode).setVisibility(View.GONE);
        findViewById(R.id.rl_hand_mode).setVisibility(View.GONE);
        mOpenSwitch = findViewById(R.id.v_open);
        findViewById(R.id.rl_open).setOnClickListener(v -> {
            int target = mOpenSwitch.isSelected() ? 0 : 1;
            mSettingHelp.setDetectionSwitch(target, DetectionTypeEnum.FACE, code -> {
                showSwitch(target == 1);
                setResult(RESULT_OK);
            });
        });
        mSettingHelp.commandGetDetectionSwitch(DetectionTypeEnum.FACE, value -> showSwitch(value == 1));
    }

    private void showSwitch(boolean on) {
        mOpenSwitch.setSelected(on);
        mOpenSwitch.setImageResource(on ? R.drawable.switch_open : R.drawable.switch_close);
    }
}
