/*
 * Single-method callback that hands a non-null CameraSwitchResp to the implementer.
 */
package com.belvirex.androidmysdk.setting.bean.home.cameraSwitch;

import org.jetbrains.annotations.NotNull;

public interface CameraSwitchListener {
    //设备打开关闭摄像头
    void getResultData(@NotNull CameraSwitchResp cameraSwitchResp);
}
