/*
 * Callbacks through which login logic reports back to the screen: input errors, progress display,
 * navigation, login success and failure, and the result of one-click registration, where failures
 * carry the server error code and a message.
 */
package com.belvirex.biz_am.login.callback;

import com.belvirex.basic.arch.mvp.IBaseView;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

public interface ILoginView extends IBaseView {
    void setUsernameError();
    void setPasswordError();
    void navigateToDeviceList();
    void showProgress();
    void hideProgress();
    void onLoginSuccess();
    void onLoginCodeSuccess();
    void onLoginFailure();
    void onLoginFailureResult(String error_code,String message);

    /**
     * 一键注册成功
     * @param response
     */
    void onRegisterOneclickSuccess(OneClickRegisterResponse response);

    /**
     * 一键注册失败
     * @param error_code
     * @param message
     */
    void onRegisterOneclickFailureResult(String error_code, String message);
}
