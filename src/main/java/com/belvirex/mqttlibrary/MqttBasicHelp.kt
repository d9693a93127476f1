/*
 * Manages Paho MQTT Android clients, one per normalized server URI, and keeps each client, its
 * connection settings and its reconnect flag in three concurrent maps keyed by that URI.
 * initMultiCluster or addSingleCluster build clients through createAndConfigureClient;
 * connectToServer opens them, and subscribeTopics records and subscribes topics. A lost connection
 * arrives through the callback set by resetCallbackForClient and goes to handleConnectionLost,
 * which reconnects and replays the saved topics. reconnectAllAndResubscribe does the same for
 * every server when the network monitor fires. Connect errors that read as authentication failures
 * wipe the global credentials, which then blocks addSingleCluster from creating clients.
 */
package com.belvirex.mqttlibrary

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.belvirex.androidmysdk.BaseApplication
import com.belvirex.androidmysdk.util.NetWorkUtil
import com.belvirex.mqttlibrary.domain.MqttDomainHelper
import com.belvirex.mqttlibrary.domain.MqttDomainSwitcher
import com.belvirex.sdk.logger.LogUtils
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.SSLSocketFactory
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * A singleton, so the maps and credentials below are shared by every caller. Most failures reach
 * the caller through callbacks instead of thrown exceptions.
 */
object MqttBasicHelp {

    private const val TAG = "MYSDK-MQTT-MqttBasicHelp"

    /**
     * Holds the client for each URI after normalizeServerUri. publishMessage and subscribeTopics
     * normalize before lookup, but connectToServer, disconnect and unsubscribeTopics use the key
     * as given.
     */
    private val mqttClients = ConcurrentHashMap<String, MqttAndroidClient>()
    /**
     * Per-URI credentials, socket factory and last subscribed topics. connectToServer refuses to
     * connect without an entry. resubscribeTopics replays its topic list after a reconnect.
     */
    private val connectionConfigs = ConcurrentHashMap<String, ConnectionConfig>()
    /**
     * Read only by handleConnectionLost. A missing entry counts as auto-reconnect disabled,
     * because the null-safe comparison with true yields false.
     */
    private val reconnectConfigs = ConcurrentHashMap<String, ReconnectConfig>()

    // 为 true 时不设置证书相关的 SSLSocketFactory
    @JvmStatic
    var mqttSslShieldingEnabled: Boolean = false

    // 记录最新的订阅主题列表
    data class ConnectionConfig(
        val username: String,
        val password: String,
        val sslSocketFactory: SSLSocketFactory?,
        val subscriptionTopics: List<String> = emptyList()
    )

    /**
     * createAndConfigureClient always stores true here.
     */
    data class ReconnectConfig(
            val isAutoReconnect: Boolean = true,
    )

    /**
     * Global credentials. initMultiCluster sets them and an authentication-looking connect failure
     * clears them. addSingleCluster needs them to build new clients. Existing ConnectionConfig
     * entries keep their own copies and are not affected by clearing.
     */
    internal var username: String? = null
    internal var password: String? = null
    //增加一个监听器
    internal var globalMessageCallback: MqttMessageCallback? = null

    /**
     * A UUID without hyphens has 32 hexadecimal characters, one UTF-8 byte each, so taking 23
     * gives a 23-byte client id.
     */
    private const val MQTT_CLIENT_ID_MAX_UTF8_BYTES = 23

    /**
     * Builds fresh options for every connect attempt. No options object is cached.
     */
    private fun createConnectOptions(
        username: String,
        password: String,
        sslSocketFactory: SSLSocketFactory?
    ): MqttConnectOptions {
        // Clean session means the broker drops subscriptions on disconnect, which is why topics
        // are resubscribed after every reconnect. Both timeouts are in seconds under Paho.
        val options = MqttConnectOptions().apply {
            isCleanSession = true
            connectionTimeout = 30
            keepAliveInterval = 60
            this.userName = username
            this.password = password.toCharArray()
            this.isAutomaticReconnect = true  // 启用自动重连
        }

        // 停用简单的安全配置
        if (mqttSslShieldingEnabled) {
            // The early return skips the certificate socket factory even when the config carries
            // one.
            LogUtils.w(TAG, "MQTT证书已屏蔽！")
            return options
        }
        // With a null factory, Paho's default socket factory is left in place.
        sslSocketFactory?.let {
            options.socketFactory = it
        }

        return options
    }

    private fun createSubscribeListener(
            serverUri: String,
            callback: MqttSubscribeCallback?
    ): IMqttActionListener {
        // Every subscribeTopics call gets a new listener bound to its URI and callback.
        return MqttBasicHelp.SubscribeActionListener(serverUri, callback)
    }

