/*
 * Wired-connection preparation screen: the user toggles a finished step, which enables the next
 * button. The next button then routes to the LAN waiting-for-binding screen when the scanned QR
 * data marks a LAN device, or otherwise to the LAN search screen. The scan data comes from the
 * launching Intent and is replaced by onNewIntent.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.LanSearchActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.lan.LanWaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.ScanQrData;
import com.belvirex.qiaoanzhilian.databinding.ActivityWiredPrepareBinding;

public class WiredPrepareActivity extends BelvirexBaseActivity {

    public ActivityWiredPrepareBinding binding;

    private ScanQrData scanQrData;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Binding must exist before initView and initEvent, which reach all views through it.
        binding = DataBindingUtil.setContentView(WiredPrepareActivity.this, R.layout.activity_wired_prepare);

        scanQrData = (ScanQrData) getIntent().getSerializableExtra("scanQrData");

        initView();

        initEvent();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replaces the scan data used by the next-step click when this activity receives a new
        // Intent.
        scanQrData = (ScanQrData) intent.getSerializableExtra("scanQrData");

    }

    private void initView() {
        binding.includeTitle.titleTv.setText(R.string.wire_connection);
        // Stays disabled until the finished toggle is selected.
        binding.nextStepTv.setEnabled(false);
    }

    private void initEvent() {
        binding.includeTitle.returnBack.setOnClickListener(v -> finish());

        // Flips its own selection and mirrors it onto the next button's selected and enabled
        // state.
        binding.finishedStepTv.setOnClickListener(v -> {
            if (binding.finishedStepTv.isSelected()) {
                binding.finishedStepTv.setSelected(false);
                binding.nextStepTv.setSelected(false);
                binding.nextStepTv.setEnabled(false);
            } else {
                binding.finishedStepTv.setSelected(true);
                binding.nextStepTv.setSelected(true);
                binding.nextStepTv.setEnabled(true);
            }

        });

        binding.nextStepTv.setOnClickListener(v -> {
            // Reports the click event; the screen then finishes in both branches.
            MainEventClsLogger.reportEvent("2","wired_button_next_step_click_prepare","wired");
            // Null scan data falls through to the LAN search screen.
            if (scanQrData != null && scanQrData.isLan()) {
                //跳转到局域网等待绑定界面
                toLanWaitingForBindingActivity();
            } else {
                //去到有线局域网的搜索界面
                Intent intent = new Intent(WiredPrepareActivity.this, LanSearchActivity.class);
                startActivity(intent);
            }
            finish();
        });
    }

    private void toLanWaitingForBindingActivity() {
        Intent intent = new Intent(WiredPrepareActivity.this, LanWaitingForBindingActivity.class);
        // Forwards the same scan data to the binding screen.
        intent.putExtra("scanQrData", scanQrData);
        startActivity(intent);
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
