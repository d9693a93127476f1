// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.bridge.ATBaseAdAdapter;

/** Base of a custom rewarded-video adapter; the SDK sets mImpressionListener before show. */
public abstract class CustomRewardVideoAdapter extends ATBaseAdAdapter {
    protected CustomRewardedVideoEventListener mImpressionListener;

    @Override
    public abstract boolean isAdReady();

    public abstract void show(Activity activity);

    public final void internalShow(Activity activity, CustomRewardedVideoEventListener listener) {
        this.mImpressionListener = listener;
        show(activity);
    }
}
