package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

/** The Ali IoT firmware query and upgrade of the camera details page. */
public interface AliFirmwareUpgrade {
    void confirmUpgrade(CameraDetailEntity entity, AliFirmwareUpgradeImpl.ConfirmUpgradeCallback callback);

    void getFirmware(CameraDetailEntity entity, GetFirmwareCallback callback);
}
