// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.StandIn;

import java.util.HashMap;
import java.util.Map;

/** A splash placement; every load answers onNoAdError (no fill). */
public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;
    private final int fetchAdTimeout;
    private Map<String, Object> localExtra = new HashMap<>();

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
        this.fetchAdTimeout = fetchAdTimeout;
    }

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this(context, placementId, listener, 5000);
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra != null ? new HashMap<>(localExtra) : new HashMap<>();
    }

    public void loadAd() {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onNoAdError(StandIn.noFill(placementId));
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    /** Shows the cached splash; with none cached nothing is shown. */
    public void show(Activity activity, ViewGroup container, Object skipInfo, ATShowConfig showConfig) {
    }

    public void show(Activity activity, ViewGroup container) {
        show(activity, container, null, null);
    }
}
