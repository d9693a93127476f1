package com.belvirex.qiaoanzhilian.ui.activity.lock.callback;

/**
 * Progress of a lock firmware update: the download of the firmware file, then its transfer to the
 * lock over BLE.
 */
public interface LockFirmwareUpdateListener {

    void downloadFwSuccess(String firmwarePath);

    void downloadFwFail();

    void updateProgress(int progress);
}
