/*
 * First step of fingerprint recording. It stores the device, the user and the flags from the
 * intent, and a tap on either hand passes them all, with the chosen hand, to the finger screen. A
 * result with request code 38 and RESULT_OK is forwarded as RESULT_OK and this screen closes; any
 * other result leaves it open.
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
 * Which hand the fingerprint comes from (true = left); then the finger. Closes with RESULT_OK once it was recorded.
 */
public class LockChooseHandActivity extends LockBaseActivity {

    /**
     * onActivityResult ignores every result whose request code differs from this one.
     */
    private static final int REQUEST_CHOOSE_FINGER = 38;

    /**
     * Kept as fields so chooseHand can forward them on each tap; null when the intent lacked them.
     */
    private NewDeviceInfo mDeviceInfo;
    private LockUserListResponse.LockUserInfo mUserInfo;
    /**
     * Only forwarded; false when the intent lacked it.
     */
    private boolean mForceFinger;
    private boolean mFromMbqFirstBind;
    private String mDeviceId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_choose_hand;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mUserInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");
        mForceFinger = getIntent().getBooleanExtra(LockConstant.INTENT_FORCE_FINGER, false);
        mFromMbqFirstBind = getIntent().getBooleanExtra(LockConstant.INTENT_FROM_MBQ_FIRST_BIND, false);
        mDeviceId = getIntent().getStringExtra("DEVICE_ID");
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.lock_choose_hand);
        findViewById(R.id.tv_choose_left_hand).setOnClickListener(v -> chooseHand(true));
        findViewById(R.id.tv_choose_right_hand).setOnClickListener(v -> chooseHand(false));
    }

    private void chooseHand(boolean leftHand) {
        // This screen stays open, so back from the finger screen returns here and the other hand
        // can be picked.
        IntentUtil.enterChooseFingerActivity(this, leftHand, mForceFinger, mDeviceInfo, mFromMbqFirstBind, mDeviceId, mUserInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_FINGER && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
