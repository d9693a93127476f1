package com.belvirex.biz_am.wx;

/**
 * Binds the WeChat account of an auth code to the signed-in account.
 */
public interface WxAuthCodeBindPresenter {
    void wxAuthCodeBind(String authCode, String packageName);
}
