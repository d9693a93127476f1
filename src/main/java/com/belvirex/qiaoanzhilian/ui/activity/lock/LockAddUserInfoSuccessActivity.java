package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;

/**
 * A lock credential (PIN, fingerprint, face, card, palm vein) or user was added: the screen shows the title and text it was given; Done returns to the screen below.
 */
public class LockAddUserInfoSuccessActivity extends LockBaseActivity {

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
        findViewById(R.id.tv_result_retry).setVisibility(View.GONE);
        TextView done = findViewById(R.id.tv_result_ok);
        done.setText(R.string.ok);
        done.setOnClickListener(v -> finish());
    }
}
