/*
 * Network calls and a local input check for account recovery. They check whether an account is
 * registered, verify a code, request a code with a slider flag or with token values, and check the
 * code's length on the device. Each network method builds a map that starts with V3 header variant
 * 1 and uses ZhengZeUtil.isMobile on the account to choose between phone and email keys. Results
 * go back through the listener passed in, and the class keeps no state. Only the two code-request
 * methods bind a lifecycle, and only when the listener itself implements LifecycleOwner.
 */
package com.belvirex.biz_am.person_info;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.change_pwd.RetrievePasswordModel;
import com.belvirex.common.bean.v3.CheckVerifyCodeResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.EventReportUtils;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.bean.ApiException;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class RetrievePasswordModelImpl implements RetrievePasswordModel{
    private static final String TAG = RetrievePasswordModelImpl.class.getSimpleName();

    /**
     * Sends registerMode "0" with phoneNo for mobile numbers and "1" with email otherwise. The
     * camel-case phoneNo key differs from the phone_no used by the other methods.
     */
    @Override
    public void checkAccountRegisterStatus(String userAccount, OncheckAccountRegister oncheckAccountRegister) {
        Map<String, Object> httpMap = new HashMap<>();
        httpMap.put("header", HeaderHelper.getV3Header1());
        if (ZhengZeUtil.isMobile(userAccount)) {
            httpMap.put("registerMode", "0");
            httpMap.put("phoneNo", userAccount);
        } else {
            httpMap.put("registerMode", "1");
            httpMap.put("email", userAccount);
        }
        AMApiV3 apiV3 = RequestUtils.createMainApi(AMApiV3.class);
        DefaultRequestListener<BaseResponseV3<BaseResponese>> defaultRequestListener = new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {

            @Override
            public void onError(@NonNull String error_code, @Nullable String msg, @Nullable Throwable throwable) {
                super.onError(error_code, msg, throwable);
                // On ApiException the raw error_code, not a display message, is passed as the
                // failure argument. Other failures pass the generic retry text.
                if (throwable instanceof ApiException) {
                    oncheckAccountRegister.checkAccountRegisterStatusFailure(error_code);
                }else {
                    oncheckAccountRegister.checkAccountRegisterStatusFailure(HttpResultUtilV3.netErrorTryAgain());
                }
            }

            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> response) {
                oncheckAccountRegister.checkAccountRegisterStatusSuccess();
            }
        };
        // No owner is passed, so this request is not bound to any lifecycle.
        RxRequestUtils.request(apiV3.checkAccountRegisterStatus(RequestUtils.createRequestBody(httpMap)),defaultRequestListener);
    }

    @Override
    public void onCheckIdentify(String userAccount, String verifyCode, OnCheckIdentifyListener checkIdentifyListener) {
        Map<String, Object> httpMap = new HashMap<>();
        httpMap.put("header", HeaderHelper.getV3Header1());
        if (ZhengZeUtil.isMobile(userAccount)) {
            httpMap.put("phone_no", userAccount);
        } else {
            httpMap.put("email", userAccount);
        }

        httpMap.put("verify_code", verifyCode);
        AMApiV3 apiV3 = RequestUtils.createMainApi(AMApiV3.class);
        DefaultRequestListener<BaseResponseV3<CheckVerifyCodeResponse>> defaultRequestListener = new DefaultRequestListener<BaseResponseV3<CheckVerifyCodeResponse>>() {

            @Override
            public void onError(@NonNull String error_code, @Nullable String msg, @Nullable Throwable throwable) {
                super.onError(error_code, msg, throwable);
                if (throwable instanceof ApiException) {
                    // The error code and the verification-code-error text are both handed to
                    // requestSuccessShow to build the message given to onFailedResult.
                    checkIdentifyListener.onFailedResult(HttpResultUtilV3.requestSuccessShow(error_code, HttpResultUtilV3.verificationCodeError()));
                }else {
                    checkIdentifyListener.onFailed();
                }
            }

            @Override
            public void onSuccess(BaseResponseV3<CheckVerifyCodeResponse> response) {
                checkIdentifyListener.onCheckSuccess();
            }
        };
        RxRequestUtils.request(apiV3.checkVerifyCode(RequestUtils.createRequestBody(httpMap)),defaultRequestListener);
    }

    @Override
    public void onGetIdentifyingCode(String userAccount, String sliderFlag, OnIdentifyListener identifyListener) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one calls onPhoneIsEmpty
        // and no request is sent.
        if (TextUtils.isEmpty(userAccount)) {
            identifyListener.onPhoneIsEmpty();
            return;
        }

        Map<String, Object> httpMap = new HashMap<>();
        httpMap.put("header", HeaderHelper.getV3Header1());
        if (ZhengZeUtil.isMobile(userAccount)) {
            httpMap.put("phone_no", userAccount);
        } else {
            httpMap.put("email", userAccount);
        }
        httpMap.put("remoteIp", EventReportUtils.getIPAddress());
        // sliderFlag must be non-null because equals is called on it. Only "1" adds the integer
        // flag.
        if (sliderFlag.equals("1")) {
            httpMap.put("sliderFlag", 1);
        }
        AMApiV3 createMainApi = RequestUtils.createMainApi(AMApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(httpMap);
        // The listener is used as the owner only when it implements LifecycleOwner; otherwise null
        // is passed.
        RxRequestUtils.request((identifyListener instanceof LifecycleOwner) ? (LifecycleOwner) identifyListener : null, createMainApi.getVerifyCode(body), new BusinessRequestListener<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> response) {
                identifyListener.onSuccess(HttpResultUtilV3.requestSuccessShow(response, HttpResultUtilV3.toastSuccess()));
            }

            @Override
            public void onBusinessError(@NonNull String error_code, @Nullable String msg) {
                // A business error is also reported through onSuccess, with a message built from
                // the error code. Only onError reaches onFailed.
                identifyListener.onSuccess(HttpResultUtilV3.requestSuccessShow(error_code, HttpResultUtilV3.toastSuccess()));
            }

            @Override
            public void onError(@NonNull String error_code, @Nullable String msg) {
                super.onError(error_code, msg);
                identifyListener.onFailed();
            }
        });
    }

    @Override
    public void onGetIdentifyingCodeByJiYan(String phone, int operate, String lotNumber, String captchaOutput, String passToken, String genTime, OnIdentifyListener identifyListener) {
        if (TextUtils.isEmpty(phone)) {
            identifyListener.onPhoneIsEmpty();
            return;
        }

        Map<String, Object> httpMap = new HashMap<>();
        httpMap.put("header", HeaderHelper.getV3Header1());
        if (ZhengZeUtil.isMobile(phone)) {
            httpMap.put("phone_no", phone);
        } else {
            httpMap.put("email", phone);
        }
        httpMap.put("remoteIp", EventReportUtils.getIPAddress());
        httpMap.put("operate", operate);
        httpMap.put("lotNumber", lotNumber);
        httpMap.put("captchaOutput", captchaOutput);
        httpMap.put("passToken", passToken);
        httpMap.put("genTime", genTime);
        AMApiV3 createMainApi = RequestUtils.createMainApi(AMApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(httpMap);
        RxRequestUtils.request((identifyListener instanceof LifecycleOwner) ? (LifecycleOwner) identifyListener : null, createMainApi.getVerifyCode(body), new BusinessRequestListener<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> response) {
                identifyListener.onSuccess(HttpResultUtilV3.requestSuccessShow(response, HttpResultUtilV3.toastSuccess()));
            }

            @Override
            public void onBusinessError(@NonNull String error_code, @Nullable String msg) {
                identifyListener.onSuccess(HttpResultUtilV3.requestSuccessShow(error_code, HttpResultUtilV3.toastSuccess()));
            }

            @Override
            public void onError(@NonNull String error_code, @Nullable String msg) {
                super.onError(error_code, msg);
                identifyListener.onFailed();
            }
        });
    }

    @Override
    public void onNextStep(String registPhone, String identifyCode, OnNextStepListener listener) {
        if (TextUtils.isEmpty(registPhone)) {
            listener.onPhoneIsEmpty();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", registPhone);

        // For example, "" and "12345" give onLessThanIDCode, "123456" gives onSuccess, and
        // "1234567" gives onMoreThanIDCode; only a length of exactly 6 succeeds.
        if (TextUtils.isEmpty(identifyCode)) {
            listener.onLessThanIDCode();
            return ;
        } else if (identifyCode.length() == 6) {
            params.put("auth_code", identifyCode);
            listener.onSuccess();
        } else if (identifyCode.length() > 6) {
            listener.onMoreThanIDCode();
        } else {
            listener.onLessThanIDCode();
        }
    }

}
