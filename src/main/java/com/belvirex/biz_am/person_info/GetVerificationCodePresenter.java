/*
 * Requests a verification code either by email with a slider-check type, or by account plus the
 * four token values taken by getVerificationCodeByJiYan.
 */
package com.belvirex.biz_am.person_info;

public interface GetVerificationCodePresenter {
    /**
     * 免密码登录：用户输入邮箱获取验证码
     */
    void getVerificationCodeByEmail(String userAccount,String type);
    /**
     * 极验获取验证码接口
     */
    void getVerificationCodeByJiYan(String userAccount, String lotNumber, String captchaOutput, String passToken, String genTime);

}
