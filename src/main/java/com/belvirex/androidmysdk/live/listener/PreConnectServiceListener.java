package com.belvirex.androidmysdk.live.listener;

import org.jetbrains.annotations.NotNull;

/**
 * Devices woken up by the pre-connect service: the ids whose sessions came up.
 */
public interface PreConnectServiceListener {
    void onDevicesAwake(@NotNull java.util.List<String> deviceIds);
}
