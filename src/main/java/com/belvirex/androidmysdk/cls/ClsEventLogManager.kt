/*
 * Holds per-tag logging configurations and shared user fields, and caches one logger client per
 * distinct client configuration. Callers register Configs under a tag through addConfig or
 * setMainConfig. ClsLogger then looks them up with getConfigs and obtains a client through
 * getClient. Because ClientLogConfig is a data class, configs with equal fields share one cached
 * client.
 */
package com.belvirex.androidmysdk.cls

/**
 * CLS日志管理类
 */
object ClsEventLogManager {
    // 默认配置标签
    const val TAG_MAIN = "cls_log_main"

    // 设定用的配置信息
    private val configsMap: MutableMap<String, Configs> by lazy {
        mutableMapOf()
    }

    private val clients: MutableMap<ClientLogConfig, ILoggerClient> by lazy {
        mutableMapOf()
    }

    @JvmStatic
    fun addConfig(tag: String, configs: Configs) {
        val oldConfigs = this.configsMap[tag]
        if (oldConfigs != null) {
            // Replacing a tag's Configs keeps the previous id counter, so burned-log ids continue
            // to increase instead of restarting.
            configs.id = oldConfigs.id
        }

        this.configsMap[tag] = configs
    }

    @JvmStatic
    fun setMainConfig(configs: Configs) {
        addConfig(TAG_MAIN, configs)
    }

    @Synchronized
    internal fun getClient(config: ClientLogConfig): ILoggerClient {
        // Synchronized so that concurrent callers with equal configs get the same client instance.
        var client = clients[config]

        if (client == null) {
            client = LoggerClient(config)
            clients[config] = client
        }

        return client
    }

    // 通用的参数
    var userId: String = ""
    var appCardID: String = ""
    var appId: String = ""


    internal fun getConfigs(tag: String = ClsEventLogManager.TAG_MAIN): Configs? {
        return configsMap[tag]
    }

    @JvmStatic
    fun updateData(userId: String? = null, appCardID: String? = null) {
        ClsEventLogManager.userId = userId ?: ""
        ClsEventLogManager.appCardID = appCardID ?: ""
    }

    @JvmStatic
    @JvmOverloads
    fun initialize(userId: String? = null, appCardID: String? = null, appId: String = "qiaoanzhilian") {
        ClsEventLogManager.userId = userId ?: ""
        ClsEventLogManager.appCardID = appCardID ?: ""
        ClsEventLogManager.appId = appId
    }


    data class ClientLogConfig(
        var topicId: String? = null,
        var endPoint: String? = null,
        var ak: String? = null,
        var sk: String? = null
    )
}
