/*
 * Lets the user pick the kind of user to add. The admin choice is hidden when the shared user list
 * already holds an entry of type 0. Either choice opens the name input with that type and closes
 * this screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Kind of user to add to the lock: an administrator (type 0, only while the lock has none) or an ordinary user
 * (type 1); then the user's name.
 */
public class LockAddUserActivity extends LockBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_choose_hand;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewDeviceInfo deviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.lock_add_user);
        // Reuses the two-button hand-choice layout; its left and right buttons become the admin
        // and ordinary choices.
        TextView adminTv = findViewById(R.id.tv_choose_left_hand);
        TextView userTv = findViewById(R.id.tv_choose_right_hand);
        adminTv.setText(R.string.lock_user_type_admin);
        userTv.setText(R.string.lock_user_type_normal);
        // Decided once at creation; later changes to the list do not show or hide the admin
        // choice.
        adminTv.setVisibility(hasAdmin() ? View.GONE : View.VISIBLE);
        adminTv.setOnClickListener(v -> addUser(deviceInfo, 0));
        userTv.setOnClickListener(v -> addUser(deviceInfo, 1));
    }

    private boolean hasAdmin() {
        // Reads the static list the lock screens share; with no list loaded, the lock is taken to
        // have no admin and the admin choice stays visible.
        if (LockConstant.userInfoList == null) {
            return false;
        }
        for (LockUserListResponse.LockUserInfo info : LockConstant.userInfoList) {
            if (info.getType() == 0) {
                return true;
            }
        }
        return false;
    }

    private void addUser(NewDeviceInfo deviceInfo, int type) {
        IntentUtil.enterLockInputUserNameActivity(this, type, null, deviceInfo, null);
        // Closing here means back from the name screen skips this choice.
        finish();
    }
}
