/*
 * Adds the configured test-environment headers to requests whose URL contains either the QA main
 * server URL or the ad center URL. A URL is matched by a plain substring test. The main server is
 * checked first, so a URL matching both gets only the main server headers, unless that header list
 * is empty, in which case the ad server check runs. Headers are added with addHeader, so any
 * existing headers with the same name are kept alongside the new ones.
 */
package com.belvirex.sdk.http.interceptor

import com.belvirex.sdk.http.HttpConfig
import com.belvirex.sdk.http.enable
import com.belvirex.sdk.http.hasHeader
import okhttp3.Interceptor
import okhttp3.Response

class TestHeaderInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val testEnvironmentParams = HttpConfig.userTestEnvironmentParams
        val originalRequest = chain.request()
        // When test parameters are disabled or define no headers, the request passes through
        // unchanged.
        if (!enable(testEnvironmentParams) || !hasHeader(testEnvironmentParams)) {
            return chain.proceed(originalRequest)
        }

        val url = originalRequest.url.toString()
        val mainServerBaseUrl = HttpConfig.qaServerUrl
        val mainServerHeaders = testEnvironmentParams?.mainServerParams?.headers
        // The emptiness check matters because url.contains("") would match every URL.
        if (mainServerBaseUrl.isNotEmpty() && url.contains(mainServerBaseUrl)) {
            if (!mainServerHeaders.isNullOrEmpty()) {
                val newRequest = originalRequest.newBuilder().apply {
                    mainServerHeaders.forEach {
                        // Each pair is passed as (name, value) to addHeader.
                        addHeader(it.first, it.second)
                    }
                }.build()
                return chain.proceed(newRequest)
            }
        }
        val adServerBaseUrl = HttpConfig.adCenterUrl
        val adServerHeaders = testEnvironmentParams?.adServerParams?.headers
        if (adServerBaseUrl.isNotEmpty() && url.contains(adServerBaseUrl)) {
            if (!adServerHeaders.isNullOrEmpty()) {
                val newRequest = originalRequest.newBuilder().apply {
                    adServerHeaders.forEach {
                        addHeader(it.first, it.second)
                    }
                }.build()
                return chain.proceed(newRequest)
            }
        }

        return chain.proceed(originalRequest)
    }

}
