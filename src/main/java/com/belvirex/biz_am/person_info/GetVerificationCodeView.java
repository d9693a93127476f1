package com.belvirex.biz_am.person_info;

/**
 * Result of a verification-code request (GetVerificationCodePresenterImpl).
 */
public interface GetVerificationCodeView {
    void getGetVerificationCodeSuccess();

    void getGetVerificationCodeFail(String error);
}
