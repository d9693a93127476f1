// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.interstitial.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.bridge.ATBaseAdAdapter;

/** Base of a custom interstitial adapter; the SDK sets mImpressListener before show. */
public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {
    protected CustomInterstitialEventListener mImpressListener;

    @Override
    public abstract boolean isAdReady();

    public abstract void show(Activity activity);

    public final void internalShow(Activity activity, CustomInterstitialEventListener listener) {
        this.mImpressListener = listener;
        show(activity);
    }
}
