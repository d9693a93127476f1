// Stand-in for the UBiX ad SDK (com.ubix.ssp, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.ubix.ssp.open.nativee.express;

import android.content.Context;

import com.ubix.ssp.open.AdSize;
import com.ubix.ssp.open.StandIn;

/** A template native placement; every load answers onAdLoadFailed (no fill). */
public class UBiXNativeExpressManager {
    private String placementId;
    private UBiXNativeExpressAdListener listener;

    public void loadNativeExpressAd(Context context, String placementId, AdSize adSize, UBiXNativeExpressAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Loads one ad. */
    public void loadAd() {
        loadAd(1);
    }

    public void loadAd(int count) {
        final UBiXNativeExpressAdListener l = listener;
        final String pid = placementId;
        StandIn.post(() -> {
            if (l != null) l.onAdLoadFailed(StandIn.noFill(pid));
        });
    }
}
