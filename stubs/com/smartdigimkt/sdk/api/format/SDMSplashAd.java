// Stand-in for the SmartDigi ad SDK (com.smartdigimkt.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.smartdigimkt.sdk.api.format;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.smartdigimkt.sdk.api.SDMAdRequest;
import com.smartdigimkt.sdk.api.StandIn;

/** A splash placement; every load answers onAdLoadFail (no fill). */
public class SDMSplashAd extends SDMBaseAd {
    private SDMSplashListener listener;

    public SDMSplashAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setListener(SDMSplashListener listener) {
        this.listener = listener;
    }

    public void load(SDMAdRequest request) {
        final SDMSplashListener l = listener;
        StandIn.post(() -> {
            if (!destroyed && l != null) l.onAdLoadFail(StandIn.noFill(placementId));
        });
    }

    public void show(Activity activity, ViewGroup container) {
    }
}
