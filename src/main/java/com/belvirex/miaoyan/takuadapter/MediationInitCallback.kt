/*
 * Receives the result of SDK initialization: success, or failure with a reason.
 */
package com.belvirex.miaoyan.takuadapter

interface MediationInitCallback {
    fun onSuccess()
    fun onFail(reason: String)
}
