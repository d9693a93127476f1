// Stand-in for the SmartDigi ad SDK (com.smartdigimkt.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.smartdigimkt.sdk.api.format;

import android.content.Context;

import com.smartdigimkt.sdk.api.StandIn;

/** A native placement; every load answers onAdLoadFail (no fill). */
public class SDMNative {
    private final String placementId;
    private SDMNativeLoadListener listener;

    public SDMNative(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setListener(SDMNativeLoadListener listener) {
        this.listener = listener;
    }

    public void load() {
        final SDMNativeLoadListener l = listener;
        StandIn.post(() -> {
            if (l != null) l.onAdLoadFail(StandIn.noFill(placementId));
        });
    }
}
