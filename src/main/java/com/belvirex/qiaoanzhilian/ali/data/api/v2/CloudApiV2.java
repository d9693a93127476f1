/*
 * Declares the cloud HTTP endpoints as a Retrofit service. Each method maps to one POST path and
 * returns an RxJava Observable of the decoded response, so callers obtain a proxy from a Retrofit
 * instance and subscribe to fire the call. Most methods take a prebuilt okhttp RequestBody, so
 * JSON encoding happens at the call site. serviceBound and serviceCode instead take a Map that the
 * configured converter serializes. BaseResponseV2 serves as a generic envelope for several calls,
 * and NewBaseHeader is returned by calls that yield no payload.
 */
package com.belvirex.qiaoanzhilian.ali.data.api.v2;

import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.bean.qrcode_bind.ApplyBindTokenRespone;
import com.belvirex.biz_dm.bean.qrcode_bind.BindDeviceInfo;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.v2.bean.NewVasPkg;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.bean.cloud.CloudCardData;
import com.belvirex.common.bean.device.DeviceLocation;
import com.belvirex.common.bean.v2.QueryBatteryResponse;
import com.belvirex.common.bean.v2.QueryBeSharePushNoticeRespone;
import com.belvirex.common.bean.v2.QueryWakeUpResponse;
import com.belvirex.common.bean.v2.pay.CardTicketExchangeRespone;
import com.belvirex.common.bean.v2.pay.VasOpenRespone;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.qiaoanzhilian.ali.data.bean.DateEventTag;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MsgResponseData;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.DeviceVmsPkgListResp;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.VmsPkgDeviceListResp;
import com.raldatro.lib_common_data.bean.v3.device_list.VisitRecordResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The Observable from Retrofit's RxJava adapter is cold. Nothing is sent until subscription, and
 * each new subscription issues the HTTP request again, so reusing one result requires caching by
 * the caller.
 */
public interface CloudApiV2 {
    /**
     * 获取报警消息
     * @param body
     * @return
     */
    @POST("/api/event/v4/listWarnMsgWithDetails")
    Observable<MsgResponseData> getListWarnMsgNew(@Body RequestBody body);

    /**
     * 获取报警消息
     * @param body
     * @return
     */
    @POST("/v2/event/list_warn_msg")
    Observable<MsgResponseData> getListWarnMsg(@Body RequestBody body);

    /**
     * 删除告警信息
     * @param body
     * @return
     */
    @POST("/v2/event/event_del")
    Observable<NewBaseHeader> deleteWarnMsg(@Body RequestBody body);

    /**
     * 更新告警信息状态   未读的已读  未确认已确认
     * @param body
     * @return
     */
    @POST("/v2/event/event_update")
    Observable<NewBaseHeader> readEventUpdate(@Body RequestBody body);

    /**
     * Paths without a leading slash, like this one, are resolved relative to the full base URL
     * including any path segment. Paths starting with "/" replace the base URL's path instead. The
     * two forms give the same URL only when the base URL's path is just "/".
     */
    @POST("v2/push/beSharePushNotice")
    Observable<NewBaseHeader> beSharePushNotice(@Body RequestBody body);

    /**
     * 查询是否有被分享的告警消息
     */
    @POST("v2/push/queryBeSharePushNotice")
    Observable<QueryBeSharePushNoticeRespone> queryBeSharePushNotice(@Body RequestBody body);

    /**
     * 查询消息标记类表
     */
    @POST("/v2/event/list_warn_dates")
    Observable<DateEventTag> getMessageDateTag(@Body RequestBody body);

    /**
     *  检查是否有新版本
     */
    @POST("/v2/dm/query_app_upgrade_task")
    Observable<BaseResponseV2<AppUpdateResponse>> checkAppUpdate();

    @POST("/v2/dm/query_device_upgrade_task")
    Observable<BaseResponseV2<FirmwareUpdateResponse>> checkDeviceUpdate();

    /**
     * 查询云存储卡券
     * @param body
     * @return
     */
    @POST("v2/pay/vas_page")
    Observable<BaseResponseV2<VasPageRespone>> checkVasPage(@Body RequestBody body);

    /**
     * 领取免费的包月云存储(体验券)
     * @return
     */
    @POST("v2/pay/claim_vas_pkg")
    Observable<BaseResponseV2<NewVasPkg>> claimVasPkg(@Body RequestBody body);

    /**
     * 兑换体验券
     * @return
     */
    @POST("v2/pay/exchange_card_ticket")
    Observable<BaseResponseV2<CardTicketExchangeRespone>> cardTicketExchange(@Body RequestBody body);

    /**
     * 开通云存储
     * @return
     */
    @POST("v2/pay/vas_open")
    Observable<BaseResponseV2<VasOpenRespone>> vasOpen(@Body RequestBody body);

