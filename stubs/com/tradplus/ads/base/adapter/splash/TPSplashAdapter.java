// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.base.adapter.splash;

import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPSplashAdapter extends TPBaseAdapter {
    /** The container the SDK shows the splash in, set before showAd. */
    protected ViewGroup mAdContainerView;

    public void setAdContainerView(ViewGroup container) {
        this.mAdContainerView = container;
    }

    public abstract void showAd();
}
