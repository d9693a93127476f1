// Stand-in for the Leyou fusion ad SDK (com.leyou.fusionsdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.leyou.fusionsdk.ads.interstitial;

import android.app.Activity;

/** A loaded interstitial ad. */
public interface InterstitialAd {
    boolean isValid();

    void show(Activity activity);

    void destroy();
}
