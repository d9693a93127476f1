// Stand-in for the TopOn / AnyThink SDK (com.anythink, not served): what a ready-ad callback carries -- the ads an
// adapter has cached for a unit and when they became ready. The network is not rebuilt, so nothing ever gets ready.
package com.anythink.core.common.callback;

import com.anythink.core.api.BaseAd;

public final class AdReadyData {
    public final BaseAd[] ads;
    public final long readyTimeMillis;

    public AdReadyData(BaseAd[] ads, long readyTimeMillis) {
        this.ads = ads == null ? new BaseAd[0] : ads;
        this.readyTimeMillis = readyTimeMillis;
    }
}
