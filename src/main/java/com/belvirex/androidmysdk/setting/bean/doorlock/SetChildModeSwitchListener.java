/*
 * Single-method callback handed the non-null response for a child mode switch setting.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import org.jetbrains.annotations.NotNull;

public interface SetChildModeSwitchListener {
    void getResultData(@NotNull SetChildModeSwitchResp publicMqttRespBean);
}
