// Stand-in for the Octopus ad SDK (com.alratec.ad, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.alratec.ad;

import android.content.Context;
import android.view.ViewGroup;

/** A splash placement; loadAd answers onAdFailedToLoad (no fill). */
public class SplashAd extends BaseAd {
    private final SplashAdListener listener;

    public SplashAd(Context context, String adUnitId, SplashAdListener listener) {
        super(context, adUnitId);
        this.listener = listener;
    }

    public void loadAd() {
        answerNoFill(code -> {
            if (this.listener != null) this.listener.onAdFailedToLoad(code);
        });
    }

    public void showAd(ViewGroup container) {
    }
}
