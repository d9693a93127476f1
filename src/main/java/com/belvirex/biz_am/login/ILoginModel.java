/*
 * Contract for the login model. login reports through OnLoginFinishedListener, where onCodeSuccess
 * means a verification code is needed for a first login on this device. registerOneclick reports
 * through OnRegisterOneclickListener.
 */
package com.belvirex.biz_am.login;

import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

public interface ILoginModel {
    interface OnLoginFinishedListener {
        void onUsernameError();
        void onPasswordError();
        void onSuccess();
        void onCodeSuccess(int firstLoginOnDevice);
        void onLoginFailure();
        void onLoginFailureResult(String errmag, String errcode);
    }
    interface OnRegisterOneclickListener {
        void onRegisterOneclickSuccess(OneClickRegisterResponse response);
        void onRegisterOneclickFailureResult(String errmag, String errcode);
    }
    void login(String username, String password, String pkg_name, OnLoginFinishedListener onLoginFinishedListener, String verify_code, Boolean isSetPasswordActivity);
    void registerOneclick(String token, String code, OnRegisterOneclickListener onLoginFinishedListener);
}
