/*
 * Callback for lock upgrade progress queries. Unlike most lock listeners in this package, it
 * receives the shared CommonPublicMqttRespBean instead of its own response type.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;

import org.jetbrains.annotations.NotNull;

public interface QueryLockUpgradeProgressListener {
    /**
     * 查询门锁升级进度回调接口
     * @param publicMqttRespBean 查询门锁升级进度实体信息
     */
    void getResultData(@NotNull CommonPublicMqttRespBean publicMqttRespBean);
}
