package com.belvirex.androidmysdk.live.listener;

import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum;

import org.jetbrains.annotations.NotNull;

/**
 * The stream quality a device is sending.
 */
public interface MYGetVideoDefinitionListener {
    void getVideoDefinition(@NotNull MYVideoDefinitionEnum videoDefinition);
}
