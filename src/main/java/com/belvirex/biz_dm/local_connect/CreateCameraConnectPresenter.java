package com.belvirex.biz_dm.local_connect;

/** Connects to one device (P2P, or the LAN auth key with cgiAuth) and reports to a CreateCameraConnectView. */
public interface CreateCameraConnectPresenter {
    void onCreateCameraConnect(String ssid, String deviceID, String password, boolean localMode, boolean cgiAuth);

    void onUnRegisterConnect();
}
