package com.belvirex.androidmysdk.live.listener;

import com.belvirex.androidmysdk.live.bean.PtzPosition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The PTZ position a device reported: its uid, the lens channel and the position (null when the
 * reply could not be read).
 */
public interface MYPtzPositionListener {
    void onResult(@NotNull String uid, int channel, @Nullable PtzPosition position);
}
