// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.SplashAdExtraData;

/** One ad request: the position id and its options. */
public class KsScene {
    private final long posId;
    private final int adNum;
    private final String backUrl;
    private final SplashAdExtraData splashExtraData;

    private KsScene(Builder b) {
        posId = b.posId;
        adNum = b.adNum;
        backUrl = b.backUrl;
        splashExtraData = b.splashExtraData;
    }

    public long getPosId() {
        return posId;
    }

    public int getAdNum() {
        return adNum;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;
        private String backUrl;
        private SplashAdExtraData splashExtraData;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int n) { adNum = n; return this; }
        public Builder setBackUrl(String url) { backUrl = url; return this; }
        public Builder setSplashExtraData(SplashAdExtraData data) { splashExtraData = data; return this; }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
