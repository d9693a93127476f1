// Stand-in for the Leyou fusion ad SDK (com.leyou.fusionsdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.leyou.fusionsdk.ads.splash;

import android.view.ViewGroup;

/** A loaded splash ad. */
public interface SplashAd2 {
    void showAd(ViewGroup container);

    void destroy();
}
