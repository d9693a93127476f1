/*
 * Callback contract for per-device events. Each event names the MYDeviceInfo and the
 * MYVideoMonitor view it concerns, except the sound toggle, which carries only a boolean flag.
 */
package com.belvirex.androidmysdk.live.listener;

import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.PtzPosition;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;

import org.jetbrains.annotations.NotNull;

public interface FourCameraEventListener {

    void onSoundEnable(@NotNull MYDeviceInfo data, boolean enable);

    /**
     * Hands over the PtzPosition reported for that device and view.
     */
    void onPtzPositionResult(@NotNull MYDeviceInfo data, @NotNull MYVideoMonitor view, @NotNull PtzPosition ptzPosition);

    void onMonitorLoading(@NotNull MYDeviceInfo data, @NotNull MYVideoMonitor view);

    void onMonitorReady(@NotNull MYDeviceInfo data, @NotNull MYVideoMonitor view);

    void onMonitorRemove(@NotNull MYDeviceInfo data, @NotNull MYVideoMonitor view);

    void onMonitorTimeout(@NotNull MYDeviceInfo data, @NotNull MYVideoMonitor view);

}
