package com.belvirex.qiaoanzhilian.ali.data.api.v3;

import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.HomeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentInstallCheckResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.CheckUpgradeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.DeviceIsOnlineResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.ExtendValidityResponse;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.ApplyWxPubAuthResponse;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.QueryWxPublicBindInfoResponse;
import com.raldatro.lib_common_data.bean.v3.AddGrouplingResponse;
import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOnlineStatusResponse;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShellImgResponse;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * v3 account-management calls of the business server. Each body is a JSON object holding the
 * request "header" (HeaderHelper) beside the call's own fields.
 */
public interface CloudApiV3 {

    /** All groups of the user, with their device counts. */
    @POST("v3/am/queryGroupingList")
    Observable<QueryGroupingListResponse> getQueryGroupingList(@Body RequestBody body);

    /** Creates a group named groupingName. */
    @POST("v3/am/addGrouping")
    Observable<AddGrouplingResponse> getAddGroupling(@Body RequestBody body);

    /** Renames group groupingId to groupingName. */
    @POST("v3/am/updateGrouping")
    Observable<NewBaseHeader> getUpGroupling(@Body RequestBody body);

    /** Deletes group groupingId; its devices stay bound. */
    @POST("v3/am/deleteGrouping")
    Observable<NewBaseHeader> getDeleteGroupling(@Body RequestBody body);

    /** Puts the header's device_list into group groupingId. */
    @POST("v3/am/addDeviceToGrouping")
    Observable<NewBaseHeader> getAddDeviceToGroupling(@Body RequestBody body);

    /** Takes the header's device_list out of group groupingId. */
    @POST("v3/am/removeDeviceGrouping")
    Observable<NewBaseHeader> getRemoveDeviceGroupling(@Body RequestBody body);

    /** Stores the order of the groups (groupingSortInfo: groupingId and position). */
    @POST("v3/am/updateGroupingSort")
    Observable<NewBaseHeader> getUpdateGroupingSort(@Body RequestBody body);

    // cloud storage and paid services (cloudlock part)
    /** Deletes (or un-collects) cloud videos of the header's device. */
    @POST("/v3/cs/delete_cs_video")
    Observable<DeleteCloudVideoStorageResponse> deleteCloudVideoStorage(@Body RequestBody body);

    /** One page of the videos the user backed up (collected) from cloud storage. */
    @POST("/v3/cs/backup_cs_video_list")
    Observable<GetBackupVideoListResponse> getBackupCloudVideoList(@Body RequestBody body);

    /** How many backed-up videos there are and how much room they take. */
    @POST("/v3/cs/backup_cs_video_size")
    Observable<GetBackupVideoListResponse> getBackupCloudVideoListSize(@Body RequestBody body);

    /** Opens a cloud-storage package on a LinkVisual device. */
    @POST("/v3/lvcs/cloudstorage_open")
    Observable<NewBaseHeader> aliCloudStorageOpen(@Body RequestBody body);

    /** Starts cloud recording on a LinkVisual device. */
    @POST("/v3/lvcs/cloudstorage_enable")
    Observable<NewBaseHeader> aliCloudStorageEnable(@Body RequestBody body);

    /** Takes the cloud-storage package off the header's device. */
    @POST("/v3/cs/cs_unbind")
    Observable<NewBaseHeader> csUnbind(@Body RequestBody body);

    /** Takes a phone-call-alert package off the header's device. */
    @POST("/v3/vas/call_phone_unbind")
    Observable<NewBaseHeader> callPhoneUnbind(@Body RequestBody body);
    /** The AI store of the intelligent tab: banners, the algorithm packages on sale and the user's own. */
    @POST("v3/am/aiMall/home")
    Observable<HomeIntelligentResponse> requestHomeIntelligentData(@Body RequestBody body);

    /** The AI packages the user owns (vas_pkg_id: only that one), with their devices. */
    @POST("v3/am/aiMall/mine")
    Observable<MineIntelligentResponse> requestMineIntelligent(@Body RequestBody body);

    /** Before installing package vas_pkg_id / algorithm_id on the header's device: installed already, or what to send. */
    @POST("v3/am/aiMall/checkInstall")
    Observable<IntelligentInstallCheckResponse> requestCheckAiInstall(@Body RequestBody body);

    /** Reports the install buz_no of the header's device as done (status). */
    @POST("v3/am/aiMall/updateInstallResult")
    Observable<NewBaseHeader> updateInstallResult(@Body RequestBody body);

