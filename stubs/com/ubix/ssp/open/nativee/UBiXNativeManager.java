// Stand-in for the UBiX ad SDK (com.ubix.ssp, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.ubix.ssp.open.nativee;

import android.content.Context;

import com.ubix.ssp.open.StandIn;

/** A self-rendered native placement; every load answers onAdLoadFailed (no fill). */
public class UBiXNativeManager {
    private String placementId;
    private UBiXNativeAdListener listener;

    public void loadNativeAd(Context context, String placementId, UBiXNativeAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd(int count) {
        final UBiXNativeAdListener l = listener;
        final String pid = placementId;
        StandIn.post(() -> {
            if (l != null) l.onAdLoadFailed(StandIn.noFill(pid));
        });
    }
}
