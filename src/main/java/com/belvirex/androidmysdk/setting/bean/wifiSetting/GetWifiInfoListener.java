/*
 * Callback interface that delivers the non-null details of the currently connected Wi-Fi network.
 */
package com.belvirex.androidmysdk.setting.bean.wifiSetting;

import org.jetbrains.annotations.NotNull;

/**
 *  获取连接的wifi信息回调
 */
public interface GetWifiInfoListener {

    void getResultData(@NotNull GetWifiInfoResp getWifiInfoResp);

}
