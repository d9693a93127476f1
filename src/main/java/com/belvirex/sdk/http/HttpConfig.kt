/*
 * Holds the network library's mutable settings and resolves the base URL of the main, ad-center
 * and Netty services. Each URL getter tries, in order, the external debugging URLs, then for main
 * and ad the URL that getMainServerUrl or getAdServerUrl derives from userTestEnvironmentParams,
 * then the current serverSetting, and finally a fresh default setting. updateServerInfo applies
 * server-delivered config, and updateSettings moves a host onto a reachable backup. Both are
 * synchronized, save serverSetting as JSON in shared prefs and then rebuild Retrofit instances
 * through RetrofitManager. Test mode also turns on HTTP logging.
 */
package com.belvirex.sdk.http

import android.content.Context
import android.net.ConnectivityManager
import com.belvirex.sdk.http.bean.ExternalServerUrls
import com.belvirex.sdk.http.bean.ServerConfig
import com.belvirex.sdk.http.bean.UserTestEnvironmentParams
import com.belvirex.sdk.http.domain.ServerSetting
import com.belvirex.sdk.http.domain.keyServerSetting
import com.belvirex.sdk.logger.LogUtils
import com.belvirex.storage.sp.SdkSharedPrefsService
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * 网络库配置：超时、代理、加密开关，以及主服务/广告中心/诊断服务的地址。
 * 地址取自 [serverSetting]（默认值见 [ServerSetting.getDefaultSetting]，服务器下发后缓存），
 * 外部联调地址 [externalServerUrl] 与用户测试环境参数 [userTestEnvironmentParams] 优先。
 */
object HttpConfig {
    private const val TAG = "MY-HTTP"

    var connectTimeout: Long = 15
    var readTimeout: Long = 15
    var writeTimeout: Long = 15
    var allowProxy: Boolean = true
    var agreePrivacy: Boolean = false
    var enableReportRequest: Boolean = true
    var userTestEnvironmentParams: UserTestEnvironmentParams? = null

    /**
     * Renames the Java getter to externalServerUrls() so it does not clash with the explicit
     * getExternalServerUrl() function below.
     */
    @get:JvmName("externalServerUrls")
    var externalServerUrl: ExternalServerUrls? = null

    /** 判断某个 url 是否需要加密 */
    var encryptionFilter: EncryptionFilter? = null

    /** 当前域名配置 */
    @Volatile
    var serverSetting: ServerSetting = ServerSetting.getDefaultSetting()

    private var testEnvironment = false
    private var httpLogEnabled = false

    fun interface EncryptionFilter {
        fun shouldFilter(url: String?): Boolean
    }

    /** 主服务（业务 API）地址 */
    val qaServerUrl: String
        get() = externalServerUrl?.mainServerUrl?.let { ServerSetting.withSlash(it) }
            ?: getMainServerUrl(userTestEnvironmentParams)?.let { ServerSetting.withSlash(it) }
            ?: serverSetting.serverUrls?.apiQaService?.url
            ?: ServerSetting.getDefaultSetting().serverUrls!!.apiQaService!!.url!!

    /** 广告中心地址 */
    val adCenterUrl: String
        get() = externalServerUrl?.adServerUrl?.let { ServerSetting.withSlash(it) }
            ?: getAdServerUrl(userTestEnvironmentParams)?.let { ServerSetting.withSlash(it) }
            ?: serverSetting.serverUrls?.apiAdCenter?.url
            ?: ServerSetting.getDefaultSetting().serverUrls!!.apiAdCenter!!.url!!

    /** 诊断（Netty）服务地址 */
    val nettyServerUrl: String
        get() = externalServerUrl?.nettyServerUrl?.let { ServerSetting.withSlash(it) }
            ?: serverSetting.serverUrls?.apiNettyServer?.url
            ?: ServerSetting.getDefaultSetting().serverUrls!!.apiNettyServer!!.url!!

    /** 通信加密开关（服务器下发） */
    var settingEncrypt: Boolean
        get() = serverSetting.httpEncrypt
        set(value) {
            // Writes straight into the current serverSetting object without saving it, so the
            // value reaches storage only at the next saveSetting call.
            serverSetting.httpEncrypt = value
        }

    @JvmStatic
    fun setTestEnvironment(test: Boolean) {
        testEnvironment = test
    }

    @JvmStatic
    fun getTestEnvironment(): Boolean = testEnvironment

