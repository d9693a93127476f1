/*
 * Callback interface that receives the non-null response for a video call state that stops
 * intercom.
 */
package com.belvirex.androidmysdk.setting.bean.videoCall;

import org.jetbrains.annotations.NotNull;

public interface VideoCallStateToStopIntercomListener {

    void getResultData(@NotNull VideoCallStateToStopIntercomResp videoCallStateToStopIntercomResp);
}
