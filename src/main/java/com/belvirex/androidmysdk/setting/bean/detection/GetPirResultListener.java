/*
 * Callback delivering a PIR status together with a voice identifier.
 */
package com.belvirex.androidmysdk.setting.bean.detection;

public interface GetPirResultListener {
    void onResult(int status, int voiceId);
}
