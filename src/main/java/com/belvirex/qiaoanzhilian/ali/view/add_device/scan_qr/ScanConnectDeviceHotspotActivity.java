package com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr;

import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.SelectCameraApActivity;

/**
 * After a QR scan or a failed Bluetooth handover: the user joins the hotspot the scanned code
 * names ("ap_ssid", with "scanQrData"), then the Wi-Fi settings go to the camera.
 */
public class ScanConnectDeviceHotspotActivity extends SelectCameraApActivity {
}
