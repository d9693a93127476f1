package com.belvirex.androidmysdk.cgi

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Where the device web server is reached. The device answers at its fixed AP address
 * (DEVICE_HOST, ports 80 and 9898); baseUrl and port9898 are the settings that say where requests
 * for that address really go (pointed elsewhere, e.g. at a device on this machine, every request
 * the code names with the fixed address is sent there instead).
 */
object CgiJsonUtil {
    const val DEVICE_HOST = "10.68.68.22"
    const val DEVICE_PORT_9898 = 9898

    /** Base URL of the device web server (scheme, host and port, no trailing slash): the setting belvirex.deviceServerUrl. */
    @JvmStatic
    @Volatile
    var baseUrl: String = System.getProperty("belvirex.deviceServerUrl")?.trimEnd('/') ?: "http://$DEVICE_HOST"

    /** Port that stands for the device's port 9898 on the host of baseUrl. */
    @JvmStatic
    @Volatile
    var port9898: Int = DEVICE_PORT_9898

    /** Sends requests addressed to the device's fixed address to the host the settings name. */
    internal val deviceAddressInterceptor = Interceptor { chain ->
        val request = chain.request()
        val url = request.url
        val target = baseUrl.toHttpUrlOrNull()
        if (url.host != DEVICE_HOST || target == null || target.host == DEVICE_HOST) {
            chain.proceed(request)
        } else {
            val port = if (url.port == DEVICE_PORT_9898) port9898 else target.port
            val newUrl = url.newBuilder().scheme(target.scheme).host(target.host).port(port).build()
            chain.proceed(request.newBuilder().url(newUrl).build())
        }
    }
}
