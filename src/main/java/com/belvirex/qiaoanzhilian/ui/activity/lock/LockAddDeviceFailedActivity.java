package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

/**
 * Adding a lock failed (no answer from the lock in time, or the lock refused): the screen says so and offers to try
 * again, which returns to the step that started the attempt. LOCK_DEVICE_TYPE (1 MBQ, 0 the other lock) picks the
 * reset hint.
 */
public class LockAddDeviceFailedActivity extends LockBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_add_device_failed;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int deviceType = getIntent().getIntExtra("LOCK_DEVICE_TYPE", -1);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.lock_add_title);
        ((TextView) findViewById(R.id.tv_fail_tip)).setText(deviceType == 1
                ? R.string.lock_add_failed_tip_mbq : R.string.lock_add_failed_tip);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_retry).setOnClickListener(v -> finish());
    }
}
