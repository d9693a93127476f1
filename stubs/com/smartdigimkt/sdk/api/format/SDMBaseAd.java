// Stand-in for the SmartDigi ad SDK (com.smartdigimkt.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.smartdigimkt.sdk.api.format;

import android.content.Context;

/** What all SmartDigi placements share: readiness and bidding notices. */
public abstract class SDMBaseAd {
    protected final Context context;
    protected final String placementId;
    protected boolean destroyed;

    protected SDMBaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /** eCPM of the loaded ad in cents; nothing is loaded here. */
    public double getEcpm() {
        return 0;
    }

    public boolean isAdReady() {
        return false;
    }

    public void notifyWin(SDMWinInfo winInfo) {
    }

    public void notifyLoss(SDMLossInfo lossInfo) {
    }

    public void destroy() {
        destroyed = true;
    }
}
