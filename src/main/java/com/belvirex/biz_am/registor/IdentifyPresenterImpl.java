/*
 * Runs the sign-up screen's requests. The code-sending and register actions show the view's
 * progress, then check that the account name and password are non-empty. Each action passes the
 * matching RegisterModelImpl request to RxRequestUtils.request, with the view as lifecycle owner
 * when it is one. Listener callbacks turn each outcome into a view call: a success method on
 * success, and a failure method carrying a code or a HttpResultUtilV3 text on error. The view and
 * the shared model are set only in the constructor and are read by every callback.
 */
package com.belvirex.biz_am.registor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.common.util.Buglys;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.bean.ApiException;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

public class IdentifyPresenterImpl extends BasePresenter<IIdentifyView> implements IIdentifyPresenter {

    private static final String TAG = "IdentifyPresenterImpl";
    /**
     * Receives every progress, validation and result callback. The anonymous listeners read it
     * when their responses arrive, so it must stay usable for as long as a request can finish.
     */
    private IIdentifyView identifyView;
    private RegisterModelImpl registerModel;

    public IdentifyPresenterImpl(IIdentifyView identifyView) {
        this.identifyView = identifyView;
        // The model is a process-wide singleton with no fields of its own, so presenters created
        // for different screens share it.
        registerModel = RegisterModelImpl.getInstance();
    }

    /**
     * Lets RxRequestUtils tie a request to the view's lifecycle when the view implements
     * LifecycleOwner; any other view yields null.
     */
    private LifecycleOwner getOwner(){
        if(identifyView instanceof LifecycleOwner){
            return (LifecycleOwner) identifyView;
        }else{
            return null;
        }
    }

