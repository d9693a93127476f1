/*
 * Chooses, per request, between forcing a network fetch and forcing the cache, then rewrites the
 * response's Cache-Control to match. A request goes to the network when its No-Cache header is
 * "true" or the network is reported available; otherwise it is answered only from cache.
 */
package com.belvirex.sdk.http.interceptor

import com.belvirex.sdk.http.HttpConfig
import com.belvirex.sdk.logger.LogUtils
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

internal class CacheInterceptor : Interceptor {

    /**
     * Read from HttpConfig on each access, so the value logged and the value that decides the
     * route come from two separate reads.
     */
    private val networkAvailable: Boolean
        get() {
            return HttpConfig.getNetworkAvailable()
        }

    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()
        LogUtils.i("CacheInterceptor", "is network available：" + networkAvailable)
        //请求头No-Cache为true或有网时强制请求网络，否则强制使用缓存
        val noCache = request.header("No-Cache") == "true"
        val forceNetWork = noCache || networkAvailable
        // The No-Cache marker is stripped before the request goes further down the chain, and the
        // cache control follows the choice made above.
        request = request.newBuilder()
            .cacheControl(if (forceNetWork) CacheControl.FORCE_NETWORK else CacheControl.FORCE_CACHE)
            .removeHeader("No-Cache")
            .build()

        val response = chain.proceed(request)
        return if (forceNetWork) {
            response.newBuilder()
                .header("Cache-Control", "public, max-age=0")
                .removeHeader("pragma")
                .build()
        } else {
            response.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=15")
                .removeHeader("pragma")
                .build()
        }
    }
}
