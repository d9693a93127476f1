/*
 * Sends an account-deletion request carrying the user's verify code plus app version, phone model
 * and system version, and reports the result to the view passed to the constructor. That view is
 * the callback target and, when it implements LifecycleOwner, also the owner handed to
 * RxRequestUtils.request. Failures wrapped in ApiException go to logOutFail with a message looked
 * up from the error code. Any other failure goes to logOutError and is recorded through
 * Buglys.LogInThrowable.
 */
package com.belvirex.biz_am.logout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.login.callback.LogoutAccountView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.Buglys;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.bean.ApiException;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 注销账号
 */
public class LogoffAccountPresenterImpl implements LogOutAccountPresenter {
    private static final String TAG = LogoffAccountPresenterImpl.class.getSimpleName();
    /**
     * Never null-checked before use, so the constructor must be given a non-null view or every
     * callback throws.
     */
    private LogoutAccountView logoutAccountView;

    public LogoffAccountPresenterImpl(LogoutAccountView logoutAccountView) {
        this.logoutAccountView = logoutAccountView;
    }

    /**
     * Returns null when the view does not implement LifecycleOwner; the request then gets no
     * owner.
     */
    private LifecycleOwner getOwner() {
        if (logoutAccountView instanceof LifecycleOwner) {
            return (LifecycleOwner) logoutAccountView;
        }
        return null;
    }

    @Override
    public void logoffAccount(String verifyCode) {
        Map<String, Object> map = new HashMap<>();
        // Uses V3 header variant 2, as the habit upload does; the verification-code requests in
        // this package use variant 1.
        map.put("header", HeaderHelper.getV3Header2());
        map.put("verify_code", verifyCode);
        map.put("app_version", AppUtil.getAppVersionName());
        map.put("phone_model", AppUtil.getPhoneModel());
        map.put("system_version", AppUtil.getSystemVersion());
        AMApiV3 createMainApi = RequestUtils.createMainApi(AMApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), createMainApi.logoffAccount(body), new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onError(@NonNull String error_code, @Nullable String msg, @Nullable Throwable throwable) {
                // The default listener handling runs before the view is told, so both failure
                // branches below come after it.
                super.onError(error_code, msg, throwable);
                if (throwable instanceof ApiException) {
                    // The server's msg is ignored; the shown text comes from requestSuccessShow,
                    // based on error_code alone.
                    logoutAccountView.logOutFail(error_code, HttpResultUtilV3.requestSuccessShow(error_code, ""));
                } else {
                    logoutAccountView.logOutError();
                    Buglys.LogInThrowable("Error", "注销账号 ", throwable);
                }
            }

            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> response) {
                logoutAccountView.logOutSuccess();
            }
        });
    }
}
