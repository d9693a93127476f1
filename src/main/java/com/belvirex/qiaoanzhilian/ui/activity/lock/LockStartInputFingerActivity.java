/*
 * Reads the finger index, the duress flag and the first-bind flag before super.onCreate, so
 * getPwdType, getTitleRes and getFingerType already answer correctly if the base class asks during
 * its own setup. It then picks the press count by lock model, shows 0/max, and goes straight to
 * failure when BLE is down. Otherwise it sends the add-finger command and starts the timeout. Each
 * capture step the base class reports raises the counter and restarts the timeout, and success
 * opens the add-user success screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;

/**
 * Records a fingerprint (or a duress fingerprint) of the chosen finger: sends the add command, then counts the
 * presses the lock asks for (8 on MBQ, 6 on MA2) until it stores the print.
 */
public class LockStartInputFingerActivity extends LockEnrollBaseActivity {

    /**
     * Finger index from the intent, 0 by default; it goes into the command and to the success
     * screen.
     */
    private int mWhichFinger;
    private boolean mForceFinger;
    private boolean mFromMbqFirstBind;
    /**
     * Capped at mMaxPresses, so an extra step still shows 8/8 on an MBQ lock rather than 9/8.
     */
    private int mPresses;
    private int mMaxPresses;
    private TextView mProgressTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_start_input;
    }

    @Override
    protected int getPwdType() {
        // 6 for a duress print, 2 otherwise; the same value goes into usrtype and to the success
        // screen.
        return mForceFinger ? 6 : 2;
    }

    @Override
    protected String getAddResponse() {
        return LockConstant.CMD_ADD_FINGER;
    }

    @Override
    protected int getTitleRes() {
        return mForceFinger ? R.string.lock_input_force_finger : R.string.lock_input_finger_print;
    }

    @Override
    protected int getFingerType() {
        return mWhichFinger;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mWhichFinger = getIntent().getIntExtra(LockConstant.INTENT_WHICH_FINGER, 0);
        mForceFinger = getIntent().getBooleanExtra(LockConstant.INTENT_FORCE_FINGER, false);
        mFromMbqFirstBind = getIntent().getBooleanExtra(LockConstant.INTENT_FROM_MBQ_FIRST_BIND, false);
        // The base class may finish the screen here, and the check below then skips all the rest.
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        // MBQ locks get the MBQ constant; every other lock gets the MA2 one.
        mMaxPresses = DeviceConfig.isLockDoorMBQ(mDeviceInfo) ? LockConstant.MBQ_LOCK_INPUT_FINGER_MAX_TIME : LockConstant.MA2_LOCK_INPUT_FINGER_MAX_TIME;
        ((TextView) findViewById(R.id.tv_input_tip)).setText(R.string.lock_start_input_finger_tip);
        mProgressTv = findViewById(R.id.tv_input_progress);
        showProgress();
        // The label already shows 0/max; no command is sent and no timeout is started when BLE is
        // down.
        if (!isBleConnected()) {
            enterFailed(getString(R.string.lock_ble_disconnect_tip));
            return;
        }
        // key=value fields each end with a carriage return, e.g. usrtype=2\r…finger=0\r for a
        // normal print of finger 0.
        LockDoorBleManager.getInstance().sendMBQBleEncryptData("cmd=" + LockConstant.CMD_ADD_FINGER + "\r"
                + "usrtype=" + getPwdType() + "\r" + "usrid=" + mLockUserInfo.getSmartLockUserId() + "\r"
                + "finger=" + mWhichFinger + "\r");
        startTimeout();
    }

    @Override
    protected void onCaptureStep() {
        mPresses = Math.min(mPresses + 1, mMaxPresses);
        showProgress();
        // Restarting the timeout on every step makes the limit apply between presses, not to the
        // whole enrolment.
        startTimeout();
    }

    private void showProgress() {
        mProgressTv.setText(mPresses + "/" + mMaxPresses);
    }

    @Override
    protected void openSuccessPage(int pwdId) {
        IntentUtil.enterAddUserInfoSuccessActivity(this, getString(getTitleRes()), getString(R.string.lock_input_pwd_success), "",
                mForceFinger, mDeviceInfo, getPwdType(), pwdId, mDeviceInfo.getUId(), mWhichFinger, mLockUserInfo, mFromMbqFirstBind);
    }
}
