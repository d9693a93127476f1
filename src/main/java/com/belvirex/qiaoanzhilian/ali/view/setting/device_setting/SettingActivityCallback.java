package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

/** What the device settings screen's items ask of the hosting activity: leave, or open a sub-setting. */
public interface SettingActivityCallback {

    void exitActivity();

    void onLightControl();

    void onLightModel();

    void intelligentLinkage();

    void autoFocus();

    void privacyMask();

    void intercomSet();
}
