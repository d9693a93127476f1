package com.belvirex.ads.network;

import com.belvirex.ads.bean.ClsConfigResponse;
import com.belvirex.ads.bean.MYAdsApplyResponse;
import com.belvirex.ads.bean.MYAdsBaseResponse;
import com.belvirex.ads.bean.MYAdsConfigResponse;
import com.belvirex.ads.bean.MYAdsRequestResponse;
import com.belvirex.ads.bean.MyDeliveryResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 广告相关接口
 */
public interface MYAdsApi {

    /**
     * 获取广告配置
     * adxConfig v2 接口
     */
    @POST("/api/adssp/adx/v2/adxConfig")
    Observable<MYAdsConfigResponse> adxConfig(
            @Header("X-Route-Tag") String orderSeqNo,
            @Body RequestBody requestBody);

    /**
     * 广告投放接口（v2）
     */
    @POST("/api/adssp/adx/v2/delivery")
    Observable<MyDeliveryResponse> delivery(
            @Header("X-Route-Tag") String orderSeqNo,
            @Body RequestBody requestBody);

    /**
     * 广告申请接口
     */
    @POST("/ad/ssp/applyFor")
    Observable<MYAdsApplyResponse> getAdsApplyFor(
            @Body RequestBody requestBody);

    /**
     * 获取广告
     */
    @POST("/api/adssp/adx/v2/request")
    Observable<MYAdsRequestResponse> getApiAdsRequest(
            @Header("X-Route-Tag") String orderSeqNo, @Header("User-Agent") String userAgent,
            @Body RequestBody requestBody
    );

    /**
     * 广告竞价通知接口
     */
    @POST("/ad/ssp/track/bidding")
    Observable<MYAdsBaseResponse<Void>> getTrackBiddingAds(
            @Body RequestBody requestBody);

    /**
     * 广告点击通知接口
     */
    @GET("/ad/ssp/track/click")
    Observable<MYAdsBaseResponse<Void>> getTrackClick(
            @QueryMap Map<String, Object> options);

    /**
     * 广告展示通知接口
     */
    @GET("/ad/ssp/track/impress")
    Observable<MYAdsBaseResponse<Void>> getTrackImpress(@QueryMap Map<String, Object> options);

    /**
     * 用户主动关闭广告通告接口
     */
    @GET("/ad/ssp/track/manual-close")
    Observable<MYAdsBaseResponse<Void>> getTrackManualClose(
            @QueryMap Map<String, Object> options);

    /**
     * 物料上传接口
     */
    @POST("/ad/ssp/track/material")
    Observable<MYAdsBaseResponse<Void>> getTrackMaterialAds(
            @Body RequestBody requestBody);

    /**
     * 广告播放通告接口
     */
    @GET("/ad/ssp/track/play")
    Observable<MYAdsBaseResponse<Void>> getTrackPlay(@QueryMap Map<String, Object> options);

    /**
     * 广告请求来源上传接口
     */
    @POST("/ad/ssp/track/source")
    Observable<MYAdsBaseResponse<Void>> getTrackSourceAds(@Body RequestBody requestBody);

    /**
     * /v3/am/queryClientLogConfig 客户端日志开关接口
     */
    @POST("/v3/am/queryClientLogConfig")
    Observable<ClsConfigResponse> queryLogConfig(
            @Body RequestBody requestBody
    );

    /**
     * 查询广告用户信息接口
     */
    @POST("/ad/ssp/api/v1/client/queryAdUserInfo")
    Observable<ClsConfigResponse> queryAdUserInfo(
            @Body RequestBody requestBody
    );

    /**
     * 按完整 URL 发起流式 GET 请求
     */
    @Streaming
    @GET
    Observable<ResponseBody> getiFLYTEK(@Url String string);

}