    /**
     * Used when a stored config has blank credentials. A disconnect exception is logged and
     * swallowed, so the three map entries are always removed afterwards.
     */
    private fun clearSingleConnection(serverUri: String) {
        LogUtils.i(TAG, "清理单个MQTT连接和配置: $serverUri")

        try {
            disconnect(serverUri)
        } catch (e: Exception) {
            LogUtils.w(TAG, "断开连接时发生异常: $serverUri, error: ${e.message}")
        }

        mqttClients.remove(serverUri)
        connectionConfigs.remove(serverUri)
        reconnectConfigs.remove(serverUri)

        LogUtils.i(TAG, "单个MQTT连接和配置已清理完成: $serverUri")
    }

    /**
     * Installed through resetCallbackForClient. It reconnects only when the network is up, the
     * reconnect flag is true and the client reports disconnected.
     */
    internal fun handleConnectionLost(serverUri: String, throwable: Throwable?) {
        // 网络未恢复时不尝试重连，由 MqttNetworkReconnectMonitor 统一处理
        if (!isNetworkAvailable()) {
            // Marking a pending reconnect hands recovery to the network monitor. Its callback in
            // initMultiCluster later runs reconnectAllAndResubscribe.
            LogUtils.w(TAG, "无网络，跳过MQTT自动重连: $serverUri")
            MqttNetworkReconnectMonitor.markPendingReconnect()
            return
        }
        val config = reconnectConfigs[serverUri]
        if (config?.isAutoReconnect == true) {
            LogUtils.i(TAG, "连接丢失，MQTT客户端将自动重连: $serverUri")

            // 如果Paho自动重连失败，我们可以手动重连
            val client = mqttClients[serverUri]
            // If Paho's own automatic reconnect has already restored the link, isConnected is true
            // and nothing is done.
            if (client != null && !client.isConnected) {
                LogUtils.d(TAG, "尝试重新连接: $serverUri")
                // 重连前重新设置回调处理器，确保使用最新的全局消息回调
                resetCallbackForClient(client, serverUri)
                // On success the saved topics are replayed, because the clean session lost them on
                // the broker.
                connectToServer(serverUri, object : MqttConnectCallback {
                    override fun onConnectSuccess() {
                        LogUtils.i(TAG, "重连成功，重新订阅主题: $serverUri")
                        resubscribeTopics(serverUri)
                    }

                    override fun onConnectFailure(throwable: Throwable) {
                        val errorMsg = throwable.message ?: "unknown"
                        LogUtils.w(TAG, "重连失败: $serverUri, error: $errorMsg")
                        // 检测是否是认证失败，如果是则停止重连
                        if (isAuthenticationFailure(errorMsg)) {
                            LogUtils.w(TAG, "检测到认证失败，清空全局认证信息，停止重连: $serverUri")
                            // Clearing the globals does not stop this client. Its ConnectionConfig
                            // still holds the old credentials. It does stop addSingleCluster from
                            // creating further clients.
                            username = null
                            password = null
                        }
                    }
                })
            }
        } else {
            LogUtils.w(TAG, "自动重连已禁用: $serverUri")
        }
    }

    /**
     * 判断错误消息是否表示认证失败
     */
    private fun isAuthenticationFailure(errorMessage: String): Boolean {
        // A blank message can never match. Callers pass "unknown" when the exception has no
        // message, and that matches no keyword either.
        if (errorMessage.isBlank()) {
            return false
        }

        // Matching is by substring. For example, "Not authorized to connect" lowercases to contain
        // "not authorized" and returns true.
        val lowerMessage = errorMessage.lowercase()

        // 常见的认证失败错误关键词
        val authFailureKeywords = listOf(
            "错误的用户名或密码",  // 中文错误信息
            "username or password",
            "bad username",
            "bad password",
            "not authorized",
            "unauthorized",
            "authentication failed",
            "认证失败",
            "用户名或密码错误",
            "invalid credentials",
            "wrong username",
            "wrong password"
        )

        return authFailureKeywords.any { keyword ->
            lowerMessage.contains(keyword, ignoreCase = true)
        }
    }

    private fun isNetworkAvailable(): Boolean {
        // Delegates the connectivity check to the SDK's network utility.
        return NetWorkUtil.checkNetworkAvailable()
    }

    /**
     * The listener handed to MqttCallback reads globalMessageCallback on each message. Setting or
     * clearing the global callback therefore takes effect without reinstalling.
     */
    private fun resetCallbackForClient(client: MqttAndroidClient, serverUri: String) {
        client.setCallback(MqttCallback(serverUri, object : MqttMessageCallback {
            override fun onConnectionLost(serverUri: String, throwable: Throwable?) {
                handleConnectionLost(serverUri, throwable)
            }

            override fun onMessageReceived(topic: String, message: String) {
                globalMessageCallback?.onMessageReceived(topic, message)
            }
        }))
        LogUtils.d(TAG, "重新设置MQTT回调处理器: $serverUri")
    }

