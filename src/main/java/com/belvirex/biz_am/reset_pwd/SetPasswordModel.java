package com.belvirex.biz_am.reset_pwd;

import android.content.Intent;

/**
 * Sets the password of an account after a code check: the intent carries "phone" and "auth_code".
 */
public interface SetPasswordModel {
    void onSetPassword(String password, boolean isRegister, Intent intent, OnSetPasswordListener onSetPasswordListener);
}
