package com.belvirex.biz_am.wx;

/**
 * Signs in with the auth code WeChat handed back.
 */
public interface WxLoginPresenter {
    void wxAuthCodeLogin(String authCode, String packageName);
}
