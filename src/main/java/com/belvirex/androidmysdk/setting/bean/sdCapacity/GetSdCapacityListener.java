package com.belvirex.androidmysdk.setting.bean.sdCapacity;

import org.jetbrains.annotations.NotNull;

/**
 * The SD-card size the device reported.
 */
public interface GetSdCapacityListener {
    void getResultData(@NotNull SDCapacityResp resp);
}
