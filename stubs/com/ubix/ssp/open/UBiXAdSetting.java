// Stand-in for the UBiX ad SDK (com.ubix.ssp, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.ubix.ssp.open;

/** SDK settings given at launch. */
public class UBiXAdSetting {
    public enum Gender {
        Male, Female, Unknown
    }

    private final Builder b;

    private UBiXAdSetting(Builder b) {
        this.b = b;
    }

    public UBiXAdPrivacyManager getPrivacyManager() {
        return b.privacyManager != null ? b.privacyManager : new UBiXAdPrivacyManager.Builder().build();
    }

    public static class Builder {
        private boolean useTextureView;
        private String userId;
        private int age;
        private Gender gender;
        private String publisherId;
        private UBiXAdPrivacyManager privacyManager;

        public Builder setUseTextureView(boolean v) { useTextureView = v; return this; }
        public Builder setUserId(String v) { userId = v; return this; }
        public Builder setAge(int v) { age = v; return this; }
        public Builder setGender(Gender v) { gender = v; return this; }
        public Builder setPublisherId(String v) { publisherId = v; return this; }
        public Builder setPrivacyManager(UBiXAdPrivacyManager v) { privacyManager = v; return this; }

        public UBiXAdSetting build() {
            return new UBiXAdSetting(this);
        }
    }
}
