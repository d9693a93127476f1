package com.belvirex.qiaoanzhilian.ali.data.api.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.AddGrouplingResponse;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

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
}
