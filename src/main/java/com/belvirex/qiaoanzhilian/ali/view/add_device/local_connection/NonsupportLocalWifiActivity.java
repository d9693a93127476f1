/*
 * Reuses the generic add-device step layout and fills its title, message and primary button with
 * offline-mode text; the button opens the system Wi-Fi settings and, like the back arrow, closes
 * this screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/** The phone's Wi-Fi is not a camera hotspot with the local connection: send the user to join one. */
public class NonsupportLocalWifiActivity extends BelvirexBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_step;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.off_line_mode);
        ((TextView) findViewById(R.id.step_message_tv)).setText(R.string.step_nonsupport_local_msg);
        TextView open = findViewById(R.id.step_primary_tv);
        open.setText(R.string.step_open_wifi_settings);
        open.setOnClickListener(v -> {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            // Finishing right after the settings open means the user returns to the screen that
            // opened this one, not to this one again.
            finish();
        });
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
    }
}
