/*
 * Declares the ad centre's Retrofit endpoints, each returning an RxJava Observable. The three
 * bidding steps (delivery, applyFor, request) and the log-config query take a per-call timeout
 * header. The track calls report each stage afterwards, with source, bidding and material as JSON
 * bodies and impress, click, manual close and play as query strings. getiFLYTEK calls whatever
 * absolute URL it is given, so no base path is added.
 */
package com.belvirex.myads.network

import com.belvirex.myads.bean.MYAdsApplyResponse
import com.belvirex.myads.bean.MYAdsBaseResponse
import com.belvirex.myads.bean.MYAdsDeliveryResponse
import com.belvirex.myads.bean.MYAdsRequestResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The ad centre's own-ads (MYAds) endpoints. timeOut goes in the Timeout-Millisecond header, which
 * the network layer's TimeoutInterceptor turns into the call's timeout.
 */
interface MYAdsApi {
    /** 广告位投放配置（各广告源及其价格） */
    @POST("/ad/ssp/delivery")
    fun delivery(@Header("Timeout-Millisecond") timeOut: Int, @Body body: RequestBody): Observable<MYAdsDeliveryResponse>

    /** 广告申请：选中的广告源 */
    @POST("/ad/ssp/applyFor")
    fun getAdsApplyFor(@Header("Timeout-Millisecond") timeOut: Int, @Body body: RequestBody): Observable<MYAdsApplyResponse>

    /** API 广告请求 */
    @POST("/ad/ssp/request")
    fun getApiAdsRequest(
        @Header("Timeout-Millisecond") timeOut: Int,
        @Body body: RequestBody,
        @Header("User-Agent") userAgent: String
    ): Observable<MYAdsRequestResponse?>

    /**
     * Unlike the bidding steps, the track calls send no Timeout-Millisecond header. The Void data
     * means only the base response fields come back.
     */
    @POST("/ad/ssp/track/source")
    fun getTrackSourceAds(@Body body: RequestBody): Observable<MYAdsBaseResponse<Void?>>

    @POST("/ad/ssp/track/bidding")
    fun getTrackBiddingAds(@Body body: RequestBody): Observable<MYAdsBaseResponse<Void?>>

    @POST("/ad/ssp/track/material")
    fun getTrackMaterialAds(@Body body: RequestBody): Observable<MYAdsBaseResponse<Void?>>

    @GET("/ad/ssp/track/impress")
    fun getTrackImpress(@QueryMap options: Map<String, @JvmSuppressWildcards Any?>): Observable<MYAdsBaseResponse<Void?>>

    @GET("/ad/ssp/track/click")
    fun getTrackClick(@QueryMap options: Map<String, @JvmSuppressWildcards Any?>): Observable<MYAdsBaseResponse<Void?>>

    /**
     * Same query-map rules as the impress and click reports: no null values.
     */
    @GET("/ad/ssp/track/manual-close")
    fun getTrackManualClose(@QueryMap options: Map<String, @JvmSuppressWildcards Any?>): Observable<MYAdsBaseResponse<Void?>>

    @GET("/ad/ssp/track/play")
    fun getTrackPlay(@QueryMap options: Map<String, @JvmSuppressWildcards Any?>): Observable<MYAdsBaseResponse<Void?>>

    /** 客户端日志配置 */
    @POST("/ad/ssp/api/v1/client/queryLogConfig")
    fun queryLogConfig(@Header("Timeout-Millisecond") timeOut: Int, @Body body: RequestBody): Observable<com.belvirex.myads.cls.ClsConfigResponse>

    /** 按完整 URL 上报（第三方监测链接） */
    @Streaming
    @GET
    fun getiFLYTEK(@Url url: String?): Observable<Void>
}
