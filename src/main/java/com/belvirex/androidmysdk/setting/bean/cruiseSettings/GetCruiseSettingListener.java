/*
 * Callback receiving the multi-entry cruise settings response from a query.
 */
package com.belvirex.androidmysdk.setting.bean.cruiseSettings;

import org.jetbrains.annotations.NotNull;

public interface GetCruiseSettingListener {
      void  getResultData(@NotNull CruiseSettingsMultiResp cruiseSettingsMultiResp);
}
