package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;

/**
 * Adding a lock ends here when the lock is already bound to another account: the screen names that account (the
 * phone number the server gave, under LockConstant.INTENT_PHONE) so the user can ask its owner to unbind it.
 */
public class LockHasBeenBoundActivity extends LockBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_has_been_bound;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String phone = getIntent().getStringExtra(LockConstant.INTENT_PHONE);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.lock_add_title);
        ((TextView) findViewById(R.id.tv_bound_tip)).setText(TextUtils.isEmpty(phone)
                ? getString(R.string.lock_bound_by_other)
                : getString(R.string.lock_bound_by_account, phone));
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }
}
