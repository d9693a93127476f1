// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.kwad.sdk.api;

/** App id, name and the init/start callbacks given at init. */
public class SdkConfig {
    final String appId;
    final String appName;
    final boolean showNotification;
    final boolean debug;
    final KsInitCallback initCallback;
    final KsInitCallback startCallback;

    private SdkConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        showNotification = b.showNotification;
        debug = b.debug;
        initCallback = b.initCallback;
        startCallback = b.startCallback;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean showNotification;
        private boolean debug;
        private KsInitCallback initCallback;
        private KsInitCallback startCallback;

        public Builder appId(String v) { appId = v; return this; }
        public Builder appName(String v) { appName = v; return this; }
        public Builder showNotification(boolean v) { showNotification = v; return this; }
        public Builder debug(boolean v) { debug = v; return this; }
        public Builder setInitCallback(KsInitCallback v) { initCallback = v; return this; }
        public Builder setStartCallback(KsInitCallback v) { startCallback = v; return this; }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
