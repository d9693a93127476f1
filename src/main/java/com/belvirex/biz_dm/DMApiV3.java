package com.belvirex.biz_dm;

import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.raldatro.lib_common_data.bean.FaceListBean;
import com.raldatro.lib_common_data.bean.FaceUploadUrlBean;
import com.raldatro.lib_common_data.bean.ImageUrlResponse;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Device-management endpoints of the v3 API: access progress of a device being added, owners,
 * transfer, doorbell sleep data and the face library.
 */
public interface DMApiV3 {

    /** How far a device being added has got (progress "0" online, "1" unknown, "2" offline). */
    @POST("v3/am/query_device_access_progress")
    Observable<DeviceAccessProgress> queryDeviceAccessProgress(@Body RequestBody body);

    /** Owners of the devices named in the body (Belvirex devices and Ali LV devices). */
    @POST("v3/am/queryDeviceOwner")
    Observable<QueryDeviceOwnerResponse> queryDeviceOwner(@Body RequestBody body);

    /** Renames a device for the signed-in user (alias_name). */
    @POST("v3/am/modify_device_alias_name")
    Observable<NewBaseHeader> modifyDeviceAliasName(@Body RequestBody body);

    /** Hands an own device over to another account. */
    @POST("v3/am/transfer_device")
    Observable<NewBaseHeader> transferDevice(@Body RequestBody body);

    /** Uploads a low-power doorbell's sleep record. */
    @POST("v3/dm/l2_sleep_upload_data")
    Observable<NewBaseHeader> l2SleepUploadData(@Body RequestBody body);

    @POST("v3/dm/get_face_upload_url")
    Observable<FaceUploadUrlBean> getFaceUploadUrl(@Body RequestBody body);

    @POST("v3/dm/get_face_list")
    Observable<FaceListBean> getFaceList(@Body RequestBody body);

    @POST("v3/dm/get_img_url_for_device")
    Observable<ImageUrlResponse> getImgUrlForDevice(@Body RequestBody body);

    @POST("v3/dm/save_face_feature_info")
    Observable<NewBaseHeader> saveFaceFeatureInfo(@Body RequestBody body);

    @POST("v3/dm/delete_face_feature_info")
    Observable<NewBaseHeader> deleteFaceFeatureInfo(@Body RequestBody body);
}
