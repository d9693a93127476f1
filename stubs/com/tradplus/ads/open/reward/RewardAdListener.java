// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.open.reward;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public abstract class RewardAdListener {
    public void onAdLoaded(TPAdInfo tpAdInfo) {
    }

    public void onAdFailed(TPAdError tpAdError) {
    }

    public void onAdImpression(TPAdInfo tpAdInfo) {
    }

    public void onAdClicked(TPAdInfo tpAdInfo) {
    }

    public void onAdClosed(TPAdInfo tpAdInfo) {
    }

    public void onAdReward(TPAdInfo tpAdInfo) {
    }

    public void onAdVideoStart(TPAdInfo tpAdInfo) {
    }

    public void onAdVideoEnd(TPAdInfo tpAdInfo) {
    }

    public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
    }
}
