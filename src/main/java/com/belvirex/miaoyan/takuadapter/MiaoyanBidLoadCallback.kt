/*
 * Reports a bid load result: an eCPM on success, or a failure message.
 */
package com.belvirex.miaoyan.takuadapter

// ======================== 竞价加载回调 ========================

interface MiaoyanBidLoadCallback {
    fun onSuccess(eCPM: Double)
    fun onFail(msg: String)
}
