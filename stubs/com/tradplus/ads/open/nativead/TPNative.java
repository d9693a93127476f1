// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.open.nativead;

import android.content.Context;

import com.tradplus.ads.base.StandIn;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

import java.util.HashMap;
import java.util.Map;

/** A native ad unit; every load answers onAdLoadFailed (no fill). */
public class TPNative {
    private final String adUnitId;
    private NativeAdListener listener;
    private Map<String, Object> customParams = new HashMap<>();

    public TPNative(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setCustomParams(Map<String, Object> params) {
        this.customParams = params != null ? new HashMap<>(params) : new HashMap<>();
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final NativeAdListener l = listener;
        StandIn.post(() -> {
            if (l != null) l.onAdLoadFailed(TPAdError.ofNoFill(adUnitId));
        });
    }

    /** The loaded ad, or null when none is ready (always, here). */
    public TPCustomNativeAd getNativeAd() {
        return null;
    }

    public void onDestroy() {
        listener = null;
    }
}
