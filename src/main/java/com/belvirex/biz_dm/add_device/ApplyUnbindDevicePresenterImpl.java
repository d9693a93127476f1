/*
 * Implements the unbind-application operations by building request maps, sending them through
 * DMApiV2 with RxRequestUtils, and passing each result to the ApplyUnbindDeviceView given to the
 * constructor. Every map carries a V3 header: header 2 for the application and the photo URL,
 * header 1 for verification codes. Server errors arrive as ApiException and keep their code. Other
 * errors, such as network failures, get a generic view callback. The image upload goes through
 * UploadUtils instead and reports only success or failure.
 */
package com.belvirex.biz_dm.add_device;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_dm.DMApiV2;
import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.UploadUtils;
import com.belvirex.sdk.http.bean.ApiException;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.http.listener.DefaultUploadListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ApplyUnbindDevicePresenterImpl  implements ApplyUnbindDevicePresenter {
    public static String TAG = ApplyUnbindDevicePresenterImpl.class.getSimpleName();
    /**
     * Every callback calls this view without a null check, so it must not be null.
     */
    private ApplyUnbindDeviceView applyUnbindDeviceView;

    public ApplyUnbindDevicePresenterImpl(ApplyUnbindDeviceView applyUnbindDeviceView) {
        this.applyUnbindDeviceView = applyUnbindDeviceView;
    }

    /**
     * Returns the view itself when it is a LifecycleOwner, otherwise null. This value is passed as
     * the owner of every request and of the upload.
     */
    private LifecycleOwner getOwner() {
        if (applyUnbindDeviceView instanceof LifecycleOwner) {
            return (LifecycleOwner) applyUnbindDeviceView;
        }
        return null;
    }

    @Override
    public void applyUnbindDevice(String device_id, String username, String phone, String reason,String upImgName,String deviceType,String struct_version,String verify_code) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("device_id", device_id);
        map.put("device_bind_phone", phone);
        map.put("contact_phone", username);
        map.put("photo_object_key", upImgName);
        map.put("remark", reason);
        map.put("app_version", AppUtil.getAppVersionCode());
        map.put("phone_model", Build.MODEL);
        map.put("system_version", Build.VERSION.RELEASE);
        map.put("verify_code", verify_code);
        // device_name and product_key are optional: they are left out of the body when deviceType
        // or struct_version is null or empty, not sent blank.
        if(!TextUtils.isEmpty(deviceType)){
            map.put("device_name", deviceType);
        }
        if(!TextUtils.isEmpty(struct_version)) {
            map.put("product_key", struct_version);
        }
        DMApiV2 api = RequestUtils.createMainApi(DMApiV2.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), api.applyDeviceUnbind(body), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader rsp) {
                applyUnbindDeviceView.applySuccess();
            }

            @Override
            public void onError(@NonNull String code, @Nullable String message, @Nullable Throwable throwable) {
                // The base listener's handling runs first. An ApiException then means the server
                // answered with an error, so its code and message are passed on. Any other
                // throwable, including null, reports a bare failure.
                super.onError(code, message, throwable);
                if(throwable instanceof ApiException){
                    applyUnbindDeviceView.applyFail(code, message);
                }else {
                    applyUnbindDeviceView.applyFail();
                }
            }
        });
    }

    @Override
    public void getPhotoUploadUrl(String device_id, String fileImgNameWithSuffix, String verify_code, String user_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("device_id", device_id);
        map.put("file_name", fileImgNameWithSuffix);
        map.put("app_version", AppUtil.getAppVersionCode());
        map.put("phone_model", Build.MODEL);
        map.put("system_version", Build.VERSION.RELEASE);
        map.put("verify_code", verify_code);
        map.put("contact_phone", user_id);
        DMApiV2 api = RequestUtils.createMainApi(DMApiV2.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), api.getPhotoUploadUrl(body), new DefaultRequestListener<GetPhotoUrlRsp>() {
            @Override
            public void onSuccess(GetPhotoUrlRsp rsp) {
                applyUnbindDeviceView.getPhotoUrlSuccess(rsp);
            }

            @Override
            public void onError(@NonNull String code, @Nullable String message, @Nullable Throwable throwable) {
                super.onError(code, message, throwable);
                LogUtils.i(ApplyUnbindDevicePresenterImpl.TAG, "getPhotoUploadUrl onNext error_code=" + code);
                // For a server error the view receives a new GetPhotoUrlRsp with only its error
                // code set; other fields keep their defaults. Non-server errors use the separate
                // no-argument callback.
                if (throwable instanceof ApiException) {
                    GetPhotoUrlRsp getPhotoUrlRsp = new GetPhotoUrlRsp();
                    getPhotoUrlRsp.setError_code(code);
                    applyUnbindDeviceView.getPhotoUrlFail(getPhotoUrlRsp);
                } else {
                    applyUnbindDeviceView.getPhotoUrlFailure();
                }
            }
        });
    }

    @Override
    public void getVerificationCode(String account) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header1());
        // ZhengZeUtil.isMobile decides whether the account is sent as phone_no or as email;
        // exactly one of the two keys is set.
        if (ZhengZeUtil.isMobile(account)) {
            map.put("phone_no", account);
        } else {
            map.put("email", account);
        }
        DMApiV2 api = RequestUtils.createMainApi(DMApiV2.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), api.getVerifyCode(body), new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> baseResponseV3) {
                applyUnbindDeviceView.getGetVerificationCodeSuccess();
            }

            @Override
            public void onError(@NonNull String code, @Nullable String message, @Nullable Throwable throwable) {
                super.onError(code, message, throwable);
                // A server error code is turned into a display message by
                // HttpResultUtilV3.requestSuccessShow. Any other error gets the generic
                // netErrorTryAgain message.
                if (throwable instanceof ApiException) {
                    applyUnbindDeviceView.getGetVerificationCodeFail(HttpResultUtilV3.requestSuccessShow(code, ""));
                } else {
                    LogUtils.i(ApplyUnbindDevicePresenterImpl.TAG, "getVerificationCode onError");
                    applyUnbindDeviceView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                }
            }
        });
    }

    @Override
    public void getVerificationCodeByJiYan(String account, String lotNumber, String captchaOutput, String passToken, String genTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header1());
        if (ZhengZeUtil.isMobile(account)) {
            map.put("phone_no", account);
        } else {
            map.put("email", account);
        }
        map.put("operate", 1);
        map.put("lotNumber", lotNumber);
        map.put("captchaOutput", captchaOutput);
        map.put("passToken", passToken);
        map.put("genTime", genTime);
        DMApiV2 api = RequestUtils.createMainApi(DMApiV2.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), api.getVerifyCode(body), new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> baseResponseV3) {
                applyUnbindDeviceView.getGetVerificationCodeSuccess();
            }

            @Override
            public void onError(@NonNull String code, @Nullable String message, @Nullable Throwable throwable) {
                super.onError(code, message, throwable);
                LogUtils.i(ApplyUnbindDevicePresenterImpl.TAG, "getVerificationCode onNext error_code=" + code);
                if (throwable instanceof ApiException) {
                    applyUnbindDeviceView.getGetVerificationCodeFail(HttpResultUtilV3.requestSuccessShow(code, ""));
                } else {
                    applyUnbindDeviceView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                }
            }
        });
    }

    @Override
    public void uploadImage(Context context, String url, Uri imagePath, String contentType) {
        LogUtils.e("leleTest","url=" + url + "imagePath=" + imagePath);
        UploadUtils.uploadFile(getOwner(), url, imagePath, contentType, new DefaultUploadListener() {
            @Override
            public void onSuccess() {
                applyUnbindDeviceView.upLoadImgSuccess();
            }

            @Override
            public void onError(@Nullable Throwable throwable) {
                applyUnbindDeviceView.upLoadImgFail();
            }
        });
    }
}
