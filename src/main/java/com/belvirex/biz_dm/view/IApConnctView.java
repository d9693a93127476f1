package com.belvirex.biz_dm.view;

/** A screen that hands Wi-Fi settings to a device being added (AP or BLE provisioning). */
public interface IApConnctView {
    /** Sends the Wi-Fi the user entered to the camera. */
    void toConnectCamera();
}
