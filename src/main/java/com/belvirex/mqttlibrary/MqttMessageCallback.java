/*
 * Receives lost connections per cluster id, and incoming messages as an imei plus a topic string.
 */
package com.belvirex.mqttlibrary;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MqttMessageCallback {
    void onConnectionLost(@NotNull String clusterId, @Nullable Throwable cause);
    void onMessageReceived(@NotNull String imei, @NotNull String topic);
}
