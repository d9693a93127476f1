/*
 * A menu screen whose title and back button are set in onViewCreated. Its other two taps start
 * ChangePasswordActivity or LogoffAccountActivity without finishing, so back returns to this
 * screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.widget.TextView;

import com.belvirex.basic.arch.mvp.AbstractSimpleActivity;
import com.belvirex.qiaoanzhilian.R;

/**
 * 账号与安全: entries for changing the password and for closing (logging off) the account.
 */
public class AccountSecurityActivity extends AbstractSimpleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.account_security);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        // No extras are passed here, because ChangePasswordActivity reads the account phone itself
        // from AccountManager.
        findViewById(R.id.tv_account_change_password).setOnClickListener(v ->
                startActivity(new Intent(this, ChangePasswordActivity.class)));
        findViewById(R.id.tv_account_logoff).setOnClickListener(v ->
                startActivity(new Intent(this, LogoffAccountActivity.class)));
    }
}
