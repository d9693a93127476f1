/*
 * Single-method callback that hands a non-null SetFillLightModeResp to the implementer.
 */
package com.belvirex.androidmysdk.setting.bean.lightPattern;

import org.jetbrains.annotations.NotNull;

public interface SetFillLightModeListener {
    void getResultData(@NotNull SetFillLightModeResp  setFillLightModeResp);
}
