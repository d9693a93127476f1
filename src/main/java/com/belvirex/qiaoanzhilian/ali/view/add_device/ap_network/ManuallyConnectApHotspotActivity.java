package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

/**
 * Reached when joining the camera's hotspot automatically failed: the user joins "ap_ssid" by hand
 * in the Wi-Fi settings, then the Wi-Fi settings go to the camera as in {@link SelectCameraApActivity}.
 */
public class ManuallyConnectApHotspotActivity extends SelectCameraApActivity {
}
