/*
 * Asks the user to turn on location and reports the outcome to the caller. onResume checks the
 * providers each time the screen comes to the front, including the first time. If location is
 * already on, the screen closes at once with RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/**
 * Asks for the location service, without which the phone cannot read Wi-Fi names. Returns
 * RESULT_OK once it is on; backing out returns RESULT_CANCELED.
 */
public class LocationServiceActivity extends BelvirexBaseActivity {

    /**
     * The caller gets the result in onActivityResult under requestCode.
     */
    public static void toLocationServiceActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LocationServiceActivity.class), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_step;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.step_message_tv)).setText(R.string.step_location_msg);
        TextView open = findViewById(R.id.step_primary_tv);
        open.setText(R.string.step_open_location_settings);
        // The settings screen returns nothing; the check happens in onResume when the user comes
        // back.
        open.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
        findViewById(R.id.return_back).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider is enough. A null LocationManager keeps the
        // screen open.
        if (lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            // Also runs on the first onResume, so the screen closes before it is seen when
            // location is already on.
            setResult(RESULT_OK);
            finish();
        }
    }
}
