// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.kwad.sdk.api;

import android.content.Context;

/** SDK entry: init and start succeed (answered on the main looper); loads answer no fill. */
public final class KsAdSDK {
    private static SdkConfig config;
    private static KsLoadManager loadManager;

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        loadManager = new NoFillLoadManager();
        final KsInitCallback cb = sdkConfig != null ? sdkConfig.initCallback : null;
        StandIn.post(() -> {
            if (cb != null) cb.onSuccess();
        });
    }

    public static void start() {
        final SdkConfig c = config;
        StandIn.post(() -> {
            if (c == null) return;
            if (c.startCallback != null) c.startCallback.onSuccess();
        });
    }

    /** The load manager, or null before init. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    private static final class NoFillLoadManager implements KsLoadManager {
        @Override
        public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
            StandIn.post(() -> {
                if (listener != null) listener.onError(StandIn.NO_FILL, StandIn.NO_FILL_MSG);
            });
        }

        @Override
        public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
            StandIn.post(() -> {
                if (listener != null) listener.onError(StandIn.NO_FILL, StandIn.NO_FILL_MSG);
            });
        }

        @Override
        public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
            StandIn.post(() -> {
                if (listener != null) listener.onError(StandIn.NO_FILL, StandIn.NO_FILL_MSG);
            });
        }
    }
}
