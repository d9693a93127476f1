/*
 * Collects a temporary password and bundles it with the schedule extras into one request map for
 * the administrator password screen. Nothing is sent to the lock or the server here. The map
 * always holds "type" and "tempwd". Schedule values are added only when their extras are set, and
 * the day list goes under "month" for type 3, else "week".
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.HashMap;

/**
 * The temporary password itself: 6 to 10 digits entered twice. Together with its kind and, for a periodic one, the
 * schedule chosen before (effective/expiry day, weekdays or month days, start/end time) it makes the request that the
 * administrator password screen then sends.
 */
public class LockInputTempPwdActivity extends LockBaseActivity {

    private NewDeviceInfo mDeviceInfo;
    /**
     * Defaults to 1 when absent; 1 gives the one-time title, any other type the temporary one.
     */
    private int mPwdType;
    private EditText mPwdEdt, mPwdAgainEdt;
    private TextView mErrorTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_input_pwd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mPwdType = getIntent().getIntExtra(LockConstant.INTENT_PWD_TYPE, 1);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(mPwdType == 1 ? R.string.lock_add_one_time_pwd : R.string.lock_add_temp_pwd);
        mPwdEdt = findViewById(R.id.edt_input_pwd);
        mPwdAgainEdt = findViewById(R.id.edt_input_pwd_again);
        mErrorTv = findViewById(R.id.tv_input_pwd_error);
        findViewById(R.id.tv_input_pwd_complete).setOnClickListener(v -> complete());
    }

    private void complete() {
        String pwd = mPwdEdt.getText().toString().trim();
        // Same rules as the user password: trimmed length of at least 6, and both fields equal.
        if (pwd.length() < 6) {
            mErrorTv.setVisibility(View.VISIBLE);
            mErrorTv.setText(R.string.lock_input_pwd_at_least_six_tip);
            return;
        }
        if (!pwd.equals(mPwdAgainEdt.getText().toString().trim())) {
            mErrorTv.setVisibility(View.VISIBLE);
            mErrorTv.setText(R.string.lock_input_pwd_not_same);
            return;
        }
        mErrorTv.setVisibility(View.GONE);
        // A one-time password opened with no schedule extras gives a map of just type 1 and
        // tempwd.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", mPwdType);
        map.put("tempwd", pwd);
        putIfSet(map, "effectiveTime", LockConstant.INTENT_PWD_EFFECTIVE_TIME);
        putIfSet(map, "expiredTime", LockConstant.INTENT_PWD_EXPIRED_TIME);
        putIfSet(map, "startTime", LockConstant.INTENT_PWD_START_TIME);
        putIfSet(map, "endTime", LockConstant.INTENT_PWD_END_TIME);
        // One extra feeds both keys: type 3 stores it as "month", type 2 as "week".
        putIfSet(map, mPwdType == 3 ? "month" : "week", LockConstant.INTENT_PWD_WEEK);
        IntentUtil.enterLockMBQInputManagerPwdActivity(this, mDeviceInfo, map, mPwdType);
        // Closed so going back from the administrator password screen returns to the screen before
        // this one.
        finish();
    }

    private void putIfSet(HashMap<String, Object> map, String key, String extra) {
        // Missing or empty extras are skipped, so the map never carries empty schedule values.
        String value = getIntent().getStringExtra(extra);
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
