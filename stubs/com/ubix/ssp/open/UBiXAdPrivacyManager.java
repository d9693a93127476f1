// Stand-in for the UBiX ad SDK (com.ubix.ssp, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.ubix.ssp.open;

import java.util.List;

/** What the SDK may collect, as the app allows it. */
public class UBiXAdPrivacyManager {
    private final Builder b;

    private UBiXAdPrivacyManager(Builder b) {
        this.b = b;
    }

    public String getOaid() {
        return b.oaid;
    }

    public boolean isCanUseOaid() {
        return b.canUseOaid;
    }

    public int getPersonalizedState() {
        return b.personalizedState;
    }

    public static class Builder {
        private boolean canUseLocation;
        private boolean canUseWifiState;
        private boolean canUseWriteExternal;
        private boolean canUseMacAddress;
        private boolean canUseOaid;
        private boolean canUsePhoneState;
        private boolean canGetAppList;
        private boolean canUseAndroidId;
        private double longitude;
        private double latitude;
        private List<String> appList;
        private String imei;
        private String oaid;
        private String androidId;
        private String macAddress;
        private int personalizedState;
        private boolean programmaticRecommendState;

        public Builder setCanUseLocation(boolean v) { canUseLocation = v; return this; }
        public Builder setCanUseWifiState(boolean v) { canUseWifiState = v; return this; }
        public Builder setCanUseWriteExternal(boolean v) { canUseWriteExternal = v; return this; }
        public Builder setCanUseMacAddress(boolean v) { canUseMacAddress = v; return this; }
        public Builder setCanUseOaid(boolean v) { canUseOaid = v; return this; }
        public Builder setCanUsePhoneState(boolean v) { canUsePhoneState = v; return this; }
        public Builder setCanGetAppList(boolean v) { canGetAppList = v; return this; }
        public Builder setCanUseAndroidId(boolean v) { canUseAndroidId = v; return this; }
        public Builder setLocation(double longitude, double latitude) { this.longitude = longitude; this.latitude = latitude; return this; }
        public Builder setAppList(List<String> v) { appList = v; return this; }
        public Builder setDevImei(String v) { imei = v; return this; }
        public Builder setDevOaid(String v) { oaid = v; return this; }
        public Builder setAndroidId(String v) { androidId = v; return this; }
        public Builder setMacAddress(String v) { macAddress = v; return this; }
        public Builder setPersonalizedState(int v) { personalizedState = v; return this; }
        public Builder setProgrammaticRecommendState(boolean v) { programmaticRecommendState = v; return this; }

        public UBiXAdPrivacyManager build() {
            return new UBiXAdPrivacyManager(this);
        }
    }
}
