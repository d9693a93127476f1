// Stand-in for the Leyou fusion ad SDK (com.leyou.fusionsdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.leyou.fusionsdk.ads.splash;

public interface SplashAd2Listener {
    void onSplashAdLoad(SplashAd2 splashAd);

    void onAdShow();

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();

    void onError(int code, int errorCode, String msg);
}
