/*
 * Callbacks cover input checks (empty phone, code too short or too long) and server steps (code
 * check, next step, registered-account check).
 */
package com.belvirex.biz_am.registor;

/**
 * View of the password-recovery flow (RetrievePresenterImpl).
 */
public interface RetrieveView {
    void onSuccess(String message);

    void onFailed();

    void showPhoneIsEmpty();

    void onPhoneIsEmpty();

    void onLessThanIdentifyCode();

    void onMoreThanIdentifyCode();

    void onNextStepSuccess();

    void onCheckIdentifySuccess();

    void checkAccountRegisterStatusSuccess();

    void checkAccountRegisterStatusFailure(String message);
}