    /**
     * 云存储事件录像
     * @param body
     * @return
     */
    @POST("/v2/cs/get_event_video")
    Observable<EventVideoRsp> getEventVideo(@Body RequestBody body);

    /**
     * 云存储事件图像
     * @param body
     * @return
     */
    @POST("/v2/cs/get_event_images")
    Observable<CloudThumbnailListRsp> getEventImage(@Body RequestBody body);

    /**
     * Takes a body like getEventImage but decodes into CloudFaceImgRsp, a different response type,
     * so results from the two calls are not interchangeable.
     */
    @POST("/v2/cs/get_face_event_images")
    Observable<CloudFaceImgRsp> getFaceImageList(@Body RequestBody body);
    /**
     * 查询绑定的设备列表（展示设备列表页面）
     */
    @POST("/v2/dm/query_bind_device")
    Observable<BindDeviceInfo> queryBindDevice(@Body RequestBody body);

    /**
     * 检查是否有公告,
     */
    @POST("v2/dm/query_notice")
    Observable<BaseResponseV2<Notice>> queryNotice(@Body RequestBody body);

    /**
     * 查询被分享设备日志
     * @param body
     * @return
     */
    @POST("/v2/event/operation_record")
    Observable<VisitRecordResponse> queryVisitRecord(@Body RequestBody body);

    /**
     * 申请设备绑定的token
     * @param body
     * @return
     */
    @POST("v2/dm/apply_bind_token")
    Observable<BaseResponseV2<ApplyBindTokenRespone>> applyBindToken(@Body RequestBody body);

    /**
     * 服务绑定接口
     */
    @POST("/v1/user/service_bound")
    Observable<BaseHeader> serviceBound(@Body Map<String, Object> params);

    /**
     * 获取服务卡券信息接口
     */
    @POST("/v1/user/service_code")
    Observable<CloudCardData> serviceCode(@Body Map<String, Object> params);

    /**
     * 获取设备当前的位置
     */
    @POST("/api/dm/deviceLocation/v3/queryDeviceLocation")
    Observable<DeviceLocation> queryDeviceLocation(@Body RequestBody body);

    /**
     * 查询设备电池信息
    */
    @POST("/api/dm/deviceBattery/v3/queryTimeData")
    Observable<QueryBatteryResponse> queryBatteryData(@Body RequestBody body);

    /**
     * 设备报警上报
     */
    @POST("/v2/event/event_update_accurate")
    Observable<NewBaseHeader> updateEventAccurate(@Body RequestBody body);
    /**
     * 查询设备唤醒的数据
     */
    @POST("/api/dm/deviceAwaken/v3/queryTimeData")
    Observable<QueryWakeUpResponse> queryWakeUpData(@Body RequestBody body);

    /**
     * 日志上报
     * @param body
     * @return
     */
    @POST("/v2/event/operation_record_report")
    Observable<NewBaseHeader> uploadOperationRecord(@Body RequestBody body);

    /**
     * 用户提交报警信息的反馈
     * @param body
     * @return
     */
    @POST("/v2/event/event_warn_suggest")
    Observable<NewBaseHeader> submitEventWarnSuggest(@Body RequestBody body);

    /**
     * This is the only method taking per-call headers. Each map entry becomes a request header,
     * added alongside headers configured on the client. Retrofit rejects a null map, key or value
     * with an IllegalArgumentException when the call is built.
     */
    @POST("/api/vas/device/v3/livepage/rateControl")
    Observable<NewBaseHeader> reportRate(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    /**
     * Binding returns only NewBaseHeader, so callers get no package data back and need
     * queryDeviceVmsPkgList or queryVmsPkgDevice to see the result.
     */
    @POST("/v2/pay/vms/pkg/bind")
    Observable<NewBaseHeader> vmsPkgBind(@Body RequestBody body);

    /**
     * This path sits directly under /v2/pay/vms rather than under /v2/pay/vms/pkg like the bind
     * call. The two cannot be matched by one path prefix when routing or intercepting.
     */
    @POST("/v2/pay/vms/unbindUserDevicePkg")
    Observable<NewBaseHeader> vmsPkgUnbind(@Body RequestBody body);

    /**
     * Any page or filter values must travel in the caller-built body, since no query or path
     * parameters are declared.
     */
    @POST("/v2/pay/vms/pkg/page/info")
    Observable<DeviceVmsPkgListResp> queryDeviceVmsPkgList(@Body RequestBody body);
    /**
     * Like the call above, all criteria go in the body. Its response type, VmsPkgDeviceListResp,
     * differs from DeviceVmsPkgListResp, so each result needs its own handling.
     */
    @POST("/v2/pay/vms/device/queryBySort")
    Observable<VmsPkgDeviceListResp> queryVmsPkgDevice(@Body RequestBody body);

}
