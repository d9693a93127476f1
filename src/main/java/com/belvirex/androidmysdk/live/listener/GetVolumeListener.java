/*
 * Callback pair that returns two integer volume levels on success or non-null error text on
 * failure.
 */
package com.belvirex.androidmysdk.live.listener;

import org.jetbrains.annotations.NotNull;

/**
 * 获取音量调节状态监听
 */
public interface GetVolumeListener {

    void onGetVolumeSuccess(int mediaVolume, int ringVolume);

    void onGetVolumeFailure(@NotNull String error);
}
