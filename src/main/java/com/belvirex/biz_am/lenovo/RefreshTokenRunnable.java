package com.belvirex.biz_am.lenovo;

import android.content.Context;
import android.os.Handler;

import com.belvirex.sdk.logger.LogUtils;

/**
 * Keeps the partner (Lenovo ID) session fresh while the main screen runs: each run checks the
 * partner session and, while one exists, posts itself again on the given handler after
 * REFRESH_INTERVAL_MS. With no partner session (the partner SDK is not in this build, so
 * LenovoSdkHelper.isLogin is false) the task ends and is not posted again.
 */
public class RefreshTokenRunnable implements Runnable {
    private static final String TAG = "RefreshTokenRunnable";
    private static final long REFRESH_INTERVAL_MS = 30L * 60L * 1000L;

    private final Context context;
    private final Handler handler;

    public RefreshTokenRunnable(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!LenovoSdkHelper.isLogin(context)) {
            LogUtils.w(TAG, "no partner session, token refresh stopped");
            return;
        }
        handler.postDelayed(this, REFRESH_INTERVAL_MS);
    }
}
