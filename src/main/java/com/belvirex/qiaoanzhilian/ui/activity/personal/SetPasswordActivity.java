/*
 * Takes one typed password and passes it to SetPasswordModelImpl, together with the register flag
 * and the unchanged launch intent. An anonymous listener turns the model's answers into toasts. On
 * success it opens the login screen chosen by package name, as the password-change screen does.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.basic.arch.mvp.AbstractSimpleActivity;
import com.belvirex.biz_am.reset_pwd.OnSetPasswordListener;
import com.belvirex.biz_am.reset_pwd.SetPasswordModel;
import com.belvirex.biz_am.reset_pwd.SetPasswordModelImpl;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;

/**
 * 设置密码: last step of registering ("isOnClickRegi" true) or of resetting a forgotten password.
 * The launch intent carries "phone" and "auth_code" (the checked code); once the server takes the
 * new password the login screen opens.
 */
public class SetPasswordActivity extends AbstractSimpleActivity {

    private final SetPasswordModel setPasswordModel = new SetPasswordModelImpl();
    private EditText etPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.input_password);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        etPassword = findViewById(R.id.et_set_password);
        findViewById(R.id.tv_set_password_confirm).setOnClickListener(v -> submit());
    }

    private void submit() {
        String password = etPassword.getText().toString().trim();
        // Only a non-empty password is length-checked here: it must be 6 to 20 characters after
        // trimming. "abc" (3 characters) stops here with a toast and nothing is sent. An empty
        // password goes on to the model, whose onPleaseInputPassword callback shows the prompt.
        if (!TextUtils.isEmpty(password) && (password.length() < 6 || password.length() > 20)) {
            ToastUtil.showShort(R.string.input_6_20_login_pwd);
            return;
        }
        // A missing extra reads as false, so an intent without the flag takes the reset path.
        boolean isRegister = getIntent().getBooleanExtra("isOnClickRegi", false);
        // The whole intent is handed over because the model reads the phone and checked code from
        // its extras itself.
        setPasswordModel.onSetPassword(password, isRegister, getIntent(), new OnSetPasswordListener() {
            @Override
            public void onPleaseInputPassword() {
                ToastUtil.showShort(R.string.input_password);
            }

            @Override
            public void onSuccess(String message) {
                if (!TextUtils.isEmpty(message)) ToastUtil.showToast(message);
                Intent intent = new Intent(SetPasswordActivity.this,
                        CommonManager.isLenovoApp(getPackageName()) ? LenovoLoginActivity.class : LoginActivity.class);
                // CLEAR_TOP removes the activities above an existing login instance in this task.
                // Unlike the token-error path, no NEW_TASK is added.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(String message) {
                // Failure comes in two forms: this one carries a server message, which falls back
                // to the generic text when empty; the one below has no message at all.
                ToastUtil.showToast(TextUtils.isEmpty(message) ? getString(R.string.try_again_later) : message);
            }

            @Override
            public void onFailed() {
                ToastUtil.showShort(R.string.try_again_later);
            }
        });
    }
}