    /**
     * Replays the topics last stored by subscribeTopics, or those given at client creation. An
     * empty or missing list only logs.
     */
    private fun resubscribeTopics(serverUri: String) {
        val config = connectionConfigs[serverUri]
        val topics = config?.subscriptionTopics ?: emptyList()
        if (topics.isEmpty()) {
            LogUtils.w(TAG, "没有保存的订阅主题，跳过重新订阅: $serverUri")
            return
        }
        LogUtils.i(TAG, "重新订阅主题: $serverUri, topics: ${topics.joinToString(",")}")
        // This goes back through subscribeTopics, which writes the same list into the config again
        // before subscribing.
        subscribeTopics(topics, serverUri, object : MqttSubscribeCallback {
            override fun onSubscribeSuccess() {
                LogUtils.i(TAG, "重连后重新订阅成功: $serverUri")
            }

            override fun onSubscribeFailure(throwable: Throwable) {
                LogUtils.e(TAG, "重连后重新订阅失败: $serverUri, error: ${throwable.message}")
            }
        })
    }

    /**
     * Adds one cluster at runtime. The caller's callback reports success only after both connect
     * and subscribe succeed, or after connect alone when there are no topics.
     */
    fun addSingleCluster(deviceMqttBean: DeviceMqttBean, callback: MqttConnectCallback?) {
        val originalServerUri = deviceMqttBean.serverUri
        val serverUri = normalizeServerUri(originalServerUri)
        // The bean is mutated so later users, including MqttDomainSwitcher, see the normalized
        // URI.
        deviceMqttBean.serverUri = serverUri
        MqttDomainHelper.addUrl(deviceMqttBean.mongoClusterId, serverUri)
        // An already connected client only gets the bean's topics subscribed. No new client or
        // connect is made.
        if (isConnected(serverUri)) {
            LogUtils.d(TAG, "新增集群已连接，开启订阅！$serverUri")
            val topics = deviceMqttBean.subscriptionTopics
            if (topics?.isNotEmpty() == true) {
                subscribeTopics(topics, serverUri, object : MqttSubscribeCallback {
                    override fun onSubscribeSuccess() {
                        callback?.onConnectSuccess()
                    }

                    override fun onSubscribeFailure(throwable: Throwable) {
                        callback?.onConnectFailure(throwable)
                    }
                })
            } else {
                callback?.onConnectSuccess()
            }
        } else {
            // 检查客户端是否存在，如果不存在需要先创建（需要有效的认证信息）
            val client = getMqttClient(serverUri)
            // An existing but disconnected client is reused with its stored config. Only a missing
            // one needs the global credentials.
            if (client == null) {
                // 验证全局认证信息是否有效
                val validUsername = username
                val validPassword = password
                // The globals become null after an authentication failure elsewhere. In that case
                // the cluster is refused, with no client, config or connect attempt.
                if (validUsername.isNullOrBlank() || validPassword.isNullOrBlank()) {
                    LogUtils.w(TAG, "全局认证信息无效（用户可能已退出登录），无法添加集群: $serverUri")
                    callback?.onConnectFailure(IllegalStateException("认证信息无效，无法添加集群"))
                    return
                }
                
                LogUtils.d(TAG, "新增集群需要创建客户端：$serverUri")
                createAndConfigureClient(deviceMqttBean, validUsername, validPassword, serverUri)
            }
            LogUtils.d(TAG, "新增集群需要开启连接：$serverUri")
            connectToServer(serverUri, object : MqttConnectCallback {
                override fun onConnectSuccess() {
                    // A successful connect removes the cluster's pending domain download task.
                    MqttDomainHelper.removeDownloadTask(deviceMqttBean.mongoClusterId)
                    val topics = deviceMqttBean.subscriptionTopics
                    if (topics?.isNotEmpty() == true) {
                        subscribeTopics(topics, serverUri, object : MqttSubscribeCallback {
                            override fun onSubscribeSuccess() {
                                callback?.onConnectSuccess()
                            }

                            override fun onSubscribeFailure(throwable: Throwable) {
                                callback?.onConnectFailure(throwable)
                            }
                        })
                    } else {
                        callback?.onConnectSuccess()
                    }
                }

                override fun onConnectFailure(throwable: Throwable) {
                    // No-network failures return without calling the caller back. connectToServer
                    // has already marked a pending reconnect.
                    if (throwable is MqttNoNetworkException) {
                        LogUtils.w(TAG, "无网络，跳过新增集群连接: $serverUri")
                        return
                    }
                    callback?.onConnectFailure(throwable)
                    // Only MQTT protocol errors trigger a host switch. The checks in
                    // connectToServer raise IllegalStateException and are reported only.
                    if (throwable is MqttException) {
                        MqttDomainSwitcher.switchHostReconnect(
                            deviceMqttBean,
                            username,
                            password
                        )
                    }
                }
            })
        }
    }

    fun clearGlobalMessageCallback() {
        globalMessageCallback = null
        LogUtils.i(TAG, "清除全局消息回调")
    }

