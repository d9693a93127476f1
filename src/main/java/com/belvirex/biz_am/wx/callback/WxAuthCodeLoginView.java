package com.belvirex.biz_am.wx.callback;

/**
 * Result of signing in with a WeChat auth code (WxLoginPresenterImpl).
 */
public interface WxAuthCodeLoginView {
    void wxLoginSuccess();

    /** The WeChat account is bound to no account yet: the auth code to bind it with. */
    void wxNoBindUser(String authCode);

    /** The server refused, with the text to show. */
    void wxLoginFail(String msg);

    /** No answer from the server. */
    void wxLoginRrror();
}
