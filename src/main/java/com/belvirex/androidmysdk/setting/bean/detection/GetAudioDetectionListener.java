/*
 * Callback delivering the audio detection status as an integer.
 */
package com.belvirex.androidmysdk.setting.bean.detection;

public interface GetAudioDetectionListener {
    void onResult(int status);
}
