package com.belvirex.androidmysdk.setting.bean.setting.strobeLight;

import org.jetbrains.annotations.NotNull;

/**
 * The strobe-light mode after a set.
 */
public interface SetStrobeLightModeListener {
    void getResultData(@NotNull SetStrobeLightModeResp resp);
}
