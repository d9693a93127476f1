// Stand-in for the WifiUtils library (not served): the builder interfaces WifiUtils.withContext hands out.
package com.thanosfisherman.wifiutils;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;

public interface WifiConnectorBuilder {
    void start();

    WifiConnectorBuilder onConnectionResult(ConnectionSuccessListener listener);

    interface WifiUtilsBuilder {
        WifiUtilsBuilder scanWifi(ScanResultsListener scanResultsListener);

        WifiConnectorBuilder connectWith(String ssid, String password);

        void cancelAutoConnect();

        void start();
    }
}
