package com.belvirex.biz_am.launcher;

/**
 * A launcher screen: once its ads are done (shown, skipped, failed or timed out) it moves on to the
 * login or the main screen.
 */
public interface IStartupView {
    void toNewLoginActivity();
}
