/*
 * Callback for both bindDevice overloads: onSuccess receives a non-null BoundInfo, onFailure an
 * error code and message.
 */
package com.belvirex.service.device;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public interface BingDeviceListener {
    void onSuccess(@NotNull BoundInfo data);

    void onFailure(@NotNull String errorCode, @NotNull String errorMessage);
}
