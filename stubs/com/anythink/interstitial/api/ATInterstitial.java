// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.StandIn;

import java.util.HashMap;
import java.util.Map;

/** An interstitial placement; every load answers onInterstitialAdLoadFail (no fill). */
public class ATInterstitial {
    /** Tells the network the user reached an ad scenario (its show statistics); the network is not rebuilt, nothing is counted. */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    private final String placementId;
    private ATInterstitialListener listener;
    private Map<String, Object> localExtra = new HashMap<>();

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra != null ? new HashMap<>(localExtra) : new HashMap<>();
    }

    public void load() {
        final ATInterstitialListener l = listener;
        StandIn.post(() -> {
            if (l != null) {
                l.onInterstitialAdLoadFail(StandIn.noFill(placementId));
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    /** Shows the cached ad; with none cached nothing is shown. */
    public void show(Activity activity, ATShowConfig showConfig) {
    }

    public void show(Activity activity) {
        show(activity, null);
    }
}
