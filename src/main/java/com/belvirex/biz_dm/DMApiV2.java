/*
 * Declares three Retrofit POST calls: one requests a verify code, one applies for a device unbind,
 * and one fetches a photo upload URL. Each takes a prebuilt RequestBody and returns an RxJava
 * Observable of the parsed reply.
 */
package com.belvirex.biz_dm;

import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DMApiV2 {

    @POST("/v4/am/get_verify_code")
    Observable<BaseResponseV3<BaseResponese>> getVerifyCode(@Body RequestBody body);

    @POST("/v2/dm/apply_device_unbind")
    Observable<NewBaseHeader> applyDeviceUnbind(@Body RequestBody body);

    @POST("/v2/dm/get_photo_upload_url")
    Observable<GetPhotoUrlRsp> getPhotoUploadUrl(@Body RequestBody body);
}
