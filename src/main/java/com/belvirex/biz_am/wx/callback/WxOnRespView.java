package com.belvirex.biz_am.wx.callback;

/**
 * The WeChat sign-in answer (WXEntryActivity): the one-time auth code, or a refusal.
 */
public interface WxOnRespView {
    void authSuccess(String code);

    void authFail();
}