    @JvmStatic
    fun setEnableHttpLog(enable: Boolean) {
        httpLogEnabled = enable
    }

    /** 测试环境或手动开启时打印请求日志 */
    @JvmStatic
    fun getEnableHttpLog(): Boolean = httpLogEnabled || testEnvironment

    fun getExternalServerUrl(): ExternalServerUrls? = externalServerUrl

    /** 测试环境与用户自定义环境下不切换备用域名 */
    fun getNotSwitchHost(): Boolean = testEnvironment || enable(userTestEnvironmentParams)

    /** 无上下文时视为可用 */
    fun getNetworkAvailable(): Boolean {
        // Without an app context or a ConnectivityManager the network is reported as available.
        val context = MYNetworkService.appContext ?: return true
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return true
        // When there is no active network, the null-safe comparison yields false.
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    /** host 的备用域名列表 */
    fun getHttpBackupHost(host: String?): List<String>? {
        // A null host gives null, and so does a host that has no entry in backupConfig.
        host ?: return null
        return serverSetting.serverUrls?.backupConfig?.get(host)
    }

    /**
     * 用可用的 [host] 替换地址为 [originHost] 的服务地址（备用列表随之转到新 host），
     * 保存配置并重建对应的 Retrofit。
     */
    @Synchronized
    fun updateSettings(host: String, originHost: String, type: String = "") {
        // Switching a host to itself is a no-op and leaves the Retrofit instances untouched.
        if (host == originHost) return
        val urls = serverSetting.serverUrls ?: return
        LogUtils.d(TAG, "updateSettings type=$type $originHost -> $host")
        var changed = false
        for (serverUrl in listOfNotNull(urls.apiQaService, urls.apiAdCenter, urls.apiNettyServer)) {
            val httpUrl = serverUrl.url?.toHttpUrlOrNull() ?: continue
            if (httpUrl.host == originHost) {
                serverUrl.url = httpUrl.newBuilder().host(host).build().toString()
                changed = true
            }
        }
        val backupConfig = urls.backupConfig ?: mutableMapOf<String, List<String>>().also { urls.backupConfig = it }
        val backups = backupConfig.remove(originHost)
        if (backups != null) {
            // Moves the list to the new host, drops the new host from it and appends the old one,
            // so A:[B,C] switched to B becomes B:[C,A].
            backupConfig[host] = (backups - host) + originHost
        }
        // The backup map is already changed in memory, but it is saved and Retrofit is rebuilt
        // only when some service URL actually changed.
        if (!changed) return
        saveSetting()
        RetrofitManager.reloadRetrofit()
        RetrofitManager.updateNettyRetrofit()
    }

    /**
     * 服务器下发的配置：加密开关、主服务地址及其过期时间与备用域名
     */
    @Synchronized
    fun updateServerInfo(config: ServerConfig) {
        config.security?.let { serverSetting.httpEncrypt = it.httpEncrypt }
        val info = config.serverInfo
        val serviceUrl = info?.serviceUrl
        if (!serviceUrl.isNullOrEmpty()) {
            val url = ServerSetting.withSlash(serviceUrl)
            val urls = serverSetting.serverUrls ?: ServerSetting.ServerUrls().also { serverSetting.serverUrls = it }
            // A missing expireTime becomes 0, which ServerUrl.isExpired treats as never expiring.
            urls.apiQaService = ServerSetting.ServerUrl(url, info.expireTime ?: 0)
            val host = url.toHttpUrlOrNull()?.host
            val domains = info.domainList
            // An unparsable URL or a missing domainList leaves the backup lists unchanged.
            if (host != null && domains != null) {
                val backupConfig = urls.backupConfig ?: mutableMapOf<String, List<String>>().also { urls.backupConfig = it }
                // Replaces any earlier list for this host and leaves the host itself out of its
                // own backups.
                backupConfig[host] = domains.filter { it != host }
            }
        }
        // Runs even when serviceUrl is empty, so the encryption flag alone is still saved and the
        // main Retrofit is still rebuilt.
        saveSetting()
        // Only the main Retrofit is rebuilt here, while the ad-center and Netty URLs are left as
        // they were.
        RetrofitManager.updateMainRetrofit()
    }

    private fun saveSetting() {
        SdkSharedPrefsService.putString(keyServerSetting, RequestUtils.gson.toJson(serverSetting))
    }
}
