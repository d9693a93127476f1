/*
 * Callback that reports the integer result for a given PlayBackCommandEnum, so one listener can
 * serve several commands.
 */
package com.belvirex.androidmysdk.live.listener;

import com.belvirex.androidmysdk.live.bean.PlayBackCommandEnum;

import org.jetbrains.annotations.NotNull;

public interface MYPlaybackListener {

    void onGetPlaybackResult(@NotNull PlayBackCommandEnum playBackCommandEnum, int resultCode);
}
