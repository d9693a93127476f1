package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;

/** Firmware query of an Ali-platform device for the settings page. */
public interface SettingAliFirmwareUpgrade {
    void getFirmware(DeviceSettingEntity entity, GetFirmwareCallback callback);
}
