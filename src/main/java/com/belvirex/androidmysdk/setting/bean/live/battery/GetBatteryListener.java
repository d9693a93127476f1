/*
 * Single-method callback that hands a non-null BatteryResp to the implementer.
 */
package com.belvirex.androidmysdk.setting.bean.live.battery;

import org.jetbrains.annotations.NotNull;

public interface GetBatteryListener {
    void getResultData(@NotNull BatteryResp batteryBean);
}
