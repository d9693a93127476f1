// Stand-in for the Octopus ad SDK (com.alratec.ad, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.alratec.ad;

import android.app.Activity;
import android.content.Context;

/** An interstitial placement; every load answers onAdFailedToLoad (no fill). */
public class InterstitialAd extends BaseAd {
    private final InterstitialAdListener listener;

    public InterstitialAd(Context context, String adUnitId, InterstitialAdListener listener) {
        super(context, adUnitId);
        this.listener = listener;
    }

    public void loadAd() {
        answerNoFill(code -> {
            if (listener != null) listener.onAdFailedToLoad(code);
        });
    }

    public void show(Activity activity) {
    }
}
