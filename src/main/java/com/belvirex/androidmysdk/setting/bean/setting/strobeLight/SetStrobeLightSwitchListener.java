package com.belvirex.androidmysdk.setting.bean.setting.strobeLight;

import org.jetbrains.annotations.NotNull;

/**
 * The strobe-light switch after a set.
 */
public interface SetStrobeLightSwitchListener {
    void getResultData(@NotNull SetStrobeLightSwitchResp resp);
}
