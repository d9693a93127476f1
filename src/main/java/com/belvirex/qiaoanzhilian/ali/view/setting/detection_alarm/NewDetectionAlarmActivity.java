/*
 * Lets the user toggle three detection switches of one camera and opens the sensitivity, sound and
 * push pages through startActivityForResult. mDevice is the single working copy: each device
 * callback writes its answer into it, then showSwitches repaints the icons from it, so the icons
 * show the value the device returned rather than the one the tap asked for. A sub-page that
 * returns a device replaces the working copy.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 侦测报警: the motion, human and human-tracking switches of the device, and the pages of the
 * detection package (motion sensitivity, alarm sound, alarm push). Motion detection is on while
 * its sensitivity is above 0; switching it back on restores the last level. The device goes back
 * under "DEVICE_INFO" (request 8), where the settings page reads the tracking switch.
 */
public class NewDetectionAlarmActivity extends BelvirexBaseActivity {
    /**
     * onActivityResult handles every request code alike and reads only the returned device.
     */
    private static final int REQUEST_SENSE = 1;
    private static final int REQUEST_SOUND = 2;
    private static final int REQUEST_PUSH = 3;
    /**
     * Null when the caller sent no entity; the push row is then hidden, so its click handler, the
     * only code that dereferences this field, cannot run.
     */
    private DeviceSettingEntity mEntity;
    private NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;
    private ImageView mIvMotion;
    private ImageView mIvHuman;
    private ImageView mIvTrack;
    /** The motion sensitivity to restore when motion detection is switched back on. */
    private int mLastMotionSensitivity = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_detection_alarm;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        mEntity = (DeviceSettingEntity) getIntent().getSerializableExtra("DEVICE_SETTING_ENTITY");
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without a device nothing here can work, so the page closes at once; finish then sets no
        // result because mDevice is still null.
        if (mDevice == null) {
            finish();
            return;
        }
        mSettingHelp = new SettingHelp(mDevice);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_page_detection_alarm);
        findViewById(R.id.return_back).setOnClickListener(v -> onBackPressed());
        mIvMotion = findViewById(R.id.iv_motion_switch);
        mIvHuman = findViewById(R.id.iv_human_switch);
        mIvTrack = findViewById(R.id.iv_track_switch);
        // A sensitivity above 0 means on, so a tap sends 0; from off it sends the remembered
        // level, e.g. 3 if motion was last at 3, or 1 if no positive level was ever seen.
        mIvMotion.setOnClickListener(v -> setMotion(mDevice.getMdSensitivity() > 0 ? 0 : mLastMotionSensitivity));
        mIvHuman.setOnClickListener(v -> {
            // Only 1 counts as on; any other stored value is treated as off, and a tap sends 1.
            int value = mDevice.getPersonSwitch() == 1 ? 0 : 1;
            mSettingHelp.setDetectionSwitch(value, DetectionTypeEnum.HUMAN, result -> {
                mDevice.setPersonSwitch(result);
                showSwitches();
            });
        });
        mIvTrack.setOnClickListener(v -> {
            int value = mDevice.getPerson_track_enable() == 1 ? 0 : 1;
            mSettingHelp.setDetectionSwitch(value, DetectionTypeEnum.HUMAN_TRACK, result -> {
                mDevice.setPerson_track_enable(result);
                showSwitches();
            });
        });
        findViewById(R.id.rl_motion_sense).setOnClickListener(v -> {
            Intent intent = new Intent(this, NewMotionDetectSenseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_SETTING_ENTITY", mDevice);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_SENSE);
        });
        findViewById(R.id.rl_alarm_sound).setOnClickListener(v -> {
            Intent intent = new Intent(this, SoundAlarmTypeActivity.class);
            intent.putExtra("DEVICE_INFO", mDevice);
            startActivityForResult(intent, REQUEST_SOUND);
        });
        View push = findViewById(R.id.rl_alarm_push);
        push.setVisibility(mEntity != null ? View.VISIBLE : View.GONE);
        push.setOnClickListener(v -> {
            mEntity.mDevice = mDevice;
            Intent intent = new Intent(this, AlarmInformationPushActivity.class);
            intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
            startActivityForResult(intent, REQUEST_PUSH);
        });
        // Seeds the restore level from the cached value, so a tap made before the device's answer
        // arrives still restores the last known level instead of the default 1.
        if (mDevice.getMdSensitivity() > 0) {
            mLastMotionSensitivity = mDevice.getMdSensitivity();
        }
        showSwitches();
        // The device's own motion value replaces the cached one.
        mSettingHelp.commandGetDetectionSwitch(DetectionTypeEnum.MOVE, value -> {
            mDevice.setMdSensitivity(value);
            if (value > 0) {
                mLastMotionSensitivity = value;
            }
            showSwitches();
        });
    }

    /**
     * Stores the device's answer, not the requested value; a mismatch keeps the answer but reports
     * failure, e.g. asking for 3 and getting 0 leaves motion off and shows set_fail.
     */
    private void setMotion(int sensitivity) {
        mSettingHelp.setDetectionSwitch(sensitivity, DetectionTypeEnum.MOVE, result -> {
            mDevice.setMdSensitivity(result);
            if (result > 0) {
                mLastMotionSensitivity = result;
            }
            ToastUtil.showShort(result == sensitivity ? R.string.set_success : R.string.set_fail);
            showSwitches();
        });
    }

    private void showSwitches() {
        mIvMotion.setImageResource(mDevice.getMdSensitivity() > 0 ? R.drawable.icon_turn_on_blue : R.drawable.icon_turn_off_blue);
        mIvHuman.setImageResource(mDevice.getPersonSwitch() == 1 ? R.drawable.icon_turn_on_blue : R.drawable.icon_turn_off_blue);
        mIvTrack.setImageResource(mDevice.getPerson_track_enable() == 1 ? R.drawable.icon_turn_on_blue : R.drawable.icon_turn_off_blue);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Any sub-page that returns a NewDeviceInfo replaces the working device, and SettingHelp
        // is rebuilt so later commands use the new object.
        Object device = data.getSerializableExtra("DEVICE_INFO");
        if (device instanceof NewDeviceInfo) {
            mDevice = (NewDeviceInfo) device;
            mSettingHelp = new SettingHelp(mDevice);
            showSwitches();
        }
    }

    @Override
    public void finish() {
        // A null device means the page closed during setup, so the default canceled result stands.
        if (mDevice != null) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDevice);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
