package com.belvirex.qiaoanzhilian.ali.view.add_device.lan;

import android.os.Bundle;

import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.ScanQrData;

/**
 * Waiting for a wired (LAN) device to come online and bind: the device comes from "scanQrData",
 * "SearchResult" (a device picked from the add-device chooser's LAN list) or "uid", otherwise as {@link WaitingForBindingActivity}.
 */
public class LanWaitingForBindingActivity extends WaitingForBindingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ScanQrData scanQrData = (ScanQrData) getIntent().getSerializableExtra("scanQrData");
        if (scanQrData != null && getIntent().getStringExtra("uid") == null) {
            getIntent().putExtra("uid", scanQrData.getDeviceId());
        }
        com.belvirex.common.bean.base.SearchResult found = (com.belvirex.common.bean.base.SearchResult) getIntent().getSerializableExtra("SearchResult");
        if (found != null && getIntent().getStringExtra("uid") == null) {
            getIntent().putExtra("uid", found.UID);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int networkType() {
        return 2;
    }
}
