package com.belvirex.lib_common_ui.callback;

/**
 * 图形/滑块验证码网页（VerificationCodeView）的回调。
 */
public interface VerificationCodeListener {
    /** 网页开始加载 */
    void onWebPageStart();

    /** 网页加载完成 */
    void onWebPageFinish();

    /** 网页加载出错 */
    void onWebReceivedError();

    /** 网页返回验证结果 */
    void getVerificationCode(String code, String msg);

    /** 网页返回取消/失败及其附带的参数 */
    void cancelVerificationCode(int type, int code, String data, String ticket, String randStr, String sign, String riskLevel);
}
