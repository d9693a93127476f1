package com.belvirex.qiaoanzhilian.ali.data.api.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.AddGrouplingResponse;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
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
}
