// Stand-in for the GDT / YouLiangHui ad SDK (com.qq.e, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.BiddingAd;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.StandIn;

/** An interstitial placement; every load answers onNoAD (no fill). */
public class UnifiedInterstitialAD extends BiddingAd {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private NegativeFeedbackListener negativeFeedbackListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
        this.negativeFeedbackListener = listener;
    }

    public void loadAD() {
        StandIn.post(() -> {
            if (!destroyed && listener != null) listener.onNoAD(StandIn.noFill(posId));
        });
    }

    /** Duration of the loaded video in ms; nothing is loaded here. */
    public int getVideoDuration() {
        return 0;
    }

    public void show() {
    }

    public void show(Activity activity) {
    }

    public void close() {
    }
}
