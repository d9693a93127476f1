package com.belvirex.topon;

import android.text.TextUtils;

import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.nativead.api.ATNative;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.belvirex.sdk.logger.LogUtils;

/**
 * Enters the scenario only for a placement that has an ad object and an id; interstitial and native use the default
 * scenario (empty id), rewarded video the scenario configured for it.
 */
public class TopOnScenarioAdapterImpl implements TopOnScenarioAdapter {

    private static final String TAG = "TopOnScenarioAdapter";
    private static final String DEFAULT_SCENARIO = "";

    @Override
    public void entryInterstitialScenario(ATInterstitial ad, String placementId) {
        if (ad == null || TextUtils.isEmpty(placementId)) {
            return;
        }
        LogUtils.d(TAG, "entry interstitial scenario " + placementId);
        ATInterstitial.entryAdScenario(placementId, DEFAULT_SCENARIO);
    }

    @Override
    public void entryNativeScenario(ATNative ad, String placementId) {
        if (ad == null || TextUtils.isEmpty(placementId)) {
            return;
        }
        LogUtils.d(TAG, "entry native scenario " + placementId);
        ATNative.entryAdScenario(placementId, DEFAULT_SCENARIO);
    }

    @Override
    public void entryRewardScenario(ATRewardVideoAd ad, String placementId, String scenarioId) {
        if (ad == null || TextUtils.isEmpty(placementId)) {
            return;
        }
        LogUtils.d(TAG, "entry reward scenario " + placementId + " / " + scenarioId);
        ATRewardVideoAd.entryAdScenario(placementId, scenarioId == null ? DEFAULT_SCENARIO : scenarioId);
    }
}
