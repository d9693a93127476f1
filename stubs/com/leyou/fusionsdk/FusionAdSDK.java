// Stand-in for the Leyou fusion ad SDK (com.leyou.fusionsdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.leyou.fusionsdk;

import android.app.Activity;
import android.content.Context;

import com.leyou.fusionsdk.ads.interstitial.InterstitialAdListener;
import com.leyou.fusionsdk.ads.nativ.NativeAdListener;
import com.leyou.fusionsdk.ads.nativ.NativeExpressAdListener;
import com.leyou.fusionsdk.ads.splash.SplashAd2Listener;
import com.leyou.fusionsdk.model.AdCode;
import com.leyou.fusionsdk.model.FusionConfig;

/** SDK entry: init is kept; every load answers onError (no fill) on the main looper. */
public final class FusionAdSDK {
    private static Context appContext;
    private static FusionConfig config;

    private FusionAdSDK() {
    }

    public static void init(Context context, FusionConfig fusionConfig) {
        appContext = context != null ? context.getApplicationContext() : null;
        config = fusionConfig;
    }

    public static boolean isInit() {
        return config != null;
    }

    public static void loadSplashAd2(Activity activity, AdCode adCode, final SplashAd2Listener listener) {
        StandIn.post(() -> {
            if (listener != null) listener.onError(StandIn.ERROR_LOAD, StandIn.NO_FILL, StandIn.NO_FILL_MSG);
        });
    }

    public static void loadNativeExpressAd(Activity activity, AdCode adCode, final NativeExpressAdListener listener) {
        StandIn.post(() -> {
            if (listener != null) listener.onError(StandIn.ERROR_LOAD, StandIn.NO_FILL, StandIn.NO_FILL_MSG);
        });
    }

    public static void loadNativeAd(Activity activity, AdCode adCode, final NativeAdListener listener) {
        StandIn.post(() -> {
            if (listener != null) listener.onError(StandIn.ERROR_LOAD, StandIn.NO_FILL, StandIn.NO_FILL_MSG);
        });
    }

    public static void loadInterstitialAd(Activity activity, AdCode adCode, final InterstitialAdListener listener) {
        StandIn.post(() -> {
            if (listener != null) listener.onError(StandIn.ERROR_LOAD, StandIn.NO_FILL, StandIn.NO_FILL_MSG);
        });
    }
}
