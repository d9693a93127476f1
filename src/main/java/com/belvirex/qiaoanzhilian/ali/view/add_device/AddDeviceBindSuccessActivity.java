/*
 * Screen shown after a device is bound, titled with the bind-success text. It reads the device
 * from the "DEVICE_INFO" intent extra. Share opens the share-device screen for that device, while
 * back and ignore both just close the activity.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class AddDeviceBindSuccessActivity extends BaseActivity {
    public TextView txTitle;

    private NewDeviceInfo mDevice;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        txTitle = (TextView) findViewById(R.id.title_tv);
        txTitle.setText(R.string.bind_success);

        // getSerializableExtra returns null when the extra is absent, and share would then pass
        // null to Router.
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");

        findViewById(R.id.iv_return_back).setOnClickListener(view -> {
            back();
        });

        findViewById(R.id.tx_share).setOnClickListener(view -> {
            share();
        });

        findViewById(R.id.tx_ignore).setOnClickListener(view -> {
            ignore();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_bind_success;
    }

    public void back() {
        finish();
    }

    public void share() {
        Router.toShareDeviceActivity(this, mDevice);
    }

    public void ignore() {
        finish();
    }
}
