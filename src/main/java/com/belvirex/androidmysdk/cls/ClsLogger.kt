/*
 * Provides a fluent builder that turns a tag, a log type and string parameters into one log entry.
 * LogTag picks the type, and LogContent collects the parameters. trace hands them to log, which
 * looks up the tag's Configs and chooses the burned or monitor client config. It then merges base
 * params with the caller's and submits the entry. Burned entries also get an id from a per-Configs
 * counter.
 */
package com.belvirex.androidmysdk.cls

/**
 * 最终使用的日志处理类
 *
 * 【实践】
 * <code>
 * ClsLogger.tagMain()
 * .typeMonitor()
 * .addParam("key", "value")
 * .trace()
 * </code>
 */
object ClsLogger {

    @JvmStatic
    fun tag(tag: String): LogTag {
        return LogTag(tag)
    }

    @JvmStatic
    fun tagMain(): LogTag {
        return LogTag(ClsEventLogManager.TAG_MAIN)
    }

    class LogTag(
        private val tag: String
    ) {
        fun type(type: Type): LogContent {
            return LogContent(tag, type)
        }

        fun typeBurned(): LogContent {
            return type(Type.TYPE_BURNED)
        }

        fun typeMonitor(): LogContent {
            return type(Type.TYPE_MONITOR)
        }
    }

    class LogContent(
        private val tag: String,
        private val type: Type,
    ) {
        private val params: MutableMap<String, String> by lazy {
            mutableMapOf<String, String>()
        }

        fun addParam(key: String, value: String?): LogContent {
            // Null or empty values are dropped, so addParam("k", "") adds nothing.
            if (value != null && value.isNotEmpty()) {
                params[key] = value
            }
            return this
        }

        fun trace() {
            log(tag, type, params)
        }
    }

    // 发起日志
    private fun log(tag: String, type: Type, map: Map<String, String>?) {
        // An entry with no parameters is never sent, and a missing tag or type config also ends
        // the call without sending.
        if (map == null || map.isEmpty()) {
            return
        }

        val configs = ClsEventLogManager.getConfigs(tag) ?: return

        val clientConfig: ClsEventLogManager.ClientLogConfig? =
            when (type) {
                Type.TYPE_BURNED -> {
                    configs.burnedConfig
                }
                Type.TYPE_MONITOR -> {
                    configs.monitorConfig
                }
            }

        if (clientConfig == null) {
            return
        }

        val client = ClsEventLogManager.getClient(clientConfig)

        try {
            val logParams = when (type) {
                Type.TYPE_BURNED -> {
                    val params = BaseParams.createBaseBurnParams()
                    synchronized(configs) {
                        // The lock on configs keeps ids unique across threads: if the counter is
                        // 4, the next burned entry gets id 5.
                        configs.id = configs.id + 1
                        params["id"] = "${configs.id}"
                    }
                    params
                }
                Type.TYPE_MONITOR -> {
                    BaseParams.createBaseMonitorParams()
                }
            }
            // Caller params are added last, so they override base fields, and the generated id,
            // when keys match.
            logParams.putAll(map)
            client.putLog(
                clientConfig.topicId ?: "",
                System.currentTimeMillis(),
                logParams
            )
        }catch (e: Exception) {
            // Failures while building or putting the entry are printed, not rethrown.
            e.printStackTrace()
        }
    }




}
