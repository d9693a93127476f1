package com.belvirex.biz_dm.view;

import com.belvirex.biz_dm.bean.DeviceAccessProgress;

/**
 * Results of the access-progress query of a device being added: an answer, a business error (with
 * the answer parsed from the error body and the device id asked about), or no answer at all.
 */
public interface QueryDeviceAccessProgressView {
    void queryDeviceAccessProgressSuccess(DeviceAccessProgress deviceAccessProgress);

    void queryDeviceAccessProgressError(DeviceAccessProgress deviceAccessProgress, String deviceId);

    void queryDeviceAccessProgressFailure();
}
