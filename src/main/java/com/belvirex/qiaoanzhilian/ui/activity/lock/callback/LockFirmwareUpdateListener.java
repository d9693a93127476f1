package com.belvirex.qiaoanzhilian.ui.activity.lock.callback;

/**
 * Progress of a lock firmware update: the download of the firmware file, then its transfer to the
 * lock over BLE.
 */
public interface LockFirmwareUpdateListener {

    void downloadFwSuccess(String firmwarePath);

    void downloadFwFail();

    void updateProgress(int progress);

    /** A firmware pack was sent to the lock: bytes sent so far, and whether the lock took it. */
    void sendFirmwarePackCallback(long progress, boolean success);
}
