package com.belvirex.qiaoanzhilian.ali.data.api.v4;

import com.raldatro.lib_common_data.bean.v3.AiAssistantConfigResponse;
import com.raldatro.lib_common_data.bean.v3.CalendarListResponse;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.DeviceShareCancelResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.DeviceShareResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceBindRelationResp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.ShareMsgInfoResp;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * v4 calls of the business server (body: "header" and the call's fields).
 */
public interface CloudApiV4 {

    /** Takes the AI big-model (algorithm) package off the header's device. */
    @POST("/v4/vas/ai_big_model_unbind")
    Observable<QueryUserBannerResponse> aiBigModelUnbind(@Body RequestBody body);

    /** Opens an AI algorithm package (subscribeId) on the header's device. */
    @POST("/v4/vas/open_alg_pkg")
    Observable<QueryUserBannerResponse> openAlgPkg(@Body RequestBody body);

    /** One device of the user by device_id, in the device-list form. */
    @POST("/v4/am/queryDeviceInfoById")
    Observable<GetDeviceListResponse> getDeviceInfoById(@Body RequestBody body);

    /** The banners for the user's page. */
    @POST("/v4/vas/queryUserBanner")
    Observable<QueryUserBannerResponse> queryUserBanner(@Body RequestBody body);

    /** The AI assistant's settings (the home's floating button). */
    @POST("/v4/am/queryAIConfig")
    Observable<AiAssistantConfigResponse> queryAIConfig(@Body RequestBody body);

    /** The days of a month that have events for the header's device. */
    @POST("/v4/event/getCalendarEventList")
    Observable<CalendarListResponse> getCalendarEventList(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    // ---- sharing a device (c-settings: ShareDevicePresenter)
    /** Shares the device with "share_user" ("operation" "0"), removes that share ("1"), with "share_permissions". */
    @POST("v4/share/deviceShare")
    Observable<DeviceShareResponse> deviceShare(@Body RequestBody body);

    /** Whether the device may be shared with one more user. */
    @POST("v4/share/deviceShareCount")
    Observable<BaseResponseV3<BaseResponese>> deviceShareCount(@Body RequestBody body);

    /** Answers a share request of another user ("share_confirm"). */
    @POST("v4/share/deviceShareApply")
    Observable<DeviceShareResponse> deviceShareApply(@Body RequestBody body);

    /** Withdraws the user's share request. */
    @POST("v4/share/cancelApply")
    Observable<DeviceShareCancelResponse> cancelApply(@Body RequestBody body);

    /** The shared user leaves the share of the device. */
    @POST("v4/share/quitShare")
    Observable<QueryUserBannerResponse> quitShare(@Body RequestBody body);

    /** The users the device is shared with. */
    @POST("v4/share/queryDeviceShareUsers")
    Observable<QueryDeviceShareUsersResponse> queryDeviceShareUsers(@Body RequestBody body);

    /** The earliest share request sent to the user that is still unanswered. */
    @POST("v4/share/getEarliestUnprocessedShareMsg")
    Observable<ShareMsgInfoResp> getEarliestUnprocessedShareMsg(@Body RequestBody body);

    /** Who the header's device is bound to (owner, share, other), before adding it. */
    @POST("v4/device/getDeviceBindRelation")
    Observable<DeviceBindRelationResp> getDeviceBindRelation(@Body RequestBody body);

    // ---- messages and cloud playback
    /** Marks the user's message "msgId" as closed (it is not shown again). */
    @POST("v4/msg/markAsClose")
    Observable<com.raldatro.lib_common_data.bean.NewBaseHeader> markAsClose(@Body RequestBody body);

    /** Marks the user's message "msgId" as read. */
    @POST("v4/msg/markAsRead")
    Observable<QueryUserBannerResponse> markAsRead(@Body RequestBody body);

    /** Starts the AI transcription of the header's device's cloud audio from "startTime" to "endTime" (UTC). */
    @POST("/v4/vas/start_ai_audio_transcription")
    Observable<com.raldatro.lib_common_data.bean.AiAudioTranscriptionResponse> startAiAudioTranscription(@Body RequestBody body);

    /** The days that have cloud recordings of the header's device. */
    @POST("/v4/cs/getCalendarCloudBackList")
    Observable<CalendarListResponse> getCalendarCloudBackList(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    /** The sign-in records of the user's account. */
    @POST("v4/am/loginRecords")
    Observable<com.raldatro.lib_common_data.bean.v3.LoginRecordsResponse> loginRecords(@Body RequestBody body);
}
