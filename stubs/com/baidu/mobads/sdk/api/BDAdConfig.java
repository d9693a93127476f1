// Stand-in for the Baidu Union ad SDK (com.baidu.mobads.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** SDK configuration; init() succeeds (answered on the main looper). */
public class BDAdConfig {
    public interface BDAdInitListener {
        void success();

        void fail();
    }

    private final Builder b;
    private final Context context;
    private boolean initialized;

    private BDAdConfig(Builder b, Context context) {
        this.b = b;
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public void init() {
        final BDAdInitListener l = b.initListener;
        StandIn.post(() -> {
            if (b.appsid == null || b.appsid.isEmpty()) {
                if (l != null) l.fail();
                return;
            }
            initialized = true;
            if (l != null) l.success();
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public static class Builder {
        private String appName;
        private String appsid;
        private BDDialogParams dialogParams;
        private boolean debug;
        private String wxAppid;
        private BDAdInitListener initListener;

        public Builder setAppName(String v) { appName = v; return this; }
        public Builder setAppsid(String v) { appsid = v; return this; }
        public Builder setDialogParams(BDDialogParams v) { dialogParams = v; return this; }
        public Builder setDebug(boolean v) { debug = v; return this; }
        public Builder setWXAppid(String v) { wxAppid = v; return this; }
        public Builder setBDAdInitListener(BDAdInitListener v) { initListener = v; return this; }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this, context);
        }
    }
}
