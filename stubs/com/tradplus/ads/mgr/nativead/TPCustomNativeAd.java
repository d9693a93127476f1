// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.mgr.nativead;

import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;

/** A loaded TradPlus native ad as the app receives it. */
public class TPCustomNativeAd {
    private TPBaseAd ad;

    public TPCustomNativeAd(TPBaseAd ad) {
        this.ad = ad;
    }

    public TPBaseAd getNativeAd() {
        return ad;
    }

    public TPNativeAdView getNativeAdView() {
        return ad != null ? ad.getTPNativeView() : null;
    }

    /** Puts the ad's rendered view into the container. */
    public void showAd(ViewGroup container, int layoutId, String sceneId) {
        if (ad == null || container == null) return;
        android.view.View v = ad.getRenderView();
        if (v != null && v.getParent() == null) {
            container.addView(v);
        }
    }

    public void onDestroy() {
        if (ad != null) {
            ad.clean();
            ad = null;
        }
    }
}
