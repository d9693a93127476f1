/*
 * Requests a verification code through the getVerifyCode endpoint in two ways: by email with an
 * optional slider flag, or by phone number with four token values and operate fixed at 1. Both
 * report to the view given to the constructor. Success calls getGetVerificationCodeSuccess. A
 * business error and any other error both call getGetVerificationCodeFail, the first with a
 * message derived from the error code and the second with the generic retry text. The view is also
 * used as the request's LifecycleOwner when it implements that interface.
 */
package com.belvirex.biz_am.person_info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.EventReportUtils;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class GetVerificationCodePresenterImpl implements GetVerificationCodePresenter {
    private static final String TAG = GetVerificationCodePresenterImpl.class.getSimpleName();
    /**
     * Dereferenced in every callback without a null check, so a non-null view is required.
     */
    private GetVerificationCodeView getVerificationCodeView;

    public GetVerificationCodePresenterImpl(GetVerificationCodeView getVerificationCodeView) {
        this.getVerificationCodeView = getVerificationCodeView;
    }

    /**
     * Returns null when the view is not a LifecycleOwner; the request is then sent without an
     * owner.
     */
    private LifecycleOwner getOwner() {
        if (getVerificationCodeView instanceof LifecycleOwner) {
            return (LifecycleOwner) getVerificationCodeView;
        }
        return null;
    }


    /**
     * 免密码登录：用户输入邮箱获取验证码
     *
     * @param userName
     */
    @Override
    public void getVerificationCodeByEmail(String userName,String type) {
        // type is dereferenced with equals below, so a null type throws NullPointerException
        // before any request is sent.
        Map<String, Object> map = new HashMap<>();
        // Both code requests here use V3 header variant 1, which differs from the variant 2 used
        // for account deletion and habit upload.
        map.put("header", HeaderHelper.getV3Header1());
        map.put("email", userName);
        map.put("remoteIp", EventReportUtils.getIPAddress());
        // Only "1" (the slider check was passed) adds sliderFlag=1.
        if (type.equals("1")) {
            map.put("sliderFlag", 1);
        }

        AMApiV3 createMainApi = RequestUtils.createMainApi(AMApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        // Business errors and other errors land in separate callbacks of BusinessRequestListener,
        // so the view can show a code-specific message or a retry prompt.
        RxRequestUtils.request(getOwner(), createMainApi.getVerifyCode(body), new BusinessRequestListener<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> response) {
                getVerificationCodeView.getGetVerificationCodeSuccess();
            }

            @Override
            public void onBusinessError(@NonNull String error_code, @Nullable String msg) {
                // The server's msg is dropped; the view gets text looked up from error_code.
                getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.requestSuccessShow(error_code, ""));
            }

            @Override
            public void onError(@NonNull String error_code, @Nullable String msg) {
                super.onError(error_code, msg);
                // Only the email path logs the error code before telling the view.
                LogUtils.i(TAG, "onError error_code=" + error_code);
                getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
            }
        });
    }

    @Override
    public void getVerificationCodeByJiYan(String userAccount, String lotNumber, String captchaOutput, String passToken, String genTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header1());
        // The account is always sent as phone_no here. RetrievePasswordModelImpl instead picks
        // phone_no or email with ZhengZeUtil.isMobile.
        map.put("phone_no", userAccount);
        map.put("remoteIp", EventReportUtils.getIPAddress());
        // operate is fixed at 1 here, while RetrievePasswordModelImpl takes it from its caller.
        map.put("operate", 1);
        map.put("lotNumber", lotNumber);
        map.put("captchaOutput", captchaOutput);
        map.put("passToken", passToken);
        map.put("genTime", genTime);
        AMApiV3 createMainApi = RequestUtils.createMainApi(AMApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), createMainApi.getVerifyCode(body), new BusinessRequestListener<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> response) {
                getVerificationCodeView.getGetVerificationCodeSuccess();
            }

            @Override
            public void onBusinessError(@NonNull String error_code, @Nullable String msg) {
                getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.requestSuccessShow(error_code, ""));
            }

            @Override
            public void onError(@NonNull String error_code, @Nullable String msg) {
                super.onError(error_code, msg);
                getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
            }
        });
    }
}
