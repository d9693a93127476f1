/*
 * Works in two modes chosen from the intent. Rename sends the new name for an existing user to the
 * server. Add creates a user of the given type and opens its detail screen. Both need the device
 * info, show a spinner during the request, and close only on success. On failure they toast and
 * stay open, so the user can retry.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Name of a lock user. With CHANGE_NICKNAME the user's name is changed on the server and handed back ("nickName",
 * RESULT_OK); otherwise a new user of the given type (0 administrator, 1 ordinary) is created under this name and
 * its detail screen opens, where its credentials are added.
 */
public class LockInputUserNameActivity extends LockBaseActivity {

    private NewDeviceInfo mDeviceInfo;
    private LockUserListResponse.LockUserInfo mUserInfo;
    private EditText mNameEdt;
    /**
     * Defaults to 1 (ordinary user) when the opener gives no type.
     */
    private int mType;
    private boolean mChangeNickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_input_user_name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mUserInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");
        mType = getIntent().getIntExtra("type", 1);
        // Rename also needs the user; without it the screen falls back to adding a user.
        mChangeNickname = getIntent().getBooleanExtra(LockConstant.CHANGE_NICKNAME, false) && mUserInfo != null;
        // The device uid is sent in both modes.
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(mChangeNickname ? R.string.lock_change_user_name : R.string.lock_add_user);
        ((TextView) findViewById(R.id.tv_input_name_tip)).setText(R.string.lock_input_user_name_tip);
        mNameEdt = findViewById(R.id.edt_input_name);
        if (mChangeNickname) {
            // Rename starts from the current name so it can be edited.
            mNameEdt.setText(mUserInfo.getUserName());
        }
        findViewById(R.id.tv_input_name_save).setOnClickListener(v -> save());
    }

    private void save() {
        String name = mNameEdt.getText().toString().trim();
        // Trimmed before checking, so a name of only spaces is rejected with the same hint.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(getString(R.string.lock_input_user_name_tip));
            return;
        }
        showLoading();
        if (mChangeNickname) {
            // Sends the user's id, the new name and the device uid.
            LockDoorModelImpl.getInstance().updateLockUserInfo(mUserInfo.getSmartLockUserId(), name, mDeviceInfo.getUId(),
                    new LockDoorModel.LockUpdateUserInfoListener() {
                        @Override
                        public void dataSuccess() {
                            dismissLoading();
                            // Returns the new name so the caller can show it without reloading the
                            // user.
                            setResult(RESULT_OK, new Intent().putExtra("nickName", name));
                            finish();
                        }

                        @Override
                        public void dataFailed() {
                            dismissLoading();
                            // Stays open with the typed name so the user can retry.
                            ToastUtil.showToast(getString(R.string.set_fail));
                        }
                    });
        } else {
            // The server answers with the new user's id and number.
            LockDoorModelImpl.getInstance().addLockUser(mType, name, mDeviceInfo.getUId(), new LockDoorModel.AddLockUserListener() {
                @Override
                public void dataSuccess(long smartLockUserId, int smartLockUserNumber) {
                    dismissLoading();
                    // Builds a local user from the server's answer and the typed name, because the
                    // detail screen takes a LockUserInfo; the number is stored as a string.
                    LockUserListResponse.LockUserInfo userInfo = new LockUserListResponse.LockUserInfo();
                    userInfo.setSmartLockUserId(smartLockUserId);
                    userInfo.setUserName(name);
                    userInfo.setType(mType);
                    userInfo.setUserNumber(String.valueOf(smartLockUserNumber));
                    IntentUtil.enterLockUserDetailActivity(LockInputUserNameActivity.this, mDeviceInfo, userInfo);
                    // RESULT_OK tells the caller its user list changed; closing makes back from
                    // the detail screen skip this page.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void dataFailed() {
                    dismissLoading();
                    // Stays open so the save can be retried.
                    ToastUtil.showToast(getString(R.string.lock_add_failed));
                }
            });
        }
    }
}
