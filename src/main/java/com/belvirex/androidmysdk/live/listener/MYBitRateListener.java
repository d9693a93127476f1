package com.belvirex.androidmysdk.live.listener;

/**
 * The bit rate a channel receives, in kbit/s, reported once a second.
 */
public interface MYBitRateListener {
    void onBitRate(int avChannel, long bitRate);
}
