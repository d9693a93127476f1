/*
 * Single-method callback whose only method receives the non-null SetLockPushSwitchResp.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import org.jetbrains.annotations.NotNull;

public interface SetLockPushSwitchListener {
    /**
     * 设置门锁推送开关
     * @param publicMqttRespBean 返回数据实体
     */
    void getResultData(@NotNull SetLockPushSwitchResp publicMqttRespBean);
}
