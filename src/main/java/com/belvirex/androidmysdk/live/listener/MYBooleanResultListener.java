package com.belvirex.androidmysdk.live.listener;

/**
 * A yes/no answer of the device (e.g. the wipers ran).
 */
public interface MYBooleanResultListener {
    void onSuccess(boolean result);
}
