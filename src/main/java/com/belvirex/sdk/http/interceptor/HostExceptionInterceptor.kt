/*
 * Retries a request on backup hosts when the original host fails with an IOException or answers
 * with a status above 500. Switching is skipped when the network is unavailable or an external
 * server URL is configured. A successful original request removes the DomainManager job for its
 * host, while a failure starts one before the backups are tried. The first backup with a
 * successful response is saved through HttpConfig.updateSettings and returned. If no backup
 * succeeds, the original exception is thrown.
 */
package com.belvirex.sdk.http.interceptor

import com.belvirex.sdk.http.HttpConfig
import com.belvirex.sdk.http.domain.DomainManager
import com.belvirex.sdk.http.toLogString
import com.belvirex.sdk.logger.LogUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.UnknownHostException

internal class HostExceptionInterceptor : Interceptor {

    companion object {
        const val TAG = "MYSDK-HTTP-HostExceptionInterceptor"
        const val FILTER_URL = "v3/am/query_device_access_progress"
    }


    @Throws(IOException::class)
    private fun tryBackupHost(
        originRequest: Request,
        chain: Interceptor.Chain,
        e: IOException
    ): Response {
        // 切换备份域名后请求服务器
        val httpUrl = originRequest.url
        val originHostName = httpUrl.host
        // Each of these checks rethrows the original exception without trying any backup:
        // switching turned off, no backups for this host, or the URL contains FILTER_URL.
        if (HttpConfig.getNotSwitchHost())
            throw e

        val httpBackupHost = HttpConfig.getHttpBackupHost(originHostName)

        if (httpBackupHost.isNullOrEmpty())
            throw e

        val backupUrl = httpUrl.toString()
        if (backupUrl.contains(FILTER_URL)) {
            throw e
        }

        // 调用异步优选域名
        DomainManager.startJobByHttpHost(originHostName)
        for (backupHost in httpBackupHost) {
            // This is a substring check: a backup whose name occurs inside the original host name
            // is skipped. Each backup is requested over https, with the rest of the URL unchanged.
            if (originHostName.contains(backupHost))
                continue

            val backupHttpUrl = originRequest.url
                .newBuilder()
                .scheme("https")
                .host(backupHost)
                .build()
            val backupReqBuilder = originRequest.newBuilder()
            val backupReq = backupReqBuilder.url(backupHttpUrl).build();
            try {
                val response = chain.proceed(backupReq)
                val responseStatus = "${response.code},${response.message}"
                LogUtils.d(
                    TAG,
                    "try switch domain: \n origin:$originHostName" +
                            " \n target:$backupHttpUrl" +
                            " \n responseStatus:$responseStatus"
                )
                if (response.isSuccessful) {
                    HttpConfig.updateSettings(backupHost, originHostName)
                    return response
                }
                // An unsuccessful backup response is closed before the next host is tried, and an
                // IOException is only logged, so the loop moves on in both cases.
                response.close()
            } catch (e: IOException) {
                LogUtils.e(
                    TAG, "switch domain Exception:" +
                            "\n originUrl:${originRequest.url}" +
                            " \n targetUrl:$backupHttpUrl" +
                            " \n exception:${e.toLogString()}"
                )
            }
        }

        throw e
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        //网络不可用或者用户有配置局域网应用，不进行域名切换
        if (!HttpConfig.getNetworkAvailable() || HttpConfig.getExternalServerUrl() != null)
            return chain.proceed(originRequest)

        return try {
            //响应码大于500视为网络错误，改用备份域名
            val originResponse = chain.proceed(originRequest)
            // Only codes above 500 count: 500 itself is returned, while 502 is closed and rethrown
            // as an IOException so the catch below tries the backups.
            if (originResponse.code > 500) {
                originResponse.close()
                throw IOException("network error:${originResponse.code}")
            }
            //当前请求的域名可访问
            val originHostName = originRequest.url.host
            DomainManager.removeJobByHttpHost(originHostName)
            return originResponse
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            tryBackupHost(originRequest, chain, e)
        } catch (e: IOException) {
            e.printStackTrace()
            tryBackupHost(originRequest, chain, e)
        }

    }


}
