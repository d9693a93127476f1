package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.AliFirmwareUpgradeImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraDetailEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;

/**
 * The Ali IoT OTA flow of the device settings page: the camera details page's (AliFirmwareUpgradeImpl)
 * run for the settings entity's device, with the firmware answer kept in this object's own
 * FirmwareUpdateData. An accepted upgrade goes to the caller's updateWait, which asks for the progress.
 */
public class SettingAliFirmwareUpgradeImpl extends AliFirmwareUpgradeImpl implements SettingAliFirmwareUpgrade {

    private final FirmwareUpdateData mUpdateData = new FirmwareUpdateData();

    public void confirmUpgrade(DeviceSettingEntity entity, ConfirmUpgradeCallback callback) {
        confirmUpgrade(detail(entity), callback);
    }

    @Override
    public void getFirmware(DeviceSettingEntity entity, GetFirmwareCallback callback) {
        getFirmware(detail(entity), callback);
    }

    @Override
    protected void upgradeConfirmed(CameraDetailEntity entity, AliFirmwareUpgradeImpl.ConfirmUpgradeCallback callback) {
        callback.updateWait();
    }

    private CameraDetailEntity detail(DeviceSettingEntity entity) {
        CameraDetailEntity detail = new CameraDetailEntity();
        detail.mDevice = entity.mDevice;
        detail.updateData = mUpdateData;
        return detail;
    }

    /** Receives the outcome of a progress query (the settings page's name for it). */
    public interface ConfirmUpgradeCallback extends AliFirmwareUpgradeImpl.ConfirmUpgradeCallback {
    }
}
