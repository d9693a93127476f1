package com.belvirex.androidmysdk.setting.bean.doorlock;

import org.jetbrains.annotations.NotNull;

/**
 * 设置人体检测灵敏度
 */
public interface SetDetectionSensitivityLockListener {
    /**
     * 设置人体检测灵敏度结果回调
     */
    void getResultData(@NotNull SetLockSensitivityResp publicMqttRespBean);
}
