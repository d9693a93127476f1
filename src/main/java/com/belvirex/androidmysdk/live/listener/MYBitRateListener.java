package com.belvirex.androidmysdk.live.listener;

/**
 * The stream bit rate of a device, in kbit/s, as it changes.
 */
public interface MYBitRateListener {
    void onBitRate(int bitRate);
}
