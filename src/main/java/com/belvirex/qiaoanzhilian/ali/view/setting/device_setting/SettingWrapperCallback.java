package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

/** What a device wrapper read or changed, for the settings list to show. */
public interface SettingWrapperCallback {
    void updateHdrMode(int value);

    void updateLcdRotation(int rotation);

    void updateLowBatteryStopRecordSwitch(int status);

    void updatePersonTrackSwitchUI(int autoTrack);

    void updateAutoTrack(int autoTrack);

    void updateImageFlipUI(boolean flip);

    void updateLightSwitch(int status);

    void updateCloudStorage(boolean storage);

    void updateChildMode(int childModeStatus);

    void updateRelaySwitchUI();
}
