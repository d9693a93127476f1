package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;

/**
 * Adding a lock credential or user failed: the screen shows the title and text it was given. Try again (shown unless showRetry is false) returns to the input step; Back closes the screen.
 */
public class LockAddUserInfoFailedActivity extends LockBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_add_user_info_result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra(LockConstant.INTENT_TITLE));
        ((TextView) findViewById(R.id.tv_result_content)).setText(getIntent().getStringExtra(LockConstant.INTENT_CONTENT));
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        TextView retry = findViewById(R.id.tv_result_retry);
        retry.setVisibility(getIntent().getBooleanExtra(LockConstant.INTENT_SHOW_RETRY, true) ? View.VISIBLE : View.GONE);
        retry.setOnClickListener(v -> finish());
        TextView back = findViewById(R.id.tv_result_ok);
        back.setText(R.string.lock_back);
        back.setOnClickListener(v -> finish());
    }
}
