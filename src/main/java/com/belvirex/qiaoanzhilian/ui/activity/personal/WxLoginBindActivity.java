/*
 * Entry screen for binding a WeChat login. It lets the user go back, bind an existing account
 * through WxBindOldAccountAcitvity, or register a new one through RegisterActivity. The auth code
 * from the wx_auth_code extra is passed on under the same key to whichever screen is opened.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.basic.arch.mvp.MVPBaseActivity;
import com.belvirex.qiaoanzhilian.R;

public class WxLoginBindActivity extends MVPBaseActivity {

    public TextView tx_title;
    private String authCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_login_bind;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authCode = getIntent().getStringExtra("wx_auth_code");
        tx_title = findViewById(R.id.title_tv);
        tx_title.setText(R.string.bind_account);
        findViewById(R.id.return_back).setOnClickListener(this::onClick);
        findViewById(R.id.tx_exist_account).setOnClickListener(this::onClick);
        findViewById(R.id.tx_register_new_account).setOnClickListener(this::onClick);
    }

    /**
     * One handler serves all three views and picks the action by view id. This screen is not
     * finished when a follow-up screen opens, so pressing back returns here.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.return_back) {
            finish();
        } else if (view.getId() == R.id.tx_exist_account) {
            Intent intent = new Intent(this, WxBindOldAccountAcitvity.class);
            intent.putExtra("wx_auth_code", authCode);
            startActivity(intent);
        } else if (view.getId() == R.id.tx_register_new_account) {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("wx_auth_code", authCode);
            startActivity(intent);
        }
    }
}
