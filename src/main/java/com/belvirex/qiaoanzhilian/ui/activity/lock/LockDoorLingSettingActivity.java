/*
 * Shows the lock's stored ring kind and volume as checked radio buttons and sends every user
 * change through SettingHelp. The stored values arrive as strings in the device properties and are
 * parsed to ints, falling back when missing. A flag set during programmatic checks keeps those
 * checks from sending. A failed answer puts the buttons back to the stored values. A successful
 * one writes the device's own values into the properties.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.doorbell.SetDoorbellAttrResp;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * The lock's doorbell ring: its kind (255 silent, 0-4 the five rings) and volume (0 low, 1 medium, 2 high). Each
 * change sends both values; the device's answer is kept in the device's properties and marks the result RESULT_OK.
 */
public class LockDoorLingSettingActivity extends LockBaseActivity {

    /**
     * Parallel to TYPE_VALUES by index: button i means value TYPE_VALUES[i], so rb_ring_close
     * sends 255 and rb_ring_type3 (index 3) sends 2.
     */
    private static final int[] TYPE_BUTTONS = {R.id.rb_ring_close, R.id.rb_ring_type1, R.id.rb_ring_type2, R.id.rb_ring_type3,
            R.id.rb_ring_type4, R.id.rb_ring_type5};
    private static final int[] TYPE_VALUES = {255, 0, 1, 2, 3, 4};
    /**
     * The index of a volume button is the volume value itself: low 0, medium 1, high 2.
     */
    private static final int[] VOLUME_BUTTONS = {R.id.rb_volume_low, R.id.rb_volume_medium, R.id.rb_volume_high};

    private NewDeviceInfo mDeviceInfo;
    /**
     * -1 matches no entry of TYPE_VALUES, so no ring button is checked while the kind is unknown.
     */
    private int mRingtoneType = -1;
    private int mRingtoneVolume;
    /**
     * True only inside showValues, so the change listeners ignore checks made by code rather than
     * by the user.
     */
    private boolean mShowing;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_door_ling_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        mSettingHelp = new SettingHelp(mDeviceInfo);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.lock_ring_title);
        BelvirexDeviceProperties properties = mDeviceInfo.getBelvirexDeviceBean();
        // A missing or non-digit kind becomes -1 and leaves every ring button unchecked; a bad
        // volume becomes 0 and checks "low".
        mRingtoneType = parse(properties.getRingtone_type(), -1);
        mRingtoneVolume = parse(properties.getRingtone_volume(), 0);
        RadioGroup typeGroup = findViewById(R.id.rg_ring_type);
        RadioGroup volumeGroup = findViewById(R.id.rg_ring_volume);
        showValues(typeGroup, volumeGroup);
        // Finds the index of the checked button. A checkedId of -1, as from clearCheck, matches no
        // button and sends nothing.
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TYPE_BUTTONS.length; i++) {
                if (TYPE_BUTTONS[i] == checkedId && !mShowing) {
                    mRingtoneType = TYPE_VALUES[i];
                    // send always carries both values, so changing the kind also resends the
                    // current volume.
                    send();
                }
            }
        });
        volumeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < VOLUME_BUTTONS.length; i++) {
                if (VOLUME_BUTTONS[i] == checkedId && !mShowing) {
                    mRingtoneVolume = i;
                    send();
                }
            }
        });
    }

    private static int parse(String value, int fallback) {
        // isDigitsOnly rejects signs, so a stored "-1" also takes the fallback.
        return TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value) ? fallback : Integer.parseInt(value);
    }

    private void showValues(RadioGroup typeGroup, RadioGroup volumeGroup) {
        mShowing = true;
        for (int i = 0; i < TYPE_VALUES.length; i++) {
            if (TYPE_VALUES[i] == mRingtoneType) {
                typeGroup.check(TYPE_BUTTONS[i]);
            }
        }
        // A volume outside 0..2, e.g. a stored "5", leaves the volume group as it was.
        if (mRingtoneVolume >= 0 && mRingtoneVolume < VOLUME_BUTTONS.length) {
            volumeGroup.check(VOLUME_BUTTONS[mRingtoneVolume]);
        }
        mShowing = false;
    }

    private void send() {
        // Volume comes first, then kind; the answer goes to setDoorbellRingAttrResponse.
        mSettingHelp.setDoorbellRingAttr(mRingtoneVolume, mRingtoneType, this::setDoorbellRingAttrResponse);
    }

    private void setDoorbellRingAttrResponse(SetDoorbellAttrResp resp) {
        // The properties change only on success, so they still hold the last confirmed values to
        // roll back to.
        if (resp.status != 0) {
            ToastUtil.showToast(getString(R.string.set_fail));
            BelvirexDeviceProperties properties = mDeviceInfo.getBelvirexDeviceBean();
            mRingtoneType = parse(properties.getRingtone_type(), -1);
            mRingtoneVolume = parse(properties.getRingtone_volume(), 0);
            RadioGroup typeGroup = findViewById(R.id.rg_ring_type);
            // Cleared first because a stored kind of -1 checks nothing in showValues and would
            // leave the rejected choice visible. Its -1 callback matches no button.
            typeGroup.clearCheck();
            showValues(typeGroup, findViewById(R.id.rg_ring_volume));
            return;
        }
        ToastUtil.showToast(getString(R.string.set_success));
        // The device's answer replaces the user's choice, and it is written back as strings that
        // parse can read again.
        mRingtoneType = resp.getRingtone_type();
        mRingtoneVolume = resp.getRingtone_volume();
        mDeviceInfo.getBelvirexDeviceBean().setRingtone_type(String.valueOf(mRingtoneType));
        mDeviceInfo.getBelvirexDeviceBean().setRingtone_volume(String.valueOf(mRingtoneVolume));
        // Lets the opening screen know the ring settings changed.
        setResult(RESULT_OK);
    }
}
