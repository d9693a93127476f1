/*
 * Tells the user a Bluetooth device is already bound, reusing the add-device step layout. The
 * title is the BLE name or a generic prompt, and the message inserts the "phone" extra or an empty
 * text. The primary button and back both just close the screen. Only when a "deviceId" extra is
 * present does the secondary button offer to apply for unbinding, opening
 * ApplyUnbindDeviceActivity with that id and closing this screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ApplyUnbindDeviceActivity;

/**
 * A device found over Bluetooth is already bound. Extras: "phone" (the owner, masked, or a
 * message), "deviceId" and "ble_name". With a device id the user may apply to unbind it.
 */
public class BleHasBeenBoundActivity extends BelvirexBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_step;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String phone = in.getStringExtra("phone");
        String deviceId = in.getStringExtra("deviceId");
        String bleName = in.getStringExtra("ble_name");
        ((TextView) findViewById(R.id.title_tv)).setText(TextUtils.isEmpty(bleName) ? getString(R.string.device_binded_prompt1) : bleName);
        ((TextView) findViewById(R.id.step_message_tv)).setText(
                getString(R.string.step_ble_bound_msg, TextUtils.isEmpty(phone) ? "" : phone));
        TextView done = findViewById(R.id.step_primary_tv);
        done.setText(R.string.step_done);
        done.setOnClickListener(v -> finish());
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        TextView apply = findViewById(R.id.step_secondary_tv);
        // BleBinActivity's status "-1" case passes no device id, so there this branch does not
        // run.
        if (!TextUtils.isEmpty(deviceId)) {
            apply.setVisibility(View.VISIBLE);
            apply.setText(R.string.step_apply_unbind);
            apply.setOnClickListener(v -> {
                startActivity(new Intent(this, ApplyUnbindDeviceActivity.class).putExtra("deviceId", deviceId));
                finish();
            });
        }
    }
}
