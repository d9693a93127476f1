package com.belvirex.biz_vas.callback;

/** Result of binding a trial / claimed package to a device. */
public interface ProbationView {
    void onBindSuccess(String desc);

    void onBindFailed();

    void onBindResultOther(String errormessage);

    void onTokenError();
}
