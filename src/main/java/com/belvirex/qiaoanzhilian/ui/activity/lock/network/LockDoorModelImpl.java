/*
 * Sends smart-lock user, password, device-binding, setting and message requests to the backend and
 * turns each reply into calls on a listener the caller supplies. Nearly every method follows the
 * same path: build a HashMap body with a "header" entry from HeaderHelper, serialize it with
 * RequestUtils.createRequestBody, call the matching endpoint on an API interface from
 * RequestUtils.createMainApi, and pass the call to RxRequestUtils.request with an anonymous
 * listener. Most methods use LockApiV3; getTodayMessageList uses CloudApiV2,
 * checkBelvirexDeviceOwner uses DMApiV3, and unBindDevice hands off to
 * DeviceBindOrUnbindPresenter. Methods built on BusinessRequestListener handle server business
 * errors apart from other failures, while those on DefaultRequestListener see only onError.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceBindOrUnbindPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockToadyMsgListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.requestbean.ReqProperties;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockAddNewTempPwdResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockAddNewUserResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockBindDeviceResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockGetShareUrlResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockQueryDeviceBindResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockQueryPwdCountResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockQueryServerTimeResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockTempPwdListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserInfoResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MsgResponseData;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.bean.ApiException;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.HttpResultUtil;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Holds no instance fields, so each request's data lives only in its own method call and the
 * anonymous callback it creates; the shared instance from getInstance carries nothing between
 * calls.
 */
public class LockDoorModelImpl implements LockDoorModel {

    /**
     * Holder for the lazy singleton: the JVM initializes this class, and so builds mInstant, only
     * when getInstance first reads it, and class initialization runs once.
     */
    public static final class MInstantHolder {
        public static final LockDoorModelImpl mInstant = new LockDoorModelImpl();

        private MInstantHolder() {
        }
    }

    /**
     * Returns the one instance held by MInstantHolder; repeated calls return the same object.
     */
    public static LockDoorModelImpl getInstance() {
        return MInstantHolder.mInstant;
    }

