package com.belvirex.qiaoanzhilian.ali.view.add_device;

import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/**
 * Shown when a scanned device turns out to be bound to another account: adding stops here. The
 * bind relation the scan found comes as the "DeviceBindRelation" extra.
 */
public class ScanToAddDeviceInterruptActivity extends BelvirexBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_step;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.step_interrupt_title);
        ((TextView) findViewById(R.id.step_message_tv)).setText(R.string.step_interrupt_msg);
        TextView done = findViewById(R.id.step_primary_tv);
        done.setText(R.string.step_done);
        done.setOnClickListener(v -> finish());
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
    }
}
