package com.belvirex.biz_am.registor;

/**
 * Registration flow: request a verification code, optionally after a captcha check, register with
 * it, and check whether an account exists.
 */
public interface IIdentifyPresenter {
    /**
     * 获取验证码
     * @param userName
     * @param password
     */
    void getAuthCode(String userName, String password, String isemail);

    void getAuthCodeByJiYan(String userName, String password, int operate, String lotNumber, String captchaOutput, String passToken, String genTime);

    /**
     * 注册
     * @param userName
     * @param authCode
     * @param password
     */
    void register(String userName, String authCode, String password, String platformRegion);

    /**
     * 检查账号注册状态
     * @param registerAccount
     */
    void checkAccountRegisterStatus(String registerAccount);
}
