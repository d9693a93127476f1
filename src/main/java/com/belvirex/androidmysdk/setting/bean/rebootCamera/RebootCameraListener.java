package com.belvirex.androidmysdk.setting.bean.rebootCamera;

import org.jetbrains.annotations.NotNull;

/**
 * Callback interface whose single method receives a non-null RebootCameraResp result.
 */
public interface RebootCameraListener {
    void getResultData(@NotNull RebootCameraResp result);
}
