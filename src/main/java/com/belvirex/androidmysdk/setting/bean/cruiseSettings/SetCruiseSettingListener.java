/*
 * Callback receiving the response after saving a single cruise setting.
 */
package com.belvirex.androidmysdk.setting.bean.cruiseSettings;

import org.jetbrains.annotations.NotNull;

public interface SetCruiseSettingListener {
    void  getResultData(@NotNull CruiseSettingsResp cruiseSettingsResp);
}
