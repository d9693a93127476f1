package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

/**
 * What a device wrapper tells the screen showing the device's details while it reads them and
 * upgrades its firmware.
 */
public interface DetailWrapperCallback {
    /** The firmware's description (new version notes) to show. */
    void updateFirmwareInfo(String description);

    /** The Wi-Fi the device is on. */
    void updateNetworkInfo(String ssid, String pwd);

    /** The upgrade is running: show its progress. */
    void upgradeProgress();

    /** The firmware's state (up to date, new version ...) changed. */
    void updateFirmwareStatus();

    void openProgressDialog();

    /** A wait the user may ([cancelable]) or may not cancel, with [msg]. */
    void showWaitingDialog(String msg, boolean cancelable);
}
