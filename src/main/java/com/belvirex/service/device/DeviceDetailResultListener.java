/*
 * Callback for getDeviceDetail: onSuccess receives a non-null DeviceInfoDetail, onFailure an error
 * code and message.
 */
package com.belvirex.service.device;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public interface DeviceDetailResultListener {
    void onSuccess(@NotNull DeviceInfoDetail data);

    void onFailure(@NotNull String errorCode, @NotNull String errorMessage);
}
