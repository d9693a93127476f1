/*
 * Drops the Throwable and forwards every failure to the two-argument onError, which is empty by
 * default. Unlike BusinessRequestListener, the three-argument onError is not final here. onLoading
 * does nothing.
 */
package com.belvirex.sdk.http.listener

abstract class DefaultRequestListener<T> : RequestListener<T> {

    open fun onError(errorCode: String, errorMessage: String?) {

    }

    /**
     * dont override this function!
     */
    override fun onError(errorCode: String, errorMessage: String?, e: Throwable?) {
        onError(errorCode, errorMessage)
    }

    override fun onLoading(isLoading: Boolean) {

    }
}
