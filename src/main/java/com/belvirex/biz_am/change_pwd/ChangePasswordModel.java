/*
 * Contract for changing the password: onChangePassword takes the phone, the old and the new
 * password, and its outcomes arrive through the listener's callbacks.
 */
package com.belvirex.biz_am.change_pwd;

/**
 * 修改密码
 */
public interface ChangePasswordModel {

    interface onChangePasswordListener {
        void onPhoneIsEmpty();

        void onPasswordIsEmpty();

        void onPasswordLengthError();

        void onTokenError();

        void onChangeFailed(String message);

        void onChangeSuccess(String message);
    }

    void onChangePassword(String phone, String oldPwd, String newPwd, onChangePasswordListener listener);
}
