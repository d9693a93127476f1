// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.StandIn;
import com.tradplus.ads.base.bean.TPAdError;

import java.util.HashMap;
import java.util.Map;

/** An interstitial ad unit; every load answers onAdFailed (no fill). */
public class TPInterstitial {
    private final String adUnitId;
    private InterstitialAdListener listener;
    private Map<String, Object> customParams = new HashMap<>();

    public TPInterstitial(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setCustomParams(Map<String, Object> params) {
        this.customParams = params != null ? new HashMap<>(params) : new HashMap<>();
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final InterstitialAdListener l = listener;
        StandIn.post(() -> {
            if (l != null) l.onAdFailed(TPAdError.ofNoFill(adUnitId));
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(Activity activity, String sceneId) {
    }

    public void onDestroy() {
        listener = null;
    }
}
