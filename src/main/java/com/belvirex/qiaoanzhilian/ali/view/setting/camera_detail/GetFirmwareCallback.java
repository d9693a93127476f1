package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import com.belvirex.common.bean.FirmwareUpdateData;

/** Answer of a firmware query: the firmware data (hasNew tells whether a newer version exists), or a failure. */
public interface GetFirmwareCallback {
    void getFirmwareSuccess(FirmwareUpdateData updateData);

    void getFirmwareFailed();
}
