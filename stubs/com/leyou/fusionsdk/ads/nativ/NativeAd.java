// Stand-in for the Leyou fusion ad SDK (com.leyou.fusionsdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.leyou.fusionsdk.ads.nativ;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** A loaded self-rendered ad. */
public interface NativeAd {
    String getImageUrl();

    String getDesc();

    int getUnionType();

    void registerViewForInteraction(ViewGroup container, List<View> clickableViews);

    /** Resumes the ad's video when its page comes back. */
    void resume();

    void destroy();
}