    fun connectToServer(serverUri: String, callback: MqttConnectCallback?) {
        // Checks run in a fixed order: client exists, already connected, config exists,
        // credentials non-blank, network up. Each early exit calls back once and does not connect.
        val mqttClient = mqttClients[serverUri]
        if (mqttClient == null) {
            LogUtils.e(TAG, "MQTT客户端不存在: $serverUri")
            callback?.onConnectFailure(IllegalStateException("MQTT客户端不存在"))
            return
        }

        if (mqttClient.isConnected) {
            LogUtils.i(TAG, "MQTT已经连接: $serverUri")
            // Already connected counts as success, so repeated calls are harmless.
            callback?.onConnectSuccess()
            return
        }

        // 检查配置是否存在以及是否有效
        val config = connectionConfigs[serverUri]
        if (config == null) {
            LogUtils.e(TAG, "连接配置不存在: $serverUri")
            callback?.onConnectFailure(IllegalStateException("连接配置不存在"))
            return
        }
        
        // 检查认证信息是否有效（防止退出登录后配置无效）
        if (config.username.isBlank() || config.password.isBlank()) {
            // Blank stored credentials remove the whole connection from all three maps before
            // failing.
            LogUtils.w(TAG, "连接配置中的认证信息无效（username或password为空），自动清理该连接: $serverUri")
            clearSingleConnection(serverUri)
            callback?.onConnectFailure(IllegalStateException("认证信息无效，连接已清理"))
            return
        }

        // 网络未恢复时不尝试连接
        if (!isNetworkAvailable()) {
            LogUtils.w(TAG, "无网络，跳过MQTT连接: $serverUri")
            MqttNetworkReconnectMonitor.markPendingReconnect()
            // A distinct exception type lets callers tell a missing network apart from a broker
            // error.
            callback?.onConnectFailure(MqttNoNetworkException())
            return
        }

        // 重连前重新设置回调处理器，确保使用最新的全局消息回调
        resetCallbackForClient(mqttClient, serverUri)

        try {
            // The connect is asynchronous. The listener below delivers the result later, while the
            // catch blocks handle exceptions thrown at call time.
            mqttClient.connect(
                createConnectOptions(
                    config.username,
                    config.password,
                    config.sslSocketFactory
                ),
                null,
                object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        LogUtils.i(TAG, "MQTT连接成功: $serverUri")
                        callback?.onConnectSuccess()
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        val errorMsg = exception?.message ?: "unknown"
                        LogUtils.e(TAG, "MQTT连接失败: $serverUri, error: $errorMsg")
                        
                        // 检测是否是认证失败，如果是则清空全局认证信息
                        if (isAuthenticationFailure(errorMsg)) {
                            // Only the global credentials are cleared. This server's
                            // ConnectionConfig keeps its own.
                            LogUtils.w(TAG, "检测到认证失败，清空全局认证信息: $serverUri")
                            username = null
                            password = null
                        }
                        
                        callback?.onConnectFailure(exception ?: RuntimeException("连接失败"))
                    }
                })
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException thrown by the client call is reported as an
            // IllegalStateException.
            LogUtils.e(TAG, "MQTT客户端无效，可能已被清除或断开: $serverUri, error: ${e.message}")
            callback?.onConnectFailure(IllegalStateException("MQTT客户端无效，可能已被清除或断开: ${e.message}"))
        } catch (e: MqttException) {
            LogUtils.e(TAG, "MQTT连接异常: $serverUri, error: ${e.message}")
            callback?.onConnectFailure(e)
        } catch (e: Exception) {
            LogUtils.e(TAG, "连接时发生未知异常: $serverUri, error: ${e.message}")
            callback?.onConnectFailure(RuntimeException("连接失败: ${e.message}", e))
        }
    }

    /**
     * Stores the config, the reconnect flag and a new client under serverUri, in that order, then
     * installs the message callback. No connect is made. Any entries already under the same key
     * are overwritten.
     */
    internal fun createAndConfigureClient(
        deviceMqttBean: DeviceMqttBean,
        username: String,
        password: String,
        serverUri: String
    ) {
        // 保存连接配置
        connectionConfigs[serverUri] = ConnectionConfig(
            username,
            password,
            deviceMqttBean.sslSocketFactory,
            deviceMqttBean.subscriptionTopics ?: emptyList()
        )

        // 保存重连配置
        reconnectConfigs[serverUri] = ReconnectConfig(
            isAutoReconnect = true
        )
        // 原始MQTT封装
        val fullUuid = UUID.randomUUID().toString()
        // Every call draws a new random id, so a rebuilt client never shares an id with the
        // previous one.
        val clientId = (fullUuid.replace("-", "")
            .take(MQTT_CLIENT_ID_MAX_UTF8_BYTES))
        // Memory persistence keeps in-flight QoS state only for the life of the process.
        val client = MqttAndroidClient(
            BaseApplication.context,
            serverUri,
            clientId,
            MemoryPersistence()
        )

        // 保存客户端
        mqttClients[serverUri] = client

        // 使用最新的全局消息回调设置MQTT回调处理器
        resetCallbackForClient(client, serverUri)
    }

    fun disconnect(serverUri: String) {
        val mqttClient = mqttClients[serverUri]
        // A missing or already disconnected client is a no-op. Exceptions are logged, never
        // thrown.
        if (mqttClient != null && mqttClient.isConnected) {
            try {
                LogUtils.i(TAG, "断开MQTT连接: $serverUri")
                mqttClient.disconnect()
            } catch (e: IllegalArgumentException) {
                LogUtils.w(TAG, "断开连接时客户端已无效: $serverUri, error: ${e.message}")
            } catch (e: MqttException) {
                LogUtils.e(TAG, "断开MQTT连接异常: $serverUri, error: ${e.message}")
            } catch (e: Exception) {
                LogUtils.e(TAG, "断开连接发生未知异常: $serverUri, error: ${e.message}")
            }
        }
    }

    /**
     * Each client, connected or still connecting, is disconnected, closed and unbound before all
     * three maps are cleared. The global credentials and message callback are kept.
     */
    fun disconnectAll() {
        LogUtils.i(TAG, "断开所有MQTT连接")
        // The key set is a live view of the concurrent map, so iterating it while the loop reads
        // entries does not throw.
        val serverUris = mqttClients.keys
        for (serverUri in serverUris) {
            disconnect(serverUri)
            // Releasing runs after disconnect for each URI, including clients that were never
            // connected.
            mqttClients[serverUri]?.let { releaseClient(serverUri, it) }
        }
        // Clearing after the loop, not during it, keeps every key visited by the iteration above.
        mqttClients.clear()
        connectionConfigs.clear()
        reconnectConfigs.clear()
        LogUtils.i(TAG, "所有MQTT连接和配置已清理完成")
    }

    fun getMqttClient(serverUri: String): MqttAndroidClient? {
        return mqttClients[serverUri]
    }

    private fun releaseClient(serverUri: String, client: MqttAndroidClient) {
        try {
            // Each release step has its own try, so a failure in one does not skip close or
            // unregisterResources.
            if (!client.isConnected) client.disconnect()
        } catch (e: Exception) {
            LogUtils.w(TAG, "断开未连接客户端异常: $serverUri, error: ${e.message}")
        }
        try {
            client.close()
        } catch (e: Exception) {
            LogUtils.w(TAG, "关闭客户端异常: $serverUri, error: ${e.message}")
        }
        try {
            client.unregisterResources()
        } catch (e: Exception) {
            LogUtils.w(TAG, "注销客户端资源异常: $serverUri, error: ${e.message}")
        }
    }

    fun initMultiCluster(
        deviceMqttBeanList: List<DeviceMqttBean>,
        username: String,
        password: String,
        callback: MqttConnectCallback?
    ) {
        // 统一启动网络重连监听
        MqttNetworkReconnectMonitor.ensureStarted {
            // Network recovery triggers a full reconnect 800 ms later on the main thread.
            // ensureStarted receives this action on every call.
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                reconnectAllAndResubscribe()
            }, 800)
        }
        // Domain URLs are cleared even when the list turns out to be empty.
        MqttDomainHelper.clear()
        if (deviceMqttBeanList.isEmpty()) {
            LogUtils.e(TAG, "设备信息列表为空")
            callback?.onConnectFailure(IllegalArgumentException("设备信息列表为空"))
            return
        }

        // 保存认证信息
        MqttBasicHelp.username = username
        // These globals are what addSingleCluster and MqttDomainSwitcher later use.
        MqttBasicHelp.password = password

        LogUtils.i(TAG, "开始初始化多集群MQTT连接，集群数量: ${deviceMqttBeanList.size}")

        // Without network, every client is still created, so reconnectAllAndResubscribe can
        // connect them once the network returns.
        val isNetworkAvailable = isNetworkAvailable()
        if (!isNetworkAvailable) {
            LogUtils.w(TAG, "无网络，仅创建MQTT客户端，待网络恢复后自动连接")
            MqttNetworkReconnectMonitor.markPendingReconnect()
        }

        // These counters are captured by each connect callback. The overall callback fires once
        // when their sum reaches totalCount. For example, with 3 clusters where 2 succeed and 1
        // fails, the third result triggers onConnectSuccess.
        var successCount = 0
        var failureCount = 0
        val totalCount = deviceMqttBeanList.size

        for (deviceMqttBean in deviceMqttBeanList) {
            val originalServerUri = deviceMqttBean.serverUri
            val serverUri = normalizeServerUri(originalServerUri)
            val mongoClusterId = deviceMqttBean.mongoClusterId
            MqttDomainHelper.addUrl(mongoClusterId, serverUri)

            // 创建并配置客户端
            createAndConfigureClient(deviceMqttBean, username, password, serverUri)

            // Connection requests go out for every cluster in turn without waiting for earlier
            // ones to finish.
            if (isNetworkAvailable) {
                connectToServer(serverUri, object : MqttConnectCallback {
                    override fun onConnectSuccess() {
                        successCount++
                        LogUtils.i(
                            TAG,
                            "集群连接成功: $serverUri ($successCount/$totalCount)"
                        )

                        // 集群连接成功后订阅主题
                        val topics = deviceMqttBean.subscriptionTopics
                        if (topics?.isNotEmpty() == true) {
                            // Topic subscription after init passes no callback, so a subscribe
                            // failure only appears in the log.
                            subscribeTopics(topics, serverUri, null)
                        }

                        if (successCount + failureCount == totalCount) {
                            // 所有连接请求都完成
                            if (successCount > 0) {
                                LogUtils.i(TAG, "多集群初始化完成，成功连接: ${successCount}个")
                                callback?.onConnectSuccess()
                            } else {
                                LogUtils.e(TAG, "所有集群连接都失败")
                                callback?.onConnectFailure(RuntimeException("所有MQTT连接都失败了"))
                            }
                        }
                        // The domain download task is removed on every successful connect, whether
                        // or not the aggregate callback fired.
                        MqttDomainHelper.removeDownloadTask(mongoClusterId)
                    }

                    override fun onConnectFailure(throwable: Throwable) {
                        // No-network results are not counted as failures and do not trigger a host
                        // switch.
                        if (throwable is MqttNoNetworkException) {
                            LogUtils.w(TAG, "无网络，跳过集群连接: $serverUri")
                            MqttNetworkReconnectMonitor.markPendingReconnect()
                            return
                        }
                        failureCount++
                        LogUtils.e(
                            TAG,
                            "集群连接失败: $serverUri, error: ${throwable.message}"
                        )

                        // MQTT集群连接失败时切换域名重连
                        if (throwable is MqttException) {
                            // The host switch runs for this cluster alone, using the credentials
                            // passed to initMultiCluster.
                            MqttDomainSwitcher.switchHostReconnect(
                                deviceMqttBean,
                                username,
                                password
                            )
                        }

                        if (successCount + failureCount == totalCount) {
                            // 所有连接请求都完成
                            if (successCount > 0) {
                                LogUtils.i(TAG, "多集群初始化完成，成功连接: ${successCount}个")
                                callback?.onConnectSuccess()
                            } else {
                                callback?.onConnectFailure(throwable)
                            }
                        }
                    }
                })
            } else {
                LogUtils.d(TAG, "无网络，跳过连接: $serverUri")
            }
        }
    }

    fun isConnected(serverUri: String): Boolean {
        val mqttClient = mqttClients[serverUri]
        return mqttClient?.isConnected ?: false
    }

    internal fun normalizeServerUri(serverUri: String): String {
        if (serverUri.startsWith("ssl://")) {
            return serverUri
        }
        return "ssl://$serverUri"
    }

    /**
     * Publishes a UTF-8 text payload. The serverUri may be given with or without the ssl prefix.
     */
    fun publishMessage(
        message: String,
        topic: String?,
        serverUri: String?,
        callback: MqttPublishCallback? = null
    ) {
        if (serverUri == null) {
            LogUtils.e(TAG, "serverUri为空")
            callback?.onPublishFailure(IllegalArgumentException("MQTT serverUri为空"))
            return
        }

        val currentTime = System.currentTimeMillis()
        val lastForegroundTime = BaseApplication.foregroundRestoreTime

        // 如果检测到刚从后台回到前台的流程，延时1500ms再发送消息
        if (lastForegroundTime > 0L && currentTime - lastForegroundTime < 1500L) {
            // For example, with a restore at 10000 ms and a call at 10800 ms, the 800 ms gap is
            // under 1500 ms, so the call is reposted. A restore time of zero never delays.
            LogUtils.v(TAG, "检测到从后台恢复前台流程，延时1500ms后发布消息: $serverUri")
            // The delayed retry stays on the caller's looper thread when one exists and falls back
            // to the main looper otherwise.
            val handler = if (Looper.myLooper() != null) {
                LogUtils.v(TAG, "handler在当前线程！")
                Handler(Looper.myLooper()!!)
            } else {
                LogUtils.v(TAG, "handler重新创建主线程！")
                Handler(Looper.getMainLooper())
            }
            // The retry repeats all checks, including this time window, before sending.
            handler.postDelayed({
                publishMessage(message, topic, serverUri, callback)
            }, 1500L)
            return
        }

        // Client state is checked before message content, so a disconnected client reports that
        // error even for an empty message.
        val client = mqttClients[normalizeServerUri(serverUri)]
        if (client == null || !client.isConnected) {
            LogUtils.e(TAG, "MQTT客户端不存在或未连接: $serverUri")
            callback?.onPublishFailure(IllegalStateException("MQTT客户端不存在或未连接"))
            return
        }

        // A null topic counts as empty here, which guarantees a non-null topic for publish.
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(topic)) {
            LogUtils.e(TAG, "消息或主题为空")
            callback?.onPublishFailure(IllegalArgumentException("消息或主题为空"))
            return
        }

        try {
            LogUtils.d(TAG, "发布MQTT消息: $serverUri, topic: $topic, message: $message")
            // QoS 1 delivers at least once, so receivers may see duplicates. The message is not
            // retained by the broker.
            client.publish(
                topic,
                message.toByteArray(Charsets.UTF_8),
                1,  // QoS = 1
                false,  // 不保持消息
                null,
                object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        callback?.onPublishSuccess()
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        val errorMsg = exception?.message ?: "unknown"
                        LogUtils.e(TAG, "消息发布失败: $serverUri, error: $errorMsg")
                        callback?.onPublishFailure(exception ?: RuntimeException("发布失败"))
                    }
                })
        } catch (e: IllegalArgumentException) {
            LogUtils.e(TAG, "MQTT客户端无效，可能已断开连接: $serverUri, error: ${e.message}")
            callback?.onPublishFailure(IllegalStateException("MQTT客户端无效，可能已断开连接: ${e.message}"))
        } catch (e: MqttException) {
            LogUtils.e(TAG, "消息发布异常: $serverUri, error: ${e.message}")
            callback?.onPublishFailure(e)
        } catch (e: Exception) {
            LogUtils.e(TAG, "发布消息时发生未知异常: $serverUri, error: ${e.message}")
            callback?.onPublishFailure(RuntimeException("发布消息失败: ${e.message}", e))
        }
    }

    /**
     * Unlike reconnectAllAndResubscribe, this neither disconnects first nor resubscribes topics,
     * and it passes no callback.
     */
    fun reconnectAll() {
        if (!isNetworkAvailable()) {
            LogUtils.w(TAG, "无网络，跳过MQTT重连")
            MqttNetworkReconnectMonitor.markPendingReconnect()
            return
        }
        LogUtils.i(TAG, "重新连接所有MQTT服务器")
        for (serverUri in mqttClients.keys) {
            val config = connectionConfigs[serverUri]
            if (config != null) {
                connectToServer(serverUri, null)
            }
        }
    }

    /**
     * 重新连接所有服务器并重新订阅主题
     */
    fun reconnectAllAndResubscribe() {
        // Forced reconnects run only in the foreground. In the background the network monitor's
        // trigger is simply dropped.
        if (!BaseApplication.appInForeground) {
            LogUtils.w(TAG, "应用不在前台，跳过强制重连")
            return
        }
        if (!isNetworkAvailable()) {
            LogUtils.w(TAG, "无网络，跳过MQTT重连")
            MqttNetworkReconnectMonitor.markPendingReconnect()
            return
        }
        LogUtils.i(TAG, "开始重连所有MQTT服务器并重新订阅主题")

        // 获取所有需要重连的服务器（包括已保存配置的和已创建客户端的）
        val allServerUris = (mqttClients.keys + connectionConfigs.keys).toSet()

        // The union covers URIs that have a config but no client. The loop below skips those with
        // a log.
        if (allServerUris.isEmpty()) {
            LogUtils.w(TAG, "没有需要重连的MQTT服务器")
            return
        }

        LogUtils.i(TAG, "需要重连的服务器数量: ${allServerUris.size}")

        // 先断开所有现有连接
        for (serverUri in allServerUris) {
            // Existing connections are dropped first so every server reconnects from a known
            // state.
            val client = mqttClients[serverUri]
            if (client != null) {
                try {
                    if (client.isConnected) {
                        LogUtils.d(TAG, "断开连接: $serverUri")
                        client.disconnect()
                    }
                } catch (e: Exception) {
                    LogUtils.w(TAG, "断开连接异常: $serverUri, error: ${e.message}")
                }
            }
        }

        // 等待断开完成后再重新连接
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            // 重新连接所有服务器
            for (serverUri in allServerUris) {
                // The 500 ms delay gives the disconnects above time to finish before any connect.
                val client = mqttClients[serverUri]
                val config = connectionConfigs[serverUri]
                
                if (config == null) {
                    LogUtils.w(TAG, "服务器配置不存在，跳过: $serverUri")
                    continue
                }
                
                // 验证认证信息是否有效
                if (config.username.isBlank() || config.password.isBlank()) {
                    // The config is checked before the client because blank credentials clear the
                    // entry even when no client exists.
                    LogUtils.w(TAG, "服务器配置中的认证信息无效，自动清理该连接: $serverUri")
                    clearSingleConnection(serverUri)
                    continue
                }
                
                if (client == null) {
                    LogUtils.w(TAG, "客户端不存在，无法重连: $serverUri")
                    continue
                }

                // 重连前重新设置回调处理器，确保使用最新的全局消息回调
                resetCallbackForClient(client, serverUri)

                LogUtils.i(TAG, "重新连接服务器: $serverUri")
                // connectToServer resets the callback again and repeats the checks. On success,
                // resubscribeTopics replays the saved list.
                connectToServer(serverUri, object : MqttConnectCallback {
                    override fun onConnectSuccess() {
                        LogUtils.i(TAG, "重连成功，开始重新订阅主题: $serverUri")
                        resubscribeTopics(serverUri)
                    }

                    override fun onConnectFailure(throwable: Throwable) {
                        LogUtils.e(TAG, "重连失败: $serverUri, error: ${throwable.message}")
                    }
                })
            }
        }, 500)
    }

    /**
     * Takes effect for all existing clients at once, because their listeners read this field per
     * message.
     */
    fun setGlobalMessageCallback(globalMessageCallback: MqttMessageCallback?) {
        MqttBasicHelp.globalMessageCallback = globalMessageCallback
        LogUtils.i(TAG, "设置全局消息回调: ${globalMessageCallback != null}")
    }

    fun subscribeTopics(topics: List<String>, serverUri: String, callback: MqttSubscribeCallback?) {
        val url = normalizeServerUri(serverUri)
        val client = mqttClients[url]
        if (client == null || !client.isConnected) {
            LogUtils.e(TAG, "MQTT客户端不存在或未连接: $url")
            callback?.onSubscribeFailure(IllegalStateException("MQTT客户端不存在或未连接"))
            return
        }

        // An empty list counts as success and leaves the saved topics unchanged.
        if (topics.isEmpty()) {
            LogUtils.w(TAG, "订阅主题列表为空")
            callback?.onSubscribeSuccess()
            return
        }

        try {
            val topicsArray = topics.toTypedArray()
            // Paho needs one QoS per topic at the same index. For example, 3 topics give [1, 1,
            // 1].
            val qos = IntArray(topics.size) { 1 }  // QoS = 1 for all topics

            // 保存订阅主题列表
            connectionConfigs[url]?.let { config ->
                connectionConfigs[url] = config.copy(
                    subscriptionTopics = topics
                )
                // The saved list is replaced, not merged, before the subscribe result is known. A
                // later resubscribe uses this list even if the subscribe fails.
                LogUtils.d(TAG, "更新订阅主题列表: $url, topics: ${topics.joinToString(",")}")
            } ?: run {
                LogUtils.w(TAG, "连接配置不存在，无法保存订阅主题列表: $url")
            }

            LogUtils.i(TAG, "开始订阅主题: $url, topics: ${topics.joinToString(",")}")
            // The result arrives through SubscribeActionListener. The catch blocks handle only
            // exceptions thrown when the call is made.
            client.subscribe(topicsArray, qos, null, createSubscribeListener(url, callback))
        } catch (e: IllegalArgumentException) {
            LogUtils.e(TAG, "MQTT客户端无效，可能已断开连接: $url, error: ${e.message}")
            callback?.onSubscribeFailure(IllegalStateException("MQTT客户端无效，可能已断开连接: ${e.message}"))
        } catch (e: MqttException) {
            LogUtils.e(TAG, "主题订阅异常: $url, error: ${e.message}")
            callback?.onSubscribeFailure(e)
        } catch (e: Exception) {
            LogUtils.e(TAG, "订阅主题发生未知异常: $url, error: ${e.message}")
            callback?.onSubscribeFailure(RuntimeException("订阅主题失败: ${e.message}", e))
        }
    }

    fun unsubscribeTopics(topics: List<String>, serverUri: String) {
        // Unlike subscribeTopics, the URI is looked up as given, so callers must pass the
        // normalized form. Connection state is not checked here.
        val client = mqttClients[serverUri]
        if (client == null) {
            LogUtils.e(TAG, "MQTT客户端不存在: $serverUri")
            return
        }

        if (topics.isEmpty()) {
            LogUtils.w(TAG, "取消订阅主题列表为空")
            return
        }

        try {
            val topicsArray = topics.toTypedArray()

            LogUtils.i(TAG, "取消订阅主题: $serverUri, topics: ${topics.joinToString(",")}")
            // The topic list saved in connectionConfigs is not changed by unsubscribing.
            client.unsubscribe(topicsArray)
            LogUtils.i(TAG, "取消订阅成功: $serverUri")
        } catch (e: IllegalArgumentException) {
            LogUtils.e(TAG, "MQTT客户端无效，可能已断开连接: $serverUri, error: ${e.message}")
        } catch (e: MqttException) {
            LogUtils.e(TAG, "取消订阅异常: $serverUri, error: ${e.message}")
        } catch (e: Exception) {
            LogUtils.e(TAG, "取消订阅发生未知异常: $serverUri, error: ${e.message}")
        }
    }

    /**
     * Adapts Paho's action listener to MqttSubscribeCallback for one server URI. A null callback
     * only logs.
     */
    class SubscribeActionListener(
            private val serverUri: String,
            private val callback: MqttSubscribeCallback?
    ) : IMqttActionListener {

        override fun onSuccess(asyncActionToken: IMqttToken?) {
            LogUtils.i(TAG, "主题订阅成功: $serverUri")
            callback?.onSubscribeSuccess()
        }

        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
            val errorMsg = exception?.message ?: "unknown"
            LogUtils.e(TAG, "主题订阅失败: $serverUri, error: $errorMsg")
            // A failure without an exception is still reported, wrapped as a RuntimeException.
            callback?.onSubscribeFailure(exception ?: RuntimeException("订阅失败"))
        }

        companion object {
            /**
             * Shadows the outer object's tag, so this listener logs under its own name.
             */
            private const val TAG = "MqttBasicHelp\$SubscribeActionListener"
        }
    }
}
