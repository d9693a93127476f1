/*
 * Coroutine request outcome: Success carries data, and Error carries code, message and optional
 * cause.
 */
package com.belvirex.sdk.http.bean

/**
 * 协程请求结果
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    /**
     * @param code ErrorHandler 给出的错误码
     */
    data class Error(val code: String, val message: String, val exception: Throwable? = null) : ApiResult<Nothing>()
}
