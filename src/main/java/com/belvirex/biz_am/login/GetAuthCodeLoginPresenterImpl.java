/*
 * Fetches an auth code from the server and then passes it to AliAccountHelper to sign in to the
 * Ali account. getAuthCodeAliLogin posts the V3 header, the decrypted client ID, the phone model
 * and the package name. If the reply carries a non-empty code, aliAuthCodeLogin runs the second
 * step. Neither step reports back to a caller: success and failure are only written to the log.
 */
package com.belvirex.biz_am.login;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.aes.AppSecretUtils;
import com.raldatro.lib_common_data.bean.v3.GetAuthCodeResponse;

import java.util.HashMap;
import java.util.Map;

public class GetAuthCodeLoginPresenterImpl implements GetAuthCodeLoginPresenter {
    private static final String TAG = GetAuthCodeLoginPresenterImpl.class.getSimpleName();

    /**
     * Second step of the flow: both outcomes of the code login are only logged, so nothing
     * upstream learns whether the Ali session was created.
     */
    private void aliAuthCodeLogin(String code) {
        AliAccountHelper.authCodeLogin(code, new AliAccountHelper.AuthCodeLoginCallback() {
            @Override
            public void onLoginSuccess() {
                LogUtils.e(TAG, "authCodeLogin success");
            }

            @Override
            public void onLoginFailed(String error) {
                LogUtils.e(TAG, "authCodeLogin error ->" + error);
            }
        });
    }

    @Override
    public void getAuthCodeAliLogin(String packageName) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        // The app key is the decrypted ALI_LV_CLIENT_ID, the same value LoginModelImpl sends as
        // client_id in its login request.
        map.put("app_key", AppSecretUtils.decrypt(PlatformConstant.ALI_LV_CLIENT_ID));
        map.put("phone_model", AppUtil.getPhoneModel());
        map.put("package_name", packageName);

        RxRequestUtils.request(RequestUtils.createMainApi(AMApiV3.class)
                        .getAuthCode(RequestUtils.createRequestBody(map)),
                new DefaultRequestListener<GetAuthCodeResponse>() {
                    @Override
                    public void onSuccess(GetAuthCodeResponse data) {
                        // TextUtils.isEmpty treats null and "" alike, so a reply without a usable
                        // code ends the flow silently and only a non-empty code starts the Ali
                        // login.
                        if (!TextUtils.isEmpty(data.getCode())) {
                            aliAuthCodeLogin(data.getCode());
                        }
                    }

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                        // The base listener's handling runs first; the error code is then logged
                        // and the Ali login is not attempted.
                        super.onError(errorCode, errorMsg);
                        LogUtils.i(TAG, "getAuthCodeAliLogin onNext error_code=" + errorCode);
                    }
                });
    }
}
