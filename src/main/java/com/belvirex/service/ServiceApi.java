/*
 * Declares the HTTP endpoints as Retrofit interface methods in the Java form of Kotlin suspend
 * functions. Each method takes a Continuation and returns Object, which is either the decoded
 * response or the coroutine suspension marker. Every call is a POST whose body is the parameter
 * Map serialized by the Retrofit converter. Each path has no leading slash, so it is resolved
 * relative to the base URL. Results come in a few shapes: BaseResponse when only error fields
 * return, BodyInfoResponse or DataResponse wrapping a typed payload, or a dedicated response class
 * decoded directly.
 */
package com.belvirex.service;

import com.belvirex.sdk.http.bean.BaseResponse;
import com.belvirex.sdk.http.bean.BodyInfoResponse;
import com.belvirex.sdk.http.bean.DataResponse;
import com.belvirex.service.cloudStorage.ClaimVasPkgResp;
import com.belvirex.service.cloudStorage.CloudEventImageResp;
import com.belvirex.service.cloudStorage.CloudStorageCalendarDataResp;
import com.belvirex.service.cloudStorage.CloudVideoInfoResp;
import com.belvirex.service.cloudStorage.VasPageResp;
import com.belvirex.service.device.AccessProgress;
import com.belvirex.service.device.AddGroupData;
import com.belvirex.service.device.BoundInfo;
import com.belvirex.service.device.DeviceInfoDetail;
import com.belvirex.service.device.DeviceListData;
import com.belvirex.service.device.GroupDataResponse;
import com.belvirex.service.device.GroupDevices;
import com.belvirex.service.message.MessageDeviceData;
import com.belvirex.service.message.WarnMessageData;
import com.belvirex.service.share.ShareResp;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ServiceApi {

    /**
     * Event images come back as their own response type, not wrapped in BodyInfoResponse or
     * DataResponse.
     */
    @POST("v2/cs/get_event_images")
    Object getEventImages(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super CloudEventImageResp> continuation);

    /**
     * Bind and unbind share this one path; the result is BoundInfo wrapped in BodyInfoResponse.
     */
    @POST("v3/am/device_bind_unbind")
    Object bindUnbindDevice(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super BodyInfoResponse<BoundInfo>> continuation);

    @POST("v2/pay/vas_page")
    Object getVasPage(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super BodyInfoResponse<VasPageResp>> continuation);

    /**
     * Two versions of the warning-message list use different paths, v4/event/listWarnMsg and
     * v2/event/list_warn_msg, but decode into the same BodyInfoResponse of WarnMessageData, so
     * either can feed the same parsing code.
     */
    @POST("v4/event/listWarnMsg")
    Object listWarnMsgV4(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super BodyInfoResponse<WarnMessageData>> continuation);

    /**
     * Only BaseResponse comes back, so its error fields are the whole result; the same holds for
     * every other method typed with BaseResponse.
     */
    @POST("v2/pay/vas_open")
    Object openVas(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super BaseResponse> continuation);

    @POST("v2/event/list_warn_msg")
    Object listWarnMsgV2(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super BodyInfoResponse<WarnMessageData>> continuation);

    /**
     * This path begins with api/ and places its version after storage, unlike the other paths, so
     * it resolves to a different sub-path of the base URL.
     */
    @POST("api/cs/storage/v4/calendarExistence")
    Object getCalendarExistence(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super CloudStorageCalendarDataResp> continuation);

    @POST("v2/event/event_update")
    Object updateEvent(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super BaseResponse> continuation);

    @POST("v3/am/device_share")
    Object shareDevice(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super ShareResp> continuation);

    /**
     * The v5 methods wrap a typed payload in DataResponse.
     */
    @POST("v5/am/queryGroupingDeviceList")
    Object queryGroupingDevices(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super DataResponse<GroupDevices>> continuation);

    @POST("v3/am/addDeviceToGrouping")
    Object addDeviceToGrouping(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super BaseResponse> continuation);

    @POST("v3/am/modify_device_alias_name")
    Object modifyDeviceAliasName(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super BaseResponse> continuation);

    @POST("v5/am/queryMessageDeviceList")
    Object queryMessageDevices(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super DataResponse<MessageDeviceData>> continuation);

    @POST("v3/am/deleteGrouping")
    Object deleteGrouping(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super BaseResponse> continuation);

    /**
     * Here the DataResponse payload is a List of DeviceInfoDetail rather than a single object.
     */
    @POST("v5/da/queryDeviceInfo")
    Object queryDeviceInfo(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super DataResponse<List<DeviceInfoDetail>>> continuation);

    @POST("v5/am/queryDeviceList")
    Object queryDeviceList(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super DataResponse<DeviceListData>> continuation);

    @POST("v3/am/updateGrouping")
    Object updateGrouping(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super BaseResponse> continuation);

    @POST("v2/event/event_del")
    Object deleteEvent(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super BaseResponse> continuation);

    /**
     * Access progress, like the grouping list and addGrouping results, is decoded into a dedicated
     * class with no generic wrapper.
     */
    @POST("v3/am/query_device_access_progress")
    Object queryDeviceAccessProgress(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super AccessProgress> continuation);

    @POST("v3/am/queryGroupingList")
    Object queryGroupingList(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super GroupDataResponse> continuation);

    @POST("v3/am/updateGroupingSort")
    Object updateGroupingSort(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super BaseResponse> continuation);

    @POST("v3/am/addGrouping")
    Object addGrouping(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super AddGroupData> continuation);

    @POST("v3/am/removeDeviceGrouping")
    Object removeDeviceGrouping(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super BaseResponse> continuation);

    @POST("v2/cs/get_event_video")
    Object getEventVideo(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super CloudVideoInfoResp> continuation);

    /**
     * The claimed package returns as ClaimVasPkgResp inside BodyInfoResponse, the same wrapping
     * getVasPage uses for VasPageResp.
     */
    @POST("v2/pay/claim_vas_pkg")
    Object claimVasPackage(@Body @NotNull Map<String,Object> params, @NotNull Continuation<? super BodyInfoResponse<ClaimVasPkgResp>> continuation);
}
