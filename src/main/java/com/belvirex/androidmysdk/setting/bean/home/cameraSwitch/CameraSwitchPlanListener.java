/*
 * Single-method callback that hands a non-null CameraSwitchPlanResp to the implementer.
 */
package com.belvirex.androidmysdk.setting.bean.home.cameraSwitch;

import org.jetbrains.annotations.NotNull;

public interface CameraSwitchPlanListener {
    //获取设备摄像头日程表
    void getResultData(@NotNull CameraSwitchPlanResp cameraSwitchPlanResp);
}
