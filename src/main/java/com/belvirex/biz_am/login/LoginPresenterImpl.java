/*
 * Connects a login view to the shared LoginModelImpl. Each login entry point shows progress and
 * passes the presenter itself to the model as its listener. Each model callback is forwarded to
 * the view when one is set. hideProgress is called only from onUsernameError, onPasswordError,
 * onCodeSuccess and onSuccess. mStates affects one thing: when it is "1", onSuccess leaves
 * progress showing.
 */
package com.belvirex.biz_am.login;

import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

public class LoginPresenterImpl extends BasePresenter<ILoginView> implements ILoginPresenter, ILoginModel.OnLoginFinishedListener, ILoginModel.OnRegisterOneclickListener {
    private ILoginView loginView;
    private ILoginModel loginModel;

    /**
     * Defaults to "0"; the only value ever tested is "1", in onSuccess.
     */
    public String mStates = "0";

    public LoginPresenterImpl(ILoginView loginView) {
        this.loginView = loginView;
        loginModel = LoginModelImpl.getInstance();
    }

    public LoginPresenterImpl(ILoginView loginView, String states) {
        this.loginView = loginView;
        loginModel = LoginModelImpl.getInstance();
        this.mStates = states;
    }

    @Override
    public void login(String userName, String password, String pkg_name) {
        if (loginView != null) {
            loginView.showProgress();
        }

        if (loginModel != null) {
            // A plain login sends no verification code and is not from the set-password screen, so
            // a first login on a new device can stop at onCodeSuccess.
            loginModel.login(userName, password, pkg_name, this, null, false);
        }
    }

    @Override
    public void login(String userName, String password, String pkg_name, boolean isSetPasswordActivity) {
        if (loginView != null) {
            loginView.showProgress();
        }

        if (loginModel != null) {
            // Passing isSetPasswordActivity as true makes the model skip the first-login-on-device
            // pause.
            loginModel.login(userName, password, pkg_name, this, null, isSetPasswordActivity);
        }
    }

    @Override
    public void loginCode(String username, String password, String pkg_name, String value) {
        if (loginView != null) {
            loginView.showProgress();
        }

        if (loginModel != null) {
            // value is sent as verify_code, so the model uses the second header and adds
            // double_check.
            loginModel.login(username, password, pkg_name, this, value, false);
        }
    }

    @Override
    public void onCodeSuccess(int firstLoginOnDevice) {
        if (loginView != null) {
            loginView.hideProgress();
            loginView.onLoginCodeSuccess();
        }
    }

    @Override
    public void onLoginFailure() {
        if (loginView != null) {
            loginView.onLoginFailure();
        }
    }

    @Override
    public void onLoginFailureResult(String errmag, String errcode) {
        if (loginView != null) {
            loginView.onLoginFailureResult(errmag, errcode);
        }
    }

    @Override
    public void onPasswordError() {
        if (loginView != null) {
            loginView.setPasswordError();
            loginView.hideProgress();
        }
    }

    @Override
    public void onRegisterOneclickFailureResult(String errmag, String errcode) {
        if (loginView != null) {
            loginView.onRegisterOneclickFailureResult(errmag, errcode);
        }
    }

    @Override
    public void onRegisterOneclickSuccess(OneClickRegisterResponse data) {
        if (loginView != null) {
            loginView.onRegisterOneclickSuccess(data);
        }
    }

    @Override
    public void onSuccess() {
        if (loginView != null) {
            // With mStates set to "1", the progress indicator stays visible while the view is told
            // of success.
            if (!mStates.equals("1")) {
                loginView.hideProgress();
            }
            loginView.onLoginSuccess();
        }
    }

    @Override
    public void onUsernameError() {
        if (loginView != null) {
            loginView.setUsernameError();
            loginView.hideProgress();
        }
    }

    @Override
    public void registerOneclick(String token, String code) {
        // An exception thrown while starting the request is logged and not passed to the view;
        // request failures still arrive through onRegisterOneclickFailureResult.
        if (loginModel != null) {
            loginModel = LoginModelImpl.getInstance();
        }

        if (loginModel != null) {
            try {
                loginModel.registerOneclick(token, code, this);
            } catch (Exception e) {
                LogUtils.e("LoginPresenterImpl", "try get login Model but is null error : " + e);
            }
        }
    }
}
