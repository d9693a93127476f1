// Stand-in for the Leyou fusion ad SDK (com.leyou.fusionsdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.leyou.fusionsdk.model;

import com.leyou.fusionsdk.controller.CustomController;

/** SDK configuration given at init. */
public class FusionConfig {
    private final String appId;
    private final CustomController customController;

    private FusionConfig(Builder b) {
        appId = b.appId;
        customController = b.customController;
    }

    public String getAppId() {
        return appId;
    }

    public CustomController getCustomController() {
        return customController;
    }

    public static class Builder {
        private String appId;
        private CustomController customController;

        public Builder appId(String v) { appId = v; return this; }
        public Builder customController(CustomController v) { customController = v; return this; }

        public FusionConfig build() {
            return new FusionConfig(this);
        }
    }
}
