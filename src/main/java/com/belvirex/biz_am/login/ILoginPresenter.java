/*
 * Login actions a view can trigger: password login, optionally from the set-password screen, login
 * with a verification code, and one-click registration.
 */
package com.belvirex.biz_am.login;

public interface ILoginPresenter {
    void login(String username, String password, String pkg_name);
    void login(String username, String password, String pkg_name, boolean isSetPasswordActivity);
    void loginCode(String username, String password, String pkg_name, String value);
    void registerOneclick(String token, String code);
}
