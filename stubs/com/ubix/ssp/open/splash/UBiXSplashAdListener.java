// Stand-in for the UBiX ad SDK (com.ubix.ssp, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.ubix.ssp.open.splash;

import com.ubix.ssp.open.AdError;

public interface UBiXSplashAdListener {
    void onAdLoadSucceed();

    void onAdLoadFailed(AdError error);

    void onAdResponseSucceed();

    void onAdExposed();

    void onAdExposeFailed(AdError error);

    void onAdSkipped();

    void onAdClicked();

    void onAdClosed();
}
