/*
 * Declares server endpoints as a Retrofit interface: account, login and verification calls, upload
 * and log configuration, device and feedback queries, event analysis settings, and ad requests,
 * strategies and tracking. Each method returns an RxJava Observable, and Retrofit sends the
 * request only when that Observable is subscribed. Most calls POST a RequestBody the caller has
 * already built, while the tracking calls are GETs whose query string comes from a map. Some
 * replies come wrapped in BaseResponseV3 with a typed payload and others decode straight into
 * their own class, so callers must read each result by its declared type.
 */
package com.belvirex.biz_am;

import com.belvirex.common.bean.user.LoginBean;
import com.belvirex.common.bean.v3.CheckVerifyCodeResponse;
import com.belvirex.common.bean.v3.WxAuthCodeLoginResponse;
import com.belvirex.myads.bean.MYAdsApplyResponse;
import com.belvirex.myads.bean.MYAdsDeliveryResponse;
import com.belvirex.myads.bean.MYAdsRequestResponse;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.AdStateResponse;
import com.raldatro.lib_common_data.bean.v3.AddAiAnalysisClassificationResponse;
import com.raldatro.lib_common_data.bean.v3.AiAnalysisConfigResponse;
import com.raldatro.lib_common_data.bean.v3.AiAnalysisResponse;
import com.raldatro.lib_common_data.bean.v3.AiAnalysisSwitchQueryResponse;
import com.raldatro.lib_common_data.bean.v3.AliasNameResponse;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.ClsConfigResponse;
import com.raldatro.lib_common_data.bean.v3.DeviceResponse;
import com.raldatro.lib_common_data.bean.v3.FeedBackResponse;
import com.raldatro.lib_common_data.bean.v3.GetAuthCodeResponse;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.LenovoLoginRespnse;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;
import com.raldatro.lib_common_data.bean.v3.PhoneReminderSetResponse;
import com.raldatro.lib_common_data.bean.v3.ShakeUserResponse;
import com.raldatro.lib_common_data.bean.v3.UploadUrlResponse;
import com.raldatro.lib_common_data.bean.v3.UserAdRecommendSwitchCloserResponse;
import com.raldatro.lib_common_data.bean.v3.UserAdRecommendSwitchResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AMApiV3 {

    //检查账号是否注册
    @POST("/v3/am/checkAccountRegisterStatus")
    Observable<BaseResponseV3<BaseResponese>> checkAccountRegisterStatus(@Body RequestBody body);

    /**
     * @desc:获取云存储上传地址
     */
    @POST("/v3/am/getUploadUrl")
    Observable<UploadUrlResponse> getUploadUrl(@Body RequestBody body);

    /**
     * @desc:按地址以流方式下载内容
     */
    @GET
    @Streaming
    Observable<ResponseBody> getiFLYTEK(@Url String url);

    /**
     * @desc:获取日志开关及上传配置
     */
    @POST("/v3/am/queryClientLogConfig")
    Observable<ClsConfigResponse> queryClientLogConfig(@Body RequestBody body);

    /**
     * @desc:用户反馈信息提交
     */
    @POST("/v3/am/userSuggest/save")
    Observable<NewBaseHeader> postFeedBack(@Body RequestBody body);

    /**
     * @desc:查询反馈分类
     */
    @POST("/v3/am/dictByType")
    Observable<FeedBackResponse> queryFeedBackType(@Body RequestBody body);

    /**
     * 获取所有绑定设备别名
     */
    @POST("/v3/am/getAllDeviceAliasName")
    Observable<AliasNameResponse> getAllDeviceAliasName(@Body RequestBody body);

    /**
     * 上报用户习惯
     */
    @POST("/v3/am/report_user_habit")
    Observable<BaseResponseV3<BaseResponese>> reportUserHabit(@Body RequestBody body);

    /**
     * 删除用户账号
     */
    @POST("/v3/am/logoff")
    Observable<BaseResponseV3<BaseResponese>> logoffAccount(@Body RequestBody body);

    /**
     * @desc:找回密码
     */
    @POST("/v3/am/reset_password")
    Observable<BaseResponseV3<BaseResponese>> resetPassword(@Body RequestBody body);

    /**
     * Posts the caller's body to the logout path and returns the common wrapper with a
     * BaseResponese payload, the same shape as the password reset and modify calls.
     */
    @POST("/v3/am/logout")
    Observable<BaseResponseV3<BaseResponese>> logout(@Body RequestBody body);

    /**
     * @desc:修改密码
     */
    @POST("/v3/am/modify_password")
    Observable<BaseResponseV3<BaseResponese>> modifyPassword(@Body RequestBody body);

    /**
     * Decodes straight into DeviceResponse, with no BaseResponseV3 wrapper.
     */
    @POST("/v3/am/queryDeviceListByUserId")
    Observable<DeviceResponse> queryDeviceListByUserId(@Body RequestBody body);

    /**
     * 账户校验
     */
    @POST("/v3/am/check_verify_code")
    Observable<BaseResponseV3<CheckVerifyCodeResponse>> checkVerifyCode(@Body RequestBody body);

    /**
     * 登录
     */
    @POST("/v5/am/login")
    Observable<BaseResponseV3<LoginBean>> userLogin(@Body RequestBody body);

    /**
     * 注册
     */
    @POST("/v5/am/register")
    Observable<BaseResponseV3<BaseResponese>> register(@Body RequestBody body);

    /**
     * 一键注册
     */
    @POST("/v5/am/register")
    Observable<OneClickRegisterResponse> onClickregister(@Body RequestBody body);
    
    /**
     * 获取 验证码
     */
    @POST("/v4/am/get_verify_code")
    Observable<BaseResponseV3<BaseResponese>> getVerifyCode(@Body RequestBody body);

    /**
     * @desc:联想登录
     */
    @POST("/v3/am/lenovo_login")
    Observable<LenovoLoginRespnse> lenovoLogin(@Body RequestBody body);

    /**
     * Uses /v3/oauth2 rather than /v3/am but resolves against the same base URL host.
     */
    @POST("/v3/oauth2/code")
    Observable<GetAuthCodeResponse> getAuthCode(@Body RequestBody body);

    /**
     * Returns the common wrapper around BaseResponese, like the account actions.
     */
    @POST("/v3/am/queryIp")
    Observable<BaseResponseV3<BaseResponese>> queryIp(@Body RequestBody body);

    /**
     * Without a leading slash this path is appended to the base URL's own path, unlike its
     * neighbours. When the base URL has no path, both forms reach the same address.
     */
    @POST("v3/am/wx_authcode_login")
    Observable<BaseResponseV3<WxAuthCodeLoginResponse>> wxAuthCodeLogin(@Body RequestBody body);

    /**
     * Resolved relative to the base URL like wxAuthCodeLogin, and returns the common wrapper with
     * only a BaseResponese payload.
     */
    @POST("v3/am/wx_authcode_bind")
    Observable<BaseResponseV3<BaseResponese>> wxAuthCodeBind(@Body RequestBody body);


    /**
     * Sends to wx_authcode_unbind whatever the method name says, with the same relative-path
     * resolution as the bind call.
     */
    @POST("v3/am/wx_authcode_unbind")
    Observable<BaseResponseV3<BaseResponese>> wxLoginUnbind(@Body RequestBody body);

    /**
     * @desc:修改来电提醒设置
     */
    @POST("/v3/am/call_phone_update_extend")
    Observable<PhoneReminderSetResponse> modifyPhoneReminderSet(@Body RequestBody body);

    /**
     * 获取事件检测配置
     */
    @POST("/api/event/v3/get_ai_analysis_config")
    Observable<AiAnalysisConfigResponse> queryAIAnalysisConfig(@Body RequestBody body);

    /**
     * 获取事件
     */
    @POST("/api/event/v3/query_event_setting")
    Observable<AiAnalysisResponse> queryAIEventSetting(@Body RequestBody body);

    /**
     * 开关事件
     */
    @POST("/api/event/v3/switch_ai_analysis")
    Observable<AiAnalysisSwitchQueryResponse> switchAIAnalysis(@Body RequestBody body);

    /**
     * 更新事件标签
     */
    @POST("/api/event/v3/update_ai_analysis_classification")
    Observable<NewBaseHeader> updateAIAnalysisClassification(@Body RequestBody body);

    /**
     * 添加事件标签
     */
    @POST("/api/event/v3/add_ai_analysis_classification")
    Observable<AddAiAnalysisClassificationResponse> addAIAnalysisClassification(@Body RequestBody body);

    /**
     * Requests ads by posting the body to /ad/ssp/request and decodes the reply into
     * MYAdsRequestResponse. The applyFor and delivery calls each use their own response classes.
     */
    @POST("/ad/ssp/request")
    Observable<MYAdsRequestResponse> request(@Body RequestBody object);


    /**
     * Posts to /ad/ssp/applyFor and decodes into MYAdsApplyResponse. Like the other /ad/ssp calls,
     * it shares the base URL host with the account endpoints.
     */
    @POST("/ad/ssp/applyFor")
    Observable<MYAdsApplyResponse> adsApplyFor(@Body RequestBody object);



    /**
     * 是否摇一摇
     */
    @POST("/ad/ssp/shakeUser")
    Observable<ShakeUserResponse> isShakeUser(@Body RequestBody object);
    /**
     * 是否屏蔽广告
     */
    @POST("/ad/ssp/strategy/block/is-block")
    Observable<AdStateResponse> isBlock(@Body RequestBody object);

    /**
     * 热启动广告展示策略
     */
    @POST("/ad/ssp/strategy/display/hot-start")
    Observable<AdStateResponse> hotStart(@Body RequestBody object);
    /**
     * 提交期望
     */
    @POST("/v3/am/aiMall/submitExpectations")
    Observable<NewBaseHeader> submitExpectations(@Body RequestBody object);

    /**
     * 用户行为统计
     */
    @POST("/v3/am/statisticalUserBehavior")
    Observable<AdStateResponse> statisticalUserBehavior(@Body RequestBody object);


    /**
     * 激励广告手动关闭统计
     */
    @GET("/ad/ssp/track/manual-close")
    Observable<NewBaseHeader> getTrackManualClose(@QueryMap Map<String, Object> params);

    /**
     * 广告展示统计上报
     */
    @GET("/ad/ssp/track/impress")
    Observable<NewBaseHeader> getTrackImpress(@QueryMap Map<String, Object> params);

    /**
     * 广告点击统计上报
     */
    @GET("/ad/ssp/track/click")
    Observable<NewBaseHeader> getTrackClick(@QueryMap Map<String, Object> params);

    /**
     * 激励广告 开始播放上报
     */
    @GET("/ad/ssp/track/play")
    Observable<NewBaseHeader> getTrackPlay(@QueryMap Map<String, Object> params);

    /**
     * 派发广告
     */
    @POST("/ad/ssp/delivery")
    Observable<MYAdsDeliveryResponse> delivery(@Body RequestBody object);

    /**
     * 查询用户广告推荐开关
     */
    @POST("/ad/ssp/api/ad-ssp/adSwitch/v2/getUserAdRecommendSwitch")
    Observable<UserAdRecommendSwitchResponse> getUserAdRecommendSwitch(@Body RequestBody object);

    /**
     * 关闭用户广告推荐
     */
    @POST("/ad/ssp/api/ad-ssp/adSwitch/v2/userAdRecommendSwitchClose")
    Observable<UserAdRecommendSwitchCloserResponse> userAdRecommendSwitchClose(@Body RequestBody object);

    /**
     * 激励广告事件上报
     */
    @POST("/ad/ssp/track/incentiveEvent")
    Observable<IncentiveEventResponse> incentiveEvent(@Body RequestBody object);

    /**
     * Reuses ClsConfigResponse, the type queryClientLogConfig returns, so both log-config replies
     * must fit one shape.
     */
    @POST("/ad/ssp/api/v1/client/queryLogConfig")
    Observable<ClsConfigResponse> queryLogConfig(@Body RequestBody body);

    /**
     * Also decodes into ClsConfigResponse, even though its path asks for ad user info.
     */
    @POST("/ad/ssp/api/v1/client/queryAdUserInfo")
    Observable<ClsConfigResponse> queryAdUserInfo(@Body RequestBody body);

}
