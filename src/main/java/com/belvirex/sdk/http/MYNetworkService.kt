/*
 * Sets up and exposes the SDK's network layer as a single object. `initialize` stores the context,
 * fills `HttpConfig` with the timeouts, the environment and a per-URL encryption rule, and then
 * prepares the AES helper and shared preferences. It then picks a server setting from the cache or
 * the defaults and starts `DomainManager`. The remaining members hand their work to `HttpConfig`,
 * `RetrofitManager` and `DomainManager`, so they only give correct values once `initialize` has
 * run.
 */
package com.belvirex.sdk.http

import android.content.Context

import com.belvirex.sdk.http.bean.ExternalServerUrls
import com.belvirex.sdk.http.bean.UserTestEnvironmentParams
import com.belvirex.sdk.http.domain.DomainManager
import com.belvirex.sdk.http.domain.ServerSetting
import com.belvirex.sdk.http.domain.keyServerSetting
import com.belvirex.sdk.http.listener.TokenErrorListener
import com.belvirex.sdk.http.utils.HttpAesUtils
import com.belvirex.sdk.logger.LogUtils
import com.belvirex.storage.sp.SdkSharedPrefsService

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/**
 * @description 网络库实现
 */
object MYNetworkService : INetworkService {
    internal var appContext: Context? = null
    /**
     * Backing value for `userEnableEncrypt`. It is set both by `initialize` and by the property
     * setter.
     */
    private var userEnableEncryptFlag = false
    internal var tokenErrorListener: TokenErrorListener? = null

    override fun initialize(
        appContext: Context,
        testEnvironment: Boolean,
        timeout: Long,
        enableEncrypt: Boolean,
        userTestEnvironmentParams: UserTestEnvironmentParams?,
        externalServerUrls: ExternalServerUrls?
    ) {
        MYNetworkService.appContext = appContext
        
        // The same `timeout` value is used for the read, write and connect limits.
        with(HttpConfig) {
            userEnableEncryptFlag = enableEncrypt
            setTestEnvironment(testEnvironment)
            readTimeout = timeout
            writeTimeout = timeout
            connectTimeout = timeout
            this.userTestEnvironmentParams = userTestEnvironmentParams
            this.externalServerUrl = externalServerUrls
            // Decides per URL whether a request is encrypted, and the first matching branch wins.
            // A URL containing the app-config path is never encrypted, even on the main server.
            // When external server URLs are given, a main-server URL is encrypted only if their
            // `enableEncryption` is true. Otherwise only URLs containing `qaServerUrl` are
            // encrypted, so the ad and other hosts stay plain. A null URL throws at `url!!`.
            encryptionFilter = HttpConfig.EncryptionFilter { url ->
                when {
                    // 内部配置接口特殊处理，不加密
                    url!!.contains("/api/app/config/v1/getAppConfig") -> false

                    // 配置了外部联调参数时，由enableEncryption决定服务器接口是否加密
                    externalServerUrl != null -> externalServerUrl?.enableEncryption == true && url.contains(qaServerUrl)

                    //默认情况下，服务器接口启用加密
                    url.contains(qaServerUrl) -> {
                        true
                    }
                    else -> false
                }
            }
        }


        // `SdkSharedPrefsService` must be initialized before `loadServerSetting`, because that
        // call reads the cached setting from preferences.
        HttpAesUtils.init()
        SdkSharedPrefsService.initialize(appContext)
        loadServerSetting()
        DomainManager.initialize()
    }

