package com.belvirex.biz.firmware_update;

import com.belvirex.common.bean.FirmwareUpdateResponse;

import java.util.List;

/**
 * Asks the server for the devices' firmware upgrade tasks (MainApiV2.checkDeviceUpdate).
 */
public interface FirmwareUpdateModel {
    interface OnFirmwareCallback {
        void onFirmSuccess(FirmwareUpdateResponse dataResponse);

        void onFirmSuccessMore(FirmwareUpdateResponse dataResponse);

        void onNoFirmware();

        void onFirmFailed();
    }

    interface FirmwareDataCallback {
        void onGetFirmwareSuccess(FirmwareUpdateResponse response);

        void onGetFirmwareFailed();
    }

    /** Compares the answer with softVersion (the running firmware). */
    void getFirmwareData(List<String> deviceIds, String softVersion, OnFirmwareCallback onFirmwareCallback);

    /** Passes the answer on as it came. */
    void getFirmwareData(List<String> devices, FirmwareDataCallback firmwareDataCallback);
}
