/*
 * Reports whether a subscription succeeded, or failed with its cause.
 */
package com.belvirex.mqttlibrary;

import org.jetbrains.annotations.NotNull;

public interface MqttSubscribeCallback {
    void onSubscribeSuccess();
    void onSubscribeFailure(@NotNull Throwable error);
}
