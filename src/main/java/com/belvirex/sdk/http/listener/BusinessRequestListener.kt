/*
 * Splits failures by the type of the Throwable: an ApiException goes to the required
 * onBusinessError, and anything else, including null, goes to the two-argument onError, which does
 * nothing unless overridden. onLoading defaults to a no-op.
 */
package com.belvirex.sdk.http.listener

import com.belvirex.sdk.http.bean.ApiException

abstract class BusinessRequestListener<T> : RequestListener<T> {

    open fun onError(errorCode: String, errorMessage: String?) {

    }

    abstract fun onBusinessError(errorCode: String, errorMessage: String?)

    /**
     * dont override this function!
     */
    final override fun onError(errorCode: String, errorMessage: String?, e: Throwable?) {
        if(e is ApiException){
            onBusinessError(errorCode, errorMessage)
        }else{
            onError(errorCode, errorMessage)
        }
    }

    override fun onLoading(isLoading: Boolean) {

    }
}
