/*
 * Callback interface that delivers the non-null result of querying the video call state.
 */
package com.belvirex.androidmysdk.setting.bean.videoCall;

import org.jetbrains.annotations.NotNull;

/**
 *  查询视频呼叫状态回调
 */
public interface QueryVideoCallStateListener {

    void getResultData(@NotNull QueryVideoCallStateResp queryVideoCallStateResp);
}
