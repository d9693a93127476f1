/*
 * Builds and caches Retrofit instances keyed by a type string, each with a base URL from
 * HttpConfig or DeviceConstants. The main, ad and netty instances share one lazily built
 * OkHttpClient with the interceptor chain and an optional disk cache. The CGI instance uses its
 * own client, with CustomTrustManager for TLS, a wider hostname check and its own Gson converter.
 * Getters create an instance on first request and store it in the shared map. Update methods
 * overwrite entries so that later getters see new base URLs.
 */
package com.belvirex.sdk.http

import com.belvirex.sdk.http.interceptor.BusinessInterceptor
import com.belvirex.sdk.http.interceptor.CacheInterceptor
import com.belvirex.sdk.http.interceptor.EncryptionInterceptor
import com.belvirex.sdk.http.interceptor.HostExceptionInterceptor
import com.belvirex.sdk.http.interceptor.LoggerInterceptor
import com.belvirex.sdk.http.interceptor.ReportHttpRequestInterceptor
import com.belvirex.sdk.http.interceptor.TestHeaderInterceptor
import com.belvirex.sdk.http.interceptor.TimeoutInterceptor
import com.belvirex.sdk.http.misc.CgiGsonConverterFactory
import constants.DeviceConstants
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import security.CustomTrustManager
import java.io.File
import java.net.Proxy
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

internal object RetrofitManager {

    /**
     * These are keys into retrofits. getRetrofit gives RETROFIT_AD and RETROFIT_NETTY their own
     * URLs, and any other key, RETROFIT_MAIN included, gets HttpConfig.qaServerUrl.
     */
    const val RETROFIT_MAIN: String = "retrofit_main"
    const val RETROFIT_CGI = "retrofit_cgi"
    const val RETROFIT_AD: String = "retrofit_adv"
    const val RETROFIT_NETTY: String = "retrofit_netty"
    // 缓存大小
    private const val CACHE_SIZE: Long = 50 * 1024 * 1024
    // 缓存名
    private const val CACHE_NAME = "retrofit_cache"

    const val CACHE_TIME_OUT = 15

    /**
     * Holds one Retrofit per key, and this object only adds or replaces entries. A caller that
     * kept an earlier Retrofit, or a service built from it, keeps that instance's old base URL.
     */
    val retrofits: ConcurrentHashMap<String, Retrofit> by lazy { ConcurrentHashMap() }

    /**
     * Built once on first access, so the HttpConfig timeouts, the proxy flag and the app context
     * are read at that moment and later changes never reach this client. Application interceptors
     * run once per call in the order added. Network interceptors run only when the request
     * actually goes to the network, after OkHttp's cache.
     */
    private val defaultHttpClient: OkHttpClient by lazy {
        val clientBuilder = OkHttpClient.Builder()
                    .connectTimeout(HttpConfig.connectTimeout.toLong(), TimeUnit.SECONDS)
            .readTimeout(HttpConfig.readTimeout.toLong(), TimeUnit.SECONDS)
            .writeTimeout(HttpConfig.writeTimeout.toLong(), TimeUnit.SECONDS)
            // 失败重连
            .retryOnConnectionFailure(true)
                .addInterceptor(TestHeaderInterceptor())
                .addInterceptor(CacheInterceptor())
                .addInterceptor(BusinessInterceptor())
                .addInterceptor(TimeoutInterceptor())
                .addInterceptor(HostExceptionInterceptor())
                .addNetworkInterceptor(ReportHttpRequestInterceptor())
                .addNetworkInterceptor(LoggerInterceptor())
                .addNetworkInterceptor(EncryptionInterceptor())
        // The 52,428,800-byte disk cache is attached only when both the app context and its
        // external cache dir are non-null; otherwise the client has no HTTP cache.
        MYNetworkService.appContext?.let {
            it.externalCacheDir?.let { cacheDir ->
                clientBuilder.cache(
                    Cache(
                        File(
                            cacheDir,
                            CACHE_NAME
                        ), CACHE_SIZE
                    )
                )
            }
        }

        // Proxy.NO_PROXY makes connections go direct and ignore any system proxy.
        if (!HttpConfig.allowProxy) clientBuilder.proxy(Proxy.NO_PROXY)
        return@lazy clientBuilder.build()
    }

