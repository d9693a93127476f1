/*
 * Declares the actions a retrieve-flow presenter offers: requesting a code, with or without
 * captcha results, checking registration status, verifying a code and moving on.
 */
package com.belvirex.biz_am.registor;

import android.content.Context;

public interface RetrievePresenter {
    void onRetrieveCode(String name, String pass,Context context);

    void onNextStep(String username, String authCode);

    void onRetrieveCodeByJiyan(String name, int operate, String lotNumber, String captchaOutput, String passToken, String genTime, Context context);

    void checkAccountRegisterStatus(String registerAccount);

    void onCheckIdentifyCode(String userName, String authCode);
}
