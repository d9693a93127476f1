/*
 * Serializable model of the service addresses, the per-host backup lists and the encryption flag,
 * which HttpConfig saves as JSON under keyServerSetting. getDefaultSetting builds a fresh instance
 * from JVM system properties, and every address that is not set falls back to a placeholder URL.
 */
package com.belvirex.sdk.http.domain

import java.io.Serializable

/** 缓存域名配置的 key */
const val keyServerSetting = "key_server_setting"

/**
 * 服务器域名配置：主服务（业务 API）、广告中心、诊断（Netty）服务的地址，各 host 的备用域名，
 * 以及服务器下发的通信加密开关。
 */
data class ServerSetting(
    var serverUrls: ServerUrls? = null,
    var httpEncrypt: Boolean = true
) : Serializable {

    data class ServerUrls(
        var apiQaService: ServerUrl? = null,
        var apiAdCenter: ServerUrl? = null,
        var apiNettyServer: ServerUrl? = null,
        /** host -> 备用 host 列表 */
        var backupConfig: MutableMap<String, List<String>>? = null
    ) : Serializable

    /**
     * @param expireTime 过期时间（毫秒时间戳），0 表示不过期
     */
    data class ServerUrl(
        var url: String? = null,
        var expireTime: Long = 0
    ) : Serializable {
        /**
         * An expireTime of 0 or below never expires, and any positive time earlier than the
         * current epoch milliseconds counts as expired.
         */
        val isExpired: Boolean
            get() = expireTime > 0 && expireTime < System.currentTimeMillis()
    }

    companion object {
        /** 设置项：主服务（业务 API）地址 */
        const val SETTING_QA_SERVER_URL = "belvirex.qaServerUrl"
        /** 设置项：广告中心地址 */
        const val SETTING_AD_CENTER_URL = "belvirex.adCenterUrl"
        /** 设置项：诊断服务地址 */
        const val SETTING_NETTY_SERVER_URL = "belvirex.nettyServerUrl"
        /** 设置项：服务器下发前的通信加密开关（默认开；服务器私钥不在本机的服务须设为 false） */
        const val SETTING_HTTP_ENCRYPT = "belvirex.httpEncrypt"

        /** 未设置地址时使用的占位地址（保留域名，不可解析） */
        private const val UNSET_URL = "https://api.invalid/"

        /**
         * 默认域名配置：各地址与加密开关取自同名设置（系统属性），地址未设置时为占位地址。
         */
        @JvmStatic
        fun getDefaultSetting(): ServerSetting {
            // Returns a new object on every call, with an empty mutable backup map, so callers
            // that mutate it do not change later defaults; encryption is off only when the
            // property is exactly "false".
            return ServerSetting(
                ServerUrls(
                    ServerUrl(setting(SETTING_QA_SERVER_URL)),
                    ServerUrl(setting(SETTING_AD_CENTER_URL)),
                    ServerUrl(setting(SETTING_NETTY_SERVER_URL)),
                    mutableMapOf()
                ),
                System.getProperty(SETTING_HTTP_ENCRYPT) != "false"
            )
        }

        private fun setting(name: String): String {
            val value = System.getProperty(name)
            return if (value.isNullOrBlank()) UNSET_URL else withSlash(value)
        }

        /** Retrofit 的 baseUrl 需以 / 结尾 */
        @JvmStatic
        fun withSlash(url: String): String = if (url.endsWith("/")) url else "$url/"
    }
}
