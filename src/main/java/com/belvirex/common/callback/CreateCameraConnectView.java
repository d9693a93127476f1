/*
 * Receives the outcome of a direct LAN camera connection: success, or failure with an error code.
 */
package com.belvirex.common.callback;

/**
 * 局域网直连设备的结果回调
 */
public interface CreateCameraConnectView {
    void connectSuccess(ConnectInfo connectInfo, String showSsid);

    void connectFail(ConnectInfo connectInfo, int errorCode, String showSsid);
}
