package com.belvirex.biz_am.wx.callback;

/**
 * Result of binding a WeChat account to the signed-in account (WxAuthCodeBindPresenterImpl).
 */
public interface WxAuthCodeBindView {
    void bindSuccess();

    void bindFail(String errorMessage);
}
