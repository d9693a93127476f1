/*
 * Lets a single request carry its own timeout in a Timeout-Millisecond header. That value, in
 * milliseconds, is applied to the chain's connect, read and write timeouts for this call only, and
 * the header is stripped before the request goes on.
 */
package com.belvirex.sdk.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val timeoutMs = request.header("Timeout-Millisecond")
        if (timeoutMs != null) {
            // A value that is not an integer makes toInt throw NumberFormatException out of
            // intercept.
            val timeOutMs = timeoutMs.toInt()
            return chain
                .withConnectTimeout(timeOutMs, TimeUnit.MILLISECONDS)
                .withReadTimeout(timeOutMs, TimeUnit.MILLISECONDS)
                .withWriteTimeout(timeOutMs, TimeUnit.MILLISECONDS)
                .proceed(request.newBuilder().removeHeader("Timeout-Millisecond").build())
        }
        return chain.proceed(request)
    }
}
