/*
 * Callback receiving the multi-entry response after saving several cruise settings.
 */
package com.belvirex.androidmysdk.setting.bean.cruiseSettings;

import org.jetbrains.annotations.NotNull;

public interface SetCruiseSettingMultiListener {
    void  getResultData(@NotNull CruiseSettingsMultiResp cruiseSettingsResp);
}
