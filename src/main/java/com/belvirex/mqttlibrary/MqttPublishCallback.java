/*
 * Reports whether a publish succeeded, or failed with its cause.
 */
package com.belvirex.mqttlibrary;

import org.jetbrains.annotations.NotNull;

public interface MqttPublishCallback {
    void onPublishSuccess();
    void onPublishFailure(@NotNull Throwable error);
}
