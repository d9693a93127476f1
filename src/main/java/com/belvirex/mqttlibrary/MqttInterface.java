/*
 * Declares a set of Paho Android MQTT clients keyed by cluster id. Clients are created from a
 * cluster list or one at a time, then connected, subscribed and used for publishing per cluster
 * id. Connect, subscribe and publish report results through optional callbacks, while lost
 * connections and incoming messages go to one callback set for the whole set. A flag reads and
 * sets whether SSL checking is shielded.
 */
package com.belvirex.mqttlibrary;

import java.util.List;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Argument order differs: subscribeToTopic takes clusterId first, while subscribeToTopics and
 * unsubscribeTopics take it last.
 */
public interface MqttInterface {

    //集群列表初始化客户端集合
    void initMqtt(@NotNull List<? extends DeviceMqttBean> mqttList,
                  @NotNull String username,
                  @NotNull String password,
                  @Nullable MqttConnectCallback callback);

    //根据集群获取Mqtt地址
    @Nullable String getMqttUrlByMongoClusterId(@Nullable String clusterId);

    //获取mqtt Ssl 效验是否屏蔽
    boolean getMqttSslShieldingEnabled();

    //设置mqtt Ssl 效验是否屏蔽
    void setMqttSslShieldingEnabled(boolean enable);

    //添加单个mqtt客户端
    void addSingleCluster(@NotNull DeviceMqttBean bean, @Nullable MqttConnectCallback callback);

    //根据集群获取Mqtt客户端
    @Nullable MqttAndroidClient getMqttClient(@NotNull String clusterId);

    //断开连接
    void disconnect(@NotNull String clusterId);

    //全部断开连接
    void disconnectAll();

    //全部重连
    void reconnectAll();

    //是否已连接
    boolean isConnected(@NotNull String clusterId);

    //连接Mqtt服务器
    void connectMqtt(@NotNull String clusterId, @Nullable MqttConnectCallback callback);

    //订阅消息
    void subscribeToTopic(@NotNull String clusterId, @NotNull String topic, @Nullable MqttSubscribeCallback callback);

    //订阅多条消息
    void subscribeToTopics(@NotNull List<String> topics, @NotNull String clusterId, @Nullable MqttSubscribeCallback callback);

    //取消订阅消息
    void unsubscribeTopics(@NotNull List<String> topics, @NotNull String clusterId);

    //消息回调接口
    void setMessageCallback(@Nullable MqttMessageCallback callback);

    //发布消息
    void publishMessage(@NotNull String deviceSn, @NotNull String clusterId, @NotNull String message, @Nullable MqttPublishCallback callback);
}
