package com.belvirex.biz.firmware_update;

import com.belvirex.common.bean.FirmwareUpdateResponse;

/**
 * Screens told about device firmware upgrades (FirmwarePresenterImpl).
 */
public interface FirmwareUpdateView {
    /** The check with a current version: one device has a newer firmware. */
    void onFirmSuccess(FirmwareUpdateResponse response);

    /** The check with a current version, for several devices: the whole answer. */
    void onFirmSuccessMore(FirmwareUpdateResponse response);

    void onNoFirmware();

    /** The check with a current version got no answer. */
    void onInternetFailed();

    /** The plain check: the server's answer as it came. */
    void onGetFirmwareSuccess(FirmwareUpdateResponse response);

    void onGetFirmwareFailed();
}
