/*
 * Callback pair with a no-argument success, or a failure that carries non-null error text.
 */
package com.belvirex.androidmysdk.live.listener;

import org.jetbrains.annotations.NotNull;

/**
 * 设置音量调节
 */
public interface SetVolumeListener {

    void onSetVolumeSuccess();

    void onSetVolumeFailure(@NotNull String error);
}
