package com.belvirex.qiaoanzhilian.ali.data.api.v5;

import com.raldatro.lib_common_data.bean.v3.UserVasConfigResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceDetailResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponseV5;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingDeviceListResponse;

import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemTypeListResp;
import com.belvirex.biz_vas.bean.AiAudioTranscriptionFindDeviceResponse;
import com.belvirex.biz_vas.bean.CloudComboResponse;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageDetailResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.SetWarnMsgSwitchResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo;
import com.raldatro.lib_common_data.bean.v3.CloudBackupResponse;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans.AppConfigResponse;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans.FourPicsResponse;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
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

    // cloud storage and paid services (cloudlock part)
    /** The user's devices that have backed-up cloud videos. */
    @POST("/v5/cs/query_cloud_device")
    Observable<CloudBackupResponse> queryCloudDevice(@Body RequestBody body);

    /** The user's devices a package of vasType can be bound to, one page. */
    @POST("/v5/vas/query_pkg_bind_device_list")
    Observable<CloudComboResponse> queryPkgBindDeviceList(@Body RequestBody body);

    /** The user's devices an AI audio transcription package can be bound to, one page. */
    @POST("/v5/vas/query_ai_audio_transcription_device_list")
    Observable<AiAudioTranscriptionFindDeviceResponse> queryAiAudioTranscriptionPkgBindDeviceList(@Body RequestBody body);

    /** Takes an AI audio transcription package off the header's devices. */
    @POST("/v5/vas/ai_audio_transcription_unbind")
    Observable<NewBaseHeader> aiAudioTranscriptionUnbind(@Body RequestBody body);

    /** Takes a TweCall (phone call alert) package off the header's devices. */
    @POST("/v5/vas/twe_call_unbind")
    Observable<NewBaseHeader> tweCallUnbind(@Body RequestBody body);
    /** The user's value-added-service settings (which services the home shows). */
    @POST("v5/vas/queryUserVasConfig")
    Observable<UserVasConfigResponse> queryUserVasConfig(@Body RequestBody body);
    /** The app's configuration (the same call ServerApiService makes at start). */
    @POST("api/app/config/v1/getAppConfig")
    Observable<AppConfigResponse> getAppConfig(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    /** One page (from "nextStartRowKey") of all the user's devices, each flagged fourSelect when it is in the multi-screen list. */
    @POST("v5/am/getUserAllMultiScreenList")
    Observable<FourPicsResponse> getUserAllMultiScreenList(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    /** One page (from "nextStartRowKey") of the devices in the user's multi-screen list; "0" as the next key ends paging. */
    @POST("v5/am/getUserMultiScreenList")
    Observable<FourPicsResponse> getUserMultiScreenList(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    /** Adds "addScreenList" and removes "deleteScreenList" screens; "allSelected" Y/N selects or clears every screen. */
    @POST("v5/am/saveUserMultiScreenList")
    Observable<NewBaseHeader> saveUserMultiScreenList(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    // ---- calls of the device settings screens (c-settings)
    /** The header's device settings kept by the server (alarm message push and its schedule). */
    @POST("v5/device/queryDeviceSettings")
    Observable<DeviceSettingResponse> queryDeviceSettings(@Body RequestBody body);

    /** Turns the device's alarm message report on or off ("msgReportEnable", lock push types in "dlSubdividePushType"). */
    @POST("v5/device/setIsWarnMsgReport")
    Observable<SetWarnMsgSwitchResponse> setIsWarnMsgReport(@Body RequestBody body);

    /** The device's alarm push switch, interval and weekly push periods ("msgPushWeek1".."msgPushWeek7"). */
    @POST("v5/device/setWarnMsgPutInfo")
    Observable<NewBaseHeader> setWarnMsgPutInfo(@Body RequestBody body);

    /** Mutes or unmutes the device's live sound ("device_id", "live_mute_switch"). */
    @POST("v5/device/updateDeviceMuteSwitch")
    Observable<NewBaseHeader> updateDeviceMuteSwitch(@Body RequestBody body);

    /** The header's device's TweCall (video call) packages and their state. */
    @POST("/v5/vas/query_twe_call_pkg_status")
    Observable<TweCallPkgInfo> queryTweCallPkgStatus(@Body RequestBody body);

    /** One TweCall package of the user not bound to any device yet. */
    @POST("/v5/vas/query_one_unused_twe_call")
    Observable<TweCallIdlePkgInfo> queryOneUnusedTweCall(@Body RequestBody body);

    // Paths follow the v5 naming of the calls above.
    @POST("v5/am/queryOffLineDeviceList")
    Observable<GetDeviceListResponseV5> getOffLineDeviceListV5(@Body RequestBody body);

    @POST("v5/vas/getUserDeviceSupportVas")
    Observable<com.belvirex.qiaoanzhilian.ali.presenter.cloud.DeviceSupportVas> getUserDeviceSupportVas(@Body RequestBody body);

    @POST("v5/am/queryUserAllDeviceId")
    Observable<com.belvirex.qiaoanzhilian.ali.presenter.cloud.AllDeviceIdResponse> queryUserAllDeviceId(@Body RequestBody body);

    @POST("v5/am/queryUserHabits")
    Observable<com.raldatro.lib_common_data.bean.v3.device_list.UserHabitsResponse> queryUserHabits(@Body RequestBody body);

    /** One system message by "msgId". */
    @POST("v5/am/querySystemMsgDetail")
    Observable<SystemMessageDetailResponse> querySystemMsgDetail(@Body RequestBody body);

    /** The call (video call) settings of the header's device. */
    @POST("v5/device/queryCallInfo")
    Observable<com.raldatro.lib_common_data.bean.v3.device_list.CallInfoResponse> queryCallInfo(@Body RequestBody body);

    /** Asks the server to refresh the user's device list from the IoT platform ("openIdAppKey"). */
    @POST("v5/am/forceRefresh")
    Observable<NewBaseHeader> forceRefresh(@Body RequestBody body);

    /** The MQTT broker and credentials of this phone. */
    @POST("v5/am/getPhoneMqttParams")
    Observable<com.belvirex.biz_dm.bean.UserMqttInfoResponse> getPhoneMqttParams(@Body RequestBody body, @retrofit2.http.QueryMap Map<String, String> queries);

    /** The user's devices of search "type" whose name matches "queryValue". */
    @POST("v5/am/searchDevice")
    Observable<com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse> searchDevice(@Body RequestBody body);
}
