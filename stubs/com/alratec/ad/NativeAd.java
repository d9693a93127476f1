// Stand-in for the Octopus ad SDK (com.alratec.ad, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.alratec.ad;

import android.content.Context;

/** A native placement; every load answers onAdFailed (no fill). */
public class NativeAd extends BaseAd {
    private final NativeAdListener listener;

    public NativeAd(Context context, String adUnitId, NativeAdListener listener) {
        super(context, adUnitId);
        this.listener = listener;
    }

    public void loadAd() {
        answerNoFill(code -> {
            if (listener != null) listener.onAdFailed(code);
        });
    }

    public void onResumeLifeCycle() {
    }

    public void onPauseLifeCycle() {
    }

    public void onStopLifeCycle() {
    }
}