    /**
     * Registers a password slot (pwdType, pwdId) under a lock user. On success the listener
     * receives the pwdType and pwdId that were passed in, not values read from the response, so
     * the caller can match the reply to its request. Both failure paths only call dataFailed and
     * show no toast.
     */
    @Override
    public void addLockPwdId(String userToken, long smartLockUserId, int pwdType, int pwdId, int fingerType, final LockAddLockPwdIdListener listener) {
        Map<String, Object> params = new HashMap<>();
        // getV2Header builds the header from the caller's token; the user and password methods use
        // this v2 form, while the bind, time, setting and fingerprint calls use v3 forms.
        params.put("header", HeaderHelper.getV2Header(userToken));
        params.put("smartLockUserId", smartLockUserId);
        params.put("pwdType", pwdType);
        params.put("pwdId", pwdId);
        //密码类型：
        //2、指纹
        //6、黑名单指纹
        if (pwdType == 2 || pwdType == 6) {
            // Example: pwdType 2 with fingerType 1 sends fingerType 1; pwdType 1 omits the key
            // whatever fingerType holds.
            params.put("fingerType", fingerType);
        }
        LockApiV3 lockApiV3 = RequestUtils.createMainApi(LockApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        // When the listener object also implements LifecycleOwner, such as an Activity or Fragment
        // acting as the listener, it is passed to RxRequestUtils.request; otherwise null is
        // passed. Every method in this class repeats this step.
        LifecycleOwner lifecycleOwner = listener instanceof LifecycleOwner ? (LifecycleOwner) listener : null;

        // onError calls super before notifying the listener, so the base listener's own handling
        // runs first; the same order holds in every onError override below.
        RxRequestUtils.request(lifecycleOwner, lockApiV3.addLockPwdId(requestBody), new BusinessRequestListener<BaseResponseV3<BaseResponese>>() {

            @Override
            public void onBusinessError(@NonNull String error_no, @Nullable String error_msg) {
                BaseHeader baseHeader = new BaseHeader();
                baseHeader.setError_no(error_no);
                baseHeader.setError_msg(error_msg);
                listener.dataFailed();

            }

            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);
                listener.dataFailed();

            }

            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> data) {
                listener.dataSuccess(pwdType, pwdId);
            }
        });
    }

    /**
     * Deletes the lock user identified by smartLockUserId. A business error calls dataFailed and
     * then shows a toast; any other error only calls dataFailed.
     */
    public void deleteLockUser(String userTokeN, long smartLockUserId, final LockDeleteLockUserListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(userTokeN));
        params.put("smartLockUserId", smartLockUserId);
        LockApiV3 lockApiV3 = RequestUtils.createMainApi(LockApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = listener instanceof LifecycleOwner ? (LifecycleOwner) listener : null;

        RxRequestUtils.request(lifecycleOwner, lockApiV3.deleteLockUser(requestBody), new BusinessRequestListener<BaseResponseV3<BaseResponese>>() {

            @Override
            public void onBusinessError(@NonNull String error_no, @Nullable String error_msg) {
                // The BaseHeader wraps error_no and error_msg so that the header-based overload of
                // HttpResultUtil.requestSuccessShow can build the toast text.
                BaseHeader baseHeader = new BaseHeader();
                baseHeader.setError_no(error_no);
                baseHeader.setError_msg(error_msg);
                listener.dataFailed();
                ToastUtil.showToast(HttpResultUtil.requestSuccessShow(baseHeader, ""));

            }

            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);
                listener.dataFailed();

            }

            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> data) {
                listener.dataSuccess();
            }
        });
    }

    /**
     * Creates a lock user of the given type and name. On success the smartLockUserId and
     * smartLockUserNumber from the response go to the listener; smartLockUserId is the id that
     * updateLockUserInfo, getLockUserInfo and deleteLockUser take.
     */
    @Override
    public void addLockUser(int type, String userName, String userTokeN, final AddLockUserListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(userTokeN));
        params.put("type", type);
        params.put("userName", userName);
        LockApiV3 lockApiV3 = RequestUtils.createMainApi(LockApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = listener instanceof LifecycleOwner ? (LifecycleOwner) listener : null;

        RxRequestUtils.request(lifecycleOwner, lockApiV3.addLockUser(requestBody), new BusinessRequestListener<LockAddNewUserResponse>() {

            @Override
            public void onBusinessError(@NonNull String error_no, @Nullable String error_msg) {
                listener.dataFailed();
                // Here the toast text comes from the error number alone, through the String
                // overload of HttpResultUtil.requestSuccessShow; error_msg is not used.
                ToastUtil.showToast(HttpResultUtil.requestSuccessShow(error_no, ""));

            }

            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);
                listener.dataFailed();
            }

            @Override
            public void onSuccess(LockAddNewUserResponse data) {
                listener.dataSuccess(data.getSmartLockUserId(), data.getSmartLockUserNumber());
            }
        });
    }

    /**
     * Renames a lock user; the nickname is sent under the key userName, the same key addLockUser
     * uses. Business errors toast through HttpResultUtilV3 rather than HttpResultUtil.
     */
    @Override
    public void updateLockUserInfo(long smartLockUserId, String userNickName, String userTokeN, final LockUpdateUserInfoListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(userTokeN));
        params.put("smartLockUserId", smartLockUserId);
        params.put("userName", userNickName);
        LockApiV3 lockApiV3 = RequestUtils.createMainApi(LockApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = listener instanceof LifecycleOwner ? (LifecycleOwner) listener : null;

        RxRequestUtils.request(lifecycleOwner, lockApiV3.updateLockUserInfo(requestBody), new BusinessRequestListener<BaseResponseV3<BaseResponese>>() {

            @Override
            public void onBusinessError(@NonNull String error_no, @Nullable String error_msg) {
                listener.dataFailed();
                ToastUtil.showToast(HttpResultUtilV3.requestSuccessShow(error_no, ""));
            }

            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);
                listener.dataFailed();

            }

            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> data) {
                listener.dataSuccess();
            }
        });
    }

    /**
     * Binds a lock to the current account. The header comes from getV3Header4() with no token
     * argument, unlike the token-taking overload used by the time and setting calls. The lock's
     * capabilities (propertyId, propertyName, password, fingerPasswordSize, timePasswordSize) go
     * into a nested ReqProperties object under "properties".
     */
    public void bindDevice(String deviceId, String macAddress, String deviceName, int version, String model, int propertyId, String propertyName, int password, int fingerPasswordSize, int timePasswordSize, boolean isClearUserData, final LockBindDeviceListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header4());
        params.put("device_id", deviceId);
        params.put("device_name", deviceName);
        params.put("macAddress", macAddress);
        params.put("version", version);
        params.put("model", model);
        // The boolean becomes the string flag sent in the body: true sends "Y", false sends "N".
        String clearUserInfo = (isClearUserData) ? "Y" : "N";
        params.put("clearUserInfo", clearUserInfo);

        ReqProperties properties = new ReqProperties(propertyId, propertyName, password, fingerPasswordSize, timePasswordSize);
        params.put("properties", properties);

        LockApiV3 lockApiV3 = RequestUtils.createMainApi(LockApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = listener instanceof LifecycleOwner ? (LifecycleOwner) listener : null;

        // This uses DefaultRequestListener's three-argument onError so the Throwable can be
        // inspected; the method has no separate business-error callback.
        RxRequestUtils.request(lifecycleOwner, lockApiV3.bindDevice(requestBody), new DefaultRequestListener<LockBindDeviceResponse>() {

            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg, @Nullable Throwable e) {
                super.onError(error_no, error_msg, e);
                // Only an ApiException carries a server error body; any other Throwable, or a null
                // one, goes to dataFailed.
                if (e instanceof ApiException) {

                    // E_000_003 is sent to onTokenError and returns early, so dataError is never
                    // called with that code.
                    if ("E_000_003".equals(error_no)) {
                        listener.onTokenError();
                        return;
                    }

                    // The error body carries the phone the device is already bound to
                    ApiException apie = (ApiException) e;
                    // The error body from ApiException.getData() is parsed with Gson into the same
                    // response type used for success, so error_code, error_msg and body_info can
                    // be read from it.
                    LockBindDeviceResponse response = new Gson().fromJson(apie.getData(), LockBindDeviceResponse.class);
                    BaseHeader baseHeader = new BaseHeader();
                    baseHeader.setError_no(response.getError_code());
                    baseHeader.setError_msg(response.getError_msg());
                    // dataError receives the server's error code and, when body_info is present,
                    // its bound phone; a missing body_info gives a null phone.
                    listener.dataError(response.getError_code(), response.getBody_info() != null?response.getBody_info().getBound_phone():null);
                } else {
                    listener.dataFailed();
                }
            }

            @Override
            public void onSuccess(LockBindDeviceResponse data) {
                // On success the whole body_info object is passed on as is.
                listener.dataSuccess(data.getBody_info());
            }
        });
    }

    /**
     * Unbinding goes through a new DeviceBindOrUnbindPresenter created for each call, not through
     * LockApiV3. The listener may be null: each callback checks it before use, so with a null
     * listener the result is dropped. The deviceId returned on success is not passed on.
     */
    public void unBindDevice(String deviceId, LockUnbindDeviceListener listener) {

        DeviceBindOrUnbindPresenter deviceBindOrUnbindPresenter = new DeviceBindOrUnbindPresenter();
        deviceBindOrUnbindPresenter.belvirexUnBindDevice(deviceId, new DeviceBindOrUnbindPresenter.belvirexUnbindCallBack() {

            @Override
            public void belvirexUnbindDeviceFail() {
                if (listener != null) {
                    listener.unbindDeviceFail();
                }
            }

            @Override
            public void belvirexUnbindDeviceSuccess(String deviceId) {
                if (listener != null) {
                    listener.unbindDeviceSuccess();
                }
            }
        });
    }

    /**
     * Asks whether a device id is already bound. Like bindDevice, the header carries no explicit
     * token. The listener receives the bind flag and the bound phone as returned; every error ends
     * in dataFailed.
     */
    public void deviceBindQuery(String deviceId, LockQueryDevBindListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header4());
        params.put("device_id", deviceId);
        LockApiV3 lockApiV3 = RequestUtils.createMainApi(LockApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = listener instanceof LifecycleOwner ? (LifecycleOwner) listener : null;

        RxRequestUtils.request(lifecycleOwner, lockApiV3.deviceBindQuery(requestBody), new DefaultRequestListener<LockQueryDeviceBindResponse>() {

            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);
                listener.dataFailed();

            }

            @Override
            public void onSuccess(LockQueryDeviceBindResponse data) {
                listener.dataSuccess(data.getIsBind(), data.getBindPhone());
            }
        });
    }

    /**
     * Fetches the server time with a token-based v3 header and no other body fields; the value
     * from getData() goes to the listener unchanged.
     */
    public void queryServerTime(String userToken, LockQueryServerTimeListener listener) {

        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header4(userToken));
        LockApiV3 lockApiV3 = RequestUtils.createMainApi(LockApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = listener instanceof LifecycleOwner ? (LifecycleOwner) listener : null;

        RxRequestUtils.request(lifecycleOwner, lockApiV3.queryServerTime(requestBody), new DefaultRequestListener<LockQueryServerTimeResponse>() {
            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);
                listener.dataFailed();
            }

            @Override
            public void onSuccess(LockQueryServerTimeResponse data) {
                listener.dataSuccess(data.getData());
            }
        });

    }

    /**
     * Sends a time value back under the key server_time. The response body is ignored, and only
     * success or failure reaches the listener.
     */
    public void confirmServerTime(String userToken, long serverTime, final LockConfirmServerTimeListener listener) {

        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header4(userToken));
        params.put("server_time", serverTime);
        LockApiV3 lockApiV3 = RequestUtils.createMainApi(LockApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = listener instanceof LifecycleOwner ? (LifecycleOwner) listener : null;

        RxRequestUtils.request(lifecycleOwner, lockApiV3.confirmServerTime(requestBody), new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {

            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);
                listener.dataFailed();

            }

            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> data) {
                listener.dataSuccess();
            }
        });

    }

    /**
     * Creates a temporary password from a body that the caller builds. The caller's own map is
     * changed: its "header" entry is set or replaced with a fresh v2 header, so a map reused for
     * another request keeps that header.
     */
    @Override
    public void addNewTempPwd(Map<String, Object> params, String userTokeN, final LockAddNewTempPwdListener listener) {
        // A null map returns at once, with no request sent and no listener call, so the caller
        // gets no callback at all in this case.
        if (params == null) {
            return;
        }
        params.put("header", HeaderHelper.getV2Header(userTokeN));

        LockApiV3 lockApiV3 = RequestUtils.createMainApi(LockApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = listener instanceof LifecycleOwner ? (LifecycleOwner) listener : null;

        RxRequestUtils.request(lifecycleOwner, lockApiV3.addNewTempPwd(requestBody), new BusinessRequestListener<LockAddNewTempPwdResponse>() {

            @Override
            public void onBusinessError(@NonNull String error_no, @Nullable String error_msg) {
                listener.dataFailed();
                ToastUtil.showToast(HttpResultUtilV3.requestSuccessShow(error_no, ""));

            }

            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);
                listener.dataFailed();

            }

            @Override
            public void onSuccess(LockAddNewTempPwdResponse data) {
                // A missing DTO still counts as success; the listener then receives null and has
                // to handle it.
                if (data.getDeviceSmartLockTempwdDTO() != null) {
                    listener.dataSuccess(data.getDeviceSmartLockTempwdDTO());
                } else {
                    listener.dataSuccess(null);
                }
            }
        });
    }

    /**
     * Fetches one page of temporary passwords. mode, index and size are nested in a "page" object
     * rather than placed at the top level of the body.
     */
    @Override
    public void getLockTempPwdList(int mode, String userTokeN, int index, int size, LockTempPwdListListener mListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(userTokeN));
        Map<String, Object> page = new HashMap<>();
        page.put("mode", mode);
        page.put("index", index);
        page.put("size", size);
        params.put("page", page);
        LockApiV3 lockApiV3 = RequestUtils.createMainApi(LockApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = mListener instanceof LifecycleOwner ? (LifecycleOwner) mListener : null;

        RxRequestUtils.request(lifecycleOwner, lockApiV3.getLockTempPwdList(requestBody), new BusinessRequestListener<LockTempPwdListResponse>() {

            @Override
            public void onBusinessError(@NonNull String error_no, @Nullable String error_msg) {
                // dataFailed receives the business error number, while onError below passes an
                // empty string, so the listener can tell a server-reported error from any other
                // failure.
                mListener.dataFailed(error_no);
                // The toast is skipped only for E_000_003. Example: error_no "E_000_003" is not
                // empty and equals the code, so both tests are false and no toast shows; an empty
                // error_no makes the first test true, so a toast shows.
                if (TextUtils.isEmpty(error_no) || !"E_000_003".equals(error_no)) {
                    ToastUtil.showToast(HttpResultUtil.requestSuccessShow(error_no, ""));
                }
            }

            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);
                mListener.dataFailed("");

            }

            @Override
            public void onSuccess(LockTempPwdListResponse data) {
                // When the list is missing, the listener gets null and a count of -1, so -1 marks
                // a reply without a list rather than a real count.
                if (data.getDeviceSmartLockTempwdDTOList() != null) {
                    mListener.dataSuccess(data.getDeviceSmartLockTempwdDTOList(), data.getEffectTempPwdCount());
                } else {
                    mListener.dataSuccess(null, -1);
                }
            }
        });
    }

    /**
     * Deletes one temporary password by smartLockTempwdId. Business errors toast through
     * HttpResultUtilV3; other errors only call dataFailed.
     */
    @Override
    public void deleteTempPwd(long smartLockTempwdId, String userTokeN, LockDeleteTempPwdListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(userTokeN));
        params.put("smartLockTempwdId", smartLockTempwdId);
        LockApiV3 lockApiV3 = RequestUtils.createMainApi(LockApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = listener instanceof LifecycleOwner ? (LifecycleOwner) listener : null;

        RxRequestUtils.request(lifecycleOwner, lockApiV3.deleteTempPwd(requestBody), new BusinessRequestListener<BaseResponseV3<BaseResponese>>() {

            @Override
            public void onBusinessError(@NonNull String error_no, @Nullable String error_msg) {
                listener.dataFailed();
                ToastUtil.showToast(HttpResultUtilV3.requestSuccessShow(error_no, ""));

            }

            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);
                listener.dataFailed();
            }

            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> data) {
                listener.dataSuccess();
            }
        });
    }

    /**
     * Uses the same paging body and error handling as getLockTempPwdList, including the empty
     * string from onError and no toast for E_000_003. On success only the user list is passed on,
     * or null when the response has none.
     */
    @Override
    public void getLockUserList(int mode, String userTokeN, int index, int size, LockUserListListener mListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(userTokeN));
        Map<String, Object> page = new HashMap<>();
        page.put("mode", mode);
        page.put("index", index);
        page.put("size", size);
        params.put("page", page);
        LockApiV3 lockApiV3 = RequestUtils.createMainApi(LockApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = mListener instanceof LifecycleOwner ? (LifecycleOwner) mListener : null;

        RxRequestUtils.request(lifecycleOwner, lockApiV3.getLockUserList(requestBody), new BusinessRequestListener<LockUserListResponse>() {

            @Override
            public void onBusinessError(@NonNull String error_no, @Nullable String error_msg) {
                mListener.dataFailed(error_no);
                if (TextUtils.isEmpty(error_no) || !"E_000_003".equals(error_no)) {
                    ToastUtil.showToast(HttpResultUtil.requestSuccessShow(error_no, ""));
                }
            }

            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);
                mListener.dataFailed("");
            }

            @Override
            public void onSuccess(LockUserListResponse data) {
                if (data.getDeviceSmartLockUserDTOList() != null) {
                    mListener.dataSuccess(data.getDeviceSmartLockUserDTOList());
                } else {
                    mListener.dataSuccess(null);
                }
            }
        });
    }

    /**
     * Loads one lock user by smartLockUserId. Business errors build a BaseHeader for the toast as
     * deleteLockUser does, and success passes the user DTO straight through.
     */
    public void getLockUserInfo(String userTokeN, long smartLockUserId, LockGetUserInfoListener listener) {

        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(userTokeN));
        params.put("smartLockUserId", smartLockUserId);
        LockApiV3 lockApiV3 = RequestUtils.createMainApi(LockApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = listener instanceof LifecycleOwner ? (LifecycleOwner) listener : null;

        RxRequestUtils.request(lifecycleOwner, lockApiV3.getLockUserInfo(requestBody), new BusinessRequestListener<LockUserInfoResponse>() {

            @Override
            public void onBusinessError(@NonNull String error_no, @Nullable String error_msg) {
                BaseHeader baseHeader = new BaseHeader();
                baseHeader.setError_no(error_no);
                baseHeader.setError_msg(error_msg);
                listener.dataFailed();
                ToastUtil.showToast(HttpResultUtil.requestSuccessShow(baseHeader, ""));

            }

            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);
                listener.dataFailed();

            }

            @Override
            public void onSuccess(LockUserInfoResponse data) {
                listener.dataSuccess(data.getDeviceSmartLockUserDTO());
            }
        });
    }

    /**
     * Asks for the number of effective temporary passwords, sending only a token-based v3 header;
     * the count from getCount() goes to the listener as returned.
     */
    public void queryEffectTempPwdCount(String userToken, LockQueryPwdCountListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header4(userToken));
        LockApiV3 lockApiV3 = RequestUtils.createMainApi(LockApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = listener instanceof LifecycleOwner ? (LifecycleOwner) listener : null;

        RxRequestUtils.request(lifecycleOwner, lockApiV3.queryEffectTempPwdCount(requestBody), new DefaultRequestListener<LockQueryPwdCountResponse>() {
            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);
                listener.dataFailed();

            }

            @Override
            public void onSuccess(LockQueryPwdCountResponse data) {
                listener.dataSuccess(data.getCount());
            }
        });
    }

    /**
     * Uploads pwdContent and pwdCount as given, with no check or change here. The reply brings no
     * data back beyond success or failure.
     */
    public void syncSmartLockPwdInfo(String userToken, String pwdContent, int pwdCount, final LockSyncSmartLockPwdInfoListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header4(userToken));
        params.put("pwdContent", pwdContent);
        params.put("pwdCount", pwdCount);

        LockApiV3 lockApiV3 = RequestUtils.createMainApi(LockApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = listener instanceof LifecycleOwner ? (LifecycleOwner) listener : null;

        RxRequestUtils.request(lifecycleOwner, lockApiV3.syncSmartLockPwdInfo(requestBody), new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {

            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);
                listener.dataFailed();

            }

            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> data) {
                listener.dataSuccess();
            }
        });
    }

    /**
     * Sends only the settings the caller supplies. A version of -1 leaves version out, and null or
     * empty strings for volume, antiPrySwitch and capacity leave those keys out. Example: version
     * -1, volume "3", antiPrySwitch "" and capacity null send the header plus volume 3 only.
     */
    public void deviceSetting(String userToken, int version, String volume, String antiPrySwitch, String capacity, LockDeviceSettingListener listener) {

        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header4(userToken));
        if (version != -1) {
            params.put("version", version);
        }
        if (!(volume == null || TextUtils.isEmpty(volume))) {
            // Each setting string is parsed to an int before sending. Text that is not a base-10
            // integer makes Integer.parseInt throw NumberFormatException here, before any request
            // is made and without calling the listener.
            params.put("volume", Integer.parseInt(volume));
        }
        if (!(antiPrySwitch == null || TextUtils.isEmpty(antiPrySwitch))) {
            params.put("antiPrySwitch", Integer.parseInt(antiPrySwitch));
        }
        if (!(capacity == null || TextUtils.isEmpty(capacity))) {
            params.put("capacity", Integer.parseInt(capacity));
        }
        LockApiV3 lockApiV3 = RequestUtils.createMainApi(LockApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = listener instanceof LifecycleOwner ? (LifecycleOwner) listener : null;

        RxRequestUtils.request(lifecycleOwner, lockApiV3.deviceSetting(requestBody), new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {

            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);
                listener.dataFailed();

            }

            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> data) {
                listener.dataSuccess();
            }
        });
    }

    /**
     * Removes one fingerprint, sending its int id together with the owning smartLockUserId; every
     * error ends in dataFailed.
     */
    public void deleteSmartLockFingerprint(String userToken, int smartLockFingerprintId, long smartLockUserId, LockDelFingerprintListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header4(userToken));
        params.put("smartLockFingerprintId", smartLockFingerprintId);
        params.put("smartLockUserId", smartLockUserId);

        LockApiV3 lockApiV3 = RequestUtils.createMainApi(LockApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = listener instanceof LifecycleOwner ? (LifecycleOwner) listener : null;

        RxRequestUtils.request(lifecycleOwner, lockApiV3.deleteSmartLockFingerprint(requestBody), new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {

            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);
                listener.dataFailed();

            }

            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> data) {
                listener.dataSuccess();
            }
        });
    }

    /**
     * Requests a share URL for buzSn. Neither error path shows a toast; both only call dataFailed.
     * On success the listener receives getShareUrl() as returned.
     */
    public void getUserShareUrl(String userToken, String buzSn, LockGetShareUrlListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(userToken));
        params.put("buzSn", buzSn);
        LockApiV3 lockApiV3 = RequestUtils.createMainApi(LockApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = listener instanceof LifecycleOwner ? (LifecycleOwner) listener : null;

        RxRequestUtils.request(lifecycleOwner, lockApiV3.getShareUrl(requestBody), new BusinessRequestListener<LockGetShareUrlResponse>() {

            @Override
            public void onBusinessError(@NonNull String error_no, @Nullable String error_msg) {
                BaseHeader baseHeader = new BaseHeader();
                baseHeader.setError_no(error_no);
                baseHeader.setError_msg(error_msg);
                listener.dataFailed();

            }

            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);
                listener.dataFailed();
            }

            @Override
            public void onSuccess(LockGetShareUrlResponse data) {
                listener.dataSuccess(data.getShareUrl());
            }
        });
    }

    /**
     * Fetches warning messages for warnDate from CloudApiV2, not LockApiV3. Inside "page" the key
     * mode is always 1, and the caller's mode argument is sent under "from"; warn_type is sent as
     * an empty string.
     */
    public void getTodayMessageList(String userToken, String warnDate, int index, int size, int mode, LockToadyMsgListener listener) {
        Map<String, Object> page = new HashMap<>();
        page.put("mode", 1);
        page.put("index", index);
        page.put("size", size);
        page.put("from", mode);

        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(userToken));
        params.put("warn_date", warnDate);
        params.put("warn_type", "");
        params.put("page", page);

        CloudApiV2 api = RequestUtils.createMainApi(CloudApiV2.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = listener instanceof LifecycleOwner ? (LifecycleOwner) listener : null;

        RxRequestUtils.request(lifecycleOwner, api.getListWarnMsg(requestBody), new DefaultRequestListener<MsgResponseData>() {
            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);
                // The listener may be null here; both callbacks check it before use.
                if (listener != null)
                    listener.dataFailed();
            }

            @Override
            public void onSuccess(MsgResponseData data) {
                if (listener != null) {
                    // A successful reply without body_info is reported as dataFailed, not as an
                    // empty list.
                    if (data.getBody_info() != null) {
                        listener.dataSuccess(data.getBody_info().getWarn_msg_list());
                    } else {
                        listener.dataFailed();
                    }
                }
            }
        });
    }

    /**
     * Asks the device-management API who owns deviceId, using getV3Header2() and sending the
     * single id string under device_id_list. A null listener returns before any request is built.
     */
    public void checkBelvirexDeviceOwner(String deviceId, LockcheckBelvirexDeviceOwnerListener listener) {

        if (listener == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("device_id_list", deviceId);
        DMApiV3 dmApiV3 = RequestUtils.createMainApi(DMApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        LifecycleOwner lifecycleOwner = listener instanceof LifecycleOwner ? (LifecycleOwner) listener : null;

        RxRequestUtils.request(lifecycleOwner, dmApiV3.queryDeviceOwner(requestBody), new DefaultRequestListener<QueryDeviceOwnerResponse>() {

            @Override
            public void onError(@NonNull String error_no, @Nullable String error_msg) {
                super.onError(error_no, error_msg);

                // E_000_003 goes to checkDeviceOwnerTokenError; any other code, an empty one
                // included, goes to checkBelvirexDeviceOwnerFail with that code.
                if ("E_000_003".equals(error_no)) {
                    listener.checkDeviceOwnerTokenError();
                } else {
                    listener.checkBelvirexDeviceOwnerFail(error_no);
                }
            }

            @Override
            public void onSuccess(QueryDeviceOwnerResponse data) {
                // A reply can reach onSuccess yet carry an error_code other than "0", so the code
                // is checked again here and routed the same way onError routes it, returning
                // before any owner info is reported. Example: "E_000_003" calls
                // checkDeviceOwnerTokenError, while any other non-"0" value, null included, calls
                // checkBelvirexDeviceOwnerFail with that value.
                if (!"0".equals(data.getError_code())) {

                    if ("E_000_003".equals(data.getError_code())) {
                        listener.checkDeviceOwnerTokenError();
                    } else {
                        listener.checkBelvirexDeviceOwnerFail(data.getError_code());
                    }
                    return;
                }

                // The owner info is delivered only after error_code has been checked.
                listener.checkBelvirexDeviceOwnerSuccess(data.getOwner_info());
            }
        });
    }
}
