/*
 * Receives a share request's result: plain success, or failure with code and message.
 */
package com.belvirex.service.share;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

/**
 * 分享相关
 */

@Keep
public interface DeviceShareListener {

    void onSuccess();

    void onFailure(@NotNull String errCode, @NotNull String errMsg);

}
