package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * The lock's phone reminder (a call when someone rings or the lock alarms) is not opened yet: what it does, and Open,
 * which leads to the service's page and closes this screen with RESULT_OK.
 */
public class LockCloudyRemindActivity extends LockBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_input_introduce;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewDeviceInfo deviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.lock_cloudy_phone_title);
        ((TextView) findViewById(R.id.tv_introduce_content)).setText(R.string.lock_cloudy_phone_introduce);
        TextView openTv = findViewById(R.id.tv_introduce_next);
        openTv.setText(R.string.lock_cloudy_phone_open);
        openTv.setOnClickListener(v -> {
            VasProvisionModelImpl.getInstance().phoneReminderH5(this, deviceInfo, "1", "17");
            setResult(RESULT_OK);
            finish();
        });
    }
}
