/*
 * Callback for addGroup: onSuccess receives a non-null AddGroupData, onFailure an error code and
 * message.
 */
package com.belvirex.service.device;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public interface AddGroupResultListener {
    void onSuccess(@NotNull AddGroupData data);

    void onFailure(@NotNull String errorCode, @NotNull String errorMessage);
}
