/*
 * Global callback interface that delivers device sharing information as a non-null response
 * object.
 */
package com.belvirex.androidmysdk.setting.globalListener.bean;

import org.jetbrains.annotations.NotNull;

public interface GetDeviceShareInfoListener {

    void getResultData(@NotNull GetDeviceShareInfoResp getDeviceShareInfoResp);
}
