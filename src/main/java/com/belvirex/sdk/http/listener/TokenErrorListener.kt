/*
 * Single-method callback for a token failure, usable as a Kotlin or Java lambda.
 */
package com.belvirex.sdk.http.listener

/**
 * token 失效回调
 */
fun interface TokenErrorListener {
    fun onTokenError()
}
