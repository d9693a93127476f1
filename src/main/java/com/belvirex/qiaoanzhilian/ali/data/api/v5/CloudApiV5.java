package com.belvirex.qiaoanzhilian.ali.data.api.v5;

import com.raldatro.lib_common_data.bean.v3.device_list.DeviceDetailResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponseV5;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingDeviceListResponse;

import com.belvirex.biz_vas.bean.AiAudioTranscriptionFindDeviceResponse;
import com.belvirex.biz_vas.bean.CloudComboResponse;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.CloudBackupResponse;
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
}
