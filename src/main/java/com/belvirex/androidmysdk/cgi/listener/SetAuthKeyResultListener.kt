/*
 * Callback that reports whether setting an auth key succeeded.
 */
package com.belvirex.androidmysdk.cgi.listener

interface SetAuthKeyResultListener {
    fun onResult(isSuccess: Boolean, errorMessage: String? = null)
}
