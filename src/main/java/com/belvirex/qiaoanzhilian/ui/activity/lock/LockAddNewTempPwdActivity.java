/*
 * Starting point for creating a temporary password. It shows how many passwords are in force, a
 * count taken from the intent, and passes the device on to the next screen. The one-time option
 * goes to its own screen with type 1, while the weekly and monthly options share the
 * periodic-schedule screen with types 2 and 3.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Kind of temporary password to create: one-time (type 1), or one that works on chosen weekdays (2) or days of the
 * month (3). Shows how many temporary passwords are in force now.
 */
public class LockAddNewTempPwdActivity extends LockBaseActivity {

    /**
     * Device passed on unchanged to whichever screen the user picks; null if the intent had no
     * DEVICE_INFO.
     */
    private NewDeviceInfo mDeviceInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_add_new_temp_pwd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Formatted into the count text below; 0 when the caller passed no count.
        int effectCount = getIntent().getIntExtra(LockConstant.INTENT_EFFECT_TEMP_PWD_COUNT, 0);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.lock_add_temp_pwd);
        ((TextView) findViewById(R.id.tv_effect_pwd_count)).setText(getString(R.string.lock_effect_temp_pwd_count, effectCount));
        findViewById(R.id.tv_add_one_time_pwd).setOnClickListener(v -> IntentUtil.enterAddOneTimePwdActivity(this, mDeviceInfo, 1));
        // Weekly and monthly share one schedule screen; only the type number decides whether it
        // offers weekdays or month days.
        findViewById(R.id.tv_add_week_pwd).setOnClickListener(v -> IntentUtil.enterAddNewVisitorPwdActivity(this, mDeviceInfo, 2));
        findViewById(R.id.tv_add_month_pwd).setOnClickListener(v -> IntentUtil.enterAddNewVisitorPwdActivity(this, mDeviceInfo, 3));
    }
}
