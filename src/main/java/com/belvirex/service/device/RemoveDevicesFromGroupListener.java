/*
 * Callback for removeDeviceFromGroup: onSuccess carries no data, onFailure an error code and
 * message.
 */
package com.belvirex.service.device;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public interface RemoveDevicesFromGroupListener {
    void onSuccess();

    void onFailure(@NotNull String errorCode, @NotNull String errorMessage);
}
