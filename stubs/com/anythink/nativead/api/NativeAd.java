// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/** A loaded native ad, wrapping what the network's adapter delivered. */
public class NativeAd {
    private final CustomNativeAd ad;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private boolean destroyed;

    public NativeAd(CustomNativeAd ad) {
        this.ad = ad;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
        ad.setNativeEventListener(listener);
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public boolean isNativeExpress() {
        return ad.isNativeExpress();
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        View media = ad.getAdMediaView();
        if (media != null && media.getParent() == null) {
            view.addView(media);
        } else if (selfRenderView != null && selfRenderView.getParent() == null) {
            view.addView(selfRenderView);
        }
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        ad.prepare(view, prepareInfo != null ? prepareInfo : new ATNativePrepareInfo());
    }

    /** Whether the ad can still be shown (not destroyed). */
    public boolean isValid() {
        return !destroyed;
    }

    /** What is known of the ad: here only its extras. */
    public com.anythink.core.api.ATAdInfo getAdInfo() {
        return new com.anythink.core.api.ATAdInfo(null, null, null);
    }

    public void destory() {
        destroyed = true;
        ad.destroy();
        eventListener = null;
        dislikeListener = null;
    }
}
