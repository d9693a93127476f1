/*
 * Callback for modifyDeviceAliasName: onSuccess carries no data, onFailure an error code and
 * message.
 */
package com.belvirex.service.device;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public interface ModifyDeviceAliasNameListener {
    void onSuccess();

    void onFailure(@NotNull String errorCode, @NotNull String errorMessage);
}
