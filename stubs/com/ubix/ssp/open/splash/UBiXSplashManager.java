// Stand-in for the UBiX ad SDK (com.ubix.ssp, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.ubix.ssp.open.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.ubix.ssp.open.StandIn;
import com.ubix.ssp.open.UBiXAdLossInfo;

/** A splash placement; every load answers onAdLoadFailed (no fill). */
public class UBiXSplashManager {
    private String placementId;
    private UBiXSplashAdListener listener;
    private long skipTime;

    public void loadSplashAd(Context context, String placementId, UBiXSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        final UBiXSplashAdListener l = listener;
        final String pid = placementId;
        StandIn.post(() -> {
            if (l != null) l.onAdLoadFailed(StandIn.noFill(pid));
        });
    }

    /** How long the skip countdown runs, in ms. */
    public long getSkipTime() {
        return skipTime;
    }

    public void setSkipTime(long skipTime) {
        this.skipTime = skipTime;
    }

    public boolean isValid() {
        return false;
    }

    public long getPrice() {
        return 0;
    }

    public void showAd(ViewGroup container) {
    }

    public void winNotice(long price) {
    }

    public void lossNotice(UBiXAdLossInfo info) {
    }

    public void destroy() {
        listener = null;
    }
}