    /** The combos the user bought for package vas_pkg_id. */
    @POST("v3/am/aiMall/combo")
    Observable<ComboDetailsResponse> requestIntelligentCombo(@Body RequestBody body);

    /** Pictures of the device shells deviceShellIds. */
    @POST("v3/dm/queryDeviceShellImg")
    Observable<QueryDeviceShellImgResponse> queryDeviceShellImg(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    /** Online status of the header's device. */
    @POST("v3/dm/queryDeviceOnlineStatus")
    Observable<QueryDeviceOnlineStatusResponse> queryDeviceOnlineStatus(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    /** Real-name status of the data cards of device_list / iccid. */
    @POST("v3/fc/realNameAuthStatus")
    Observable<CardInfoListResponse> realNameAuthStatus(@Body RequestBody body);

    /** The AI packages installed on the header's device. */
    @POST("v3/am/aiMall/deviceProducts")
    Observable<AlgorithmInstallResponse> queryDeviceAiProduct(@Body RequestBody body);

    /** The AI packages offered for the header's device. */
    @POST("v3/am/aiMall/recommend")
    Observable<AlgorithmRecommendResponse> requestRecommendIntelligent(@Body RequestBody body);

    /** A newer package of algorithm_id for the header's device. */
    @POST("v3/am/aiMall/checkUpgrade")
    Observable<CheckUpgradeIntelligentResponse> requestUpgradeIntelligent(@Body RequestBody body);

    /** The settings of algorithm_id installed as buz_sn on the header's device. */
    @POST("v3/am/aiMall/algorithmInfo")
    Observable<AlgorithmInfoResponse> requestIntelligentSettingInfo(@Body RequestBody body);

    /** Whether the header's device is online. */
    @POST("v3/am/aiMall/deviceOnline")
    Observable<DeviceIsOnlineResponse> requestDeviceOnline(@Body RequestBody body);

    /** Moves install buz_sn of algorithm_id to the header's device, keeping its validity. */
    @POST("v3/am/aiMall/extendValidity")
    Observable<ExtendValidityResponse> requestExtendValidity(@Body RequestBody body);

    /** Removes install buz_no (algorithmId, version) from the header's device. */
    @POST("v3/am/aiMall/uninstall")
    Observable<NewBaseHeader> deleteIntelligent(@Body RequestBody body);

    /** The current announcement (a JSON file on the H5 host; the full URL is given). */
    @retrofit2.http.GET
    Observable<com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementResponse> getAnnouncement(@retrofit2.http.Url String url);

    /** Where the user agreement and the privacy policy pages are. */
    @POST("/v3/am/get_privacy_policyurl")
    Observable<com.raldatro.lib_common_data.bean.v3.PrivacyPolicyUrlResponse> getPrivacyPolicyurl(@Body RequestBody body);

    /** Where the service agreement page of "policy_type" (e.g. "3": cloud storage) is. */
    @POST("/v3/am/get_service_protocolurl")
    Observable<com.raldatro.lib_common_data.bean.v3.GetServiceProtocolurlResponse> getServiceProtocolurl(@Body RequestBody body);
    /** The identity of an account (to share a device with it). */
    @POST("v3/am/get_identity_by_account")
    Observable<com.raldatro.lib_common_data.bean.v3.GetIdentityByAccountResponse> getIdentityByAccount(@Body RequestBody body);

    /** Registers an uploaded warning-voice packet of the header's device. */
    @POST("v3/dm/add_voice_packet")
    Observable<com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse> addVoicePacket(@Body RequestBody body);

    @POST("v3/dm/delete_voice_packet")
    Observable<com.raldatro.lib_common_data.bean.BaseResponseV3<com.raldatro.lib_common_data.bean.v3.BaseResponese>> deleteVoicePacket(@Body RequestBody body);

    /** The warning-voice packets of the header's device. */
    @POST("v3/dm/query_voice_packet_list")
    Observable<com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse> getVoicePacketList(@Body RequestBody body);

    /** Where to upload a new voice packet, and the name it is to be registered under. */
    @POST("v3/dm/get_voice_packet_upload_url")
    Observable<com.raldatro.lib_common_data.bean.v3.VoicePacketUploadUrlResponse> getVoicePacketUploadUrl(@Body RequestBody body);

    /** Binds (operation "0": device_id, device_sk, bind_cert, bind_type, device_name) or unbinds ("1") a device. */
    @POST("v3/am/device_bind_unbind")
    Observable<DeviceBindUnbindResponse> deviceBindUnbind(@Body RequestBody body);

    /** The MQTT clusters of the header's device_list. */
    @POST("v3/am/queryDeviceMqttCluster")
    Observable<GetDeviceMqttAddressResponse> getQueryDeviceMqttcluster(@Body RequestBody body);

    /** Records that the user unbound the header's device by hand (device reset). */
    @POST("v3/am/addManualUnbindDevice")
    Observable<NewBaseHeader> addManualUnbindDevice(@Body RequestBody body);

    // ---- WeChat public-account push of a device (c-settings: WxBindPushPresenterImpl)
    /** A QR ticket for binding the header's device to the WeChat public account, with the account's device id. */
    @POST("v3/wxpub/applyWxPubAuth")
    Observable<ApplyWxPubAuthResponse> applyWxPubAuth(@Body RequestBody body);

    /** Whether (and to whom) the header's device is bound on the WeChat public account. */
    @POST("v3/wxpub/queryWxPubBindInfo")
    Observable<QueryWxPublicBindInfoResponse> queryWxPubBindInfo(@Body RequestBody body);

    /** Removes the header's device from the WeChat public-account push. */
    @POST("v3/wxpub/wxDeviceUnBind")
    Observable<BaseResponseV3<BaseResponese>> wxDeviceUnBind(@Body RequestBody body);

    // ---- sharing a device (c-settings: ShareDevicePresenter)
    /** Shares device_id with share_user ("operation" "0", "share_permissions"), or takes that share back. */
    @POST("v3/am/device_share")
    Observable<com.belvirex.qiaoanzhilian.ui.activity.setting.share.DeviceShareResponse> deviceShare(@Body RequestBody body);

    /** Whether the header's device may be shared with share_user (the share count is not used up). */
    @POST("v3/am/device_share_count")
    Observable<BaseResponseV3<BaseResponese>> deviceShareCount(@Body RequestBody body);

    /** The users the header's device is shared with. */
    @POST("v3/am/queryDeviceShareUsers")
    Observable<com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse> queryDeviceShareUsers(@Body RequestBody body);

    // ---- banners and prompts (main page, players, messages)
    /** The banners shown at "position" (for the header's device_list, and "deviceModel" if given). */
    @POST("v3/am/getBannerDetails")
    Observable<com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse> getBannerDetails(@Body RequestBody body);

    /** Closes the banner of "position" for the user (and the header's device_list). */
    @POST("v3/am/closeBanner")
    Observable<com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse> closeBanner(@Body RequestBody body);

    /** The main page's banners of the app "pkg_name". */
    @POST("v3/am/getOldBannerDetails")
    Observable<com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse> getOldBannerDetails(@Body RequestBody body);

    /** Whether the main page shows banners for the app "pkg_name". */
    @POST("v3/am/getBannerSwitch")
    Observable<com.raldatro.lib_common_data.bean.v3.GetBannerSwitchResponse> getBannerSwitch(@Body RequestBody body);

    /** The marketing pop-up for the header's device ("deviceModel", and "iccId" of a 4G device). */
    @POST("v3/vas/queryMarketingOperationPopUpInfo")
    Observable<com.raldatro.lib_common_data.bean.v3.MarketingOperationPopUpInfoResp> queryMarketingOperationPopUpInfo(@Body RequestBody body);

    /** The cloud-storage prompt of the header's device for "promptStatus" on page "pageType". */
    @POST("/v3/cs/query_cs_prompt_message")
    Observable<com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse> queryCsPromptMessage(@Body RequestBody body);

    /** The incentive (free trial) package state of the header's device. */
    @POST("/v3/cs/query_inspirit_package")
    Observable<com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse> queryInspiritPackage(@Body RequestBody body);

    /** Makes a time album of the header's device's cloud event pictures. */
    @POST("/v3/cs/generate_time_album")
    Observable<com.belvirex.biz_vas.bean.TimeAlumRsp> generateTimeAlbum(@Body RequestBody body);

    // ---- screen picture of a device (c-settings: ScreenSettingPresenter)
    /** Where to upload a picture for the header's device's screen. */
    @POST("v3/dm/applyPhotoUploadUrl")
    Observable<com.belvirex.biz_dm.bean.GetPhotoUrlRsp> applyPhotoUploadUrl(@Body RequestBody body);

    /** The pictures set on the header's device's screen. */
    @POST("v3/dm/queryDeviceScreenImage")
    Observable<com.raldatro.lib_common_data.bean.v3.QueryDeviceScreenImageResponse> queryDeviceScreenImage(@Body RequestBody body);
}
