// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.StandIn;
import com.tradplus.ads.base.bean.TPAdError;

import java.util.HashMap;
import java.util.Map;

/** A rewarded ad unit; every load answers onAdFailed (no fill). */
public class TPReward {
    private final String adUnitId;
    private RewardAdListener listener;
    private Map<String, Object> customParams = new HashMap<>();

    public TPReward(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setCustomParams(Map<String, Object> params) {
        this.customParams = params != null ? new HashMap<>(params) : new HashMap<>();
    }

    public void setAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final RewardAdListener l = listener;
        StandIn.post(() -> {
            if (l != null) l.onAdFailed(TPAdError.ofNoFill(adUnitId));
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(Activity activity, String sceneId) {
    }

    public void onDestroy() {
        listener = null;
    }
}
