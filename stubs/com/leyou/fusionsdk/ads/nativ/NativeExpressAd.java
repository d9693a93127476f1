// Stand-in for the Leyou fusion ad SDK (com.leyou.fusionsdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.leyou.fusionsdk.ads.nativ;

import android.view.View;

/** A loaded template ad. */
public interface NativeExpressAd {
    void render();

    View getNativeExpressView();

    void destroy();
}
