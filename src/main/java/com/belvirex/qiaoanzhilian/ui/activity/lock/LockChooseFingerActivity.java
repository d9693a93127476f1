/*
 * Lets the user pick one of five fingers for fingerprint recording. onCreate reads the hand,
 * device, user and flags from the intent and gives each finger view a code counted up from the
 * hand's first code. A tap opens the recording step with that code and all other values passed on.
 * A result with request code 39 and RESULT_OK is passed back as RESULT_OK and closes this screen.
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
 * Which finger of the chosen hand: thumb to little finger, coded as LockConstant.LOCK_LEFT_1..5 / LOCK_RIGHT_1..5
 * (tens digit the hand, units the finger); then the recording. Closes with RESULT_OK once it was recorded.
 */
public class LockChooseFingerActivity extends LockBaseActivity {

    /**
     * onActivityResult acts only on this request code; other results are ignored.
     */
    private static final int REQUEST_START_INPUT = 39;
    /**
     * Order matters: index i is added to the hand's first code, so the second view means first +
     * 1.
     */
    private static final int[] FINGER_VIEWS = {R.id.tv_finger_1, R.id.tv_finger_2, R.id.tv_finger_3, R.id.tv_finger_4, R.id.tv_finger_5};

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_choose_finger;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewDeviceInfo deviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        LockUserListResponse.LockUserInfo userInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");
        // Defaults to left when the caller did not say.
        boolean leftHand = getIntent().getBooleanExtra(LockConstant.INTENT_WHICH_HAND, true);
        boolean forceFinger = getIntent().getBooleanExtra(LockConstant.INTENT_FORCE_FINGER, false);
        boolean fromMbqFirstBind = getIntent().getBooleanExtra(LockConstant.INTENT_FROM_MBQ_FIRST_BIND, false);
        String deviceId = getIntent().getStringExtra("DEVICE_ID");
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(leftHand ? R.string.lock_left_hand : R.string.lock_right_hand);
        int firstFinger = leftHand ? LockConstant.LOCK_LEFT_1 : LockConstant.LOCK_RIGHT_1;
        for (int i = 0; i < FINGER_VIEWS.length; i++) {
            // Copied on each loop pass so each listener keeps its own code; e.g. the right hand
            // with i = 2 gives LOCK_RIGHT_1 + 2.
            int which = firstFinger + i;
            // forceFinger, the first-bind flag and the device id are only forwarded; this screen
            // does not act on them.
            findViewById(FINGER_VIEWS[i]).setOnClickListener(v -> IntentUtil.enterStartInputFingerActivity(this, which, forceFinger,
                    leftHand, deviceInfo, userInfo, fromMbqFirstBind, deviceId));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding RESULT_OK lets the screen that started this one see that the recording
        // succeeded.
        if (requestCode == REQUEST_START_INPUT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
