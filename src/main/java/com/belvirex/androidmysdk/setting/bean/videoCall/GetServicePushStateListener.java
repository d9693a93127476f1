/*
 * Callback interface for the cloud service's incoming call response, carrying a ServerPushResp.
 */
package com.belvirex.androidmysdk.setting.bean.videoCall;

import org.jetbrains.annotations.NotNull;

/**
 *  云服务的呼入响应回调
 */
public interface GetServicePushStateListener {

    void getResultData(@NotNull ServerPushResp serverPushResp);
}
