package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

/** Binds a device to the WeChat public-account push, queries that binding and removes it. */
public interface WxBindPushPresenter {
    void applyWxPubAuth(String deviceId);

    void queryWxPubBindInfo(String deviceId);

    void wxDeviceUnbind(String deviceId);
}
