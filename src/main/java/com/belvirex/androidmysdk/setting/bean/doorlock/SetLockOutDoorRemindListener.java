/*
 * Single-method callback receiving the non-null SetLockOutDoorRemindResp for the outdoor remind
 * setting.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import org.jetbrains.annotations.NotNull;

public interface SetLockOutDoorRemindListener {
    /**
     * 开关门铃--户外提醒
     */
    void getResultData(@NotNull SetLockOutDoorRemindResp publicMqttRespBean);
}
