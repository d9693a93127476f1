/*
 * Sends one bid request and waits for the parsed reply: the payload is serialized, logged in full
 * at debug level, posted and summarized.
 */
package com.belvirex.miaoyan.adx.network

import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.BidRequestPayload
import com.belvirex.miaoyan.adx.bean.BidResponse
import com.google.gson.reflect.TypeToken

/**
 * 竞价请求客户端：把 [BidRequestPayload] POST 到 [BidApi.bidRequestUrl]，解析为 [BidResponse]。
 * 网络失败返回 null；业务结果由调用方按 errorCode 判断。
 */
object BidRequestClient {

    private const val TAG = "BidClient"
    private val responseType = object : TypeToken<BidResponse>() {}

    fun post(payload: BidRequestPayload): BidResponse? {
        val body = HttpExecutor.toJson(payload)
        SdkLogger.longLog(SdkLogger.Level.DEBUG, TAG, "  request json: ", body)
        val response = HttpExecutor.postJson(BidApi.bidRequestUrl(), body, responseType)
        // Safe calls keep this line from throwing on a null response; in that case it logs
        // errorCode=null, errorMsg=null and hasAd=false.
        SdkLogger.i(TAG, "bid response: errorCode=${response?.errorCode}, errorMsg=${response?.errorMsg}, hasAd=${response?.data?.sureAd?.ad != null}")
        return response
    }
}
