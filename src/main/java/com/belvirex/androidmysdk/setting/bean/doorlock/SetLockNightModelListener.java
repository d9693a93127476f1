/*
 * Single-method callback whose only method receives the non-null SetLockNightModelResp.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import org.jetbrains.annotations.NotNull;

public interface SetLockNightModelListener {
    /**
     * 设置锁夜间模式回调接口
     * @param publicMqttRespBean 实体类信息
     */
    void getResultData(@NotNull SetLockNightModelResp publicMqttRespBean);
}
