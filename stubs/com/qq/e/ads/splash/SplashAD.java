// Stand-in for the GDT / YouLiangHui ad SDK (com.qq.e, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.BiddingAd;
import com.qq.e.comm.util.StandIn;

/** A splash placement; every fetch answers onNoAD (no fill). */
public class SplashAD extends BiddingAd {
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this(context, posId, listener, 0);
    }

    public void fetchAdOnly() {
        StandIn.post(() -> {
            if (!destroyed && listener != null) listener.onNoAD(StandIn.noFill(posId));
        });
    }

    public void showAd(ViewGroup container) {
    }
}
