package com.belvirex.biz_dm.local_connect;

/** Sets the local-connection password on the device web server of the AP the phone is on. */
public interface LocalAPSetPasswordModel {
    void onSetPassword(String pwd, OnSetPasswordCallback callback);

    interface OnSetPasswordCallback {
        void onSetFailed();

        void onSetSuccess();
    }
}
