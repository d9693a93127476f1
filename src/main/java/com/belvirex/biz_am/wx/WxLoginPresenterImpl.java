/*
 * Posts a WeChat auth code, with the package name and device details, to the v3 sign-in endpoint
 * using the header from HeaderHelper.getV3Header1(). The answer is sorted into one of four view
 * callbacks. A successful answer with a body means sign-in, while one without a body passes the
 * same auth code to wxNoBindUser so the binding step can reuse it. Errors split on the throwable:
 * an ApiException yields text for wxLoginFail, and any other failure calls wxLoginRrror.
 */
package com.belvirex.biz_am.wx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.wx.callback.WxAuthCodeLoginView;
import com.belvirex.common.bean.v3.WxAuthCodeLoginResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.bean.ApiException;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信授权登录: sends the WeChat auth code to the server. A known WeChat account signs in; one
 * bound to no account goes to binding.
 */
public class WxLoginPresenterImpl implements WxLoginPresenter {
    private static final String TAG = WxLoginPresenterImpl.class.getSimpleName();
    private final WxAuthCodeLoginView wxAuthCodeLoginView;

    public WxLoginPresenterImpl(WxAuthCodeLoginView wxAuthCodeLoginView) {
        this.wxAuthCodeLoginView = wxAuthCodeLoginView;
    }

    /**
     * Returns null unless the view implements LifecycleOwner; the request receives this value as
     * its owner.
     */
    private LifecycleOwner getOwner() {
        return wxAuthCodeLoginView instanceof LifecycleOwner ? (LifecycleOwner) wxAuthCodeLoginView : null;
    }

    @Override
    public void wxAuthCodeLogin(String authCode, String packageName) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header1());
        map.put("auth_code", authCode);
        map.put("package_name", packageName);
        map.put("app_version", AppUtil.getAppVersionName());
        map.put("phone_model", AppUtil.getPhoneModel());
        map.put("system_version", AppUtil.getSystemVersion());
        RxRequestUtils.request(getOwner(), RequestUtils.createMainApi(AMApiV3.class).wxAuthCodeLogin(RequestUtils.createRequestBody(map)),
                new DefaultRequestListener<BaseResponseV3<WxAuthCodeLoginResponse>>() {
                    @Override
                    public void onSuccess(BaseResponseV3<WxAuthCodeLoginResponse> response) {
                        // the server signs the bound account in; a WeChat account bound to none answers without a body
                        if (response.getBody() == null) {
                            // authCode is the method parameter captured by the listener, so the
                            // caller gets back exactly the code it sent.
                            wxAuthCodeLoginView.wxNoBindUser(authCode);
                        } else {
                            wxAuthCodeLoginView.wxLoginSuccess();
                        }
                    }

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                        super.onError(errorCode, errorMsg, throwable);
                        // The code is logged before the branch, so every error, whatever its kind,
                        // leaves its code in the log.
                        LogUtils.i(TAG, "wxAuthCodeLogin error_code=" + errorCode);
                        // Only an ApiException is treated as a server answer with an error code
                        // worth showing; other throwables, and a null throwable, go to
                        // wxLoginRrror.
                        if (throwable instanceof ApiException) {
                            wxAuthCodeLoginView.wxLoginFail(HttpResultUtilV3.requestSuccessShow(errorCode, ""));
                        } else {
                            wxAuthCodeLoginView.wxLoginRrror();
                        }
                    }
                });
    }
}
