package com.belvirex.androidmysdk.live.listener;

/**
 * Called once the visible devices that had to be woken up have their sessions up.
 */
public interface PreConnectServiceListener {
    void onDevicesAwake();
}
