// Stand-in for the Octopus ad SDK (com.alratec.ad, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.alratec.ad;

import android.app.Activity;
import android.content.Context;

/** A rewarded-video placement; every load answers onRewardVideoAdFailedToLoad (no fill). */
public class RewardVideoAd extends BaseAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adUnitId, RewardVideoAdListener listener) {
        super(context, adUnitId);
        this.listener = listener;
    }

    public void loadAd() {
        answerNoFill(code -> {
            if (listener != null) listener.onRewardVideoAdFailedToLoad(code);
        });
    }

    public void show(Activity activity) {
    }
}
