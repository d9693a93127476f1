// Stand-in for the Baidu Union ad SDK (com.baidu.mobads.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

/** An interstitial placement; every load answers onNoAd (no fill). */
public class ExpressInterstitialAd extends BaiduBidding {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final ExpressInterstitialListener l = listener;
        StandIn.post(() -> {
            if (l != null) l.onNoAd(StandIn.NO_FILL, StandIn.NO_FILL_MSG);
        });
    }

    public void show(Activity activity) {
    }

    public void destroy() {
    }
}
