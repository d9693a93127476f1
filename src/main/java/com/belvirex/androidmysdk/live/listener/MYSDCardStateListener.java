package com.belvirex.androidmysdk.live.listener;

import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum;

import org.jetbrains.annotations.NotNull;

/**
 * The SD-card state a device reported.
 */
public interface MYSDCardStateListener {
    void getState(@NotNull SDCardStatusEnum sdCardStatusEnum);
}
