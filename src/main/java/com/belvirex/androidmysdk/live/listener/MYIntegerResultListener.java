package com.belvirex.androidmysdk.live.listener;

/**
 * An int answer of the device (a switch state, a zoom value, a PTZ status byte).
 */
public interface MYIntegerResultListener {
    void onSuccess(int result);
}
