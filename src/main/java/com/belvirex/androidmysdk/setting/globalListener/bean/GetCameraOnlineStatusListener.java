/*
 * Global callback interface that delivers the camera's online status as a non-null response
 * object.
 */
package com.belvirex.androidmysdk.setting.globalListener.bean;

import org.jetbrains.annotations.NotNull;

/**
 *  获取摄像机的在线状态回调
 */
public interface GetCameraOnlineStatusListener {

    void getResultData(@NotNull CameraOnlineStatusResp cameraOnlineStatusResp);
}
