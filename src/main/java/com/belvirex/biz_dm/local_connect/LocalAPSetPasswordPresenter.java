package com.belvirex.biz_dm.local_connect;

/** Sets the local-connection password of the device whose AP the phone is on. */
public interface LocalAPSetPasswordPresenter {
    void onSetPassword(String deviceID, String pwd);
}
