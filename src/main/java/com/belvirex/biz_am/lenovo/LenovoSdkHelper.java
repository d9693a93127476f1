package com.belvirex.biz_am.lenovo;

import android.content.Context;

import com.belvirex.sdk.logger.LogUtils;
import com.lenovo.lsf.lenovoid.OnLogoutFinishListener;

/**
 * The partner (Lenovo ID) account of the partner builds. The partner account SDK is not in this
 * build, so no partner session ever exists: isLogin is false, the account page cannot be shown, and
 * signing out has nothing to end, so it succeeds at once and tells the registered listener.
 */
public final class LenovoSdkHelper {
    private static final String TAG = "LenovoSdkHelper";
    private static OnLogoutFinishListener logoutListener;

    private LenovoSdkHelper() {
    }

    /** Listener told when the partner account signs out; null removes it. */
    public static void logoutListener(OnLogoutFinishListener listener) {
        logoutListener = listener;
    }

    public static void clearLogoutListener() {
        logoutListener = null;
    }

    /** Signs out of the partner account; true when no partner session is left. */
    public static boolean setLogout(Context context) {
        OnLogoutFinishListener listener = logoutListener;
        if (listener != null) listener.onLogoutFinish();
        return true;
    }

    public static boolean isLogin(Context context) {
        return false;
    }

    public static void showAccountManage(Context context) {
        LogUtils.w(TAG, "partner account page is not available in this build");
    }
}
