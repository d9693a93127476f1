/*
 * Callback interface that delivers the non-null response after Wi-Fi is configured.
 */
package com.belvirex.androidmysdk.setting.bean.wifiSetting;

import org.jetbrains.annotations.NotNull;

/**
 *  设置wifi回调
 */
public interface SetWifiListener {
    void getResultData(@NotNull SetWifiResp SetWifiResp);
}
