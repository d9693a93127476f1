package com.belvirex.topon;

import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.nativead.api.ATNative;
import com.anythink.rewardvideo.api.ATRewardVideoAd;

/**
 * Reports to TopOn that the user reached the place where an ad of a placement may be shown ("entry ad scenario"),
 * before the show is attempted.
 */
public interface TopOnScenarioAdapter {

    void entryInterstitialScenario(ATInterstitial ad, String placementId);

    void entryNativeScenario(ATNative ad, String placementId);

    void entryRewardScenario(ATRewardVideoAd ad, String placementId, String scenarioId);
}
