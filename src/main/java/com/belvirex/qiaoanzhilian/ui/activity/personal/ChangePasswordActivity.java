/*
 * Sends the stored account phone and the two typed passwords to the model, passing this activity
 * as the listener. The model answers through the callbacks below. Missing phone, empty password
 * and wrong length each become a short toast. A server failure becomes a toast with fallback text.
 * Success closes the screen, and a token error restarts login.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.basic.arch.mvp.AbstractSimpleActivity;
import com.belvirex.biz_am.change_pwd.ChangePasswordModel;
import com.belvirex.biz_am.change_pwd.ChangePasswordModelImpl;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;

/**
 * 修改密码: the logged-in account's old and new password go to ChangePasswordModelImpl. A token
 * error sends the user back to the login screen.
 */
public class ChangePasswordActivity extends AbstractSimpleActivity implements ChangePasswordModel.onChangePasswordListener {

    private final ChangePasswordModel changePasswordModel = new ChangePasswordModelImpl();
    private EditText etOld;
    private EditText etNew;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.change_password);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        etOld = findViewById(R.id.et_old_password);
        etNew = findViewById(R.id.et_new_password);
        // Both fields are trimmed before sending, so surrounding spaces never count towards a
        // password. Every check is left to the model, which reports the outcome through the
        // listener methods below.
        findViewById(R.id.tv_change_password_confirm).setOnClickListener(v ->
                changePasswordModel.onChangePassword(AccountManager.getPhone(),
                        etOld.getText().toString().trim(), etNew.getText().toString().trim(), this));
    }

    @Override
    public void onPhoneIsEmpty() {
        ToastUtil.showShort(R.string.toast_phone_is_empty);
    }

    @Override
    public void onPasswordIsEmpty() {
        ToastUtil.showShort(R.string.input_password);
    }

    @Override
    public void onPasswordLengthError() {
        ToastUtil.showShort(R.string.input_6_20_login_pwd);
    }

    @Override
    public void onTokenError() {
        // The login screen is picked by package name, so the Lenovo build opens its own login
        // activity.
        Intent intent = new Intent(this, CommonManager.isLenovoApp(getPackageName()) ? LenovoLoginActivity.class : LoginActivity.class);
        // CLEAR_TOP removes any activities above an existing login instance in the task. finish()
        // below closes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onChangeFailed(String message) {
        // An empty server message falls back to the generic try-again text, so the toast is never
        // blank.
        ToastUtil.showToast(TextUtils.isEmpty(message) ? getString(R.string.try_again_later) : message);
    }

    @Override
    public void onChangeSuccess(String message) {
        // The screen closes on success whether or not the server sent a message. A toast appears
        // only when it did.
        if (!TextUtils.isEmpty(message)) ToastUtil.showToast(message);
        finish();
    }
}
