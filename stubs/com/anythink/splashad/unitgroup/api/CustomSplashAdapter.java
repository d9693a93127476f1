// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.splashad.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.bridge.ATBaseAdAdapter;

/** Base of a custom splash adapter; the SDK sets mImpressionListener before show. */
public abstract class CustomSplashAdapter extends ATBaseAdAdapter {
    protected CustomSplashEventListener mImpressionListener;

    @Override
    public abstract boolean isAdReady();

    public abstract void show(Activity activity, ViewGroup container);

    public final void internalShow(Activity activity, ViewGroup container, CustomSplashEventListener listener) {
        this.mImpressionListener = listener;
        show(activity, container);
    }
}
