package com.belvirex.qiaoanzhilian.ali.data.api.v5;

import com.raldatro.lib_common_data.bean.v3.device_list.DeviceDetailResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponseV5;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingDeviceListResponse;

import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemTypeListResp;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * v5 paged device calls of the business server (body: "header", "page" and the filters).
 */
public interface CloudApiV5 {

    /** One page of the user's devices, optionally of one group or filtered by deviceId/deviceName. */
    @POST("v5/am/queryDeviceList")
    Observable<GetDeviceListResponseV5> getDeviceListV5(@Body RequestBody body);

    /** Details of the header's device. */
    @POST("v5/da/queryDeviceInfo")
    Observable<DeviceDetailResponse> queryDeviceDetail(@Body RequestBody body);

    /** One page of the user's devices with the group each one is in. */
    @POST("v5/am/queryGroupingDeviceList")
    Observable<GroupingDeviceListResponse> queryGroupingDeviceList(@Body RequestBody body);

    /** One page of the devices that have alarm messages. */
    @POST("v5/am/queryMessageDeviceList")
    Observable<MessageListResponse> queryMessageDeviceList(@Body RequestBody body);

    /** One page of the user's system messages, of the given kinds (supTypeList). */
    @POST("v5/am/querySysMessageList")
    Observable<SystemMessageListResponse> querySysMessageDeviceList(@Body RequestBody body);

    /** The kinds of system message the user has. */
    @POST("v5/am/querySysMessageTypeList")
    Observable<SystemTypeListResp> getSystemMessageTypeList(@Body RequestBody body);
}
