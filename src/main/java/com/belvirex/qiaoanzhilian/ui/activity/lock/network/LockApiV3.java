/*
 * Retrofit interface. Each method POSTs a caller-built RequestBody to a path under v3/smart_lock
 * and returns an RxJava Observable of the parsed answer. Calls that report only a status return
 * BaseResponseV3<BaseResponese>; calls that return data use their own class from responsebean.
 * Nothing is sent until the Observable is subscribed.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network;

import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.*;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The business server's smart-lock endpoints (users, credentials, temporary PINs, binding, lock settings).
 * Bodies: a "header" (HeaderHelper v2/v3) plus the fields LockDoorModelImpl puts.
 */
public interface LockApiV3 {

    /**
     * The answer has only a status; it carries no id back.
     */
    @POST("v3/smart_lock/addLockPwdId")
    Observable<BaseResponseV3<BaseResponese>> addLockPwdId(@Body RequestBody body);

    @POST("v3/smart_lock/deleteLockUser")
    Observable<BaseResponseV3<BaseResponese>> deleteLockUser(@Body RequestBody body);

    @POST("v3/smart_lock/addLockUser")
    Observable<LockAddNewUserResponse> addLockUser(@Body RequestBody body);

    @POST("v3/smart_lock/updateLockUserInfo")
    Observable<BaseResponseV3<BaseResponese>> updateLockUserInfo(@Body RequestBody body);

    /**
     * The body carries the lock's properties as ReqProperties; the answer is a
     * LockBindDeviceResponse.
     */
    @POST("v3/smart_lock/bindDevice")
    Observable<LockBindDeviceResponse> bindDevice(@Body RequestBody body);

    @POST("v3/smart_lock/deviceBindQuery")
    Observable<LockQueryDeviceBindResponse> deviceBindQuery(@Body RequestBody body);

    /**
     * Time in milliseconds; confirmServerTime below answers with a status only.
     */
    @POST("v3/smart_lock/queryServerTime")
    Observable<LockQueryServerTimeResponse> queryServerTime(@Body RequestBody body);

    @POST("v3/smart_lock/confirmServerTime")
    Observable<BaseResponseV3<BaseResponese>> confirmServerTime(@Body RequestBody body);

    @POST("v3/smart_lock/addNewTempPwd")
    Observable<LockAddNewTempPwdResponse> addNewTempPwd(@Body RequestBody body);

    /**
     * The answer holds one page of PINs and also the count in effect; queryEffectTempPwdCount
     * returns that count alone.
     */
    @POST("v3/smart_lock/getLockTempPwdList")
    Observable<LockTempPwdListResponse> getLockTempPwdList(@Body RequestBody body);

    @POST("v3/smart_lock/deleteTempPwd")
    Observable<BaseResponseV3<BaseResponese>> deleteTempPwd(@Body RequestBody body);

    @POST("v3/smart_lock/getLockUserList")
    Observable<LockUserListResponse> getLockUserList(@Body RequestBody body);

    @POST("v3/smart_lock/getLockUserInfo")
    Observable<LockUserInfoResponse> getLockUserInfo(@Body RequestBody body);

    @POST("v3/smart_lock/queryEffectTempPwdCount")
    Observable<LockQueryPwdCountResponse> queryEffectTempPwdCount(@Body RequestBody body);

    @POST("v3/smart_lock/syncSmartLockPwdInfo")
    Observable<BaseResponseV3<BaseResponese>> syncSmartLockPwdInfo(@Body RequestBody body);

    @POST("v3/smart_lock/deviceSetting")
    Observable<BaseResponseV3<BaseResponese>> deviceSetting(@Body RequestBody body);

    @POST("v3/smart_lock/deleteSmartLockFingerprint")
    Observable<BaseResponseV3<BaseResponese>> deleteSmartLockFingerprint(@Body RequestBody body);

    /**
     * Answers with a LockGetShareUrlResponse; a fetched URL can be stored on a LockTempPwdInfo
     * with setShareUrl.
     */
    @POST("v3/smart_lock/getShareUrl")
    Observable<LockGetShareUrlResponse> getShareUrl(@Body RequestBody body);
}
