/*
 * Sends log entries to the Tencent Cloud CLS service through its asynchronous producer client,
 * which is built from one ClientLogConfig. putLog turns a string map into a single timestamped
 * LogItem and submits it to a topic. The callback only writes the serialized map and the outcome
 * to a verbose log.
 */
package com.belvirex.androidmysdk.cls

import com.google.gson.Gson
import com.belvirex.androidmysdk.BaseApplication
import com.belvirex.androidmysdk.util.NetWorkUtil
import com.belvirex.sdk.logger.LogUtils
import com.tencentcloudapi.cls.android.producer.AsyncProducerClient
import com.tencentcloudapi.cls.android.producer.AsyncProducerConfig
import com.tencentcloudapi.cls.android.producer.common.LogItem
import com.tencentcloudapi.cls.android.producer.errors.ProducerException

/**
 * 日志客户端
 */
class LoggerClient(
    val config: ClsEventLogManager.ClientLogConfig
) : ILoggerClient {

    private val gson by lazy {
        Gson()
    }

    /**
     * The producer is created on the first putLog call, and a null endpoint or key becomes an
     * empty string.
     */
    private val client by lazy {
        val config = AsyncProducerConfig(
            BaseApplication.getContext(),
            config.endPoint?:"",
            config.ak?:"",
            config.sk?:"",
            "",
            NetWorkUtil.getLocalMachineIP()
        )
        AsyncProducerClient(config)
    }

    /**
     * 提交日志数据
     */
    @Throws(ProducerException::class, InterruptedException::class)
    override fun putLog(
        topicId: String, timestamp: Long, map: Map<String, String>?
    ) {
        // 创建 CLS log item 对象，作为 logItem 一行日志
        val logItem = LogItem(timestamp)
        // A null map produces an item that carries only the timestamp.
        map?.forEach { (k, v) ->
            logItem.PushBack(k, v ?: "")
        }

        // 将日志异步发送到服务器
        client.putLogs(
            topicId, mutableListOf(logItem)
        ) {
            LogUtils.v(
                "MYSDK-CLS",
                "log data: ${gson.toJson(map)} " +
                        "\n log result: ${it.isSuccessful}${it.errorMessage}"
            )

        }
    }
}
