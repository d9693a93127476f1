// Stand-in for the Baidu Union ad SDK (com.baidu.mobads.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

/** A splash placement; every load answers onAdFailed (no fill). */
public class SplashAd extends BaiduBidding {
    private final String adPlaceId;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters params, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        StandIn.post(() -> {
            if (listener != null) listener.onAdFailed(StandIn.NO_FILL_MSG + " (" + StandIn.NO_FILL + ")");
        });
    }

    public void show(ViewGroup container) {
    }

    public void destroy() {
    }
}
