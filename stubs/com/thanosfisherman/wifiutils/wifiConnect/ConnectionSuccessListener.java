// Stand-in for the WifiUtils library (not served): result of joining a network.
package com.thanosfisherman.wifiutils.wifiConnect;

public interface ConnectionSuccessListener {
    void success();

    void failed(String errorCode);
}
