// Stand-in for the SmartDigi ad SDK (com.smartdigimkt.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.smartdigimkt.sdk.api.format;

import com.smartdigimkt.sdk.api.AdError;

public interface SDMSplashListener {
    void onAdLoaded(boolean timeoutLoad);

    void onAdLoadFail(AdError error);

    void onAdLoadTimeout();

    void onAdShow();

    void onAdShowFail(AdError error);

    void onAdClick();

    void onAdClose(SDMSplashAdExtraInfo extraInfo);

    void onDeeplinkCallback(boolean success);
}
