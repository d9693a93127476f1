// Stand-in for the SmartDigi ad SDK (com.smartdigimkt.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.smartdigimkt.sdk.api.format;

import android.app.Activity;
import android.content.Context;

import com.smartdigimkt.sdk.api.StandIn;

/** An interstitial placement; every load answers onAdLoadFail (no fill). */
public class SDMInterstitialAd extends SDMBaseAd {
    private SDMInterstitialListener listener;

    public SDMInterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setListener(SDMInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final SDMInterstitialListener l = listener;
        StandIn.post(() -> {
            if (!destroyed && l != null) l.onAdLoadFail(StandIn.noFill(placementId));
        });
    }

    public void show(Activity activity) {
    }
}
