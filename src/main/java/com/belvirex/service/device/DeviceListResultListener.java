/*
 * Callback for getDeviceList: onSuccess may receive null DeviceListData, so handlers must check it
 * before use.
 */
package com.belvirex.service.device;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public interface DeviceListResultListener {
    void onSuccess(@Nullable DeviceListData data);

    void onFailure(@NotNull String errorCode, @NotNull String errorMessage);
}
