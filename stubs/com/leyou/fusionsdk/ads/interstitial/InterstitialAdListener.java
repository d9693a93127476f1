// Stand-in for the Leyou fusion ad SDK (com.leyou.fusionsdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.leyou.fusionsdk.ads.interstitial;

public interface InterstitialAdListener {
    void onInterstitialAdLoad(InterstitialAd interstitialAd);

    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onError(int code, int errorCode, String msg);
}
