/*
 * Holds fixed MQTT strings: the TLS URL scheme and topic prefixes for subscribing and publishing.
 */
package com.belvirex.mqttlibrary;

import org.jetbrains.annotations.NotNull;

public final class MqttConstant {
    private MqttConstant() {}

    @NotNull
    public static final MqttConstant INSTANCE = new MqttConstant();

    @NotNull
    public static final String MQTT_SCHEME = "ssl://";
    /**
     * Extends the publish prefix with "user/".
     */
    @NotNull
    public static final String SUBSCRIBER_TOPIC_PRE = "qaiot/mqtt/user/";
    @NotNull
    public static final String PUBLISH_TOPIC_PRE = "qaiot/mqtt/";
}
