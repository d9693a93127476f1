/*
 * Plain holder for one cluster's connection settings, filled through the constructor and changed
 * through setters, with no checks or logic of its own.
 */
package com.belvirex.mqttlibrary;

import java.util.List;

import javax.net.ssl.SSLSocketFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One MQTT cluster the app connects to: its mongo cluster id, broker URI ("ssl://host:port"), the
 * socket factory holding the cluster's CA (null: the system's trust), and the topics to subscribe
 * once connected.
 */
public class DeviceMqttBean {
    /**
     * Nullable, so a bean can exist without a mongo cluster id and code reading it has to handle
     * null.
     */
    @Nullable
    private String mongoClusterId;
    /**
     * The only field marked NotNull; the annotations record the contract, and this class itself
     * checks nothing.
     */
    @NotNull
    private String serverUri;
    @Nullable
    private SSLSocketFactory sslSocketFactory;
    /**
     * The constructor and setter keep the caller's list itself, not a copy, so later changes to
     * that list show through getSubscriptionTopics.
     */
    @Nullable
    private List<String> subscriptionTopics;

    public DeviceMqttBean(@Nullable String mongoClusterId, @NotNull String serverUri,
                          @Nullable SSLSocketFactory sslSocketFactory, @Nullable List<String> subscriptionTopics) {
        this.mongoClusterId = mongoClusterId;
        this.serverUri = serverUri;
        this.sslSocketFactory = sslSocketFactory;
        this.subscriptionTopics = subscriptionTopics;
    }

    @Nullable
    public String getMongoClusterId() {
        return mongoClusterId;
    }

    public void setMongoClusterId(@Nullable String mongoClusterId) {
        this.mongoClusterId = mongoClusterId;
    }

    @NotNull
    public String getServerUri() {
        return serverUri;
    }

    public void setServerUri(@NotNull String serverUri) {
        this.serverUri = serverUri;
    }

    @Nullable
    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public void setSslSocketFactory(@Nullable SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    @Nullable
    public List<String> getSubscriptionTopics() {
        return subscriptionTopics;
    }

    public void setSubscriptionTopics(@Nullable List<String> subscriptionTopics) {
        this.subscriptionTopics = subscriptionTopics;
    }
}
