/*
 * Single-method callback handed the non-null response for a lock screen setting.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import org.jetbrains.annotations.NotNull;

public interface SetLockScreenSettingsListener {
    void getResultData(@NotNull SetLockScreenSettingResp publicMqttRespBean);
}
