package com.belvirex.androidmysdk.live.listener;

/**
 * A setting the device confirmed.
 */
public interface MYSettingListener {
    void onSuccess();
}
