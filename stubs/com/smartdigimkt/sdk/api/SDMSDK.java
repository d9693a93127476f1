// Stand-in for the SmartDigi ad SDK (com.smartdigimkt.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.smartdigimkt.sdk.api;

import android.content.Context;

/** SDK entry: init is kept, start succeeds (answered on the main looper). */
public final class SDMSDK {
    public interface InitCallBack {
        void success();

        void fail(String msg);
    }

    private static final SDMSDK INSTANCE = new SDMSDK();
    private Context context;
    private SDMInitConfig config;
    private boolean started;

    private SDMSDK() {
    }

    public static SDMSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, SDMInitConfig config) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.config = config;
    }

    public void start(final InitCallBack callBack) {
        StandIn.post(() -> {
            if (config == null) {
                if (callBack != null) callBack.fail("init was not called");
                return;
            }
            started = true;
            if (callBack != null) callBack.success();
        });
    }

    public boolean isStarted() {
        return started;
    }
}
