// Stand-in for the SmartDigi ad SDK (com.smartdigimkt.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.smartdigimkt.sdk.api;

/** App id and key given at init. */
public class SDMInitConfig {
    private final String appId;
    private final String appKey;

    private SDMInitConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public static class Builder {
        private final String appId;
        private final String appKey;

        public Builder(String appId, String appKey) {
            this.appId = appId;
            this.appKey = appKey;
        }

        public SDMInitConfig build() {
            return new SDMInitConfig(appId, appKey);
        }
    }
}
