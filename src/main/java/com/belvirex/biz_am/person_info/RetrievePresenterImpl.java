/*
 * Links the retrieval screen to RetrievePasswordModelImpl. Each presenter method passes its inputs
 * to the matching model call and turns the model's listener callbacks into RetrieveView calls. The
 * presenter owns the model it creates in its constructor and keeps no other state, so each call is
 * independent.
 */
package com.belvirex.biz_am.person_info;

import android.content.Context;

import com.belvirex.biz_am.change_pwd.RetrievePasswordModel;
import com.belvirex.biz_am.registor.RetrievePresenter;
import com.belvirex.biz_am.registor.RetrieveView;

public class RetrievePresenterImpl implements RetrievePresenter {

    private RetrievePasswordModel mRetrievePasswordModel;
    /**
     * Used in every callback without a null check, so the view passed in must be non-null.
     */
    private RetrieveView mRetrieveView;

    public RetrievePresenterImpl(RetrieveView retrieveView) {
        this.mRetrieveView = retrieveView;
        // The model is built here rather than passed in, so this presenter always uses
        // RetrievePasswordModelImpl.
        this.mRetrievePasswordModel = new RetrievePasswordModelImpl();
    }

    @Override
    public void checkAccountRegisterStatus(String account) {
        mRetrievePasswordModel.checkAccountRegisterStatus(account, new RetrievePasswordModel.OncheckAccountRegister() {
            @Override
            public void checkAccountRegisterStatusFailure(String message) {
                // The string may be a raw error code or the generic retry text, depending on which
                // failure branch the model took.
                mRetrieveView.checkAccountRegisterStatusFailure(message);
            }

            @Override
            public void checkAccountRegisterStatusSuccess() {
                mRetrieveView.checkAccountRegisterStatusSuccess();
            }
        });
    }

    @Override
    public void onCheckIdentifyCode(String registPhone, String identifyingCode) {
        mRetrievePasswordModel.onCheckIdentify(registPhone, identifyingCode, new RetrievePasswordModel.OnCheckIdentifyListener() {
            @Override
            public void onCheckSuccess() {
                mRetrieveView.onCheckIdentifySuccess();
            }

            @Override
            public void onFailed() {
                mRetrieveView.onFailed();
            }

            @Override
            public void onFailedResult(String error_message) {
                // The failure message for a rejected code reaches the view through onSuccess, the
                // same view method used for code-request messages.
                mRetrieveView.onSuccess(error_message);
            }
        });
    }

    @Override
    public void onNextStep(String registPhone, String identifyingCode) {
        mRetrievePasswordModel.onNextStep(registPhone, identifyingCode, new RetrievePasswordModel.OnNextStepListener() {
            @Override
            public void onLessThanIDCode() {
                mRetrieveView.onLessThanIdentifyCode();
            }

            @Override
            public void onMoreThanIDCode() {
                mRetrieveView.onMoreThanIdentifyCode();
            }

            @Override
            public void onPhoneIsEmpty() {
                // An empty phone in this flow calls onPhoneIsEmpty, while the two code-request
                // flows below call showPhoneIsEmpty for the same condition.
                mRetrieveView.onPhoneIsEmpty();
            }

            @Override
            public void onSuccess() {
                // Reached only when the model finds the code exactly 6 characters long.
                mRetrieveView.onNextStepSuccess();
            }
        });
    }

    @Override
    public void onRetrieveCode(String registPhone, String sliderFlag, Context context) {
        // The model sends the slider flag only when sliderFlag equals "1", and it throws if
        // sliderFlag is null.
        mRetrievePasswordModel.onGetIdentifyingCode(registPhone, sliderFlag, new RetrievePasswordModel.OnIdentifyListener() {
            @Override
            public void onPhoneIsEmpty() {
                mRetrieveView.showPhoneIsEmpty();
            }

            @Override
            public void onFailed() {
                mRetrieveView.onFailed();
            }

            @Override
            public void onSuccess(String message) {
                // The message here may come from a successful response or from a business error,
                // because the model sends both through onSuccess.
                mRetrieveView.onSuccess(message);
            }
        });
    }

    @Override
    public void onRetrieveCodeByJiyan(String phone, int operate, String lotNumber, String captchaOutput, String passToken, String genTime, Context context) {
        // operate is passed through unchanged to the request body.
        mRetrievePasswordModel.onGetIdentifyingCodeByJiYan(phone, operate, lotNumber, captchaOutput, passToken, genTime, new RetrievePasswordModel.OnIdentifyListener() {
            @Override
            public void onPhoneIsEmpty() {
                mRetrieveView.showPhoneIsEmpty();
            }

            @Override
            public void onFailed() {
                mRetrieveView.onFailed();
            }

            @Override
            public void onSuccess(String message) {
                mRetrieveView.onSuccess(message);
            }
        });
    }
}
