// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.common.TPError;

/** How an adapter reports what happens while its ad is shown. */
public interface TPShowAdapterListener {
    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdVideoStart();

    void onAdVideoEnd();

    void onAdVideoClicked();

    void onAdVideoError(TPError error);

    void onReward();
}
