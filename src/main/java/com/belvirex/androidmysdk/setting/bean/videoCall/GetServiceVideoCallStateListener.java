/*
 * Callback interface for the cloud video call state, receiving the same ServerPushResp type as the
 * push state callback.
 */
package com.belvirex.androidmysdk.setting.bean.videoCall;

import org.jetbrains.annotations.NotNull;

/**
 *  获取云服务的视频呼叫状态回调
 */
public interface GetServiceVideoCallStateListener {

    void getResultData(@NotNull ServerPushResp serverPushResp);
}
