package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/**
 * Has the user join the camera's hotspot in the system Wi-Fi settings. Extras: "ap_ssid" (the
 * hotspot, when known) and "connect_wifi_info" (the home Wi-Fi the camera is to use). Once the
 * phone is on the hotspot -- the named one, or without a name any network but the home Wi-Fi -- it
 * goes on to {@link ApConnectActivity} with the same extras.
 */
public class SelectCameraApActivity extends BelvirexBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_step;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title_tv");
        ((TextView) findViewById(R.id.title_tv)).setText(TextUtils.isEmpty(title) ? getString(R.string.wifi_connect) : title);
        String apSsid = getIntent().getStringExtra("ap_ssid");
        ((TextView) findViewById(R.id.step_message_tv)).setText(TextUtils.isEmpty(apSsid)
                ? getString(R.string.step_join_any_hotspot_msg) : getString(R.string.step_join_hotspot_msg, apSsid));
        TextView open = findViewById(R.id.step_primary_tv);
        open.setText(R.string.step_open_wifi_settings);
        open.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (onCameraHotspot(currentSsid())) {
            startActivity(new Intent(getIntent()).setClass(this, ApConnectActivity.class));
            finish();
        }
    }

    boolean onCameraHotspot(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        String apSsid = getIntent().getStringExtra("ap_ssid");
        if (!TextUtils.isEmpty(apSsid)) {
            return apSsid.equals(ssid);
        }
        WifiListBean home = (WifiListBean) getIntent().getSerializableExtra("connect_wifi_info");
        return home == null || !ssid.equals(home.getSsid());
    }

    /** The SSID the phone is on, without quotes; null when unknown. */
    String currentSsid() {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return null;
        }
        String ssid = info.getSSID();
        return ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() > 1 ? ssid.substring(1, ssid.length() - 1) : ssid;
    }
}