    @Override
    public void checkAccountRegisterStatus(String registerAccount) {
        // Unlike the other actions, this check neither shows progress nor validates the account
        // before sending.
        RxRequestUtils.request(getOwner()
        ,registerModel.checkAccountRegisterStatus(registerAccount)
        , new BusinessRequestListener<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onBusinessError(@NonNull String code, @Nullable String message) {
                // The raw business code is handed to the view, not a display text, so the view
                // decides how to present it.
                identifyView.checkAccountRegisterStatusFailure(code);
            }

            @Override
            public void onError(@NonNull String code, @Nullable String message) {
                super.onError(code, message);
                // Failures outside the business layer collapse into one generic retry text, and
                // the server message is dropped.
                identifyView.checkAccountRegisterStatusFailure(HttpResultUtilV3.netErrorTryAgain());
            }

            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> baseResponseV3) {
                identifyView.checkAccountRegisterStatusSuccess();
            }
        });
    }

    @Override
    public void getAuthCode(String userName, String password, String isemail) {
        // Progress is shown before validation, so every early return below must hide it again;
        // onPhoneError and onPasswordError both do.
        if (identifyView != null) {
            identifyView.showProgress();
        }

        // The user name is checked first, so if both fields are empty only the user-name error is
        // flagged.
        if(TextUtils.isEmpty(userName)){
            onPhoneError();
            return;
        }

        if(TextUtils.isEmpty(password)){
            onPasswordError();
            return;
        }

        RxRequestUtils.request(getOwner()
        ,registerModel.getAuthCode(userName,password,isemail)
        ,new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onError(@NonNull String code, @Nullable String message, @Nullable Throwable t) {
                super.onError(code, message, t);
                // An ApiException carries a server code, which requestSuccessShow turns into a
                // display text. Any other throwable, or a null one, gets the fixed networkError
                // text.
                if(t instanceof ApiException){
                    identifyView.getAuthCodeFailure(HttpResultUtilV3.requestSuccessShow(code,""));
                }else{
                    identifyView.getAuthCodeFailure(HttpResultUtilV3.networkError());
                }
            }

            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> baseResponseV3) {
                identifyView.getAuthCodeSuccess();
            }

            @Override
            public void onLoading(boolean isDisplay) {
                super.onLoading(isDisplay);
                // Progress is hidden only when loading ends; showing it was already done by hand
                // before the request.
                if(!isDisplay){
                    identifyView.hideProgress();
                }
            }
        });
    }

    @Override
    public void getAuthCodeByJiYan(String userName, String password, int operate, String lotNumber, String captchaOutput, String passToken, String genTime) {

        if (identifyView != null) {
            identifyView.showProgress();
        }

        if(TextUtils.isEmpty(userName)){
            onPhoneError();
            return;
        }

        if(TextUtils.isEmpty(password)){
            onPasswordError();
            return;
        }

        // This call uses BusinessRequestListener, so server codes reach onBusinessError and other
        // failures reach onError. Its network-failure text is netErrorTryAgain, where getAuthCode
        // uses networkError.
        RxRequestUtils.request(getOwner()
                ,registerModel.getAuthCodeByJiYan(userName,password,operate,lotNumber,captchaOutput,passToken,genTime)
                ,new BusinessRequestListener<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSuccess(BaseResponseV3<BaseResponese> baseResponseV3) {
                        identifyView.getAuthCodeSuccess();
                    }

                    @Override
                    public void onBusinessError(@NonNull String code, @Nullable  String message) {
                        identifyView.getAuthCodeFailure(HttpResultUtilV3.requestSuccessShow(code,""));
                    }

                    @Override
                    public void onError(@NonNull String code, @Nullable String message) {
                        super.onError(code, message);
                        identifyView.getAuthCodeFailure(HttpResultUtilV3.netErrorTryAgain());
                    }

                    @Override
                    public void onLoading(boolean isDisplay) {
                        super.onLoading(isDisplay);
                        if(!isDisplay){
                            identifyView.hideProgress();
                        }
                    }
                });
    }

    /**
     * Flags the password field and ends the progress started by the calling action; nothing
     * happens when the view is null.
     */
    public void onPasswordError(){
        if(identifyView!=null){
            identifyView.setPasswordError();
            identifyView.hideProgress();
        }

    }

    public void onPhoneError(){
        if(identifyView!=null){
            identifyView.setUsernameError();
            identifyView.hideProgress();
        }

    }

    /**
     * A non-empty requestId means the server answered: for example, an ApiException with code c
     * arrives here as (c, text for c), so the view gets that text and c. An empty requestId means
     * a network failure, which shows the retry text with an empty id.
     */
    public void onRegisterFailure(String requestId, String message){
        identifyView.hideProgress();
        if(TextUtils.isEmpty(requestId)){
            identifyView.onRegisterFailure(HttpResultUtilV3.netErrorTryAgain(),"");
        }else{
            identifyView.onRegisterFailure(message,requestId);
        }
    }

    public void onRegisterSuccess(){
        identifyView.hideProgress();
        if(identifyView !=null){
            identifyView.onRegisterSuccess();
        }
    }

    /**
     * Follows the same show, validate and request order as getAuthCode. The auth code itself is
     * not checked here and is sent as given.
     */
    @Override
    public void register(String userName, String authCode, String password, String platformRegion) {
        if (identifyView != null) {
            identifyView.showProgress();
        }

        if(TextUtils.isEmpty(userName)){
            onPhoneError();
            return;
        }

        if(TextUtils.isEmpty(password)){
            onPasswordError();
            return;
        }

        RxRequestUtils.request(getOwner()
        ,registerModel.register(userName, authCode, password, platformRegion)
        ,new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onError(@NonNull String code, @Nullable String message, @Nullable Throwable t) {
                super.onError(code, message, t);
                // For a server error the error code doubles as the requestId, so a non-empty code
                // takes the server-text branch of onRegisterFailure.
                if(t instanceof ApiException){
                    onRegisterFailure(code, HttpResultUtilV3.requestSuccessShow(code,""));
                    // Server refusals are logged with their message as info; other failures are
                    // logged below with their throwable as errors.
                    Buglys.LogInString("info","注册（1002）", message);
                }else{
                    onRegisterFailure("", HttpResultUtilV3.netErrorTryAgain());
                    Buglys.LogInThrowable("Error","注册(l002) ",t);
                }

            }

            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> baseResponseV3) {
                onRegisterSuccess();
            }

            @Override
            public void onLoading(boolean isDisplay) {
                super.onLoading(isDisplay);
                if(!isDisplay){
                    identifyView.hideProgress();
                }
            }
        });

    }
}
