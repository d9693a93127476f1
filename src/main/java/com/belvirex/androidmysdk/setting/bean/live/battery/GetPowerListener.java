/*
 * Single-method callback that hands a non-null GetPowerResp to the implementer.
 */
package com.belvirex.androidmysdk.setting.bean.live.battery;

import org.jetbrains.annotations.NotNull;

public interface GetPowerListener {
    void getResultData(@NotNull GetPowerResp getPowerResp);
}
