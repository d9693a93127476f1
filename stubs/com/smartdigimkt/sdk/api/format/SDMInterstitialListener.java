// Stand-in for the SmartDigi ad SDK (com.smartdigimkt.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.smartdigimkt.sdk.api.format;

import com.smartdigimkt.sdk.api.AdError;

public interface SDMInterstitialListener {
    void onAdLoaded();

    void onAdLoadFail(AdError error);

    void onAdShow();

    void onAdShowFail(AdError error);

    void onAdClick();

    void onAdClose();

    void onAdVideoStart();

    void onAdVideoEnd();

    void onDeeplinkCallback(boolean success);
}
