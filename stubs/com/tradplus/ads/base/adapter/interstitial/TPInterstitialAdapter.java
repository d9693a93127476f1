// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.base.adapter.interstitial;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPInterstitialAdapter extends TPBaseAdapter {
    public abstract void showAd();
}
