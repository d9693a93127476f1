/*
 * Single-method callback that hands a non-null SetLightPatternTimeResp to the implementer.
 */
package com.belvirex.androidmysdk.setting.bean.lightPattern;

import org.jetbrains.annotations.NotNull;

public interface SetLightPatternTimeListener {
    void getResultData(@NotNull SetLightPatternTimeResp  setLightPatternTimeResp);
}
