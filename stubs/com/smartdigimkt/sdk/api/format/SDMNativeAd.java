// Stand-in for the SmartDigi ad SDK (com.smartdigimkt.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.smartdigimkt.sdk.api.format;

import android.content.Context;

/** A loaded native ad. */
public class SDMNativeAd extends SDMBaseAd {
    private SDMNativeAdListener listener;

    protected SDMNativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setListener(SDMNativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        super.destroy();
        listener = null;
    }
}
