/*
 * Names a newly bound lock and reports the name to the server. onCreate reads the device id and
 * MAC from the intent, fills the editor with a default name built from the MAC, and wires Save to
 * save(). The back arrow and system back both clear the stack to the main screen, whatever was
 * typed.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;

/**
 * The lock was bound: it gets a name (the lock's default name with the end of its MAC address is offered), which is
 * sent to the server; then the app returns to the device list. Back keeps the default name.
 */
public class LockAddDevSuccessNameActivity extends LockBaseActivity {

    /**
     * Id sent with the new name; null if the intent carried no DEVICE_ID.
     */
    private String mDeviceId;
    private EditText mNameEdt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_input_user_name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceId = getIntent().getStringExtra("DEVICE_ID");
        String mac = getIntent().getStringExtra("DEVICE_MAC");
        // The back arrow does not simply finish: like onBackPressedSupport, it clears the task
        // down to the main screen, so the add-device steps below are not shown again.
        findViewById(R.id.return_back).setOnClickListener(v -> NewMainBaseActivity.clearTopToMainActivity(this));
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.bind_success);
        ((TextView) findViewById(R.id.tv_input_name_tip)).setText(R.string.lock_set_device_name_tip);
        mNameEdt = findViewById(R.id.edt_input_name);
        // Default name from StringsUtil for this MAC; the user may keep or replace it before
        // saving.
        mNameEdt.setText(StringsUtil.getMBQDefaultNameFromDevMac(this, mac));
        findViewById(R.id.tv_input_name_save).setOnClickListener(v -> save());
    }

    @Override
    public void onBackPressedSupport() {
        NewMainBaseActivity.clearTopToMainActivity(this);
    }

    private void save() {
        // Leading and trailing blanks are dropped, so a name made only of spaces counts as empty
        // and is refused with a toast before any request is sent.
        String name = mNameEdt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(getString(R.string.lock_input_user_name_tip));
            return;
        }
        // The loading indicator stays up until one of the two callbacks dismisses it.
        showLoading();
        new NicknameChangedPresenterImpl().notifyNicknameChanged(mDeviceId, name, new NicknameChangedPresenterImpl.NicknameChangedCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                NewMainBaseActivity.clearTopToMainActivity(LockAddDevSuccessNameActivity.this);
            }

            @Override
            public void onFailed(String code) {
                dismissLoading();
                // Only this code hands over to Router.tokenErrorToLogin; any other failure code
                // keeps the user here with a failure toast, so Save can be tried again.
                if ("E_000_003".equals(code)) {
                    Router.tokenErrorToLogin(LockAddDevSuccessNameActivity.this);
                } else {
                    ToastUtil.showToast(getString(R.string.set_fail));
                }
            }
        });
    }
}
