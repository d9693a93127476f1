/*
 * Contract for deleting the account, confirmed by a verification code.
 */
package com.belvirex.biz_am.logout;

/**
 * 注销账号
 */
public interface LogOutAccountPresenter {
    void logoffAccount(String verifyCode);
}