    /**
     * Used only for CGI calls. Logging is its only interceptor, it does not follow redirects, and
     * CustomTrustManager decides which certificates it accepts.
     */
    val cgiOkHttpClient: OkHttpClient by lazy {
        val trustManager = CustomTrustManager()
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), SecureRandom())
        val (sslSocketFactory, x509TrustManager) = sslContext.socketFactory to trustManager
        // The hostname check passes if the platform default verifier accepts the host, or if the
        // host equals DEVICE_DOMAIN_HOST or ends with a dot plus it, ignoring case. With a host of
        // d.com, a.d.com and D.COM pass but ad.com does not.
        val builder = OkHttpClient.Builder()
                .connectTimeout(HttpConfig.connectTimeout.toLong(), TimeUnit.SECONDS)
            .readTimeout(HttpConfig.readTimeout.toLong(), TimeUnit.SECONDS)
            .writeTimeout(HttpConfig.writeTimeout.toLong(), TimeUnit.SECONDS)
            // 失败重连
            .retryOnConnectionFailure(true)
            // 禁止重定向
            .followRedirects(false)
            .sslSocketFactory(sslSocketFactory, x509TrustManager)
            // 仅信任通过默认主机名校验的主机或设备域名
            .hostnameVerifier { hostname, session ->
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
                        || hostname.equals(DeviceConstants.DEVICE_DOMAIN_HOST, true)
                        || hostname!!.endsWith("." + DeviceConstants.DEVICE_DOMAIN_HOST, true)
            }
            .addNetworkInterceptor(LoggerInterceptor())
        return@lazy builder.build()
    }

    /**
     * Adds one converter and the RxJava2 call adapter, so service methods can return Observable.
     * Callers that pass nothing get the shared default client and plain Gson. Retrofit.Builder
     * throws if the base URL doesn't parse or its path doesn't end in a slash.
     */
    private fun createRetrofit(baseUrl: String,
                               client: OkHttpClient = defaultHttpClient,
                               factory: Converter.Factory = GsonConverterFactory.create()): Retrofit {
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        builder.addConverterFactory(factory)
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        val retrofit = builder.client(client)
            .build()
        return retrofit
    }

    /**
     * The lock stops two threads that ask for the same missing key from each building and storing
     * a Retrofit.
     */
    @Synchronized
    private fun getRetrofit(type: String): Retrofit {
        var retrofit = retrofits[type]
        if (retrofit == null) {
            // Any key other than the ad and netty keys falls through to qaServerUrl.
            val baseUrl: String = when(type) {
                RETROFIT_AD -> HttpConfig.adCenterUrl
                RETROFIT_NETTY -> HttpConfig.nettyServerUrl
                else -> HttpConfig.qaServerUrl
            }

            retrofit = createRetrofit(baseUrl)
            retrofits[type] = retrofit
        }
        return retrofit
    }

    /**
     * Always stores a fresh Retrofit over the default client, even when the URL is unchanged.
     */
    @Synchronized
    private fun updateRetrofit(type: String, baseUrl: String) {
        retrofits[type] = createRetrofit(baseUrl)
    }

    /**
     * 使用CGI专用的OkHttpClient与转换器创建retrofit
     */
    fun createCgiRetrofit(baseUrl: String) : Retrofit {
        // Does not store the result; getCgiRetrofit and updateCgiRetrofit put it in retrofits.
        return createRetrofit(baseUrl, cgiOkHttpClient, factory = CgiGsonConverterFactory.create())
    }

    fun getAdRetrofit(): Retrofit {
        return getRetrofit(RETROFIT_AD)
    }

    /**
     * The first call builds against DEVICE_SERVER_DOMAIN and caches the result under RETROFIT_CGI.
     */
    fun getCgiRetrofit(): Retrofit {
        var retrofit = retrofits[RETROFIT_CGI]
        if (retrofit == null) {
            val baseUrl: String = DeviceConstants.DEVICE_SERVER_DOMAIN
            retrofit = createCgiRetrofit(baseUrl)
            retrofits[RETROFIT_CGI] = retrofit
        }
        return retrofit
    }

    fun getMainRetrofit(): Retrofit {
        return getRetrofit(RETROFIT_MAIN)
    }

    fun getNettyRetrofit(): Retrofit {
        return getRetrofit(RETROFIT_NETTY)
    }

    /**
     * Rebuilds only the main and ad entries from the current HttpConfig URLs; the netty and CGI
     * entries keep their base URLs.
     */
    fun reloadRetrofit() {
        updateMainRetrofit()
        updateAdRetrofit()
    }

    fun updateAdRetrofit() {
        updateRetrofit(RETROFIT_AD, HttpConfig.adCenterUrl)
    }

    fun updateCgiRetrofit(baseUrl: String) {
        if(getCgiRetrofit().baseUrl().toString().equals(baseUrl, true)) return
        val retrofit = createCgiRetrofit(baseUrl)
        retrofits[RETROFIT_CGI] = retrofit
    }

    fun updateMainRetrofit() {
        updateRetrofit(RETROFIT_MAIN, HttpConfig.qaServerUrl)
    }

    /**
     * Needed after HttpConfig.nettyServerUrl changes, since reloadRetrofit leaves this entry
     * alone.
     */
    fun updateNettyRetrofit() {
        updateRetrofit(RETROFIT_NETTY, HttpConfig.nettyServerUrl)
    }
}
