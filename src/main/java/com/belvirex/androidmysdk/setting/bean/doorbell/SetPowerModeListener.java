/*
 * Single-method callback handed the non-null SetPowerModeResp for a power mode setting.
 */
package com.belvirex.androidmysdk.setting.bean.doorbell;

import org.jetbrains.annotations.NotNull;

public interface SetPowerModeListener {

    void getResultData(@NotNull SetPowerModeResp bean);

}
