/*
 * Reports a connection attempt's outcome: success, or failure with its cause.
 */
package com.belvirex.mqttlibrary;

import org.jetbrains.annotations.NotNull;

public interface MqttConnectCallback {
    void onConnectSuccess();
    void onConnectFailure(@NotNull Throwable error);
}
