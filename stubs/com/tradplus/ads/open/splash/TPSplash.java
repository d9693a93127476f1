// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.tradplus.ads.base.StandIn;
import com.tradplus.ads.base.bean.TPAdError;

import java.util.HashMap;
import java.util.Map;

/** A splash ad unit; every load answers onAdLoadFailed (no fill). */
public class TPSplash {
    private final String adUnitId;
    private SplashAdListener listener;
    private Map<String, Object> customParams = new HashMap<>();

    public TPSplash(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setCustomParams(Map<String, Object> params) {
        this.customParams = params != null ? new HashMap<>(params) : new HashMap<>();
    }

    public void setAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(ViewGroup adContainer) {
        final SplashAdListener l = listener;
        StandIn.post(() -> {
            if (l != null) l.onAdLoadFailed(TPAdError.ofNoFill(adUnitId));
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(ViewGroup container) {
    }

    public void onDestroy() {
        listener = null;
    }
}
