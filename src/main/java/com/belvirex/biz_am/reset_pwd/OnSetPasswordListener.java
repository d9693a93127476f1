package com.belvirex.biz_am.reset_pwd;

/**
 * Result of setting a new password (SetPasswordModelImpl).
 */
public interface OnSetPasswordListener {
    void onPleaseInputPassword();

    void onSuccess(String message);

    /** The server refused, with the text to show. */
    void onFailed(String message);

    /** Missing input or no answer from the server. */
    void onFailed();
}