    /**
     * Resets `serverSetting` to the default before anything else, so every early return leaves the
     * default in place. `reloadRetrofit` is called on every path, so the Retrofit instances always
     * match whichever setting was chosen.
     */
    private fun loadServerSetting() {
        with(HttpConfig) {
            serverSetting = ServerSetting.getDefaultSetting()

            //内存中没有缓存，尝试去缓存中加载
            //加载的时候，先判断缓存的域名是否过期，如果没有过期就接着加载，如果过期了，就使用默认域名
            val settingString = SdkSharedPrefsService.getString(keyServerSetting, "")
            LogUtils.d("MY-HTTP", "加载缓存的域名配置：key=$keyServerSetting value=$settingString")
            if (settingString.isEmpty()) {
                RetrofitManager.reloadRetrofit()
                LogUtils.d("MY-HTTP", "没有配置使用默认域名:$qaServerUrl")
                return
            }
            val loadedSetting = RequestUtils.gson.fromJson(settingString, ServerSetting::class.java)
            // The cached setting is accepted only if `backupConfig` and `apiNettyServer` are
            // present and both the ad-center and QA-service URLs exist and are not expired. If any
            // one of these fails, the whole cache is ignored.
            if (loadedSetting?.serverUrls?.backupConfig == null || loadedSetting.serverUrls?.apiAdCenter?.url == null || loadedSetting.serverUrls?.apiAdCenter?.isExpired == true
                || loadedSetting.serverUrls?.apiQaService?.url == null || loadedSetting.serverUrls?.apiQaService?.isExpired == true
                || loadedSetting.serverUrls?.apiNettyServer == null
            ) {
                LogUtils.d("MY-HTTP", "缓存的域名不存在或者过期，使用默认的域名:$qaServerUrl")
                RetrofitManager.reloadRetrofit()
                return
            }

            serverSetting = loadedSetting
            LogUtils.d("MY-HTTP", "缓存的域名存在且未过期，使用缓存的域名:$qaServerUrl")

            RetrofitManager.reloadRetrofit()
        }
    }

    /**
     * 设置是否同意隐私协议
     */
    override fun agreeApplicationPrivacy(isAgree: Boolean) {
        HttpConfig.agreePrivacy = isAgree
    }



    /**
     * 获取广告服务器域名
     */
    override val adServerUrl: String get() {
        return HttpConfig.adCenterUrl
    }

    /**
     * 获取指定地址所在host的备用域名列表，并启动该host的域名任务
     * @param host 可选，为空时返回null
     */
    override fun getBackupHostNamesByHost(host: String?): List<String>? {
        if (host.isNullOrEmpty()) {
            return null
        }
        // host may be an absolute http or https URL or a bare host name. Only its host part is
        // used for the backup lookup and the domain job.
        val realHost = host.toHttpUrlOrNull()?.host ?: host
        // The backup list is read before the domain job for that host is started.
        val hosts = HttpConfig.getHttpBackupHost(realHost)
        DomainManager.startJobByHttpHost(realHost)
        return hosts
    }


    /**
     * 获取服务器域名(主服务器域名,包含测试环境，正式环境)
     */
    override val mainServerUrl: String get() {
        return HttpConfig.qaServerUrl
    }


    /**
     * 获取网络配置，是否加密
     */
    override val httpEncrypt: Boolean get() {
        return HttpConfig.settingEncrypt
    }


    /**
     * 设置用户开启加密开关
     */
    override var userEnableEncrypt: Boolean
        set(enable) {
        userEnableEncryptFlag = enable
    }

    /**
     * 获取用户开启加密开关
     */
        get() {
        return userEnableEncryptFlag
    }


    //获取无校验请求的OkHttpClient
    override fun getNoVerificationOkHttpClient(): OkHttpClient = RetrofitManager.cgiOkHttpClient


    //更新备份地址
    override fun updateDomain(
        host: String?,
        ip: String?,
        type: String
    ) {
        // Calls with an empty or null host or IP are ignored and leave the settings unchanged.
        if (host.isNullOrEmpty() || ip.isNullOrEmpty()) {
            return
        }
        HttpConfig.updateSettings(host,ip,type)
    }

    /**
     * 注册SDK token错误回调
     */
    override fun registerGlobalTokenErrorListener(listener: TokenErrorListener?) {
        tokenErrorListener = listener
    }
}
