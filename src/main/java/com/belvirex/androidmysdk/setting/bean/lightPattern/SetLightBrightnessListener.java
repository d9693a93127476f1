/*
 * Single-method callback that hands a non-null SetLightBrightnessResp to the implementer.
 */
package com.belvirex.androidmysdk.setting.bean.lightPattern;

import org.jetbrains.annotations.NotNull;

public interface SetLightBrightnessListener {
    void getResultData(@NotNull SetLightBrightnessResp  setLightBrightnessResp);
}
