package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

/**
 * Adding a lock found over Bluetooth: how to prepare it (woken, next to the phone); Next opens the pairing-code step
 * with what the search found (the lock, its type, the phone's Wi-Fi).
 */
public class LockAddDeviceActivity extends LockBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_input_introduce;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int deviceType = getIntent().getIntExtra("deviceType", 0);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.lock_add_device);
        ((TextView) findViewById(R.id.tv_introduce_content)).setText(deviceType == 1 ? R.string.lock_mbq_input_code_tip1 : R.string.lock_add_device_tip);
        findViewById(R.id.tv_introduce_next).setOnClickListener(v -> {
            Intent intent = new Intent(this, LockAddInputCodeActivity.class);
            intent.putExtras(getIntent());
            startActivity(intent);
            finish();
        });
    }
}
