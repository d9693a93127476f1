/*
 * Callback delivering the buzzer state as an integer named voiceSensitivity.
 */
package com.belvirex.androidmysdk.setting.bean.detection;

public interface GetBuzzerStatusListener {
    void onResult(int voiceSensitivity);
}
