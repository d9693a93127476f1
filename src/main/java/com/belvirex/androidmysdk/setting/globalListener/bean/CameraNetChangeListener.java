/*
 * Global callback interface fired when the device reports a network state change, with a non-null
 * response.
 */
package com.belvirex.androidmysdk.setting.globalListener.bean;

import org.jetbrains.annotations.NotNull;

/**
 *  设备上报网络状态变化回调
 */
public interface CameraNetChangeListener {

    void getResultData(@NotNull CameraNetChangeResp cameraNetChangeResp);
}
