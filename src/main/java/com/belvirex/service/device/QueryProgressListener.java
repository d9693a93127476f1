/*
 * Callback for both queryDeviceAccessProgress overloads: onSuccess receives a non-null
 * AccessProgress, onFailure an error.
 */
package com.belvirex.service.device;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public interface QueryProgressListener {

    void onSuccess(@NotNull AccessProgress data);

    void onFailure(@NotNull String errorCode, @NotNull String errorMessage);
}
