package com.belvirex.biz_am.registor;

import com.belvirex.basic.arch.mvp.IBaseView;

/**
 * View of the registration flow (IdentifyPresenterImpl): code requests, the registered-account
 * check and the register result.
 */
public interface IIdentifyView extends IBaseView {
    void showProgress();

    void hideProgress();

    void setUsernameError();

    void setPasswordError();

    void getAuthCodeSuccess();

    void getAuthCodeFailure(String errorMessage);

    void checkAccountRegisterStatusSuccess();

    void checkAccountRegisterStatusFailure(String errorCode);

    void onRegisterSuccess();

    void onRegisterFailure(String errorMessage, String code);
}
