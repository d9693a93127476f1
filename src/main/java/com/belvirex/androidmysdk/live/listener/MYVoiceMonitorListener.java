package com.belvirex.androidmysdk.live.listener;

/**
 * The sound from the device is playing.
 */
public interface MYVoiceMonitorListener {
    void onSuccess();
}
