/*
 * Explains fingerprint recording and forwards the device, user, first-bind flag and device id from
 * the intent to the choose-hand screen. isForceFinger decides the title, the text and the flag
 * passed on, so the duress subclass changes only that method. When the later steps report
 * RESULT_OK under REQUEST_CHOOSE_HAND, this screen closes with RESULT_OK too.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * How to record a fingerprint; Next goes on to choosing the hand. When the fingerprint was recorded further on, this
 * screen closes with RESULT_OK too.
 */
public class LockInputFingerPrintIntroduceActivity extends LockBaseActivity {

    /**
     * Only results under this request code close the screen; other codes are left to super.
     */
    private static final int REQUEST_CHOOSE_HAND = 37;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_input_introduce;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewDeviceInfo deviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        LockUserListResponse.LockUserInfo userInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");
        // Defaults to false when the opener did not set the first-bind flag.
        boolean fromMbqFirstBind = getIntent().getBooleanExtra(LockConstant.INTENT_FROM_MBQ_FIRST_BIND, false);
        String deviceId = getIntent().getStringExtra("DEVICE_ID");
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(isForceFinger() ? R.string.lock_input_force_finger : R.string.lock_input_finger_print);
        ((TextView) findViewById(R.id.tv_introduce_content)).setText(isForceFinger() ? R.string.lock_force_finger_introduce : R.string.lock_finger_print_introduce);
        // Intent values are forwarded as read, even if null. isForceFinger is asked again at click
        // time.
        findViewById(R.id.tv_introduce_next).setOnClickListener(v ->
                IntentUtil.enterChooseHandActivity(this, isForceFinger(), deviceInfo, fromMbqFirstBind, deviceId, userInfo));
    }

    /** A duress fingerprint (LockInputForceFingerIntroduceActivity) or an everyday one. */
    protected boolean isForceFinger() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes success back up the chain, so each screen before this one can close in turn. A
        // cancel or any other result keeps this page open.
        if (requestCode == REQUEST_CHOOSE_HAND && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
