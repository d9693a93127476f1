/*
 * Callback interface that delivers the non-null list of available Wi-Fi networks.
 */
package com.belvirex.androidmysdk.setting.bean.wifiSetting;

import org.jetbrains.annotations.NotNull;

/**
 *  获取wifi列表回调
 */
public interface GetWifiListListener {
    void getResultData(@NotNull WifiListResp wifiListResp);


}
