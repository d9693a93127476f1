// Stand-in for the UBiX ad SDK (com.ubix.ssp, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.ubix.ssp.open.nativee.express;

import android.view.View;

import com.ubix.ssp.open.UBiXAdLossInfo;

/** A loaded template ad, rendered by the network. */
public abstract class NativeExpressAd {
    public abstract View getNativeExpressView();

    public abstract void renderExpressNativeAd(UBiXNativeExpressInteractionListener listener);

    public abstract void setNativeExpressVideoListener(UBiXNativeExpressVideoListener listener);

    public abstract long getPrice();

    public abstract void winNotice(long price);

    public abstract void lossNotice(UBiXAdLossInfo info);

    public abstract void destroy();
}
