// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.StandIn;

import java.util.HashMap;
import java.util.Map;

/** Loads native ads of one placement; with no network behind it every request ends in no fill. */
public class ATNative {
    /** Tells the network the user reached an ad scenario (its show statistics); the network is not rebuilt, nothing is counted. */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra = new HashMap<>();
    private boolean loading;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra != null ? new HashMap<>(localExtra) : new HashMap<>();
    }

    public void makeAdRequest() {
        if (loading) {
            return;
        }
        loading = true;
        StandIn.post(() -> {
            loading = false;
            if (listener != null) {
                listener.onNativeAdLoadFail(StandIn.noFill(placementId));
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false);
    }

    /** The cached ad, or null when none is ready (always, here). */
    public NativeAd getNativeAd(ATShowConfig showConfig) {
        return null;
    }

    public NativeAd getNativeAd() {
        return null;
    }
}
