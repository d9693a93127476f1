/*
 * Single-method callback whose only method receives the non-null SetLockPushTypeResp.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import org.jetbrains.annotations.NotNull;

public interface SetLockPushTypeListener {
    /**
     * 设置门锁推送类型
     * @param publicMqttRespBean 返回数据实体
     */
    void getResultData(@NotNull SetLockPushTypeResp publicMqttRespBean);
}
