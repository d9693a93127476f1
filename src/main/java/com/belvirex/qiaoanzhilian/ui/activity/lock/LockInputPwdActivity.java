/*
 * Collects a password and hands the lock's answer to LockEnrollBaseActivity, which registers the
 * slot and reports back. The three overrides fix the server type (1), the response code the base
 * waits for and the title. clickComplete validates the input, sends the add command over Bluetooth
 * and starts the base's time limit.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;

/**
 * Sets the unlock password of a lock user: 6 to 10 digits, entered twice; the lock stores it (cmd=4) and answers with
 * its slot, which is then registered with the server (see LockEnrollBaseActivity).
 */
public class LockInputPwdActivity extends LockEnrollBaseActivity {

    private EditText mPwdEdt;
    private EditText mPwdAgainEdt;
    private TextView mErrorTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_input_pwd;
    }

    @Override
    protected int getPwdType() {
        return 1;
    }

    @Override
    protected String getAddResponse() {
        return LockConstant.CMD_ADD_PWD;
    }

    @Override
    protected int getTitleRes() {
        return R.string.lock_input_pwd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base finishes when the device or user extra is missing; setup is skipped then
        // because mLockUserInfo would be null.
        if (isFinishing()) {
            return;
        }
        mPwdEdt = findViewById(R.id.edt_input_pwd);
        mPwdAgainEdt = findViewById(R.id.edt_input_pwd_again);
        mErrorTv = findViewById(R.id.tv_input_pwd_error);
        findViewById(R.id.tv_input_pwd_complete).setOnClickListener(v -> clickComplete());
    }

    /**
     * Checks run in order (length, match, connection), and only the first failure is shown.
     */
    private void clickComplete() {
        String pwd = mPwdEdt.getText().toString().trim();
        String again = mPwdAgainEdt.getText().toString().trim();
        // Trimmed text is checked, so spaces around the digits neither count nor get sent.
        if (pwd.length() < 6) {
            showError(R.string.lock_input_pwd_at_least_six_tip);
        } else if (!pwd.equals(again)) {
            showError(R.string.lock_input_pwd_not_same);
        } else if (!isBleConnected()) {
            showError(R.string.lock_ble_disconnect_tip);
        } else {
            // Hides an error left from an earlier attempt.
            mErrorTv.setVisibility(View.GONE);
            showLoading();
            // Fields are key=value pairs, each ended by "\r". The user id tells the lock whose
            // password it stores.
            LockDoorBleManager.getInstance().sendMBQBleEncryptData("cmd=" + LockConstant.CMD_ADD_PWD + "\r"
                    + "usrid=" + mLockUserInfo.getSmartLockUserId() + "\r" + "pwd=" + pwd + "\r");
            // startTimeout clears any earlier timer, so pressing Complete again restarts the full
            // 60 s limit.
            startTimeout();
        }
    }

    private void showError(int res) {
        mErrorTv.setVisibility(View.VISIBLE);
        mErrorTv.setText(res);
    }
}
