/*
 * Shows a help screen for a forgotten Wi-Fi password. getLayoutId hands the base class its layout
 * resource, onCreate wires up the views, the back control closes the screen, and the other control
 * opens the system Wi-Fi settings.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

public class ForgetWifiDescActivity extends BelvirexBaseActivity {

    private AppCompatTextView textView;

    private void initView() {
        textView = ((AppCompatTextView)this.findViewById(R.id.title_tv));
        textView.setText("忘记WIFI密码");
        this.findViewById(R.id.return_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.findViewById(R.id.tv_select_wifi_connect_to_snapshot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the standard Settings action for the system Wi-Fi list. It is started
                // without expecting a result, so this screen stays on the back stack and reappears
                // when the user returns.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks up views by id, so it runs only after super.onCreate.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_wifi_desc;
    }
}
