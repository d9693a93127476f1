// Stand-in for the GDT / YouLiangHui ad SDK (com.qq.e, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.StandIn;

/** SDK entry: init is kept, start succeeds (answered on the main looper). */
public final class GDTAdSdk {
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private static Context appContext;
    private static String appId;
    private static boolean started;

    private GDTAdSdk() {
    }

    public static void initWithoutStart(Context context, String id) {
        appContext = context != null ? context.getApplicationContext() : null;
        appId = id;
    }

    public static void start(final OnStartListener listener) {
        StandIn.post(() -> {
            if (appId == null) {
                if (listener != null) listener.onStartFailed(new IllegalStateException("initWithoutStart was not called"));
                return;
            }
            started = true;
            if (listener != null) listener.onStartSuccess();
        });
    }

    public static boolean isStarted() {
        return started;
    }
}
