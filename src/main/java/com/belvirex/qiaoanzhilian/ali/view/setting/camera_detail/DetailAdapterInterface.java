package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.app.Activity;

import com.belvirex.common.bean.FirmwareUpdateData;

/**
 * The platform part (Aliyun or P2P) of the camera detail screen: checks the device's firmware
 * and starts its upgrade.
 */
public interface DetailAdapterInterface {
    void getFirmwareStates(Activity activity, CameraDetailEntity entity, GetFirmwareCallback callback);

    void doUpgrade();

    void p2pSendInstruction(FirmwareUpdateData data);
}
