/*
 * Callback for getGroupDeviceInfo: onSuccess may receive null GroupDevices; onFailure gives an
 * error code and message.
 */
package com.belvirex.service.device;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public interface GroupDeviceInfoResultListener {
    void onSuccess(@Nullable GroupDevices data);

    void onFailure(@NotNull String errorCode, @NotNull String errorMessage);

}
