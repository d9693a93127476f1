// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.kwad.sdk.api;

/** Video play options of a feed ad. */
public class KsAdVideoPlayConfig {
    private final boolean dataFlowAutoStart;
    private final int videoAutoPlayType;

    private KsAdVideoPlayConfig(Builder b) {
        dataFlowAutoStart = b.dataFlowAutoStart;
        videoAutoPlayType = b.videoAutoPlayType;
    }

    public static class Builder {
        private boolean dataFlowAutoStart;
        private int videoAutoPlayType;

        public Builder dataFlowAutoStart(boolean v) { dataFlowAutoStart = v; return this; }
        public Builder videoAutoPlayType(int v) { videoAutoPlayType = v; return this; }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig(this);
        }
    }
}
