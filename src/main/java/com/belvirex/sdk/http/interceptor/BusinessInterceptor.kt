/*
 * Turns business-level errors in JSON response bodies into ApiException and lets other responses
 * through unchanged. The body is fully buffered and a clone is parsed, so the caller can still
 * read the original bytes. For the two token-failure codes, except on the warn-message list URL,
 * it also posts the token error listener to GlobalHandler before throwing.
 */
package com.belvirex.sdk.http.interceptor

import com.google.gson.GsonBuilder
import com.belvirex.androidmysdk.util.GlobalHandler
import com.belvirex.sdk.http.MYNetworkService
import com.belvirex.sdk.http.bean.ApiException
import com.belvirex.sdk.http.bean.BaseResponse
import okhttp3.Interceptor
import okhttp3.Response
import kotlin.text.Charsets

internal class BusinessInterceptor : Interceptor {

    private val gson by lazy {
        GsonBuilder().disableHtmlEscaping().create()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        val responseBody = response.body ?: return response
        val source = responseBody.source()
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer

        try {
            val sourceStr = buffer.clone().readString(Charsets.UTF_8)
            val res = gson.fromJson(sourceStr, BaseResponse::class.java) ?: return response
            var newErrorCode = res.errorCode
            val newErrorNo = res.errorNo
            // Because && binds tighter than ||, either field alone flags an error: a non-null
            // errorCode other than "0", or a non-null errorNo other than "200".
            if (newErrorCode != null && newErrorCode != "0" || newErrorNo != null && newErrorNo != "200") {
                // With errorCode null and errorNo "430", errorCode becomes "430" and takes the
                // token branch.
                val errorCode = newErrorCode ?: newErrorNo
                if ("E_000_003".equals(errorCode, true) || "430".equals(errorCode, true)) {
                    //token失效时通知监听
                    val requestUrl = response.request.url.toString()
                    if (!requestUrl.contains("v2/event/list_warn_msg")) {
                        GlobalHandler.post {
                            MYNetworkService.tokenErrorListener?.onTokenError()
                        }
                    }
                }
                throw ApiException(
                    errorCode ?: "",
                    res.errorMsg ?: "",
                    sourceStr
                )
            } else {
                return response
            }
        } catch (e: Exception) {
            // Parse failures, including non-JSON bodies and an empty parse result, return the
            // untouched response; only ApiException escapes.
            if (e is ApiException) {
                throw e
            }
            return response
        }
    }
}
