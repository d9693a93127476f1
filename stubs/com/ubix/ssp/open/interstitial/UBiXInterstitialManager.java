// Stand-in for the UBiX ad SDK (com.ubix.ssp, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.ubix.ssp.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.ubix.ssp.open.StandIn;
import com.ubix.ssp.open.UBiXAdLossInfo;

/** An interstitial placement; every load answers onAdLoadFailed (no fill). */
public class UBiXInterstitialManager {
    private String placementId;
    private UBiXInterstitialAdListener listener;

    public void loadInterstitialAd(Context context, String placementId, UBiXInterstitialAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        final UBiXInterstitialAdListener l = listener;
        final String pid = placementId;
        StandIn.post(() -> {
            if (l != null) l.onAdLoadFailed(StandIn.noFill(pid));
        });
    }

    public boolean isValid() {
        return false;
    }

    public long getPrice() {
        return 0;
    }

    public void showAd(Activity activity) {
    }

    public void winNotice(long price) {
    }

    public void lossNotice(UBiXAdLossInfo info) {
    }

    public void destroy() {
        listener = null;
    }
}
