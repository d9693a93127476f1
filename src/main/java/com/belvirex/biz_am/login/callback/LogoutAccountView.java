package com.belvirex.biz_am.login.callback;

/**
 * Result of deleting the account (LogoffAccountPresenterImpl).
 */
public interface LogoutAccountView {
    void logOutSuccess();

    /** The server refused: its error code and the text to show. */
    void logOutFail(String code, String msg);

    /** No answer from the server. */
    void logOutError();
}
